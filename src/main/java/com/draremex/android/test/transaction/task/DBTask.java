/*
 * Queue task base that also carries a RecordDBController. The controller stays null until setDB is
 * called, and the class adds no processing of its own beyond QueueTaskAbstract.
 */
package com.draremex.android.test.transaction.task;

import cn.dalmevia.android.downloader.db.RecordDBController;

import com.draremex.android.test.domain.BaseBean;

/**
 *支持数据库操作的队列线程抽象类
 * 
 */
public class DBTask<T extends BaseBean> extends QueueTaskAbstract<T> {
  protected RecordDBController dbController;

  /**
   * 获取RecordDBController
   * 
   * @return
   */
  public RecordDBController getDbController() {
    return dbController;
  }

  /**
   * 设置当前数据库实例
   * 
   * @param dbController
   */
  public void setDB(RecordDBController dbController) {
    this.dbController = dbController;
  }

}
