/*
 * Hides the soft keyboard by asking the input method manager to hide it from the window of the
 * focused view or of a given EditText.
 */
package com.drasavan.guide.common.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class InputMethodUtils {

    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        // With nothing focused, the decor view still supplies the activity window's token, so the
        // keyboard can still be hidden.
        if (view == null) view = activity.getWindow().getDecorView();
        hide(view);
    }

    public static void hideSoftInputByEditText(EditText editText) {
        hide(editText);
    }

    private static void hide(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
