/*
 * ButterKnife binding for NewsListFragment. The constructor looks up each bound id in the inflated
 * view and stores the view in the matching fragment field. unbind clears those fields and may be
 * called once.
 */
package com.selmenia.onlinesadik.ui.news.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aliumujib.swipetorefresh.SwipeToRefreshLayout;
import com.selmenia.onlinesadik.R;

public class NewsListFragment_ViewBinding implements Unbinder {
  private NewsListFragment target;

  public NewsListFragment_ViewBinding(NewsListFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not the requested type; the quoted text names the
    // field in that error.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", ViewGroup.class);
    target.placeholderGroup = Utils.findRequiredViewAsType(source, R.id.placeholderGroup, "field 'placeholderGroup'", Group.class);
    target.placeholderTextView = Utils.findRequiredViewAsType(source, R.id.placeholderTextView, "field 'placeholderTextView'", TextView.class);
    target.swipeToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeToRefreshLayout, "field 'swipeToRefreshLayout'", SwipeToRefreshLayout.class);
    target.newsListRecyclerView = Utils.findRequiredViewAsType(source, R.id.newsListRecyclerView, "field 'newsListRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NewsListFragment target = this.target;
    // A second unbind fails here because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder drops its own reference before clearing the fragment's fields.
    this.target = null;

    target.rootLayout = null;
    target.placeholderGroup = null;
    target.placeholderTextView = null;
    target.swipeToRefreshLayout = null;
    target.newsListRecyclerView = null;
  }
}
