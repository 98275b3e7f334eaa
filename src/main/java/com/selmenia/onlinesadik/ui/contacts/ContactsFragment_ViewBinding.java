/*
 * Binds ContactsFragment's views and listeners to an inflated layout, and unbind clears them
 * again. The constructor looks up each required view and fails if the layout lacks one. Both
 * selectedUsersAmountTextView and forwardTextView call forwardMessagesClick. Each view that has a
 * listener is kept in a field so unbind can detach that listener, and unbind works only once per
 * binding.
 */
package com.selmenia.onlinesadik.ui.contacts;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aliumujib.swipetorefresh.SwipeToRefreshLayout;
import com.selmenia.onlinesadik.R;

public class ContactsFragment_ViewBinding implements Unbinder {
  private ContactsFragment target;

  /**
   * Kept only so unbind can remove this view's click listener; the fields below serve the same
   * purpose for their views.
   */
  private View view7f090369;

  private View view7f09035d;

  /**
   * The exact watcher instance must be kept, because removeTextChangedListener matches by
   * identity.
   */
  private TextWatcher view7f09035dTextWatcher;

  private View view7f09012b;

  private View view7f0901dc;

  public ContactsFragment_ViewBinding(final ContactsFragment target, View source) {
    this.target = target;

    View view;
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", ViewGroup.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.closeImageView = Utils.findRequiredViewAsType(source, R.id.back_image_view, "field 'closeImageView'", ImageView.class);
    target.swipeToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeToRefreshLayout, "field 'swipeToRefreshLayout'", SwipeToRefreshLayout.class);
    target.contactsRecyclerView = Utils.findRequiredViewAsType(source, R.id.contacts_recycler_view, "field 'contactsRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.selectedUsersAmountTextView, "field 'selectedUsersAmountTextView' and method 'forwardMessagesClick'");
    target.selectedUsersAmountTextView = Utils.castView(view, R.id.selectedUsersAmountTextView, "field 'selectedUsersAmountTextView'", TextView.class);
    view7f090369 = view;
    // DebouncingOnClickListener drops a click that follows the previous one too quickly, so a
    // double tap forwards only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forwardMessagesClick();
      }
    });
    target.forwardingContainer = Utils.findRequiredView(source, R.id.forwardingContainer, "field 'forwardingContainer'");
    view = Utils.findRequiredView(source, R.id.search_edit_text, "field 'searchEditText' and method 'onSearchTextChanged'");
    target.searchEditText = Utils.castView(view, R.id.search_edit_text, "field 'searchEditText'", EditText.class);
    view7f09035d = view;
    // Only onTextChanged forwards to the fragment, so each edit triggers onSearchTextChanged
    // exactly once.
    view7f09035dTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onSearchTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f09035dTextWatcher);
    target.searchImageView = Utils.findRequiredViewAsType(source, R.id.search_image_view, "field 'searchImageView'", ImageView.class);
    target.createChatGroup = Utils.findRequiredViewAsType(source, R.id.create_chat_group, "field 'createChatGroup'", Group.class);
    // This view has no fragment field; the reference is kept only to clear its listener later.
    view = Utils.findRequiredView(source, R.id.closeForwardingImageView, "method 'closeForwardingClick'");
    view7f09012b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeForwardingClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.forwardTextView, "method 'forwardMessagesClick'");
    view7f0901dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forwardMessagesClick();
      }
    });
  }

  @Override
  public void unbind() {
    ContactsFragment target = this.target;
    // A second unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the views are cleared, so a call to unbind that throws partway still
    // counts as done.
    this.target = null;

    target.rootLayout = null;
    target.titleTextView = null;
    target.closeImageView = null;
    target.swipeToRefreshLayout = null;
    target.contactsRecyclerView = null;
    target.selectedUsersAmountTextView = null;
    target.forwardingContainer = null;
    target.searchEditText = null;
    target.searchImageView = null;
    target.createChatGroup = null;

    view7f090369.setOnClickListener(null);
    view7f090369 = null;
    ((TextView) view7f09035d).removeTextChangedListener(view7f09035dTextWatcher);
    view7f09035dTextWatcher = null;
    view7f09035d = null;
    view7f09012b.setOnClickListener(null);
    view7f09012b = null;
    view7f0901dc.setOnClickListener(null);
    view7f0901dc = null;
  }
}
