/*
 * Builds the home screen's pager pages once, in the constructor, and serves them by position. The
 * order is a workbench page, then a shop page only when UserRole.hasAdmin() is true, then message
 * and "mine" pages. getCount reports the list size. getItem picks its mapping by whether
 * shopFragment was created, so positions match the list order.
 */
package com.drasavan.guide.shell.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.drasavan.guide.data.bean.UserRole;
import com.drasavan.guide.shell.fragment.MessageFragment;
import com.drasavan.guide.shell.fragment.MyFragment;
import com.drasavan.guide.shell.fragment.ShopFragment;
import com.drasavan.guide.shell.fragment.WorkBenchFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页ViewPager适配器
 *
 */
public class HomePagerAdapter extends FragmentPagerAdapter {

    /**
     * Pages in display order, and the only source for getCount.
     */
    public List<Fragment> fragmentList = new ArrayList<>();

    private Context context;

    private WorkBenchFragment workBenchFragment;

    private ShopFragment shopFragment;

    private MessageFragment messageFragment;

    private MyFragment mineFragment;

    public HomePagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
        workBenchFragment = WorkBenchFragment.newInstance();
        fragmentList.add(workBenchFragment);
        // The role is checked only here. When the shop page is added at index 1, the message and
        // mine pages shift to 2 and 3.
        if (UserRole.hasAdmin()) {
            shopFragment = ShopFragment.newInstance();
            fragmentList.add(shopFragment);
        }
        messageFragment = MessageFragment.newInstance();
        fragmentList.add(messageFragment);
        mineFragment = MyFragment.newInstance();
        fragmentList.add(mineFragment);
    }

    public Context getContext() {
        return context;
    }

    @Override
    public int getCount() {
        // This is 4 for an admin and 3 otherwise.
        return fragmentList.size();
    }

    @Override
    public Fragment getItem(int position) {
        // In step with the constructor (admins have four positions, everyone else three), also when
        // the role changes before the pager asks (main then restarts).
        if (shopFragment != null) {
            // For example, an admin's position 2 returns messageFragment, while a non-admin's
            // position 2 returns mineFragment.
            switch (position) {
                case 1:
                    return shopFragment;
                case 2:
                    return messageFragment;
                case 3:
                    return mineFragment;
                default:
                    return workBenchFragment;
            }
        } else {
            switch (position) {
                case 1:
                    return messageFragment;
                case 2:
                    return mineFragment;
                default:
                    return workBenchFragment;
            }
        }
    }

    /**
     * This is null when the constructor skipped the shop page for a non-admin, so callers must
     * check before use.
     */
    public ShopFragment getShopFragment() {
       return shopFragment;
    }

    public WorkBenchFragment getWorkBenchFragment() {
        return workBenchFragment;
    }
}
