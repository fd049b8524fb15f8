package com.zalsafen.mirror.widget.recycleview;

 /**
  * View分页滑动监听器
  */
public interface OnPagerChangedListener {

    /**
     *  切换分页监听器
     * @param position 当前分页位置
     */
    void onPagerChanged(int position);
}
