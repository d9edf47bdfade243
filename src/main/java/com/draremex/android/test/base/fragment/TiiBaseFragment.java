/*
 * Fragment base holding an integer state type, 0 by default, whose subclasses must handle state
 * switches in updateState.
 */
package com.draremex.android.test.base.fragment;

public abstract class TiiBaseFragment extends BaseFragment {

  //状态类型
  private int type = 0;

  public void setType(int type){
    this.type = type;
  }

  public int getType(){
    return type;
  }

  /**
   * 切换状态
   */
  public abstract void updateState(int type, boolean isOpen);

  @Override
  public void onLoadEmpty(){
  }
}
