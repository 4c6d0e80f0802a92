/*
 * Declares the callbacks ItemDragCallback forwards during a drag: entering the bottom zone,
 * release, bottom-zone changes, moving over another item, and changes of the selected item.
 */
package com.ning.meng.shipin.circle.ui;

import androidx.recyclerview.widget.RecyclerView;

public interface DragListener {
    //拖到底部区域时回调
    void onLongPressDragStart(RecyclerView.ViewHolder viewHolder);

    //松手时回调
    void onDragReleased();

    //拖动时底部状态回调
    void onBottomStateChanged(boolean isBottom);

    //拖动过程中回调
    boolean onItemMove(RecyclerView.ViewHolder sourceHolder, //拖动item
                       RecyclerView.ViewHolder targetHolder); //新位置的item

    //选中状态改变时回调
    void onItemSwiped(RecyclerView.ViewHolder viewHolder //选中的item
            , int direction //动作状态
    );
}
