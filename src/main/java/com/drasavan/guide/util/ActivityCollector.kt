package com.drasavan.guide.util

import android.app.Activity

/**
 * The app's screens alive now (BaseActivity adds itself in onCreate, removes itself in onDestroy).
 */
object ActivityCollector {
    private val activities = mutableListOf<Activity>()

    @JvmStatic
    fun addActivity(activity: Activity) {
        activities.add(activity)
    }

    @JvmStatic
    fun removeActivity(activity: Activity) {
        activities.remove(activity)
    }
}
