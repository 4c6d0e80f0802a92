/*
 * Shows a list of image URL strings in a RecyclerView, one ImageViewHolder per entry, and reports
 * taps by adapter position to an ItemClickListener. The marker entry "item_add" gets view type 0.
 * ItemDragCallback refuses to drag that type, and ImageViewHolder shows a bundled add icon for it
 * instead of loading a URL.
 */
package com.ning.meng.shipin.circle.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ning.meng.shipin.R;

import java.util.List;

public class FeedImageAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    private List<String> items;
    private ItemClickListener itemClickListener;

    public FeedImageAdapter(Context context, List<String> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView asks for no views and the other methods
        // never read items.
        if (items == null || items.size() == 0) {
            return 0;
        }
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the exact string "item_add" gives type 0; every other entry is treated as an image.
        if (items.get(position).equals("item_add")) {
            return 0;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageViewHolder h = (ImageViewHolder) holder;
        h.bindImage(items.get(position));
        h.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The position is read when the tap happens, not when the row was bound, so it
                    // follows any reordering done by dragging since then.
                    itemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types share one layout; bindImage makes the difference between them.
        View v = inflater.inflate(R.layout.item_feed_image, parent, false);
        return new ImageViewHolder(v);
    }
}
