package com.drasavan.guide.core.application;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;

/**
 * The router's table, as its annotation processor would write it from the @Route paths (no processor in this
 * build, and no dex for the router to scan): loaded before ARouter.init so that init finds its own services.
 * A screen not in the build is skipped.
 */
public final class RouteTable {

    private static final String[][] ROUTES = {
            {"/login/activity", "com.drasavan.guide.business.login.activity.LoginActivity"},
            {"/login/invitationList", "com.drasavan.guide.business.login.activity.InvitationListActivity"},
            {"/main/activity", "com.drasavan.guide.shell.MainActivity"},
            {"/order/list", "com.drasavan.guide.business.order.OrderListActivity"},
            {"/setting/activity", "com.drasavan.guide.business.my.SettingActivity"},
            {"/setting/deleteAccount", "com.drasavan.guide.business.login.activity.DeleteAccountActivity"},
            {"/skillTag/detail", "com.drasavan.guide.business.my.SkillTagActivity"},
            {"/studio_score/activity", "com.drasavan.guide.business.studio.GuideScoreListActivity"},
            {"/wallet/activity", "com.drasavan.guide.business.wallet.activity.MyWalletActivity"},
            {"/web/activity", "com.drasavan.guide.shell.CommonWebActivity"},
            // the same page under the name IntentUtils and the dev settings use
            {"/base/webview", "com.drasavan.guide.shell.CommonWebActivity"},
    };

    public static void load() {
        try {
            LogisticsCenter.addRouteGroupDynamic("arouter", new ARouter$$Group$$arouter());
            for (String[] route : ROUTES) {
                Class<?> destination;
                try {
                    destination = Class.forName(route[1]);
                } catch (ClassNotFoundException notBuilt) {
                    continue;
                }
                String group = route[0].split("/")[1];
                LogisticsCenter.addRouteGroupDynamic(group, atlas -> atlas.put(route[0],
                        RouteMeta.build(RouteType.ACTIVITY, destination, route[0], group, null, -1, Integer.MIN_VALUE)));
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
