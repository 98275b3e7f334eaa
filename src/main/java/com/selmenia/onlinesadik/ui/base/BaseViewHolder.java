package com.selmenia.onlinesadik.ui.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * Inflates its row layout into the parent and binds the holder's ButterKnife fields, so the bound
 * views are ready as soon as the subclass constructor (and its field initializers) runs.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(@LayoutRes int layoutRes, ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
        ButterKnife.bind(this, itemView);
    }

    /**
     * Called by BaseAdapter for every bind. Holders showing an item override it; the base holder
     * shows nothing itself.
     */
    public void updateView(T item) {
    }

    protected Context getContext() {
        return itemView.getContext();
    }
}
