// Stand-in for the mPaaS geocoding model RoadInterPB (not served): an element type of ReGeocodeResponsePB's lists.
package com.alipay.mobilegeocoding.rpc.geo.resp;

import com.squareup.wire.Message;

public final class RoadInterPB extends Message {
}
