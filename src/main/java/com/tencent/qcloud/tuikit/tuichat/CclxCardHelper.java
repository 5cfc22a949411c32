/*
 * Process-wide singleton that holds callback slots: other code registers listeners here and later
 * reads them to handle taps on card, chat-history and location messages. getInstance creates the
 * one instance lazily with double-checked locking on the class. Each setter replaces whatever
 * listener was there before, so only one listener per kind is active, and each getter returns null
 * until its setter has been called. poiListNearbyListener is a public field that is read and
 * written directly, with no accessor.
 */
package com.tencent.qcloud.tuikit.tuichat;

import com.tencent.qcloud.tuikit.tuichat.bean.message.CclxCardMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CclxChatHistoryMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.LocationMessageBean;
import com.tencent.qcloud.tuikit.tuichat.interfaces.GetPoiListNearbyListener;

public class CclxCardHelper {

    /**
     * Must stay volatile: without it, a thread skipping the lock in getInstance could see a
     * non-null reference to an object that is not fully constructed yet.
     */
    private static volatile CclxCardHelper helper;
    private OnCclxCardListener listener;
    private OnCclxChatHistoryListener onCclxChatHistoryListener;
    private OnLocationListener onLocationListener;
    public GetPoiListNearbyListener poiListNearbyListener;

    private CclxCardHelper() {

    }

    public static CclxCardHelper getInstance() {
        // The fast path reads the field without locking once the instance exists.
        if (helper == null) {
            synchronized (CclxCardHelper.class) {
                // Checked again under the lock so that when two threads both pass the first check,
                // only the first one to enter creates the instance.
                if (helper == null) {
                    helper = new CclxCardHelper();
                }
            }
        }
        return helper;
    }

    public OnCclxCardListener getListener() {
        return listener;
    }

    /**
     * Overwrites any earlier listener, and passing null clears it, so callers must null-check what
     * getListener returns.
     */
    public void setListener(OnCclxCardListener listener) {
        this.listener = listener;
    }

    public OnCclxChatHistoryListener getOnCclxChatHistoryListener() {
        return onCclxChatHistoryListener;
    }

    public void setOnCclxChatHistoryListener(OnCclxChatHistoryListener onCclxChatHistoryListener) {
        this.onCclxChatHistoryListener = onCclxChatHistoryListener;
    }

    public OnLocationListener getOnLocationListener() {
        return onLocationListener;
    }

    public void setOnLocationListener(OnLocationListener onLocationListener) {
        this.onLocationListener = onLocationListener;
    }

    public interface OnCclxCardListener {
        void onCardClick(CclxCardMessageBean cclxMessage);
    }

    public interface OnCclxChatHistoryListener {
        void onChathistorylistener(CclxChatHistoryMessageBean cclxChatHistoryBean);
    }

    public interface OnLocationListener {
        void onLocationClick(LocationMessageBean locationBean);
    }
}
