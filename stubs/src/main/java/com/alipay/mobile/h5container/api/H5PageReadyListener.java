// Stand-in for the mPaaS page-ready listener (not served): MPNebula.getH5ViewAsync hands the page to it.
package com.alipay.mobile.h5container.api;

public interface H5PageReadyListener {
    void getH5Page(H5Page page);
}
