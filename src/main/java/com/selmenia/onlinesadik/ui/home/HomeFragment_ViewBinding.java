package com.selmenia.onlinesadik.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmenia.onlinesadik.R;

/**
 * Wires the home layout's views into HomeFragment fields and click handlers. The source view must
 * be the inflated home layout.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View notificationsClickView;
  private View avatarClickView;
  private View editProfileClickView;
  private View aboutServiceClickView;
  private View camsClickView;
  private View creativityClickView;
  private View infoClickView;
  private View marketplaceClickView;
  private View calendarClickView;

  /**
   * Every lookup throws if its id is missing from the layout or its view has the wrong type, so
   * all these ids must exist in the layout.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.notificationsTextView = Utils.findRequiredViewAsType(source, R.id.notificationsTextView, "field 'notificationsTextView'", TextView.class);
    // The avatar is both a field and a click target. editProfileButton below is only a click
    // target and is not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.avatarImageView, "field 'avatarImageView' and method 'onAvatarClick'");
    target.avatarImageView = Utils.castView(view, R.id.avatarImageView, "field 'avatarImageView'", ImageView.class);
    avatarClickView = view;
    // Debouncing drops taps until the main thread re-enables clicks, so a quick double tap opens
    // one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAvatarClick();
      }
    });
    target.firstNameTextView = Utils.findRequiredViewAsType(source, R.id.firstNameTextView, "field 'firstNameTextView'", TextView.class);
    target.lastNameTextView = Utils.findRequiredViewAsType(source, R.id.lastNameTextView, "field 'lastNameTextView'", TextView.class);
    target.subscriptionTextView = Utils.findRequiredViewAsType(source, R.id.subscriptionTextView, "field 'subscriptionTextView'", TextView.class);
    target.prolongTextView = Utils.findRequiredViewAsType(source, R.id.prolongTextView, "field 'prolongTextView'", TextView.class);
    target.myPaymentsTextView = Utils.findRequiredViewAsType(source, R.id.myPaymentsTextView, "field 'myPaymentsTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.editProfileButton, "method 'onAvatarClick'");
    editProfileClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAvatarClick();
      }
    });
    // Menu rows pass the tapped view so onMenuClick can switch on its id.
    view = Utils.findRequiredView(source, R.id.aboutServiceMenuView, "method 'onMenuClick'");
    aboutServiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.camsMenuView, "method 'onMenuClick'");
    camsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_menu_view, "method 'onMenuClick'");
    infoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.marketplace_view, "method 'onMenuClick'");
    marketplaceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.calendar_events_view, "method 'onMenuClick'");
    calendarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuClick(v);
      }
    });
    // The notifications icon has no field; its tap goes through the same onMenuClick switch as the
    // menu rows.
    view = Utils.findRequiredView(source, R.id.notificationsImageView, "method 'onMenuClick'");
    notificationsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.creativityMenuView, "method 'onMenuClick'");
    creativityClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Unbinding twice throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding views of a destroyed layout.
    target.titleTextView = null;
    target.notificationsTextView = null;
    target.avatarImageView = null;
    target.firstNameTextView = null;
    target.lastNameTextView = null;
    target.subscriptionTextView = null;
    target.prolongTextView = null;
    target.myPaymentsTextView = null;

    // Clearing the listeners drops the views' references to the fragment.
    avatarClickView.setOnClickListener(null);
    avatarClickView = null;
    editProfileClickView.setOnClickListener(null);
    editProfileClickView = null;
    aboutServiceClickView.setOnClickListener(null);
    aboutServiceClickView = null;
    camsClickView.setOnClickListener(null);
    camsClickView = null;
    infoClickView.setOnClickListener(null);
    infoClickView = null;
    marketplaceClickView.setOnClickListener(null);
    marketplaceClickView = null;
    calendarClickView.setOnClickListener(null);
    calendarClickView = null;
    notificationsClickView.setOnClickListener(null);
    notificationsClickView = null;
    creativityClickView.setOnClickListener(null);
    creativityClickView = null;
  }
}
