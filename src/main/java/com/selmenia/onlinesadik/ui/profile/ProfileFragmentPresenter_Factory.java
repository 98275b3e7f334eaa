/*
 * Builds ProfileFragmentPresenter instances for dependency injection. get() passes a
 * MessagesProvider to the constructor, then sets the DataManager through
 * BasePresenter_MembersInjector. newInstance only constructs the presenter, so a caller that uses
 * it directly must inject the DataManager itself.
 */
package com.selmenia.onlinesadik.ui.profile;

import com.selmenia.onlinesadik.data.DataManager;
import com.selmenia.onlinesadik.data.remote.MessagesProvider;
import com.selmenia.onlinesadik.ui.base.BasePresenter_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileFragmentPresenter_Factory implements Factory<ProfileFragmentPresenter> {
  private final Provider<MessagesProvider> messagesProvider;

  private final Provider<DataManager> dataManagerProvider;

  public ProfileFragmentPresenter_Factory(
      Provider<MessagesProvider> messagesProvider,
      Provider<DataManager> dataManagerProvider) {
    this.messagesProvider = messagesProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ProfileFragmentPresenter get() {
    // The constructor runs first and the field is set second. The presenter's dataManager is null
    // until the next line, so nothing may use it during construction.
    ProfileFragmentPresenter instance = newInstance(messagesProvider.get());
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static ProfileFragmentPresenter_Factory create(
      Provider<MessagesProvider> messagesProvider,
      Provider<DataManager> dataManagerProvider) {
    return new ProfileFragmentPresenter_Factory(messagesProvider, dataManagerProvider);
  }

  public static ProfileFragmentPresenter newInstance(MessagesProvider messagesProvider) {
    return new ProfileFragmentPresenter(messagesProvider);
  }
}
