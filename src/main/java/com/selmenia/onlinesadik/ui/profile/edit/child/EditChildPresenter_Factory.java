/*
 * Dagger factory that builds an EditChildPresenter with its no-argument constructor and then
 * injects the data manager, so each get call yields a new, ready presenter.
 */
package com.selmenia.onlinesadik.ui.profile.edit.child;

import com.selmenia.onlinesadik.data.DataManager;
import com.selmenia.onlinesadik.ui.base.BasePresenter_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EditChildPresenter_Factory implements Factory<EditChildPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public EditChildPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public EditChildPresenter get() {
    EditChildPresenter instance = newInstance();
    // The data manager is set after construction, so it is not available inside the constructor.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static EditChildPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new EditChildPresenter_Factory(dataManagerProvider);
  }

  public static EditChildPresenter newInstance() {
    return new EditChildPresenter();
  }
}
