/*
 * Binds MainActivity's four annotated views by id, and unbind clears them again. The
 * single-argument constructor searches the window's decor view, so the activity's layout must
 * already be set.
 */
package com.selmenia.onlinesadik.ui.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.ui.widget.BottomAppBarView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequired* throws if the id is missing or the view has the wrong type, and the message
    // names the field.
    target.bottomAppBarView = Utils.findRequiredViewAsType(source, R.id.bottom_app_bar, "field 'bottomAppBarView'", BottomAppBarView.class);
    target.bottomAppBarSpace = Utils.findRequiredView(source, R.id.bottom_app_bar_space, "field 'bottomAppBarSpace'");
    target.unreadMessagesCountView = Utils.findRequiredViewAsType(source, R.id.chat_notif_count, "field 'unreadMessagesCountView'", TextView.class);
    target.newsCountView = Utils.findRequiredViewAsType(source, R.id.news_notif_count, "field 'newsCountView'", TextView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Unbinding works once only; a second call throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomAppBarView = null;
    target.bottomAppBarSpace = null;
    target.unreadMessagesCountView = null;
    target.newsCountView = null;
  }
}
