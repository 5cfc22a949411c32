/*
 * Lists one day's journey entries for an order. The intent carries a service-city label under
 * KEY_TITLE and a serialized ArrayList of Journey under KEY_CONTENT. onCreate reads both and hands
 * the list to setJourneyList, which builds a vertical list with PoiItemAdapter.
 */
package com.drasavan.guide.business.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.drasavan.guide.business.order.adapter.PoiItemAdapter;
import com.drasavan.guide.core.base.BaseActivity;
import com.drasavan.guide.data.bean.Journey;
import com.drasavan.guide.databinding.ActivityOrderDailyJourneyDetailBinding;

import java.util.ArrayList;

public class DailyOrderJourneyDetailActivity extends BaseActivity {
    public static final String KEY_TITLE = "key_title";
    public static final String KEY_CONTENT = "key_content";

    private ActivityOrderDailyJourneyDetailBinding binding;

    /**
     * Builds the vertical list around a PoiItemAdapter created with the flag true, leaving its
     * order-action callback and simple order set to null.
     */
    private void setJourneyList(ArrayList<Journey> journeyList) {
        LinearLayoutManager lm = new LinearLayoutManager(this);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        binding.dailyOrderJourneyList.setLayoutManager(lm);
        PoiItemAdapter adapter = new PoiItemAdapter(journeyList, true);
        adapter.setOrderActionCallback(null);
        adapter.setSimpleOrder(null);
        binding.dailyOrderJourneyList.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String title = "";
        ArrayList<Journey> journeys = null;
        if (intent != null) {
            title = intent.getStringExtra(KEY_TITLE);
            // Unlike in CustomOrderDetailActivity, KEY_CONTENT here holds a Serializable list, so
            // the raw cast assumes the sender put an ArrayList of Journey.
            journeys = (ArrayList) intent.getSerializableExtra(KEY_CONTENT);
        }
        binding = ActivityOrderDailyJourneyDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);
        setTitle("详细行程");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The title extra is shown after a service-city label prefix.
        binding.dailyOrderServiceCitys.setText("服务城市：" + title);
        setJourneyList(journeys);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
