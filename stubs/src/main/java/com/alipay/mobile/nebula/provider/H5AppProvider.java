// Stand-in for the mPaaS provider type (not served): the app infos; the container sets its own (H5Utils).
package com.alipay.mobile.nebula.provider;

import com.alipay.mobile.nebula.appcenter.model.AppInfo;

public interface H5AppProvider {
    AppInfo getAppInfo(String appId);
}
