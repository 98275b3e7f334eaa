/*
 * Builds VideoFragmentPresenter instances for Dagger. get creates a presenter with the no-argument
 * constructor, then passes it a DataManager from the provider through
 * BasePresenter_MembersInjector. Each get call makes a new presenter and asks the provider again.
 */
package com.selmenia.onlinesadik.ui.home.video;

import com.selmenia.onlinesadik.data.DataManager;
import com.selmenia.onlinesadik.ui.base.BasePresenter_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoFragmentPresenter_Factory implements Factory<VideoFragmentPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public VideoFragmentPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public VideoFragmentPresenter get() {
    VideoFragmentPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static VideoFragmentPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new VideoFragmentPresenter_Factory(dataManagerProvider);
  }

  /**
   * Calls only the constructor, so the DataManager is not passed in here.
   */
  public static VideoFragmentPresenter newInstance() {
    return new VideoFragmentPresenter();
  }
}
