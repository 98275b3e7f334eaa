/*
 * Generic RecyclerView adapter that owns a list of items, binds each one through the view holder's
 * updateView, and reports row clicks to an optional listener. Subclasses create holders in
 * newViewHolder. The mutation methods change mItems and then notify the RecyclerView so it
 * redraws.
 */
package com.selmenia.onlinesadik.ui.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<T, VH extends BaseViewHolder<T>>
        extends RecyclerView.Adapter<VH> {

    protected final List<T> mItems = new ArrayList<>();
    protected OnItemClickListener<T> mOnItemClickListener;

    @CallSuper @NonNull
    @Override public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final VH viewHolder = newViewHolder(parent, viewType);

        // The position is read at click time rather than at creation, because holders are
        // recycled. A NO_POSITION value of -1, seen while a row is being removed, fails the range
        // check and is ignored.
        viewHolder.itemView.setOnClickListener(v -> {
            int position = viewHolder.getAdapterPosition();
            if (mOnItemClickListener != null && checkCorrectPosition(position))
                mOnItemClickListener.onItemClick(position, getItem(position), v);
        });

        return viewHolder;
    }

    /**
     * A null list simply empties the adapter.
     */
    @CallSuper public void setItems(List<T> items) {
        mItems.clear();
        if (items != null)
            mItems.addAll(items);
        notifyDataSetChanged();
    }

    @CallSuper public void addItems(List<T> items) {
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    @CallSuper public void addItem(T item) {
        mItems.add(item);
        notifyDataSetChanged();
    }

    @CallSuper public void addItem(int position, T item){
        mItems.add(position,item);
        notifyDataSetChanged();
    }

    @CallSuper public void removeItem(T item) {
        // Only the first item equal to the argument is removed, and an absent item changes
        // nothing. Example: removing B from [A, B, C] finds position 1 and notifies just that row.
        final int position = mItems.indexOf(item);
        if (position == -1)
            return;
        mItems.remove(position);
        notifyItemRemoved(position);
    }

    @CallSuper public void clear() {
        mItems.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns false without any change for positions outside 0 to size-1, such as 3 in a
     * three-item list.
     */
    @CallSuper public boolean updateItem(int position, T item) {
        if (!checkCorrectPosition(position))
            return false;
        mItems.set(position, item);
        notifyItemChanged(position);
        return true;
    }

    /**
     * Out-of-range positions give null instead of throwing.
     */
    @CallSuper public T getItem(int position) {
        return position >= 0 && position < getItemCount() ? mItems.get(position) : null;
    }

    /**
     * Returns the backing list itself, so changing it directly skips the notify calls.
     */
    public List<T> getItems() {
        return mItems;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    private boolean checkCorrectPosition(int position) {
        return position >= 0 && position < getItemCount();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        T item = getItem(position);
        // Null items, whether from a bad position or stored as null, are not bound.
        if (item == null)
            return;
        holder.updateView(item);
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(int position, T item, View view);
    }

    protected abstract VH newViewHolder(ViewGroup parent, int viewType);
}
