/*
 * Supplies VotesFragment with its presenter. injectMembers asks the provider for a VotesPresenter
 * on each call and assigns it to the fragment's package-visible field through injectPresenter,
 * which can also be called directly with a presenter already in hand.
 */
package com.selmenia.onlinesadik.ui.news.votes;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VotesFragment_MembersInjector implements MembersInjector<VotesFragment> {
  private final Provider<VotesPresenter> presenterProvider;

  public VotesFragment_MembersInjector(Provider<VotesPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VotesFragment> create(
      Provider<VotesPresenter> presenterProvider) {
    return new VotesFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VotesFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(VotesFragment instance, VotesPresenter presenter) {
    instance.presenter = presenter;
  }
}
