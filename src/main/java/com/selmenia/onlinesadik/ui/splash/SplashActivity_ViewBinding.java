/*
 * Connects SplashActivity's annotated views and click handlers to the views in its layout, and
 * detaches them again. The constructor looks up the three views, failing if one is missing or of
 * the wrong type, and attaches click listeners to the sign-in and registration buttons. It keeps
 * the two button views in fields so that unbind can remove those listeners after clearing the
 * activity's fields.
 */
package com.selmenia.onlinesadik.ui.splash;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmenia.onlinesadik.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View view2131297151;

  private View view2131297053;

  public SplashActivity_ViewBinding(SplashActivity target) {
    // Without an explicit root, lookups search the whole window through its decor view, so the
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    View view;
    target.progressBarGroup = Utils.findRequiredViewAsType(source, R.id.progressBarGroup, "field 'progressBarGroup'", Group.class);
    target.buttonsGroup = Utils.findRequiredViewAsType(source, R.id.buttonsGroup, "field 'buttonsGroup'", Group.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ImageView.class);
    // findRequiredView throws when the id is absent, naming the handler in the message, instead of
    // leaving a null that would fail later.
    view = Utils.findRequiredView(source, R.id.signInButton, "method 'onLoginClick'");
    view2131297151 = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so a quick
    // double tap does not start the login screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.registrationButton, "method 'openRegistration'");
    view2131297053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The tapped view is passed through because openRegistration takes a View parameter.
        target.openRegistration(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind fails at once instead of silently nulling fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBarGroup = null;
    target.buttonsGroup = null;
    target.progressBar = null;

    view2131297151.setOnClickListener(null);
    view2131297151 = null;
    view2131297053.setOnClickListener(null);
    view2131297053 = null;
  }
}
