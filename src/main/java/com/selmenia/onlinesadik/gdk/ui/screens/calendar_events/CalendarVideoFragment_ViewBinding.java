/*
 * Connects a CalendarVideoFragment to its inflated layout. The constructor looks up each view by
 * id in source, casts it, stores it in the fragment's field, and attaches debouncing listeners to
 * the five clickable views. It keeps the fragment and those five views so that unbind() can later
 * null every field and remove each listener. unbind() must come after construction, and a second
 * unbind() throws because the first one clears the fragment reference.
 */
package com.selmenia.onlinesadik.gdk.ui.screens.calendar_events;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.gdk.widget.Helper.RecyclerListView;
import com.selmenia.onlinesadik.ui.home.scrubber.PreviewSeekBar;

/**
 * Binds CalendarVideoFragment's view fields and its click handlers: zoomClick on zoom_in, zoom_out
 * and backImageView, fullScreenClicked on fullscrean_btn, clickToggleSound on soundImageView.
 * unbind() undoes both and may run once.
 */
public class CalendarVideoFragment_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until the first unbind(), which uses the null to detect a
   * repeated call.
   */
  private CalendarVideoFragment target;

  /**
   * Kept only so unbind() can remove the click listener after the fragment's own field has been
   * nulled; the same holds for the four view fields below.
   */
  private View backImageViewView;

  private View fullScreenSwitchView;

  private View plusImageViewView;

  private View minusImageViewView;

  private View toggleSoundImageViewView;

  /**
   * Every lookup is required: an id absent from source, or a view of another type, throws with
   * the quoted description.
   */
  public CalendarVideoFragment_ViewBinding(final CalendarVideoFragment target, View source) {
    this.target = target;

    // Reused for every view that has both a field and a handler: it is found untyped first, cast
    // into the field, and then given its listener.
    View view;
    // The description names both the field and the handler, so a missing or mistyped view fails
    // with a message that says which binding broke.
    view = Utils.findRequiredView(source, R.id.backImageView, "field 'backImageView' and method 'zoomClick'");
    target.backImageView = Utils.castView(view, R.id.backImageView, "field 'backImageView'", ImageView.class);
    backImageViewView = view;
    // The listener ignores a click that arrives before its posted re-enable step has run on the
    // main thread, so a quick double tap reaches zoomClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // backImageView, zoom_in and zoom_out all call zoomClick; the tapped view passed as p0 is
        // the only thing that tells the three sources apart.
        target.zoomClick(p0);
      }
    });
    target.payButton = Utils.findRequiredViewAsType(source, R.id.payButton, "field 'payButton'", Button.class);
    target.appBarGroup = Utils.findRequiredViewAsType(source, R.id.appBarGroup, "field 'appBarGroup'", Group.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.nextButton = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'nextButton'", ImageView.class);
    // The id looked up is fullscrean_btn, while the field is fullScreenSwitch; renaming the layout
    // id means changing both the lookup and the cast here.
    view = Utils.findRequiredView(source, R.id.fullscrean_btn, "field 'fullScreenSwitch' and method 'fullScreenClicked'");
    target.fullScreenSwitch = Utils.castView(view, R.id.fullscrean_btn, "field 'fullScreenSwitch'", ImageView.class);
    fullScreenSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fullScreenClicked(p0);
      }
    });
    target.prevButton = Utils.findRequiredViewAsType(source, R.id.prev_btn, "field 'prevButton'", ImageView.class);
    target.archiveRecycler = Utils.findRequiredViewAsType(source, R.id.archiveRecycler, "field 'archiveRecycler'", RecyclerListView.class);
    target.scrubber = Utils.findRequiredViewAsType(source, R.id.scrubber, "field 'scrubber'", PreviewSeekBar.class);
    target.previewImageView = Utils.findRequiredViewAsType(source, R.id.previewImageView, "field 'previewImageView'", ImageView.class);
    target.playerView = Utils.findRequiredViewAsType(source, R.id.playerView, "field 'playerView'", PlayerView.class);
    // calendarContainer is bound to the controlView id, not to an id of its own name.
    target.calendarContainer = Utils.findRequiredViewAsType(source, R.id.controlView, "field 'calendarContainer'", LinearLayout.class);
    target.onlineVideoFragment = Utils.findRequiredViewAsType(source, R.id.onlineVideoFragment, "field 'onlineVideoFragment'", LinearLayout.class);
    // This view is left as a plain View with no cast, so any view type at that id is accepted.
    target.scrubberHolder = Utils.findRequiredView(source, R.id.scrubber_holder, "field 'scrubberHolder'");
    target.videoImagePreview = Utils.findRequiredViewAsType(source, R.id.videoImagePreview, "field 'videoImagePreview'", ImageView.class);
    // videoPlayerHolder is bound to the videoPlayer id.
    target.videoPlayerHolder = Utils.findRequiredViewAsType(source, R.id.videoPlayer, "field 'videoPlayerHolder'", FrameLayout.class);
    target.fullScreenContainer = Utils.findRequiredViewAsType(source, R.id.fullScreenContainer, "field 'fullScreenContainer'", FrameLayout.class);
    target.fullScreenContainerParent = Utils.findRequiredViewAsType(source, R.id.fullScreenContainerParent, "field 'fullScreenContainerParent'", FrameLayout.class);
    target.minimizedContainer = Utils.findRequiredViewAsType(source, R.id.minimizedContainer, "field 'minimizedContainer'", FrameLayout.class);
    target.videoViewHolder = Utils.findRequiredViewAsType(source, R.id.videoViewHolder, "field 'videoViewHolder'", FrameLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", LinearLayout.class);
    target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.emptyTextView, "field 'emptyTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zoom_in, "field 'plusImageView' and method 'zoomClick'");
    target.plusImageView = Utils.castView(view, R.id.zoom_in, "field 'plusImageView'", ImageView.class);
    plusImageViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zoomClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zoom_out, "field 'minusImageView' and method 'zoomClick'");
    target.minusImageView = Utils.castView(view, R.id.zoom_out, "field 'minusImageView'", ImageView.class);
    minusImageViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zoomClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.soundImageView, "field 'toggleSoundImageView' and method 'clickToggleSound'");
    target.toggleSoundImageView = Utils.castView(view, R.id.soundImageView, "field 'toggleSoundImageView'", ImageView.class);
    toggleSoundImageViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike zoomClick and fullScreenClicked, clickToggleSound takes no argument, so p0 is
        // dropped.
        target.clickToggleSound();
      }
    });
  }

  @Override
  public void unbind() {
    CalendarVideoFragment target = this.target;
    // This check comes before any clearing, so a repeated call fails without touching the fragment
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, so the fragment keeps no views once
    // unbound; a field added above must be added here too.
    target.backImageView = null;
    target.payButton = null;
    target.appBarGroup = null;
    target.titleTextView = null;
    target.nextButton = null;
    target.fullScreenSwitch = null;
    target.prevButton = null;
    target.archiveRecycler = null;
    target.scrubber = null;
    target.previewImageView = null;
    target.playerView = null;
    target.calendarContainer = null;
    target.onlineVideoFragment = null;
    target.scrubberHolder = null;
    target.videoImagePreview = null;
    target.videoPlayerHolder = null;
    target.fullScreenContainer = null;
    target.fullScreenContainerParent = null;
    target.minimizedContainer = null;
    target.videoViewHolder = null;
    target.emptyView = null;
    target.emptyTextView = null;
    target.plusImageView = null;
    target.minusImageView = null;
    target.toggleSoundImageView = null;

    // Listeners are removed through the kept views because the fragment's fields are already null.
    // Without this, each view would keep the fragment reachable through the listener that captured
    // it.
    backImageViewView.setOnClickListener(null);
    backImageViewView = null;
    fullScreenSwitchView.setOnClickListener(null);
    fullScreenSwitchView = null;
    plusImageViewView.setOnClickListener(null);
    plusImageViewView = null;
    minusImageViewView.setOnClickListener(null);
    minusImageViewView = null;
    toggleSoundImageViewView.setOnClickListener(null);
    toggleSoundImageViewView = null;
  }
}
