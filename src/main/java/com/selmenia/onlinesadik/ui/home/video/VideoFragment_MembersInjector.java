/*
 * Sets the presenter field of an existing VideoFragment. injectMembers fetches one presenter from
 * the provider per call. The static injectPresenter assigns a given presenter directly, which
 * requires the field to be package-visible.
 */
package com.selmenia.onlinesadik.ui.home.video;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoFragment_MembersInjector implements MembersInjector<VideoFragment> {
  private final Provider<VideoFragmentPresenter> presenterProvider;

  public VideoFragment_MembersInjector(Provider<VideoFragmentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VideoFragment> create(
      Provider<VideoFragmentPresenter> presenterProvider) {
    return new VideoFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VideoFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(VideoFragment instance, VideoFragmentPresenter presenter) {
    instance.presenter = presenter;
  }
}
