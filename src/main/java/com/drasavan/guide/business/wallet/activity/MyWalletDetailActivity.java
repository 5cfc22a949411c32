/*
 * Shows a two-page wallet breakdown, with cash available for withdrawal on page 0 and cash being
 * withdrawn on page 1. Each page is a MyWalletDetailFragment built with a submit-type value and
 * paged by a ViewPager. The header amounts are first set from int intent extras divided by 100.
 * They are later replaced by strings that the fragments push through a static listener. Taps on
 * the two header blocks call setTab and then move the pager, while swipes restyle the headers
 * through onPageSelected, so headers and pages stay in step.
 */
package com.drasavan.guide.business.wallet.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.drasavan.guide.R;
import com.drasavan.guide.business.wallet.fragment.MyWalletDetailFragment;
import com.drasavan.guide.composite.utils.StatisticUtils;
import com.drasavan.guide.core.base.BaseActivity;
import com.drasavan.guide.databinding.ActivityMyWalletDetailBinding;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MyWalletDetailActivity extends BaseActivity {
    /**
     * Both amount extras are read with getIntExtra and divided by 100 for display, so callers pass
     * int values in hundredths of the shown unit.
     */
    public static final String KEY_ACTIVE_MONEY = "key_active_money";    //可用现金
    public static final String KEY_FROZEN_MONEY = "key_frozen_money";    //冻结现金
    public static final String MONEY_LIST_TYPE = "money_list_type";
    /**
     * These values are passed to MyWalletDetailFragment.newInstance: 1 builds the page-0 fragment
     * and 2 builds the page-1 fragment.
     */
    public static final int VALUE_YES_SUBMIT = 1;//1:可提现
    public static final int VALUE_NO_SUBMIT = 2; //2:待提现


    private ActivityMyWalletDetailBinding binding;

    /**
     * This is page 0 of the pager and frozenFragment is page 1; the order they are added to the
     * list fixes these indexes.
     */
    private MyWalletDetailFragment activeFragment;//可用现金
    private MyWalletDetailFragment frozenFragment;//提现中
    //切换的时候进行相关的设置
    private void setTab(int i) {
        // Index 0 turns the available block's texts black and marks it selected while greying the
        // other block, and 1 does the reverse. Any other index leaves every view unchanged.
        switch (i) {
            case 0:
                binding.tvMyWalletDetailYes.setTextColor(getResources().getColor(R.color.hbc_common_black_color));
                binding.tvMyWalletDetailYesTitle.setTextColor(getResources().getColor(R.color.hbc_common_black_color));
                binding.tvMyWalletDetailNo.setTextColor(getResources().getColor(R.color.common_gray_hint_text_color));
                binding.tvMyWalletDetailNoTitle.setTextColor(getResources().getColor(R.color.common_gray_hint_text_color));
                binding.llMyWalletDetailYes.setSelected(true);
                binding.llMyWalletDetailNo.setSelected(false);
                break;
            case 1:
                binding.tvMyWalletDetailYes.setTextColor(getResources().getColor(R.color.common_gray_hint_text_color));
                binding.tvMyWalletDetailYesTitle.setTextColor(getResources().getColor(R.color.common_gray_hint_text_color));
                binding.tvMyWalletDetailNo.setTextColor(getResources().getColor(R.color.hbc_common_black_color));
                binding.tvMyWalletDetailNoTitle.setTextColor(getResources().getColor(R.color.hbc_common_black_color));
                binding.llMyWalletDetailYes.setSelected(false);
                binding.llMyWalletDetailNo.setSelected(true);
                break;
            default:
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMyWalletDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setTitleCenter(binding.toolbarMyWalletDetail);
        setSupportActionBar(binding.toolbarMyWalletDetail);
        binding.toolbarMyWalletDetail.setNavigationOnClickListener(v -> {
            finish();
        });
        // 调起页面统计
        StatisticUtils.onAppPage("资金明细", "钱包明细页", "钱包首页");

        // Integer division drops the remainder: an extra of 12345 shows "¥123", and a missing
        // extra shows "¥0".
        binding.tvMyWalletDetailYes.setText("¥" + getIntent().getIntExtra(KEY_ACTIVE_MONEY, 0) / 100);
        binding.tvMyWalletDetailNo.setText("¥" + getIntent().getIntExtra(KEY_FROZEN_MONEY, 0) / 100);

        List<Fragment> fragments = new ArrayList<>();
        if (activeFragment == null) {
            activeFragment = MyWalletDetailFragment.newInstance(VALUE_YES_SUBMIT);
        }
        if (frozenFragment == null) {
            frozenFragment = MyWalletDetailFragment.newInstance(VALUE_NO_SUBMIT);
        }
        fragments.add(activeFragment);
        fragments.add(frozenFragment);
        // The page index comes from the list order: 0 is activeFragment and 1 is frozenFragment,
        // matching the indexes that setTab expects.
        MoneyFragmentAdapter adapter = new MoneyFragmentAdapter(getSupportFragmentManager(), fragments);
        binding.vpMyWalletDetail.setAdapter(adapter);
        binding.vpMyWalletDetail.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The listener is static on the fragment class and gets strings that are shown as given,
        // with no division by 100. A null or empty value leaves the previous header text in place.
        MyWalletDetailFragment.setChangeMoneyListener((yes, no) -> {
            if (!TextUtils.isEmpty(yes)) {
                binding.tvMyWalletDetailYes.setText("¥" + yes);
            }
            if (!TextUtils.isEmpty(no)) {
                binding.tvMyWalletDetailNo.setText("¥" + no);
            }
        });
        // setTab(0) is called directly after this so the first block is styled even though no page
        // change has happened yet.
        binding.vpMyWalletDetail.setCurrentItem(0);
        setTab(0);
        //点击切换标签
        binding.llMyWalletDetailYes.setOnClickListener(v -> {
            // Styling is applied before the page switch, and onPageSelected calls setTab again
            // with the same index when the page actually changes.
            setTab(0);
            binding.vpMyWalletDetail.setCurrentItem(0);
        });

        binding.llMyWalletDetailNo.setOnClickListener(v -> {
            setTab(1);
            binding.vpMyWalletDetail.setCurrentItem(1);
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home item closes the screen, and the event is still passed to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Serves the fragment list it is given, in order: getCount is the list size and getItem
     * indexes straight into the list.
     */
    public static class MoneyFragmentAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments;

        public MoneyFragmentAdapter(FragmentManager fm, List<Fragment> framgnets) {
            super(fm);
            fragments = framgnets;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        @NotNull
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
