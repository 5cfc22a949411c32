/*
 * Sends the user to a customer-service chat page and puts the Unicorn SDK chat fragment into a
 * container. routeServicePage starts the activity named in SERVICE_PAGE, passing as extras the
 * group id stored under "customerId" and an optional ProductDetail. addServiceFragment builds a
 * ConsultSource from a group id and product and swaps the SDK fragment into the given container.
 */
package com.drasavan.guide.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.garravex.mobile.widget.storage.CCSharedPre;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.ui.fragment.ServiceMessageFragment;

/**
 * 七鱼客服：打开客服页，在客服页里放入聊天 fragment
 */
public class UnicornUtils {

    /**
     * Used both as the ConsultSource title and as the title of the fragment.
     */
    private static final String TITLE = "您的客服";
    /**
     * The page and its extras by name: UnicornServiceActivity builds on this class.
     */
    private static final String SERVICE_PAGE = "com.drasavan.guide.business.im.activity.UnicornServiceActivity";
    private static final String SERVICE_KEY = "service_group_id";
    private static final String KEY_PRODUCTDETAIL = "key_product_detail";

    public static void routeServicePage(Context context) {
        routeServicePage(context, null);
    }

    /**
     * 打开客服页；客服组为 SDK 配置里的 customerId（splash 存下），productDetail 可为空
     */
    public static void routeServicePage(Context context, ProductDetail productDetail) {
        // The target is resolved by class name, so if SERVICE_PAGE stops matching an activity,
        // startActivity throws ActivityNotFoundException at run time.
        Intent intent = new Intent().setClassName(context, SERVICE_PAGE);
        intent.putExtra(SERVICE_KEY, CCSharedPre.getIns().getLong("customerId"));
        if (productDetail != null) {
            intent.putExtra(KEY_PRODUCTDETAIL, productDetail);
        }
        // Starting an activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static ServiceMessageFragment addServiceFragment(FragmentActivity activity, int containerId, long groupId) {
        return addServiceFragment(activity, containerId, null, groupId);
    }

    public static ServiceMessageFragment addServiceFragment(FragmentActivity activity, int containerId, ProductDetail productDetail, long groupId) {
        ConsultSource source = new ConsultSource(null, TITLE, null);
        source.groupId = groupId;
        source.productDetail = productDetail;
        ServiceMessageFragment fragment = Unicorn.newServiceFragment(TITLE, source, null);
        // replace drops whatever fragment the container held; the commit runs later, so the
        // returned fragment is not yet attached.
        activity.getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
        return fragment;
    }
}
