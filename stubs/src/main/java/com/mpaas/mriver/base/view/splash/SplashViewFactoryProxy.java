// Stand-in for the mini-app engine's splash view factory (not served).
package com.mpaas.mriver.base.view.splash;

import android.content.Context;
import android.view.View;

public interface SplashViewFactoryProxy {
    View createSplashView(Context context);
}
