/*
 * Runs a countdown on an Android Handler, one message at a time. setTotalMillis picks the smallest
 * nonzero pkLeftTime from a list of orders and keeps it in totalInMillis. Each handled message
 * calls onTick and lowers that count by one, until a message finds it at zero and calls onFinish.
 * cancelTimeTask resets the count and removes pending messages, so the next list starts fresh.
 */
package com.drasavan.guide.business.order.util;

import android.os.Handler;
import android.os.Message;

import com.drasavan.guide.core.utils.DataUtils;
import com.cyverix.devkit.utils.HLog;
import com.drasavan.guide.data.bean.SimpleOrder;

import java.util.List;

public class OrderCountDownTimer {
    /**
     * Remaining tick count, lowered by one on each handled message; 0 means idle.
     */
    public int totalInMillis = 0;
    public CountDownHandler timerTask;
    public CountDownListener countDownListener;

    public interface CountDownListener {
        void onTick();

        void onFinish();
    }

    public OrderCountDownTimer(CountDownListener countDownListener) {
        this.countDownListener = countDownListener;
        timerTask = new CountDownHandler();
    }

    public class CountDownHandler extends Handler {
        /**
         * Schedules the next message before calling onTick, so each tick is about 1000 ms apart.
         * For example, with a count of 2, ticks come at about 900 ms and 1900 ms, and onFinish
         * comes at about 2900 ms. No message is scheduled after onFinish.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (totalInMillis > 0) {
                sendEmptyMessageDelayed(0, 1000);
                if (countDownListener != null) {
                    countDownListener.onTick();
                }
                totalInMillis--;
                HLog.i("update time:" + System.currentTimeMillis());
            } else {
                if (countDownListener != null) {
                    countDownListener.onFinish();
                }
            }
        }
    }

    private void startCountDownTime() {
        // Clears any pending message so repeated calls never run two message chains at once.
        timerTask.removeCallbacksAndMessages(null);
        timerTask.sendEmptyMessageDelayed(0, 900);
    }

    public void cancelTimeTask() {
        totalInMillis = 0;
        if (timerTask != null) {
            timerTask.removeCallbacksAndMessages(null);
        }
    }

    /**
     * For example, pkLeftTime values [0, 30, 12] give 12, because zeros are skipped. If a
     * countdown is already at 5, it stays at 5, since the smaller value wins. An empty list, or
     * one with only zeros, changes nothing.
     */
    public void setTotalMillis(List<SimpleOrder> simpleOrderList) {
        if (DataUtils.isEmptyList(simpleOrderList)) {
            return;
        }
        int newTime = 0;
        for (SimpleOrder simpleOrder : simpleOrderList) {
            if (simpleOrder.pkLeftTime == 0){
                continue;
            }
            if (newTime == 0){
                newTime = simpleOrder.pkLeftTime;
            }
            newTime = Math.min(newTime, simpleOrder.pkLeftTime);

        }
        if (newTime == 0){
            return;
        }
        // A zero count means no countdown is running, so the new value is taken as is before the
        // min below.
        if (totalInMillis == 0) {
            totalInMillis = newTime;
        }
        totalInMillis = Math.min(newTime, totalInMillis);
        if (totalInMillis > 0) {
            startCountDownTime();
        } else {
            cancelTimeTask();
        }
    }
}
