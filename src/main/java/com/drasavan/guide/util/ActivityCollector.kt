/*
 * A process-wide list of activities kept in add order; remove drops the first matching entry, and
 * adding the same activity twice stores it twice.
 */
package com.drasavan.guide.util

import android.app.Activity

/**
 * 记录 BaseActivity 打开的页面
 */
object ActivityCollector {
    private val activities = mutableListOf<Activity>()

    fun addActivity(activity: Activity) {
        activities.add(activity)
    }

    fun removeActivity(activity: Activity) {
        activities.remove(activity)
    }
}
