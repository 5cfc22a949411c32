// Stand-in for the mPaaS provider type (not served): the preset (common resource) apps.
package com.alipay.mobile.nebula.provider;

import java.util.Set;

public interface H5AppCenterPresetProvider {
    Set<String> getCommonResourceAppList();
}
