/*
 * Serves as the app's base Application: it tracks activities through its own lifecycle callbacks,
 * keeps a static context and derives a foreground/background flag. Created activities stay in
 * activityList until they are destroyed. Started activities stay in runningActivity until they are
 * stopped, and each such change runs checkAppInBackground. The companion's helpers read
 * activityList to look up or finish activities. appContext is set only in onCreate, so
 * getAppContext() throws before then.
 */
package com.drasavan.guide.base.core

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Process
import android.text.TextUtils
import android.util.Log
import androidx.multidex.MultiDex
import com.umeng.analytics.MobclickAgent
import com.cyverix.devkit.base.HApplication
import com.cyverix.devkit.utils.HLog
import java.util.LinkedList

abstract class ApplicationBase : HApplication(), Application.ActivityLifecycleCallbacks {

    /**
     * super runs first so that the base context exists before MultiDex.install uses this
     * Application.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        HLog.i("attach start :" + System.currentTimeMillis())
        fixTimeoutException()
        MultiDex.install(this)
        HLog.i("attach end:" + System.currentTimeMillis())
    }

    override fun onCreate() {
        // Registered before super.onCreate(), so the activity lists see every activity created
        // from this point on.
        registerActivityLifecycleCallbacks(this)
        super.onCreate()
        appContext = applicationContext
        inMainProcess(appContext)
    }

    /**
     * Compares this process's name with the package name. If the name can't be found (null or
     * empty), the process is treated as the main one.
     */
    fun inMainProcess(context: Context?): Boolean {
        val packageName = context!!.packageName
        val processName = getCurProcessName(context)
        return if (TextUtils.isEmpty(processName)) {
            true
        } else packageName == processName
    }

    private fun getCurProcessName(context: Context?): String? {
        val pid = Process.myPid()
        try {
            val activityManager =
                context!!.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // Scans the running processes for this pid. If none matches, or the lookup throws, the
            // result is null.
            for (appProcess in activityManager.runningAppProcesses) {
                if (appProcess.pid == pid) {
                    return appProcess.processName
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activityList.add(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        runningActivity.add(activity)
        checkAppInBackground()
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        runningActivity.remove(activity)
        checkAppInBackground()
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        activityList.remove(activity)
    }

    /**
     * Holds activities between onActivityStarted and onActivityStopped; when it is empty, no
     * activity is visible.
     */
    private val runningActivity: MutableList<Activity> = LinkedList()

    companion object {
        //共用变量，用来监听APP前后台切换
        // 1前台，2后台
        private var swtichStatus: Int = 2
        // The JvmName keeps the generated getter from clashing with the explicit getAppContext()
        // method, which has the same JVM signature.
        @get:JvmName("appContextValue")
        lateinit var appContext: Context
            private set
        @JvmStatic fun getAppContext(): Context = appContext
        // Holds activities from creation to destruction, including ones that are finishing.
        val activityList: MutableList<Activity> = LinkedList()

        @JvmStatic
        fun getSwtichStatus(): Int {
            return swtichStatus
        }

        // Looks up the FinalizerWatchdogDaemon class by reflection and calls the stop method
        // inherited from its superclass on its static INSTANCE. Any failure, including a missing
        // class, is only logged.
        @SuppressLint("PrivateApi")
        private fun fixTimeoutException() {
            try {
                // 禁用FinalizerWatchdogDaemon
                val clz = Class.forName("java.lang.Daemons\$FinalizerWatchdogDaemon")
                val superclass = clz.superclass

                if (superclass != null) {
                    val stop = superclass.getDeclaredMethod("stop")
                    stop.isAccessible = true

                    val instance = clz.getDeclaredField("INSTANCE")
                    instance.isAccessible = true
                    stop.invoke(instance[null])
                }
            } catch (e: Throwable) {
                Log.e("ApplicationBase", "修复TimeoutException出错", e)
            }
        }

        @JvmStatic
        fun hasAliveActivity(): Boolean {
            return activityList.isNotEmpty()
        }

        // Matches the fully qualified class name from componentName and skips activities that are
        // already finishing.
        fun isExistActivity(activityClassName: String?): Boolean {
            if (activityList.size > 0) {
                for (activity in activityList) {
                    val activityName = activity.componentName.className
                    if (TextUtils.equals(activityName, activityClassName) && !activity.isFinishing) {
                        return true
                    }
                }
            }
            return false
        }

        @JvmStatic
        fun quiteActivity() {
            for (activity in activityList) {
                if (!activity.isFinishing) {
                    activity.finish()
                }
            }
            MobclickAgent.onKillProcess(appContext)
        }

        // Closes the open web pages (the activities named *WebActivity), as a page's "finish all" asks.
        @JvmStatic
        fun quiteAllWebActivity() = activityList.filter { it.javaClass.simpleName.endsWith("WebActivity") && !it.isFinishing }.forEach { it.finish() }
    }

    /**
     * The flag changes only on an edge. Starting A moves 2 to 1 and reports foreground. Starting B
     * and then stopping A leaves the size at 1 or more, so nothing fires. Stopping B brings the
     * size to 0, moves 1 to 2 and reports background.
     */
    private fun checkAppInBackground() {
        if (runningActivity.size > 0) {
            if (swtichStatus == 2) { //回到前台
                swtichStatus = 1
                appInBackgroundChange(false)
            }
        } else if (runningActivity.size == 0) {
            if (swtichStatus == 1) { //回到后台
                swtichStatus = 2
                appInBackgroundChange(true)
            }
        }
    }

    private fun appInBackgroundChange(isInBackground: Boolean) {
    }
}
