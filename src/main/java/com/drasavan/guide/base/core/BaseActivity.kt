/*
 * Sets a translucent, light-mode status bar before the superclass creates the activity, and
 * registers the activity with ActivityCollector from creation until after super.onDestroy().
 */
package com.drasavan.guide.base.core

import android.app.Activity
import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.drasavan.guide.util.ActivityCollector
import com.drasavan.guide.util.QMUIStatusBarHelper
import com.cyverix.devkit.base.HActivity
import com.cyverix.devkit.base.HViewModel

abstract class BaseActivity<K: HViewModel, W: ViewBinding> : HActivity<K, W>() {



    override fun onCreate(savedInstanceState: Bundle?) {
        QMUIStatusBarHelper.translucent(this)
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        super.onCreate(savedInstanceState)
        ActivityCollector.addActivity(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityCollector.removeActivity(this)
    }
}
