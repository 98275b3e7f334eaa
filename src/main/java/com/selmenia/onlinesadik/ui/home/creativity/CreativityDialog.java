/*
 * Full-screen dialog that pages through a list of creativity items, one image page per item,
 * starting at a chosen position. The factory stores the list and position in the fragment
 * arguments, and onCreate reads them back. onCreateView binds the views and hands the list to a
 * state-saving pager adapter whose pages are child fragments. The close button dismisses the
 * dialog.
 */
package com.selmenia.onlinesadik.ui.home.creativity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.data.model.CreativityItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CreativityDialog extends DialogFragment {

  private static final String ARG_ITEMS = "ARG_ITEMS";
  private static final String ARG_POSITION = "ARG_POSITION";

  @BindView(R.id.viewPager) CreativityViewPager viewPager;
  @BindView(R.id.closeButton) ImageButton closeButton;
  private Unbinder unbinder;

  private int initialPosition;
  private List<CreativityItem> items;

  /**
   * The list and position go into the arguments Bundle rather than fields, so the framework can
   * recreate the dialog with the same list and start position.
   */
  public static CreativityDialog newInstance(ArrayList<CreativityItem> items, int initialPosition) {
    CreativityDialog dialog = new CreativityDialog();

    Bundle args = new Bundle();
    args.putParcelableArrayList(ARG_ITEMS, items);
    args.putInt(ARG_POSITION, initialPosition);
    dialog.setArguments(args);

    return dialog;
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The translucent, title-less fullscreen theme lets the pager fill the whole screen.
    setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

    // This throws if the dialog was created without newInstance, because the arguments are then
    // absent.
    Bundle args = Objects.requireNonNull(getArguments());
    items = args.getParcelableArrayList(ARG_ITEMS);
    initialPosition = args.getInt(ARG_POSITION);
  }

  @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.dialog_creativity, container, false);
    // The unbinder is kept so onDestroyView can clear the bound view references.
    unbinder = ButterKnife.bind(this, view);

    setupUI();

    return view;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  private void setupUI() {
    // The child fragment manager is used because the pages live inside this dialog. The adapter
    // must be set before setCurrentItem, which selects a page from it.
    viewPager.setAdapter(new Adapter(getChildFragmentManager(), items));
    viewPager.setCurrentItem(initialPosition);

    closeButton.setOnClickListener(view -> dismiss());
  }

  /**
   * A static nested class holds no reference to the dialog; it reads the same list the dialog took
   * from its arguments.
   */
  private static class Adapter extends FragmentStatePagerAdapter {

    private final List<CreativityItem> items;

    private Adapter(@NonNull FragmentManager fm, List<CreativityItem> items) {
      super(fm);
      this.items = items;
    }

    @NonNull @Override public Fragment getItem(int position) {
      // Each page gets a new fragment built from one item at an index from 0 to getCount() - 1.
      return CreativityItemFragment.newInstance(items.get(position));
    }

    @Override public int getCount() {
      return items.size();
    }
  }
}
