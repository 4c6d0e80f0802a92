/*
 * An ItemTouchHelper subclass that only hands the given callback, such as ItemDragCallback, to its
 * parent.
 */
package com.ning.meng.shipin.circle.ui;

import androidx.recyclerview.widget.ItemTouchHelper;

/**
 * 拖拽帮助类
 */
public class ItemDragHelper extends ItemTouchHelper {

    public ItemDragHelper(ItemTouchHelper.Callback callback) {
        super(callback);
    }

}
