/*
 * Fills the injected fields of RestorePasswordActivity from three providers: the DataManager the
 * base activity needs, the presenter and the messages provider. The static inject methods write
 * the package-private fields directly, so those fields must stay visible to this package.
 */
package com.selmenia.onlinesadik.ui.password;

import com.selmenia.onlinesadik.data.DataManager;
import com.selmenia.onlinesadik.data.remote.MessagesProvider;
import com.selmenia.onlinesadik.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RestorePasswordActivity_MembersInjector implements MembersInjector<RestorePasswordActivity> {
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<RestorePasswordPresenter> mRestorePasswordPresenterProvider;
    private final Provider<MessagesProvider> mMessagesProvider;

    /**
     * Only stores the providers; no instance is fetched until injectMembers runs.
     */
    public RestorePasswordActivity_MembersInjector(Provider<DataManager> dataManagerProvider, Provider<RestorePasswordPresenter> mRestorePasswordPresenterProvider, Provider<MessagesProvider> mMessagesProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.mRestorePasswordPresenterProvider = mRestorePasswordPresenterProvider;
        this.mMessagesProvider = mMessagesProvider;
    }

    public static MembersInjector<RestorePasswordActivity> create(Provider<DataManager> dataManagerProvider, Provider<RestorePasswordPresenter> mRestorePasswordPresenterProvider, Provider<MessagesProvider> mMessagesProvider) {
        return new RestorePasswordActivity_MembersInjector(dataManagerProvider, mRestorePasswordPresenterProvider, mMessagesProvider);
    }

    @Override
    public void injectMembers(RestorePasswordActivity instance) {
        // The base class field is set first, then the subclass fields. get is called on each
        // provider once per injectMembers call, and whether that returns a shared instance depends
        // on how each binding is scoped.
        BaseActivity_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
        injectMRestorePasswordPresenter(instance, mRestorePasswordPresenterProvider.get());
        injectMMessagesProvider(instance, mMessagesProvider.get());
    }

    public static void injectMRestorePasswordPresenter(RestorePasswordActivity instance, RestorePasswordPresenter mRestorePasswordPresenter) {
        instance.mRestorePasswordPresenter = mRestorePasswordPresenter;
    }

    public static void injectMMessagesProvider(RestorePasswordActivity instance, MessagesProvider mMessagesProvider) {
        instance.mMessagesProvider = mMessagesProvider;
    }
}
