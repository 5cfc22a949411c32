/*
 * Hosts a preferences screen: the activity swaps a SettingsFragment into the settings container
 * and shows the action bar's up arrow. The fragment inflates the root preference XML and makes a
 * tap on the "nignx" entry open the in-app web view route with a page address that carries the
 * current access key as the ak query parameter.
 */
package com.drasavan.guide.business.dev;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.drasavan.guide.R;
import com.drasavan.guide.core.base.BaseActivity;
import com.drasavan.guide.data.UserLocal;

/**
 * ARouter maps the path /setting/dev to this activity, so other code can open it by path without
 * referencing the class.
 */
@Route(name = "开发者模式", path = "/setting/dev")
public class DevSettingsActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.settings, new SettingsFragment())
                .commit();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    public static class SettingsFragment extends PreferenceFragmentCompat {
        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(R.xml.root_preferences, rootKey);
            Preference myPref = findPreference("nignx");
            // Returning true marks the click as handled, so the preference does not also run its
            // default click handling.
            myPref.setOnPreferenceClickListener(preference -> {
                String url = "https://admin.example/app/switchRoute.html" + "?ak=" + UserLocal.getAccessKey();
                ARouter.getInstance().build("/base/webview")
                        .withString("url", url)
                        .navigation();
                return true;
            });
        }

    }
}
