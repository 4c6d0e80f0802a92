/*
 * Drives RecyclerView drag-and-drop through ItemTouchHelper and forwards its events to a
 * DragListener: moves over other items, changes of the selected item, release, and whether the
 * dragged item has reached a strip 63 dp tall at the bottom of the list. The longPressDragging
 * flag is set whenever ItemTouchHelper asks for an animation duration. It is cleared on release,
 * and cleared again the first time the item reaches the bottom strip, so onLongPressDragStart is
 * not repeated on every frame while the item stays there. Swiping is off, because no swipe flags
 * are ever returned.
 */
package com.ning.meng.shipin.circle.ui;

import android.graphics.Canvas;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ning.meng.shipin.App;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

/**
 * 拖拽回调，把拖拽过程中的事件转给 DragListener
 */
public class ItemDragCallback extends ItemTouchHelper.Callback {
    /**
     * Armed by getAnimationDuration and consumed by onChildDraw or clearView.
     */
    private boolean longPressDragging;
    private DragListener dragListener;

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int direction) {
        super.onSelectedChanged(viewHolder, direction);
        if (dragListener != null) {
            // The int passed here is ItemTouchHelper's action state, such as drag or idle, not a
            // swipe direction.
            dragListener.onItemSwiped(viewHolder, direction);
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    public void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        longPressDragging = false;
        // 松手时通知监听器
        if (dragListener != null) {
            dragListener.onDragReleased();
        }
    }

    @Override
    public long getAnimationDuration(RecyclerView recyclerView, int animationType, float animateDx, float animateDy) {
        longPressDragging = true;
        return super.getAnimationDuration(recyclerView, animationType, animateDx, animateDy);
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int moveFlag;
        // Type 0 is FeedImageAdapter's "item_add" entry, which gets no drag flags and so stays in
        // place; all other items may move in all four directions.
        if (viewHolder.getItemViewType() != 0) {
            int dragFlag = ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.UP | ItemTouchHelper.RIGHT;
            moveFlag = ItemTouchHelper.Callback.makeMovementFlags(dragFlag, 0);
        } else {
            int dragFlag = 0;
            //添加的那个项不允许移动
            moveFlag = ItemTouchHelper.Callback.makeMovementFlags(dragFlag, 0);
        }
        return moveFlag;
    }

    /**
     * The bottom test compares the drag offset with the gap between the item and the strip.
     * Example: list height 800 px, 63 dp as 189 px at density 3, item bottom at 300 px gives 800 -
     * 189 - 300 = 311, so isBottom is true once dY reaches 311 px.
     */
    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        //判断拖拽位置是否进入底部 63 的区域
        boolean isBottom = dY >= (recyclerView.getHeight() - QMUIDisplayHelper.dp2px(App.getContext(), 63) - viewHolder.itemView.getBottom());
        //通知监听器当前是否在底部区域
        if (dragListener != null) {
            dragListener.onBottomStateChanged(isBottom);
            // Reports the start only while the flag is armed, then disarms it, so one arming gives
            // at most one onLongPressDragStart.
            if (isBottom && longPressDragging) {
                longPressDragging = false;
                dragListener.onLongPressDragStart(viewHolder);
            }
        }
        // The listener calls come before the base class moves the item view by dX and dY for this
        // frame.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, //拖动中的viewholder和目标viewholder交给监听器处理
                     RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        if (dragListener != null) {
            // The listener decides whether the swap took place; with no listener false is returned
            // and nothing moves.
            return dragListener.onItemMove(viewHolder, target);
        } else return false;
    }
}
