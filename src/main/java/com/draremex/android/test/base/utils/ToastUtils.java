/*
 * Shows Android toasts while reusing a few static Toast instances, so a new message replaces the
 * visible one instead of queueing behind it. showToast reuses one plain toast and tracks the last
 * text. The centered and gravity methods share centerToast and post to the UI thread when given an
 * Activity. customToast keeps an inflated layout until cancelCustomToast clears it. All state is
 * static and so is shared across every screen.
 */
package com.draremex.android.test.base.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

public class ToastUtils {
  /**
   * Created by the first showToast call, with that call's context, then only retexted.
   */
  protected static Toast toast = null;
  private static long lastShowTime = 0;
  private static long currentShowTime = 0;
  /**
   * Updated only when showToast switches to a different text.
   */
  private static String lastMessage;
  /**
   * Shared by every centered and gravity method, so each call replaces the text and gravity of the
   * previous one, and cancelCenterToast hides whichever was shown last.
   */
  private static Toast centerToast = null;

  private ToastUtils() {
  }

  /**
   * Popup a toast on the UI thread, used mainly for non-visible at runtime to show user what is going on from a background thread
   */
  public static void showCenteredToastOnUi(final Activity activity, final int resourceId, final int duration) {
    //Run on the UI thread
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (centerToast == null) {
          // makeText runs only on the first call; later calls reuse this toast and change only its
          // text and gravity, so the duration stays the one given first.
          centerToast = Toast.makeText(activity, resourceId, duration);
        }
        centerToast.setGravity(Gravity.CENTER, 0, 10);
        centerToast.setText(resourceId);
        centerToast.show();
      }
    });
  }

  /**
   * The first call creates and shows the toast. Later calls with new text replace it and show it
   * at once. A repeated text is shown again only when the clock has moved past the stored time.
   * lastMessage is not set on the first call, so the first repeat of that text takes the
   * text-change branch.
   */
  public static void showToast(Context cxt, String text) {
    if (toast == null) {
      toast = Toast.makeText(cxt, text, Toast.LENGTH_SHORT);
      toast.show();
      lastShowTime = System.currentTimeMillis();
    } else {
      currentShowTime = System.currentTimeMillis();
      if (text.equals(lastMessage)) {
        if (currentShowTime - lastShowTime > 0) {
          toast.show();
        }
      } else {
        lastMessage = text;
        toast.setText(text);
        toast.show();
      }
    }
    lastShowTime = currentShowTime;
  }

  /**
   * Always builds a new Toast, so it queues alongside the reused toasts instead of replacing them.
   */
  public static void show(Context cxt, String text, int duration) {
    Toast.makeText(cxt, text, duration).show();
  }

  public static void showToastRes(Context cxt, int resId) {
    showToast(cxt, cxt.getString(resId));
  }

  /**
   * Popup a toast on the UI thread, used mainly for non-visible at runtime to show user what is going on from a background thread
   */
  public static void showCenteredToastTextOnUi(final Activity activity, final String text, final int duration) {
    //Run on the UI thread
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (centerToast == null) {
          centerToast = Toast.makeText(activity, text, duration);
        }
        centerToast.setGravity(Gravity.CENTER, 0, 0);
        centerToast.setText(text);
        centerToast.show();
      }
    });
  }

  /**
   * Same as showCenteredToastTextOnUi but without posting to the UI thread, so the caller must
   * already be on it.
   */
  public static void showCenterToast(Context activity, final String text, final int duration) {
    if (centerToast == null) {
      centerToast = Toast.makeText(activity, text, duration);
    }
    centerToast.setGravity(Gravity.CENTER, 0, 0);
    centerToast.setText(text);
    centerToast.show();
  }

  /**
   * Hides the shared centered toast but keeps the instance for reuse.
   */
  public static void cancelCenterToast() {
    if (centerToast != null) {
      centerToast.cancel();
    }
  }

  public static void showToastWithGravity(final Activity activity, final int gravity, final int resourceId, final int duration) {
    //Run on the UI thread
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (centerToast == null) {
          centerToast = Toast.makeText(activity, resourceId, duration);
        }
        // The gravity given here replaces whatever an earlier centered call set on the shared
        // toast.
        centerToast.setText(resourceId);
        centerToast.setGravity(gravity, 0, 0);
        centerToast.show();
      }
    });
  }

  public static void showToastTextWithGravity(final Activity activity, final int gravity, final String text, final int duration) {
    //Run on the UI thread
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (centerToast == null) {
          centerToast = Toast.makeText(activity, text, duration);
        }
        centerToast.setText(text);
        centerToast.setGravity(gravity, 0, 0);
        centerToast.show();
      }
    });
  }

  private static Toast customToast;
  /**
   * Display a custom toast layout
   */
  public static void showCustomToastOnUi(final Activity activity, final int layoutId, final int duration) {
    //Run on the UI thread
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // Layout, gravity and duration are fixed when the toast is first built. Later calls with
        // another layoutId or duration still show the first view until cancelCustomToast drops it.
        if (customToast == null) {
          customToast = new Toast(activity);
          customToast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);

          customToast.setView(View.inflate(activity, layoutId, null));
          customToast.setDuration(duration);
        }
        customToast.show();
      }
    });
  }
  /**
   * Cancels and discards the custom toast, so the next showCustomToastOnUi builds a new one from
   * its own arguments.
   */
  public static void cancelCustomToast() {
    if (customToast != null) {
      customToast.cancel();
      customToast = null;
    }
  }
}
