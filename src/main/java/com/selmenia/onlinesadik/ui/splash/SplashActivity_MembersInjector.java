/*
 * Fills a SplashActivity's injected fields from two providers: the DataManager the base activity
 * declares and the SplashPresenter. injectMembers pulls one value from each provider on every
 * call, so whether two calls share a presenter depends on how that provider is scoped.
 */
package com.selmenia.onlinesadik.ui.splash;

import com.selmenia.onlinesadik.data.DataManager;
import com.selmenia.onlinesadik.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SplashPresenter> splashPresenterProvider;

  public SplashActivity_MembersInjector(
      Provider<DataManager> dataManagerProvider,
      Provider<SplashPresenter> splashPresenterProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.splashPresenterProvider = splashPresenterProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SplashPresenter> splashPresenterProvider) {
    return new SplashActivity_MembersInjector(dataManagerProvider, splashPresenterProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // The base class's DataManager is set first, then the presenter, so both are present before
    // onCreate uses them.
    BaseActivity_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    injectSplashPresenter(instance, splashPresenterProvider.get());
  }

  /**
   * Writes the field directly, which requires splashPresenter to stay non-private in
   * SplashActivity.
   */
  public static void injectSplashPresenter(SplashActivity instance,
      SplashPresenter splashPresenter) {
    instance.splashPresenter = splashPresenter;
  }
}
