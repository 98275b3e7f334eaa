/*
 * One page of the creativity dialog, showing a single item's image in a zoomable PhotoView. The
 * factory stores the item in the arguments through the base class's withArgs. onCreateView binds
 * the view and loads the image with Glide, caching only the downloaded source data on disk. The
 * page has no presenter.
 */
package com.selmenia.onlinesadik.ui.home.creativity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.chrisbanes.photoview.PhotoView;
import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.data.model.CreativityItem;
import com.selmenia.onlinesadik.ui.base.BaseFragment;
import com.selmenia.onlinesadik.ui.base.Presenter;

import java.util.Objects;

public class CreativityItemFragment extends BaseFragment {

  private static final String ARG_ART = "ARG_ART";

  @BindView(R.id.photoView) PhotoView photoView;

  public static CreativityItemFragment newInstance(CreativityItem item) {
    return (CreativityItemFragment) new CreativityItemFragment().withArgs(
        bundle -> bundle.putParcelable(ARG_ART, item));
  }

  @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_creativity_item, container, false);
    bindViews(view);

    // Both requireNonNull calls throw when the fragment was not built through newInstance, since
    // the arguments or the item are then missing.
    setupUI(Objects.requireNonNull(getArguments()));

    return view;
  }

  private void setupUI(Bundle args) {
    CreativityItem item = Objects.requireNonNull(args.getParcelable(ARG_ART));

    // DATA caches the unmodified source on disk, so reopening an item reuses the download without
    // storing resized copies.
    Glide.with(photoView)
        .load(item.getImage())
        .diskCacheStrategy(DiskCacheStrategy.DATA)
        .into(photoView);
  }

  @Override protected Presenter getPresenter() {
    return null;
  }
}
