/*
 * Supplies the workbench pager with one order list fragment per tab item: a received-orders list
 * for tab type 1 and a service-order list built with the type for any other value. It keeps its
 * own position-indexed list of those fragments, filled both when getItem creates one and when
 * instantiateItem returns one the FragmentManager already held. updateFragment uses that list to
 * ask the fragment at a selected position to refresh.
 */
package com.drasavan.guide.business.order.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.drasavan.guide.business.order.fragment.BaseOrderListFragment;
import com.drasavan.guide.business.order.fragment.ReceivedOrderListFragment;
import com.drasavan.guide.business.order.fragment.ServiceOrderListFragment;
import com.drasavan.guide.business.order.widget.WorkbenchTabLayout;
import com.drasavan.guide.core.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

public class WorkBenchAdapter extends FragmentPagerAdapter {

    private Context context;
    /**
     * Loaded once in the constructor; its size is the page count and each item's tabType picks
     * that page's fragment.
     */
    private ArrayList<WorkbenchTabLayout.HomeTabItem> tabItems;
    /**
     * Fragments are stored at their pager position as they are created or restored; an index here
     * matches a pager position.
     */
    private List<BaseOrderListFragment> listFragment = new ArrayList<>();

    public WorkBenchAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
        tabItems = WorkbenchTabLayout.HomeTabItem.getItems();
    }

    public Context getContext() {
        return context;
    }

    @Override
    public int getCount() {
        return tabItems == null ? 0 : tabItems.size();
    }

    @Override
    public Fragment getItem(int i) {
        int orderType = tabItems.get(i).tabType;
        if (orderType == 1) {
            ReceivedOrderListFragment receivedOrderListFragment = ReceivedOrderListFragment.newInstance();
            putFragment(i, receivedOrderListFragment);
            return receivedOrderListFragment;
        } else {
            ServiceOrderListFragment serviceOrderListFragment = ServiceOrderListFragment.newInstance(orderType);
            putFragment(i, serviceOrderListFragment);
            return serviceOrderListFragment;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // FragmentPagerAdapter reuses a fragment already held by the FragmentManager without
        // calling getItem, so recording it here keeps listFragment filled after a restore.
        Object item = super.instantiateItem(container, position);
        if (item instanceof BaseOrderListFragment) {
            putFragment(position, (BaseOrderListFragment) item);
        }
        return item;
    }

    /**
     * Pads with nulls up to the position before setting it; for an empty list and position 2,
     * three nulls are added and index 2 is then replaced.
     */
    private void putFragment(int position, BaseOrderListFragment fragment) {
        while (listFragment.size() <= position) {
            listFragment.add(null);
        }
        listFragment.set(position, fragment);
    }

    /**
     * Skips empty lists, negative or out-of-range positions, null slots and fragments not attached
     * to a host; any exception is printed and dropped.
     */
    public void updateFragment(int selectPosition) {
        try {
            if (DataUtils.isEmptyList(listFragment)) {
                return;
            }
            if (selectPosition >= listFragment.size()) {
                return;
            }
            if (selectPosition < 0) {
                return;
            }
            BaseOrderListFragment fragment = listFragment.get(selectPosition);
            if (fragment != null && fragment.isAdded()) {
                fragment.commonRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
