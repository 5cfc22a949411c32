/*
 * Shows a plain title and text body passed in through the intent under KEY_TITLE and KEY_CONTENT,
 * under a toolbar whose up button closes the screen.
 */
package com.drasavan.guide.business.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drasavan.guide.core.base.BaseActivity;
import com.drasavan.guide.databinding.ActivityOrderCustomDetailBinding;

@Route(name = "详细行程", path = "/customOrderDetail/activity")
public class CustomOrderDetailActivity extends BaseActivity {
    public static final String KEY_TITLE = "key_title";
    public static final String KEY_CONTENT = "key_content";

    private ActivityOrderCustomDetailBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // The empty defaults apply only when there is no intent; for a missing extra,
        // getStringExtra returns null and that null is what the text views receive.
        String title = "";
        String content = "";
        if (intent != null) {
            title = intent.getStringExtra(KEY_TITLE);
            content = intent.getStringExtra(KEY_CONTENT);
        }
        binding = ActivityOrderCustomDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The toolbar must be installed as the action bar before getSupportActionBar is used to
        // enable the up arrow.
        setSupportActionBar(binding.toolbar);
        setTitle("详细行程");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        binding.customOrderTitle.setText(title);
        binding.customOrderContent.setText(content);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow arrives as android.R.id.home; after finish the event is still passed to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
