/*
 * Stand-in for sticky-headers-recyclerview (com.timehop.stickyheadersrecyclerview), which is
 * served only built on the pre-AndroidX RecyclerView: an ItemDecoration for AndroidX's vertical
 * RecyclerView that draws a header above each group of items sharing a header id, and keeps the
 * header of the group at the top pinned there until the next group's header pushes it away. The
 * header views come from the adapter and are kept per header id until the adapter's data changes.
 * A reversed LinearLayoutManager is followed: a group's header then sits above its last item.
 */
package com.timehop.stickyheadersrecyclerview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

public class StickyRecyclerHeadersDecoration extends RecyclerView.ItemDecoration {

    private final StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> adapter;
    private final Map<Long, RecyclerView.ViewHolder> headers = new HashMap<>();

    @SuppressWarnings("unchecked")
    public StickyRecyclerHeadersDecoration(StickyRecyclerHeadersAdapter<?> adapter) {
        this.adapter = (StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder>) adapter;
        if (adapter instanceof RecyclerView.Adapter) {
            ((RecyclerView.Adapter<?>) adapter).registerAdapterDataObserver(
                    new RecyclerView.AdapterDataObserver() {
                        @Override
                        public void onChanged() {
                            headers.clear();
                        }

                        @Override
                        public void onItemRangeChanged(int positionStart, int itemCount) {
                            headers.clear();
                        }

                        @Override
                        public void onItemRangeInserted(int positionStart, int itemCount) {
                            headers.clear();
                        }

                        @Override
                        public void onItemRangeRemoved(int positionStart, int itemCount) {
                            headers.clear();
                        }

                        @Override
                        public void onItemRangeMoved(int fromPosition, int toPosition,
                                                     int itemCount) {
                            headers.clear();
                        }
                    });
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || position >= adapter.getItemCount()) {
            outRect.setEmpty();
            return;
        }
        if (startsGroup(position, isReversed(parent))) {
            outRect.set(0, getHeader(parent, position).itemView.getHeight(), 0, 0);
        } else {
            outRect.setEmpty();
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent,
                           @NonNull RecyclerView.State state) {
        int itemCount = adapter.getItemCount();
        boolean reversed = isReversed(parent);
        int top = parent.getPaddingTop();

        // The item whose view is nearest the top edge decides the pinned header.
        View topChild = null;
        int topPosition = RecyclerView.NO_POSITION;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= itemCount
                    || child.getBottom() + child.getTranslationY() <= top) {
                continue;
            }
            if (topChild == null || child.getTop() < topChild.getTop()) {
                topChild = child;
                topPosition = position;
            }
        }
        if (topChild == null) {
            return;
        }

        // Headers of the other groups sit right above their first item on screen.
        int nextHeaderTop = Integer.MAX_VALUE;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= itemCount
                    || !startsGroup(position, reversed)) {
                continue;
            }
            if (position == topPosition) {
                continue;
            }
            View header = getHeader(parent, position).itemView;
            int headerTop = (int) (child.getTop() + child.getTranslationY()) - header.getHeight();
            nextHeaderTop = Math.min(nextHeaderTop, headerTop);
            drawHeader(canvas, parent, header, headerTop);
        }

        // The pinned header stays at the top edge, pushed up by the next group's header.
        View pinned = getHeader(parent, topPosition).itemView;
        int pinnedTop = top;
        if (startsGroup(topPosition, reversed)) {
            pinnedTop = Math.max(top, topChild.getTop() - pinned.getHeight());
        }
        pinnedTop = Math.min(pinnedTop, nextHeaderTop - pinned.getHeight());
        drawHeader(canvas, parent, pinned, pinnedTop);
    }

    private void drawHeader(Canvas canvas, RecyclerView parent, View header, int top) {
        int saved = canvas.save();
        canvas.translate(parent.getPaddingLeft(), top);
        header.draw(canvas);
        canvas.restoreToCount(saved);
    }

    /** Whether the item at position is the first of its group on screen, its header above it. */
    private boolean startsGroup(int position, boolean reversed) {
        int neighbour = reversed ? position + 1 : position - 1;
        if (neighbour < 0 || neighbour >= adapter.getItemCount()) {
            return true;
        }
        return adapter.getHeaderId(neighbour) != adapter.getHeaderId(position);
    }

    private static boolean isReversed(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        return layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).getReverseLayout();
    }

    /** The header view of the item's group, made, bound and laid out to the list's width. */
    private RecyclerView.ViewHolder getHeader(RecyclerView parent, int position) {
        long headerId = adapter.getHeaderId(position);
        RecyclerView.ViewHolder holder = headers.get(headerId);
        if (holder == null) {
            holder = adapter.onCreateHeaderViewHolder(parent);
            adapter.onBindHeaderViewHolder(holder, position);
            headers.put(headerId, holder);
        }
        View header = holder.itemView;
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        if (header.getWidth() != width || header.isLayoutRequested()) {
            ViewGroup.LayoutParams params = header.getLayoutParams();
            if (params == null) {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                header.setLayoutParams(params);
            }
            int widthSpec = View.MeasureSpec.makeMeasureSpec(Math.max(width, 0),
                    View.MeasureSpec.EXACTLY);
            int heightSpec = ViewGroup.getChildMeasureSpec(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), 0,
                    params.height);
            header.measure(widthSpec, heightSpec);
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        }
        return holder;
    }
}
