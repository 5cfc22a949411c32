// Stand-in for the mPaaS custom view provider type (not served): the title bar of each page.
package com.alipay.mobile.nebula.provider;

import android.content.Context;

import com.alipay.mobile.nebula.view.H5TitleView;

public interface H5ViewProvider {
    H5TitleView createTitleView(Context context);
}
