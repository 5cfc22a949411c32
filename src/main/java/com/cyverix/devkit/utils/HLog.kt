/*
 * Wraps the Logger library. On first use it installs one AndroidLogAdapter built from the current
 * settings, and each output method forwards to Logger only while ISDEBUG is true. Each formatting
 * setter calls `init` again, which clears all adapters and installs a fresh one, so changes apply
 * to later logs. `setIsDebug` only toggles the gate.
 */
package com.cyverix.devkit.utils

import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy

object HLog {
    private var ISDEBUG = true

    private var LOG_TAG = "HBC"

    private var IS_SHOW_THREAD = false

    private var METHOD_COUNT = 3

    private var METHOD_OFFSET = 2

    /**
     * Runs once, on first access to the object, so logging starts with the default tag "HBC", 3
     * method lines, offset 2 and no thread info.
     */
    init {
        // 初始化一次
        init()
    }

    private fun init() {
        // Clearing first keeps one adapter; otherwise each setter would add another, and every
        // message would print once per adapter.
        Logger.clearLogAdapters()
        val formatStrategy = PrettyFormatStrategy.newBuilder()
            .showThreadInfo(IS_SHOW_THREAD)     // (Optional) Whether to show thread info or not.
            .methodCount(METHOD_COUNT)          // (Optional) How many method line to show.
            .methodOffset(METHOD_OFFSET)        // (Optional) Skips some method invokes in stack trace.
            .tag(LOG_TAG)                       // (Optional) Global tag for every log.
            .build()

        Logger.addLogAdapter(AndroidLogAdapter(formatStrategy))
    }

    @JvmStatic
    fun d(msg: String?) {
        if (ISDEBUG) {
            Logger.d(msg)
        }
    }

    @JvmStatic
    fun i(msg: String?) {
        if (ISDEBUG) {
            // The template turns a null message into the text "null"; `d` passes msg unchanged.
            Logger.i("$msg")
        }
    }

    @JvmStatic
    fun e(msg: String?) {
        if (ISDEBUG) {
            Logger.e("$msg")
        }
    }

    @JvmStatic
    fun e(msg: String?, throwable: Throwable?) {
        if (ISDEBUG) {
            Logger.e(throwable, "$msg")
        }
    }

    fun json(msg: String?) {
        if (ISDEBUG) {
            Logger.json(msg)
        }
    }

    fun xml(msg: String?) {
        if (ISDEBUG) {
            Logger.xml(msg)
        }
    }

    fun setIsDebug(isDebug: Boolean) {
        this.ISDEBUG = isDebug
    }

    fun setLogTag(logTag: String) {
        this.LOG_TAG = logTag;
        init()
    }

    fun setIsShowThread(isShowThread: Boolean){
        this.IS_SHOW_THREAD = isShowThread
        init()
    }

    fun setMethodCount(methodCount: Int) {
        this.METHOD_COUNT = methodCount;
        init()
    }

    fun setMethodOffset(methodOffset: Int) {
        this.METHOD_OFFSET = methodOffset
        init()
    }
}
