package com.selmenia.onlinesadik.gdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

public class Helper {

    /**
     * A RecyclerView that reports taps on its rows and shows an empty view while its adapter has
     * no rows.
     */
    public static class RecyclerListView extends RecyclerView {

        public interface OnItemClickListener {
            void onItemClick(View view, int position);
        }

        /**
         * A holder for a row that is just its view.
         */
        public static class Holder extends ViewHolder {
            public Holder(View itemView) {
                super(itemView);
            }
        }

        /**
         * An adapter that tells which rows can be tapped.
         */
        public static abstract class SelectionAdapter extends Adapter<ViewHolder> {
            public abstract boolean isEnabled(ViewHolder holder);
        }

        private View emptyView;
        private OnItemClickListener onItemClickListener;

        private final androidx.recyclerview.widget.RecyclerView.AdapterDataObserver observer =
                new androidx.recyclerview.widget.RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onChanged() {
                        checkIfEmpty();
                    }

                    @Override
                    public void onItemRangeInserted(int positionStart, int itemCount) {
                        checkIfEmpty();
                    }

                    @Override
                    public void onItemRangeRemoved(int positionStart, int itemCount) {
                        checkIfEmpty();
                    }
                };

        // A row's tap goes to the listener. A child view that handles its own taps (a button in
        // the row) keeps them, so tapping it is not a row tap.
        private final View.OnClickListener rowClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = getList().getChildAdapterPosition(view);
                if (onItemClickListener != null && position != androidx.recyclerview.widget.RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(view, position);
                }
            }
        };

        public RecyclerListView(Context context) {
            this(context, null);
        }

        public RecyclerListView(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public RecyclerListView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
            getList().addOnChildAttachStateChangeListener(
                    new androidx.recyclerview.widget.RecyclerView.OnChildAttachStateChangeListener() {
                        @Override
                        public void onChildViewAttachedToWindow(@NonNull View view) {
                            if (isEnabled(view)) {
                                view.setOnClickListener(rowClickListener);
                            } else {
                                view.setOnClickListener(null);
                                view.setClickable(false);
                            }
                        }

                        @Override
                        public void onChildViewDetachedFromWindow(@NonNull View view) {
                        }
                    });
        }

        /**
         * Rows of a SelectionAdapter are tappable when it says so; all other rows are.
         */
        private boolean isEnabled(View view) {
            Adapter<?> adapter = getAdapter();
            if (adapter instanceof SelectionAdapter) {
                androidx.recyclerview.widget.RecyclerView.ViewHolder holder = getList().getChildViewHolder(view);
                return holder instanceof ViewHolder && ((SelectionAdapter) adapter).isEnabled((ViewHolder) holder);
            }
            return true;
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            onItemClickListener = listener;
        }

        /**
         * The view (placed by the caller, outside this list) is shown instead of the rows while
         * the adapter is missing or empty, and hidden otherwise.
         */
        public void setEmptyView(View view) {
            emptyView = view;
            checkIfEmpty();
        }

        @Override
        public void setAdapter(Adapter<?> adapter) {
            Adapter<?> previous = getAdapter();
            if (previous != null) {
                previous.bridge.unregisterAdapterDataObserver(observer);
            }
            super.setAdapter(adapter);
            if (adapter != null) {
                adapter.bridge.registerAdapterDataObserver(observer);
            }
            checkIfEmpty();
        }

        private void checkIfEmpty() {
            if (emptyView == null) {
                return;
            }
            Adapter<?> adapter = getAdapter();
            boolean empty = adapter == null || adapter.getItemCount() == 0;
            emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
            getList().setVisibility(empty ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
