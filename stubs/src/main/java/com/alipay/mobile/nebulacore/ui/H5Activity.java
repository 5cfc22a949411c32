// Stand-in for the mPaaS H5 container activity (not served): shows one page of a session started by MPNebula (a FragmentActivity: plugins cast it).
package com.alipay.mobile.nebulacore.ui;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.h5container.service.H5Service;

public class H5Activity extends FragmentActivity {
    public static final String EXTRA_APP_ID = "h5_app_id";
    public static final String EXTRA_URL = "h5_url";
    public static final String EXTRA_PARAMS = "h5_params";

    private H5Page page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle params = getIntent().getBundleExtra(EXTRA_PARAMS);
        if (params == null) params = new Bundle();
        if ("yes".equalsIgnoreCase(params.getString("adjustResize"))) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        String url = getIntent().getStringExtra(EXTRA_URL);
        page = H5Service.getInstance().openPage(this, getIntent().getStringExtra(EXTRA_APP_ID),
                url != null ? url : "about:blank", params, true);
        setContentView(page.getContentView());
    }

    @Override
    public void onBackPressed() {
        if (!page.back()) super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        page.destroy();
    }
}
