/*
 * Dagger members injector that fills the data manager of an existing EditChildPresenter from a
 * provider, reusing the base presenter's injection step.
 */
package com.selmenia.onlinesadik.ui.profile.edit.child;

import com.selmenia.onlinesadik.data.DataManager;
import com.selmenia.onlinesadik.ui.base.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EditChildPresenter_MembersInjector implements MembersInjector<EditChildPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public EditChildPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<EditChildPresenter> create(
      Provider<DataManager> dataManagerProvider) {
    return new EditChildPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(EditChildPresenter instance) {
    // Each call fetches from the provider, so whether instances are shared depends on how that
    // provider is scoped.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}
