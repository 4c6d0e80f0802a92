/*
 * Receives the adapter position of a tapped item from FeedImageAdapter.
 */
package com.ning.meng.shipin.circle.ui;

public interface ItemClickListener {
    void onItemClick(int position);
}
