/*
 * Shows a two-entry service menu, online consultation and a hotline call, in a grid that covers
 * this frame; tapping the item or the frame around it hides the menu. The grid is looked up in
 * onFinishInflate, which creates the holder and calls setMenuView. That means the layout must be
 * inflated from XML with a child that has the grid id. generateMenuItems builds one list that
 * feeds both MenuAdapter, which draws each cell, and the item click handler, which acts on it.
 */
package com.drasavan.guide.business.order.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.garravex.mobile.widget.storage.CCSharedPre;
import com.drasavan.guide.R;
import com.drasavan.guide.core.utils.UnicornUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailMenuView extends FrameLayout {

    /**
     * Stays null until onFinishInflate runs. A view built only with the constructors never fills
     * it, so setMenuView does nothing for it.
     */
    public MenuViewHolder menuViewHolder;


    public final static int ORDER_ONLINE_SERVICE_TYPE = 1;//在线客服


    public final static int ORDER_CALL_SERVICE_TYPE = 2;//呼叫客服


    public OrderDetailMenuView(Context context) {
        this(context, null);
    }


    public OrderDetailMenuView(Context context,
                               AttributeSet attrs) {
        super(context, attrs);

        // Taps on the frame outside the grid cells land here and hide the whole menu.
        setOnClickListener(v -> setVisibility(GONE));
    }


    /**
     * A fresh list is built on every call. The adapter and the click handler share that same list,
     * so a clicked position picks the same item that was drawn there: 0 for online service, 1 for
     * the call.
     */
    private void generateMenuItems() {
        final List<OrderMenuItem> list = new ArrayList<>();

        list.add(new OrderMenuItem(ORDER_ONLINE_SERVICE_TYPE, false));
        list.add(new OrderMenuItem(ORDER_CALL_SERVICE_TYPE, false));
        menuViewHolder.order_detail_menu_gridview.setAdapter(new MenuAdapter(list));
        menuViewHolder.order_detail_menu_gridview.setOnItemClickListener(
                (parent, view, position, id) -> {
                    // The menu is hidden before the chosen action runs, so it is already gone when
                    // the service page or the dialog appears.
                    setVisibility(View.GONE);
                    switch (list.get(position).menuType) {
                        case ORDER_ONLINE_SERVICE_TYPE:
                            UnicornUtils.routeServicePage(getContext());
                            break;
                        case ORDER_CALL_SERVICE_TYPE:
                            // The hotline number comes from the stored "cusOverPhone" value and is
                            // only shown in the dialog title here.
                            String phone = CCSharedPre.getIns().getString("cusOverPhone");

                            // A missing or empty stored value falls back to the fixed number, so
                            // the dialog always has a number to show.
                            if (TextUtils.isEmpty(phone)) {
                                phone = "+861000000000";
                            }

                            new AlertDialog.Builder(getContext())
                                    .setTitle("确定呼叫" + phone)
                                    .setNegativeButton("否", null)
                                    .setPositiveButton("是", (dialog, which) -> {
                                        // the number is read again when the call is confirmed
                                        String phone2 = CCSharedPre.getIns().getString("cusOverPhone");

                                        if (TextUtils.isEmpty(phone2)) {
                                            phone2 = "+861000000000";
                                        }
                                        // ACTION_DIAL only opens the dialer with the number filled
                                        // in. The user still has to place the call there.
                                        getContext().startActivity(new Intent(Intent.ACTION_DIAL,
                                                Uri.parse("tel:" + phone2)));
                                    }).show();
                            break;
                    }
                }
        );
    }


    /**
     * This runs after the XML children are added. That is why the grid lookup can only happen here
     * and not in the constructor.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        menuViewHolder = new MenuViewHolder();
        menuViewHolder.order_detail_menu_gridview =
                findViewById(R.id.order_detail_menu_gridview);
        setMenuView();
    }


    public void setMenuView() {
        // Guards calls made before inflation finishes, when the grid is not yet known.
        if (menuViewHolder == null) return;
        generateMenuItems();
    }


    public class MenuViewHolder {
        public GridView order_detail_menu_gridview;
    }


    public static class OrderMenuItem {
        public int menuType;
        public boolean tip;


        public OrderMenuItem(int menuType, boolean tip) {
            this.menuType = menuType;
            this.tip = tip;
        }

    }


    /**
     * This is an inner class, so getContext and the type constants come from the enclosing menu
     * view.
     */
    public class MenuAdapter extends BaseAdapter {
        public List<OrderMenuItem> menuItems;


        public MenuAdapter(List<OrderMenuItem> menuItems) {
            this.menuItems = menuItems;
        }


        @Override
        public int getCount() {
            // A null list gives an empty grid instead of a crash.
            return menuItems == null ? 0 : menuItems.size();
        }


        @Override
        public Object getItem(int position) {
            return menuItems.get(position);
        }


        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(int position, View convertView,
                            ViewGroup parent) {
            MenuHolder holder;
            // A recycled cell already carries its MenuHolder as a tag, so the child lookups happen
            // only once for each inflated cell.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.order_detail_menu_item, null);
                holder = new MenuHolder();
                holder.menuItemIcon = convertView.findViewById(R.id.order_detail_menu_item_icon);
                holder.menuItem = convertView.findViewById(R.id.order_detail_menu_item);
                holder.tipView = convertView.findViewById(R.id.order_detail_menu_item_tip);
                convertView.setTag(holder);
            } else {
                holder = (MenuHolder) convertView.getTag();
            }
            // Types other than the two constants leave the recycled cell's old text and icon in
            // place. Both known types always hide the tip badge.
            switch (menuItems.get(position).menuType) {
                case ORDER_ONLINE_SERVICE_TYPE:
                    holder.tipView.setVisibility(GONE);
                    holder.menuItem.setText("在线咨询");
                    holder.menuItemIcon.setImageResource(R.mipmap.more_special);
                    break;
                case ORDER_CALL_SERVICE_TYPE:
                    holder.tipView.setVisibility(GONE);
                    holder.menuItem.setText("客服专线");
                    holder.menuItemIcon.setImageResource(R.mipmap.more_service);
                    break;
            }

            return convertView;
        }
    }


    public static class MenuHolder {
        public ImageView menuItemIcon;
        public TextView menuItem;
        public View tipView;
    }

}
