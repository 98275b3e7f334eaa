/*
 * Builds settings presenters for the dependency graph. get() constructs a presenter with a
 * MessagesProvider, then sets its inherited DataManager field through the base presenter's
 * injector, so dataManager is not yet set inside the constructor. Each get() call takes fresh
 * values from both providers. newInstance only runs the constructor, so a caller using it must
 * inject dataManager separately.
 */
package com.selmenia.onlinesadik.ui.settings;

import com.selmenia.onlinesadik.data.DataManager;
import com.selmenia.onlinesadik.data.remote.MessagesProvider;
import com.selmenia.onlinesadik.ui.base.BasePresenter_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsFragmentPresenter_Factory
    implements Factory<SettingsFragmentPresenter> {
  private final Provider<MessagesProvider> messagesProvider;

  private final Provider<DataManager> dataManagerProvider;

  public SettingsFragmentPresenter_Factory(
      Provider<MessagesProvider> messagesProvider, Provider<DataManager> dataManagerProvider) {
    this.messagesProvider = messagesProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SettingsFragmentPresenter get() {
    SettingsFragmentPresenter instance = new SettingsFragmentPresenter(messagesProvider.get());
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static SettingsFragmentPresenter_Factory create(
      Provider<MessagesProvider> messagesProvider, Provider<DataManager> dataManagerProvider) {
    return new SettingsFragmentPresenter_Factory(messagesProvider, dataManagerProvider);
  }

  /** Proxies {@link SettingsFragmentPresenter#SettingsFragmentPresenter} */
  public static SettingsFragmentPresenter newInstance(
      MessagesProvider messagesProvider) {
    return new SettingsFragmentPresenter(messagesProvider);
  }
}
