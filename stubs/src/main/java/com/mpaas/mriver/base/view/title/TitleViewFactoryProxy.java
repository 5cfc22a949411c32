// Stand-in for the mini-app engine's title view factory (not served).
package com.mpaas.mriver.base.view.title;

import android.content.Context;
import android.view.View;

import com.alibaba.ariver.app.api.App;

public interface TitleViewFactoryProxy {
    View createTitleView(Context context, App app);
}
