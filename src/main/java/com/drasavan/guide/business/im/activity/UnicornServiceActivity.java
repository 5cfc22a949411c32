/*
 * Hosts a customer-service chat screen. onCreate reads a service group id and an optional
 * ProductDetail from the intent extras, then has UnicornUtils place a ServiceMessageFragment into
 * the container layout, using the product-aware overload only when a product was passed. Once the
 * fragment is in place it asks for a set of runtime permissions, and a refusal brings up a dialog
 * that either asks again or closes the screen. The fragment gets the first chance at each back
 * press, and the soft keyboard is hidden whenever the screen pauses.
 */
package com.drasavan.guide.business.im.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;

import com.garravex.mobile.permission.PermissionUtils;
import com.drasavan.guide.R;
import com.drasavan.guide.core.base.BaseActivity;
import com.drasavan.guide.core.utils.UnicornUtils;
import com.drasavan.guide.databinding.ActivityUnicornServiceBinding;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.ui.fragment.ServiceMessageFragment;

import org.jetbrains.annotations.NotNull;

public class UnicornServiceActivity extends BaseActivity {


    public static final String SERVICE_KEY = "service_group_id";
    public static final String KEY_PRODUCTDETAIL = "key_product_detail";

    public long groupId;
    public ProductDetail productDetail;
    public ServiceMessageFragment messageFragment;
    private ActivityUnicornServiceBinding binding;

    @Override
    public void onPause() {
        super.onPause();
        hideSoftInput();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUnicornServiceBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        Bundle bundle = getIntent().getExtras();
        // Without extras, groupId stays 0 and productDetail stays null, so the overload without a
        // product is used.
        if(bundle!=null){
            // getLong falls back to 0 when the key is absent.
            groupId = bundle.getLong(SERVICE_KEY);
            productDetail = (ProductDetail)bundle.getSerializable(KEY_PRODUCTDETAIL);
        }
        setSupportActionBar(binding.toolbar);
        setTitle("您的客服");
        // setSupportActionBar above must run first, or getSupportActionBar would have no toolbar
        // to return.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if(productDetail!=null){
            messageFragment = UnicornUtils.addServiceFragment(this,R.id.unicorn_service_container_layout,productDetail,groupId);
        }else {
            messageFragment = UnicornUtils.addServiceFragment(this,R.id.unicorn_service_container_layout,groupId);
        }
        // Permissions are requested after the fragment is added, so the chat view exists while the
        // system prompt is showing.
        requestBasicPermission();
    }

    private void requestBasicPermission() {
        // The grant callback does nothing. Any refusal routes to onBasicPermissionFailed, which
        // can call this method again.
        PermissionUtils.getPermissions(this, (s, s1) -> {
        }, (s, s1) -> onBasicPermissionFailed(),
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.READ_PHONE_STATE
                });
    }

    public void hideSoftInput() {
        // getCurrentFocus returns null when no view holds focus, and these checks avoid
        // dereferencing it.
        if (this.getCurrentFocus() != null && this.getCurrentFocus().getWindowToken() != null) {
            InputMethodManager manager = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Flag 2 is the value of InputMethodManager.HIDE_NOT_ALWAYS.
            manager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 2);
        }

    }
    public void onBasicPermissionFailed() {
        new AlertDialog.Builder(this)
                .setMessage("必须设置授权后才能正常使用客服功能")
                .setNegativeButton("重新设置", (dialog, which) -> requestBasicPermission())
                .setPositiveButton("关闭页面", (dialog, which) -> {
                    dialog.dismiss();
                    finish();
                }).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow goes through onBackPressed, so the fragment can handle it the
        // same way as the hardware back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // ServiceMessageFragment.onBackPressed returning true means it consumed the press, and the
        // activity then stays open.
        if (messageFragment!= null && !messageFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onSaveInstanceState(@NotNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

}
