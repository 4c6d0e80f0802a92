/*
 * Shows a list of drawable resource ids, one per item_mine row.
 */
package com.ning.meng.shipin.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ning.meng.shipin.R;

import java.util.List;

public class MineIconAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public MineIconAdapter(List<Integer> data) {
        super(R.layout.item_mine, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Integer item) {
        // The Integer is unboxed to a resource id, so a null item would throw.
        holder.setImageResource(R.id.iv_item, item);
    }
}
