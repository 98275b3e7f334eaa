package com.selmenia.onlinesadik.gdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * The list view of the marketplace and calendar screens. It hands the work on to an AndroidX
 * RecyclerView that fills it: its padding, clipToPadding and scroll bars go to that list, and so do
 * the layout manager and item decorations. Its Adapter is the project's own (notifyDataSetChanged
 * can be overridden), reached by the AndroidX list through a bridge adapter.
 */
public class RecyclerView extends FrameLayout {

    public static final int HORIZONTAL = androidx.recyclerview.widget.RecyclerView.HORIZONTAL;
    public static final int VERTICAL = androidx.recyclerview.widget.RecyclerView.VERTICAL;

    private androidx.recyclerview.widget.RecyclerView list;
    private Adapter<?> adapter;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        list = new androidx.recyclerview.widget.RecyclerView(context);
        // Padding set in the layout moves to the list, so rows can scroll under it.
        list.setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
        list.setClipToPadding(getClipToPadding());
        list.setVerticalScrollBarEnabled(isVerticalScrollBarEnabled());
        list.setHorizontalScrollBarEnabled(isHorizontalScrollBarEnabled());
        super.setPadding(0, 0, 0, 0);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The AndroidX list that shows the rows.
     */
    protected androidx.recyclerview.widget.RecyclerView getList() {
        return list;
    }

    public void setAdapter(Adapter<?> adapter) {
        this.adapter = adapter;
        list.setAdapter(adapter == null ? null : adapter.bridge);
    }

    public Adapter<?> getAdapter() {
        return adapter;
    }

    public void setLayoutManager(androidx.recyclerview.widget.RecyclerView.LayoutManager layoutManager) {
        list.setLayoutManager(layoutManager);
    }

    public androidx.recyclerview.widget.RecyclerView.LayoutManager getLayoutManager() {
        return list.getLayoutManager();
    }

    public void addItemDecoration(androidx.recyclerview.widget.RecyclerView.ItemDecoration decoration) {
        list.addItemDecoration(decoration);
    }

    /**
     * The listener hears the AndroidX list's scrolling, reported with this view.
     */
    public void addOnScrollListener(final OnScrollListener listener) {
        list.addOnScrollListener(new androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull androidx.recyclerview.widget.RecyclerView recyclerView, int newState) {
                listener.onScrollStateChanged(RecyclerView.this, newState);
            }

            @Override
            public void onScrolled(@NonNull androidx.recyclerview.widget.RecyclerView recyclerView, int dx, int dy) {
                listener.onScrolled(RecyclerView.this, dx, dy);
            }
        });
    }

    // The framework calls these while this view is being built, before the list exists.

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        if (list == null) {
            super.setPadding(left, top, right, bottom);
        } else {
            list.setPadding(left, top, right, bottom);
        }
    }

    @Override
    public void setClipToPadding(boolean clipToPadding) {
        super.setClipToPadding(clipToPadding);
        if (list != null) {
            list.setClipToPadding(clipToPadding);
        }
    }

    @Override
    public void setVerticalScrollBarEnabled(boolean verticalScrollBarEnabled) {
        super.setVerticalScrollBarEnabled(verticalScrollBarEnabled);
        if (list != null) {
            list.setVerticalScrollBarEnabled(verticalScrollBarEnabled);
        }
    }

    @Override
    public void setHorizontalScrollBarEnabled(boolean horizontalScrollBarEnabled) {
        super.setHorizontalScrollBarEnabled(horizontalScrollBarEnabled);
        if (list != null) {
            list.setHorizontalScrollBarEnabled(horizontalScrollBarEnabled);
        }
    }

    /**
     * Makes the rows of a list. The AndroidX list reaches it through bridge; the notify calls go
     * the same way.
     */
    public static abstract class Adapter<VH extends ViewHolder> {

        final androidx.recyclerview.widget.RecyclerView.Adapter<ViewHolder> bridge =
                new androidx.recyclerview.widget.RecyclerView.Adapter<ViewHolder>() {
                    @NonNull
                    @Override
                    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                        return Adapter.this.onCreateViewHolder(parent, viewType);
                    }

                    @Override
                    @SuppressWarnings("unchecked")
                    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                        Adapter.this.onBindViewHolder((VH) holder, position);
                    }

                    @Override
                    public int getItemCount() {
                        return Adapter.this.getItemCount();
                    }

                    @Override
                    public int getItemViewType(int position) {
                        return Adapter.this.getItemViewType(position);
                    }
                };

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public void notifyDataSetChanged() {
            bridge.notifyDataSetChanged();
        }

        public void notifyItemChanged(int position) {
            bridge.notifyItemChanged(position);
        }
    }

    public static class ViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static abstract class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }
}
