/*
 * Stand-in for sticky-headers-recyclerview (com.timehop.stickyheadersrecyclerview), which is
 * served only built on the pre-AndroidX RecyclerView: what an adapter tells the decoration about
 * its groups. Items next to each other with the same header id form one group under one header.
 */
package com.timehop.stickyheadersrecyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface StickyRecyclerHeadersAdapter<VH extends RecyclerView.ViewHolder> {

    long getHeaderId(int position);

    VH onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(VH holder, int position);

    int getItemCount();
}
