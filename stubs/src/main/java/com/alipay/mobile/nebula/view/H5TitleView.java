// Stand-in for the mPaaS page title bar type (not served).
package com.alipay.mobile.nebula.view;

import android.view.View;

public interface H5TitleView {
    View getContentView();

    void showBackButton(boolean show);

    void setTitle(String title);
}
