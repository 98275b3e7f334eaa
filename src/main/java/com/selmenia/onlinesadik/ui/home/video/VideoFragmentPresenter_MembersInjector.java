/*
 * Injects a DataManager into an already created VideoFragmentPresenter, reusing the BasePresenter
 * injection method, so a presenter built elsewhere gets the same dependency the factory gives.
 * Each injectMembers call asks the provider again.
 */
package com.selmenia.onlinesadik.ui.home.video;

import com.selmenia.onlinesadik.data.DataManager;
import com.selmenia.onlinesadik.ui.base.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoFragmentPresenter_MembersInjector implements MembersInjector<VideoFragmentPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public VideoFragmentPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<VideoFragmentPresenter> create(
      Provider<DataManager> dataManagerProvider) {
    return new VideoFragmentPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(VideoFragmentPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}
