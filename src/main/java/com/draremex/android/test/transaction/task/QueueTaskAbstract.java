/*
 * Base for a single-consumer work queue. addTask appends an item and, if no run is active, starts
 * an AsyncTask whose background thread pops items and hands them to processTask. Subclasses
 * override processTask to handle one item and then call processTask(getNextTask()) themselves. An
 * interrupt makes the next check throw, ending the run, and the listener is notified on the main
 * thread after each run.
 */
package com.draremex.android.test.transaction.task;

import android.os.AsyncTask;

import com.draremex.android.test.base.utils.LogUtils;
import com.draremex.android.test.domain.BaseBean;
import com.draremex.android.test.domain.User;

import java.util.LinkedList;

/**
 * 队列线程抽象出
 * 
 */
public class QueueTaskAbstract<T extends BaseBean> {
  protected LinkedList<T> knowQueue;

  public boolean isInterrupt() {
    return interrupt;
  }

  private boolean interrupt;

  /**
   * 设置中断当前队列线程
   */
  public void setInterrupt() {
    interrupt = true;
  }

  /**
   * True from the start of a run until getNextTask finds the queue empty or the run throws.
   * addTask reads it under the object lock so that it does not start a second run.
   */
  protected boolean executeKnow = false;
  protected User user;

  /**
   * 设置异步请求,所可能用到User
   * 
   * @param user
   */
  public void setUser(User user) {
    this.user = user;
  }

  /**
   * 是否正在处理队列
   * 
   * @return true,正在执行队列线程
   */
  public boolean isExecuteKnow() {
    return executeKnow;
  }

  /**
   * 设置当前执行状态
   * 
   * @param executeKnow
   */
  public void setExecuteKnow(boolean executeKnow) {
    this.executeKnow = executeKnow;
  }

  /**
   * 队列线程抽象类通知执行的观察者
   * 
   */
  public interface OnNotifyKnowPointListener {
    /**
     * 当线程执行完毕后，回调方法
     */
    void onNotify();
  }


  protected OnNotifyKnowPointListener onNotifyKnowPointListener;

  /**
   * 
   * @param onNotifyKnowPointListener 回调监听
   */
  public void setOnNotifyKnowPointListener(OnNotifyKnowPointListener onNotifyKnowPointListener) {
    this.onNotifyKnowPointListener = onNotifyKnowPointListener;
  }

  /**
   * 新建一个队列线程抽象类
   */
  public QueueTaskAbstract() {
    super();
    this.knowQueue = new LinkedList<T>();
  }

  /**
   * 队列线程异步执行函数
   * 
   */
  class GetKnowTask extends AsyncTask<Void, Void, Void> {
    /**
     * Any exception, including the IllegalStateException thrown on an interrupt, ends the run and
     * clears executeKnow so that a later addTask can start a new one.
     */
    @Override
    protected Void doInBackground(Void... params) {
      // 防止跑出线程异常
      try {
        // 检测是否已中断
        checkInterrupt();
        // 处理知识点
        T currentTask = getNextTask();
        processTask(currentTask);
      } catch (Exception e) {
        synchronized (QueueTaskAbstract.this) {
          setExecuteKnow(false);
        }
      }
      return null;
    }

    @Override
    protected void onPostExecute(Void result) {
      super.onPostExecute(result);
      // Runs after doInBackground returns, whether the chain ended normally or by an exception, so
      // the listener is called once per run.
      if (onNotifyKnowPointListener != null) {
        // 通知回调观察者
        LogUtils.debug("notify data");
        onNotifyKnowPointListener.onNotify();
      }
    }
  }


  /**
   * 添加一个新任务
   * 
   * @param knowledgePoint
   */
  public synchronized void addTask(T knowledgePoint) {
    LogUtils.debug("add task:{}");
    knowledgePoint.setQuery(true);
    knowQueue.add(knowledgePoint);
    // Only an add made while idle starts a run; later adds just join the queue that the running
    // chain is draining.
    if (!isExecuteKnow()) {
      setExecuteKnow(true);
      executeNextKnow();
    }
  }

  public void onDestroy() {
    //清空后所有后台处理直接结束
    setInterrupt();
    LogUtils.debug("queue task on destroy");
    knowQueue.clear();
    knowQueue = null;
    System.gc();
  }
  protected void checkInterrupt() {
    if (isInterrupt()) {
      // 检测是否已中断
      throw new IllegalStateException(new InterruptedException("user pause task"));
    }

  }

  /**
   * 获取下一个任务,并处理中断问题
   * 
   * @return
   */
  protected synchronized T getNextTask() {
    // 检测是否已中断
    checkInterrupt();
    T currentTask = null;
    // An empty queue ends the run: executeKnow is cleared and null is returned, which the
    // subclasses shown treat as the signal to stop.
    if (knowQueue.size() > 0) {
      currentTask = knowQueue.pop();
    } else {
      setExecuteKnow(false);
    }
    return currentTask;
  }

  /**
   * 进行任务处理
   * 
   * @param currentTask 当前任务
   */
  protected void processTask(T currentTask) {
    checkInterrupt();
  }

  private void executeNextKnow() {
    GetKnowTask task = new GetKnowTask();
    task.execute((Void[]) null);
  }
}
