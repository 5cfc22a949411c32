package com.drasavan.guide.core.application;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.alibaba.android.arouter.routes.ARouter$$Root$$app;
import com.drasavan.guide.shell.CommonWebActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * The route tables that ARouter's processor wrote from the @Route paths, handed to the router before ARouter.init
 * (on a device it finds them by scanning the app's dex, which this build has not).
 */
public final class RouteTable {

    public static void load() {
        try {
            LogisticsCenter.addRouteGroupDynamic("arouter", new ARouter$$Group$$arouter());
            Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
            new ARouter$$Root$$app().loadInto(groups);
            for (Map.Entry<String, Class<? extends IRouteGroup>> group : groups.entrySet()) {
                LogisticsCenter.addRouteGroupDynamic(group.getKey(), group.getValue().getConstructor().newInstance());
            }
            // the web page under the name IntentUtils and the dev settings use
            LogisticsCenter.addRouteGroupDynamic("base", atlas -> atlas.put("/base/webview",
                    RouteMeta.build(RouteType.ACTIVITY, CommonWebActivity.class, "/base/webview", "base", null, -1, Integer.MIN_VALUE)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
