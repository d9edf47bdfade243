/*
 * Hides the soft keyboard whenever the user touches an activity's window. All three entry points
 * resolve an Activity and install one touch listener on its decor view. That listener hides the
 * keyboard using the focused view's token or, when nothing has focus, the content view's token.
 */
package com.draremex.android.test.base.utils;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {
    public static void hideKeyboardOnTouch(@NonNull Activity activity) {
        setupTouchListener(activity);
    }
    public static void hideKeyboardOnTouch(@NonNull Fragment fragment) {
        // A fragment that is not attached to an activity fails fast with NullPointerException, and
        // no listener is installed.
        if (fragment.getActivity() == null) {
            throw new NullPointerException("fragment.getActivity() is null");
        }
        setupTouchListener(fragment.getActivity());
    }

    public static void hideKeyboardOnTouch(@NonNull android.support.v4.app.Fragment fragment) {
        if (fragment.getActivity() == null) {
            throw new NullPointerException("fragment.getActivity() is null");
        }
        setupTouchListener(fragment.getActivity());
    }
    private static void setupTouchListener(final Activity activity) {
        // setOnTouchListener holds a single listener, so calling this again replaces the one
        // already on the decor view.
        activity.getWindow().getDecorView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // getCurrentFocus is null when no view holds focus, so the content root's window
                // token is used instead.
                if (activity.getCurrentFocus() != null) {
                    inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
                } else {
                    inputMethodManager.hideSoftInputFromWindow(activity.findViewById(android.R.id.content).getWindowToken(), 0);
                }
                // Returning false leaves the touch unconsumed, so normal touch handling still runs
                // after the keyboard is hidden.
                return false;
            }
        });
    }

}
