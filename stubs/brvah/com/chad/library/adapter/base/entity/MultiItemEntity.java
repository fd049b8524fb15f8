// Stand-in for BaseRecyclerViewAdapterHelper 2.9.x: an item that tells the multi-type adapter which layout it uses.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
