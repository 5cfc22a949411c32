// Stand-in for the mPaaS geocoding model RoadPB (not served): an element type of ReGeocodeResponsePB's lists.
package com.alipay.mobilegeocoding.rpc.geo.resp;

import com.squareup.wire.Message;

public final class RoadPB extends Message {
}
