/*
 * Connects VideoFragment's view fields and click handlers to the views of an inflated layout, and
 * later releases them. The constructor looks up each required view by id in source, casting it
 * where the field needs a specific type, and stores it on target. For clickable views it also
 * attaches a DebouncingOnClickListener that forwards to a target method and keeps the view in this
 * object's own field. unbind is meant to run once, after the constructor: it clears target's
 * fields and then detaches every listener it stored.
 */
package com.selmenia.onlinesadik.ui.home.video;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aliumujib.swipetorefresh.SwipeToRefreshLayout;
import com.github.florent37.shapeofview.shapes.ArcView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.ui.home.scrubber.PreviewSeekBar;

public class VideoFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields are filled. It is set to null by unbind, which is how a second
   * unbind call is detected.
   */
  private VideoFragment target;

  /**
   * Each View field of this kind holds a view that was given a click listener, only so unbind can
   * remove that listener later. For the back, next and prev views these fields are the only
   * references kept, because target gets no field for them.
   */
  private View videoPlaceholderPrevView;

  private View videoPlaceholderNextView;

  private View playButtonView;

  private View pauseButtonView;

  private View calendarContainerView;

  private View toggleSoundView;

  private View zoomInView;

  private View zoomOutView;

  private View calendarIconView;

  private View calendarTextClickView;

  private View backImageView;

  private View nextBtnView;

  private View prevBtnView;

  /**
   * source must contain every id used below, because findRequiredView raises an error when a view
   * is absent. The description string names the field and method involved, so that error points to
   * what failed to bind.
   */
  public VideoFragment_ViewBinding(final VideoFragment target, View source) {
    this.target = target;

    View view;
    target.appBarGroup = Utils.findRequiredViewAsType(source, R.id.appBarGroup, "field 'appBarGroup'", Group.class);
    target.playerView = Utils.findRequiredViewAsType(source, R.id.playerView, "field 'playerView'", PlayerView.class);
    target.playerBackgroundImageView = Utils.findRequiredViewAsType(source, R.id.playerBackgroundImageView, "field 'playerBackgroundImageView'", ImageView.class);
    target.videoPlaceholderTextView = Utils.findRequiredViewAsType(source, R.id.videoPlaceholderTextView, "field 'videoPlaceholderTextView'", TextView.class);
    // The plain View lookup is enough here because target's field is typed View, and the same
    // object is kept for removing its listener later.
    view = Utils.findRequiredView(source, R.id.videoPlaceholderPrev, "field 'videoPlaceholderPrev' and method 'onPlayerButtonClick'");
    target.videoPlaceholderPrev = view;
    videoPlaceholderPrevView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap reaches the
    // handler once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The placeholder prev/next views, play, pause, next_btn and prev_btn all call
        // onPlayerButtonClick. Each passes the clicked view, which is what tells the handler which
        // control was pressed.
        target.onPlayerButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.videoPlaceholderNext, "field 'videoPlaceholderNext' and method 'onPlayerButtonClick'");
    target.videoPlaceholderNext = view;
    videoPlaceholderNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayerButtonClick(p0);
      }
    });
    target.payButton = Utils.findRequiredViewAsType(source, R.id.payButton, "field 'payButton'", Button.class);
    target.videoInfoGroup = Utils.findRequiredViewAsType(source, R.id.videoInfoGroup, "field 'videoInfoGroup'", Group.class);
    target.videoStatusTextView = Utils.findRequiredViewAsType(source, R.id.videoStatusTextView, "field 'videoStatusTextView'", TextView.class);
    target.cameraNumberTextView = Utils.findRequiredViewAsType(source, R.id.cameraNumberTextView, "field 'cameraNumberTextView'", TextView.class);
    target.videoNameTextView = Utils.findRequiredViewAsType(source, R.id.videoNameTextView, "field 'videoNameTextView'", TextView.class);
    target.favoriteIcon = Utils.findRequiredViewAsType(source, R.id.favoriteIcon, "field 'favoriteIcon'", ImageView.class);
    target.swipeToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeToRefreshLayout, "field 'swipeToRefreshLayout'", SwipeToRefreshLayout.class);
    target.camerasRecyclerView = Utils.findRequiredViewAsType(source, R.id.camerasRecyclerView, "field 'camerasRecyclerView'", RecyclerView.class);
    target.placeholderGroup = Utils.findRequiredViewAsType(source, R.id.placeholderGroup, "field 'placeholderGroup'", Group.class);
    target.playerVideoStatusTextView = Utils.findRequiredViewAsType(source, R.id.exo_video_status, "field 'playerVideoStatusTextView'", TextView.class);
    target.playerVideoNameTextView = Utils.findRequiredViewAsType(source, R.id.exo_video_name, "field 'playerVideoNameTextView'", TextView.class);
    // Bound as a plain View with no click listener, so any handling of the options view has to be
    // wired elsewhere.
    target.optionsButton = Utils.findRequiredView(source, R.id.options, "field 'optionsButton'");
    // The play and pause fields are filled from the exo_play and exo_pause ids, whose names differ
    // from the field names.
    view = Utils.findRequiredView(source, R.id.exo_play, "field 'playButton' and method 'onPlayerButtonClick'");
    target.playButton = view;
    playButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayerButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exo_pause, "field 'pauseButton' and method 'onPlayerButtonClick'");
    target.pauseButton = view;
    pauseButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayerButtonClick(p0);
      }
    });
    target.rewView = Utils.findRequiredViewAsType(source, R.id.rew_container, "field 'rewView'", ArcView.class);
    target.fwdView = Utils.findRequiredViewAsType(source, R.id.fwd_container, "field 'fwdView'", ArcView.class);
    target.fullScreenSwitch = Utils.findRequiredViewAsType(source, R.id.fullscrean_btn, "field 'fullScreenSwitch'", ImageView.class);
    target.placeholderTextView = Utils.findRequiredViewAsType(source, R.id.placeholderTextView, "field 'placeholderTextView'", TextView.class);
    target.viewLayout = Utils.findRequiredViewAsType(source, R.id.view_layout, "field 'viewLayout'", ConstraintLayout.class);
    // Lookup and cast are done separately. The plain view keeps the listener, while castView
    // checks that it really is a LinearLayout for the field and fails, naming the field, if the
    // layout uses another type.
    view = Utils.findRequiredView(source, R.id.controlView, "field 'calendarContainer' and method 'controlViewAction'");
    target.calendarContainer = Utils.castView(view, R.id.controlView, "field 'calendarContainer'", LinearLayout.class);
    calendarContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // controlViewAction takes no argument, so the clicked view is not passed on.
        target.controlViewAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.soundImageView, "field 'toggleSoundImageView' and method 'clickToggleSound'");
    target.toggleSoundImageView = Utils.castView(view, R.id.soundImageView, "field 'toggleSoundImageView'", ImageView.class);
    toggleSoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickToggleSound();
      }
    });
    // Zoom-in and zoom-out share zoomClick, which receives the clicked view, so both go through
    // one handler.
    view = Utils.findRequiredView(source, R.id.zoom_in, "field 'plusImageView' and method 'zoomClick'");
    target.plusImageView = Utils.castView(view, R.id.zoom_in, "field 'plusImageView'", ImageView.class);
    zoomInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zoomClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zoom_out, "field 'minusImageView' and method 'zoomClick'");
    target.minusImageView = Utils.castView(view, R.id.zoom_out, "field 'minusImageView'", ImageView.class);
    zoomOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zoomClick(p0);
      }
    });
    target.scrubberHolder = Utils.findRequiredView(source, R.id.scrubber_holder, "field 'scrubberHolder'");
    target.previewImageView = Utils.findRequiredViewAsType(source, R.id.previewImageView, "field 'previewImageView'", ImageView.class);
    target.scrubber = Utils.findRequiredViewAsType(source, R.id.scrubber, "field 'scrubber'", PreviewSeekBar.class);
    // The calendar icon and the calendar text both call calendarClick, so tapping either one has
    // the same entry point.
    view = Utils.findRequiredView(source, R.id.calendar_icon, "field 'calendarIcon' and method 'calendarClick'");
    target.calendarIcon = Utils.castView(view, R.id.calendar_icon, "field 'calendarIcon'", ImageView.class);
    calendarIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.calendarClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.calendar_text, "field 'calendarTextView' and method 'calendarClick'");
    target.calendarTextView = Utils.castView(view, R.id.calendar_text, "field 'calendarTextView'", TextView.class);
    calendarTextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.calendarClick(p0);
      }
    });
    // Back, next and prev are bound for clicks only. The description names just the method, and
    // nothing is stored on target.
    view = Utils.findRequiredView(source, R.id.backImageView, "method 'onBackClick'");
    backImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.next_btn, "method 'onPlayerButtonClick'");
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayerButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.prev_btn, "method 'onPlayerButtonClick'");
    prevBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayerButtonClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied to a local before the field is cleared, so the rest of the method can still
    // reach the fragment.
    VideoFragment target = this.target;
    // A second call, or any call after a finished unbind, throws IllegalStateException instead of
    // running the cleanup again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field means the fragment stops referencing views of a layout that is
    // being discarded. Any fragment code that touches these fields afterwards sees null.
    target.appBarGroup = null;
    target.playerView = null;
    target.playerBackgroundImageView = null;
    target.videoPlaceholderTextView = null;
    target.videoPlaceholderPrev = null;
    target.videoPlaceholderNext = null;
    target.payButton = null;
    target.videoInfoGroup = null;
    target.videoStatusTextView = null;
    target.cameraNumberTextView = null;
    target.videoNameTextView = null;
    target.favoriteIcon = null;
    target.swipeToRefreshLayout = null;
    target.camerasRecyclerView = null;
    target.placeholderGroup = null;
    target.playerVideoStatusTextView = null;
    target.playerVideoNameTextView = null;
    target.optionsButton = null;
    target.playButton = null;
    target.pauseButton = null;
    target.rewView = null;
    target.fwdView = null;
    target.fullScreenSwitch = null;
    target.placeholderTextView = null;
    target.viewLayout = null;
    target.calendarContainer = null;
    target.toggleSoundImageView = null;
    target.plusImageView = null;
    target.minusImageView = null;
    target.scrubberHolder = null;
    target.previewImageView = null;
    target.scrubber = null;
    target.calendarIcon = null;
    target.calendarTextView = null;

    // Listeners are removed through this object's own saved references because target's fields are
    // already null and the back, next and prev views never had one. Dropping each listener
    // releases the anonymous class that points at target, and clearing the saved field lets that
    // view go as well.
    videoPlaceholderPrevView.setOnClickListener(null);
    videoPlaceholderPrevView = null;
    videoPlaceholderNextView.setOnClickListener(null);
    videoPlaceholderNextView = null;
    playButtonView.setOnClickListener(null);
    playButtonView = null;
    pauseButtonView.setOnClickListener(null);
    pauseButtonView = null;
    calendarContainerView.setOnClickListener(null);
    calendarContainerView = null;
    toggleSoundView.setOnClickListener(null);
    toggleSoundView = null;
    zoomInView.setOnClickListener(null);
    zoomInView = null;
    zoomOutView.setOnClickListener(null);
    zoomOutView = null;
    calendarIconView.setOnClickListener(null);
    calendarIconView = null;
    calendarTextClickView.setOnClickListener(null);
    calendarTextClickView = null;
    backImageView.setOnClickListener(null);
    backImageView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    prevBtnView.setOnClickListener(null);
    prevBtnView = null;
  }
}
