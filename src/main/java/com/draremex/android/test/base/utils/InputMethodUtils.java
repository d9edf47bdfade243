/*
 * Shows or hides the soft keyboard for a given EditText through the system InputMethodManager.
 */
package com.draremex.android.test.base.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 输入法控制
 *
 */
public class InputMethodUtils {
    public static void showSoftInput(EditText text, Context context) {
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A forced show request is followed by a toggle whose show flag is SHOW_FORCED and whose
        // hide flag is HIDE_IMPLICIT_ONLY.
        inputManager.showSoftInput(text, InputMethodManager.SHOW_FORCED);
        inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    public static void hideSoftInput(EditText text, Context context) {
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the EditText's window token with no flags, so the view must be attached to a window
        // for its token to be non-null.
        inputManager.hideSoftInputFromWindow(text.getWindowToken(), 0);
    }
}
