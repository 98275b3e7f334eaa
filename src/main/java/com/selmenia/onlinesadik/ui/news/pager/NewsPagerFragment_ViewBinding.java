package com.selmenia.onlinesadik.ui.news.pager;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.onlinesadik.R;

/**
 * Looks up the fragment's views in the inflated layout and assigns them to its fields.
 */
public class NewsPagerFragment_ViewBinding implements Unbinder {
  private NewsPagerFragment target;

  public NewsPagerFragment_ViewBinding(NewsPagerFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, so the
    // layout must contain all eight views with these types.
    target.notificationsImageView = Utils.findRequiredViewAsType(source, R.id.notificationsImageView, "field 'notificationsImageView'", ImageView.class);
    target.notificationsTextView = Utils.findRequiredViewAsType(source, R.id.notificationsTextView, "field 'notificationsTextView'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.modalBackground = Utils.findRequiredViewAsType(source, R.id.modalBackground, "field 'modalBackground'", FrameLayout.class);
    target.sortButton = Utils.findRequiredViewAsType(source, R.id.sort_type_button, "field 'sortButton'", TextView.class);
    target.filterButton = Utils.findRequiredViewAsType(source, R.id.filter_button, "field 'filterButton'", FrameLayout.class);
    target.holder = Utils.findRequiredViewAsType(source, R.id.expand_elements, "field 'holder'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  /**
   * Clears the view fields so the fragment stops holding the view tree.
   */
  @Override
  public void unbind() {
    NewsPagerFragment target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notificationsImageView = null;
    target.notificationsTextView = null;
    target.viewPager = null;
    target.modalBackground = null;
    target.sortButton = null;
    target.filterButton = null;
    target.holder = null;
    target.title = null;
  }
}
