// Stand-in for the mPaaS framework context (not served): finds the container's services.
package com.alipay.mobile.framework;

import com.alipay.mobile.h5container.service.H5Service;

public class MicroApplicationContext {
    @SuppressWarnings("unchecked")
    public <T> T findServiceByInterface(String name) {
        return H5Service.class.getName().equals(name) ? (T) H5Service.getInstance() : null;
    }
}
