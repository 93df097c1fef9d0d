// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.entity.MultiItemEntity),
// written from the calls made in this app; not the library's code.
package com.chad.library.adapter.base.entity;

/**
 * An item of a BaseMultiItemQuickAdapter: its type chooses the row layout.
 */
public interface MultiItemEntity {
    int getItemType();
}
