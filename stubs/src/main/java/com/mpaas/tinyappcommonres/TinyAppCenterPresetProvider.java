// Stand-in for the mPaaS mini-app preset provider (not served): names the common resource app.
package com.mpaas.tinyappcommonres;

import com.alipay.mobile.nebula.provider.H5AppCenterPresetProvider;

import java.util.Collections;
import java.util.Set;

public class TinyAppCenterPresetProvider implements H5AppCenterPresetProvider {
    private static final String TINY_COMMON_APP = "tinyappcommonres";

    @Override
    public Set<String> getCommonResourceAppList() {
        return Collections.singleton(TINY_COMMON_APP);
    }

    public String getTinyCommonApp() {
        return TINY_COMMON_APP;
    }
}
