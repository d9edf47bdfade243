/*
 * Skips starting a SyncTask while the static isRun flag shows one running; the task clears the
 * flag when it finishes.
 */
package com.draremex.android.test.transaction.task;

import android.content.Context;

/**
 * 同步task包装类
 * 
 * 
 */
public class SyncTaskwrapper {

  public static boolean isRun = false;

  /**
   * 开启一个线程
   * 
   * @param context
   */
  public static void start(Context context) {
    if (!isRun) {
      SyncTask task = new SyncTask();
      task.execute(context);
      isRun = true;
    }
  }
}
