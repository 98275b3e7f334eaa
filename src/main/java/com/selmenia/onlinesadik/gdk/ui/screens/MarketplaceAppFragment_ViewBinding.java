/*
 * Connects MarketplaceAppFragment's view fields to an inflated layout. The constructor looks up
 * the pager and four tab buttons with their icons and stores them on the fragment. unbind nulls
 * the same fields and drops the fragment. One instance serves a single bind and a single unbind,
 * and no click listeners are attached here.
 */
package com.selmenia.onlinesadik.gdk.ui.screens;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.onlinesadik.R;

public final class MarketplaceAppFragment_ViewBinding implements Unbinder {
  private MarketplaceAppFragment target;

  public MarketplaceAppFragment_ViewBinding(MarketplaceAppFragment target, View source) {
    this.target = target;

    // The quoted text names the field in the exception thrown when source lacks the id or holds a
    // view of another class.
    target.pager = Utils.findRequiredViewAsType(source, R.id.fragment_pager, "field 'pager'", ViewPager.class);
    target.tabCartButton = Utils.findRequiredViewAsType(source, R.id.tabCartButton, "field 'tabCartButton'", FrameLayout.class);
    target.tabFavoriteButton = Utils.findRequiredViewAsType(source, R.id.tabFavoriteButton, "field 'tabFavoriteButton'", FrameLayout.class);
    target.tabHomeButton = Utils.findRequiredViewAsType(source, R.id.tabHomeButton, "field 'tabHomeButton'", FrameLayout.class);
    target.tabSearchButton = Utils.findRequiredViewAsType(source, R.id.tabSearchButton, "field 'tabSearchButton'", FrameLayout.class);
    target.tabCartButtonIcon = Utils.findRequiredViewAsType(source, R.id.tabCartButtonIcon, "field 'tabCartButtonIcon'", ImageView.class);
    target.tabFavoriteButtonIcon = Utils.findRequiredViewAsType(source, R.id.tabFavoriteButtonIcon, "field 'tabFavoriteButtonIcon'", ImageView.class);
    target.tabHomeButtonIcon = Utils.findRequiredViewAsType(source, R.id.tabHomeButtonIcon, "field 'tabHomeButtonIcon'", ImageView.class);
    target.tabSearchButtonIcon = Utils.findRequiredViewAsType(source, R.id.tabSearchButtonIcon, "field 'tabSearchButtonIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    MarketplaceAppFragment target = this.target;
    // A null target marks an instance that was already unbound, so using it again fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields removes the fragment's references to these views, so the fragment does
    // not keep that view hierarchy reachable through them.
    target.pager = null;
    target.tabCartButton = null;
    target.tabFavoriteButton = null;
    target.tabHomeButton = null;
    target.tabSearchButton = null;
    target.tabCartButtonIcon = null;
    target.tabFavoriteButtonIcon = null;
    target.tabHomeButtonIcon = null;
    target.tabSearchButtonIcon = null;
  }
}
