/*
 * DiffUtil callback that compares two item lists by passing per-position checks to typed subclass
 * hooks. The size methods treat a null list as empty. The position-based overrides are final: they
 * fetch both items and hand them to the abstract areItemsTheSame and areContentsTheSame overloads.
 */
package com.selmenia.onlinesadik.ui.base;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

public abstract class BaseDiffCallback<T> extends DiffUtil.Callback {

    private final List<T> oldList;
    private final List<T> newList;

    protected BaseDiffCallback(List<T> oldList, List<T> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    final public int getOldListSize() {
        return oldList != null ? oldList.size() : 0;
    }

    @Override
    final public int getNewListSize() {
        return newList != null ? newList.size() : 0;
    }

    @Override
    final public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // DiffUtil asks only for positions below the reported sizes, so a null list, reported as
        // size 0, is never indexed.
        return areItemsTheSame(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }

    @Override
    final public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return areContentsTheSame(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }

    protected abstract boolean areItemsTheSame(T oldItem, T newItem);

    protected abstract boolean areContentsTheSame(T oldItem, T newItem);
}
