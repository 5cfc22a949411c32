/*
 * Shows or hides the soft keyboard for a view through InputMethodManager, including a variant that
 * shows it after a short delay.
 */
package com.drasavan.guide.core.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.Timer;
import java.util.TimerTask;

public class KeyboardTools {

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // isActive without a view is true when any view is the input target; hiding uses the
        // view's application window token.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }

    }

    public static void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    public static void timerShowKeyboard(final View view) {
        //一定时间后弹出键盘
        final Timer timer = new Timer();
        // The task runs on the Timer's own thread after 10 ms, toggles the keyboard only if view
        // is not yet the input target, and cancels the timer so that thread ends.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (!inputManager.isActive(view)) {
                    inputManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
                }
                timer.cancel();
            }
        }, 10);
    }
}
