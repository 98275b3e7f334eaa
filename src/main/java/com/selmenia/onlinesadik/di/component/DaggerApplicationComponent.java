/*
 * Implements ApplicationComponent by wiring providers in dependency order: Context, Gson,
 * Preferences, ApiService, DataManager, then MessagesProvider. Every provider except Context is
 * wrapped in DoubleCheck, so each object is created on first use and reused afterwards. Context
 * comes from the module factory on every get(). The provision and inject methods read these same
 * providers, so MessagingService, ConnectionStateHandlingManager and direct callers share one
 * MessagesProvider. Instances come only from Builder, which requires an ApplicationModule.
 */
package com.selmenia.onlinesadik.di.component;

import android.content.Context;

import com.google.gson.Gson;
import com.selmenia.onlinesadik.app.ConnectionStateHandlingManager;
import com.selmenia.onlinesadik.app.ConnectionStateHandlingManager_MembersInjector;
import com.selmenia.onlinesadik.app.MessagingService;
import com.selmenia.onlinesadik.app.MessagingService_MembersInjector;
import com.selmenia.onlinesadik.data.DataManager;
import com.selmenia.onlinesadik.data.DataManager_Factory;
import com.selmenia.onlinesadik.data.local.Preferences;
import com.selmenia.onlinesadik.data.local.Preferences_Factory;
import com.selmenia.onlinesadik.data.remote.ApiService;
import com.selmenia.onlinesadik.data.remote.MessagesProvider;
import com.selmenia.onlinesadik.data.remote.MessagesProvider_Factory;
import com.selmenia.onlinesadik.di.module.ApplicationModule;
import com.selmenia.onlinesadik.di.module.ApplicationModule_ProvideApiServiceFactory;
import com.selmenia.onlinesadik.di.module.ApplicationModule_ProvideContextFactory;
import com.selmenia.onlinesadik.di.module.ApplicationModule_ProvideGsonFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Unscoped: each get() calls the module's context method again rather than caching.
   */
  private Provider<Context> provideContextProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<Preferences> preferencesProvider;

  private Provider<ApiService> provideApiServiceProvider;

  private Provider<DataManager> dataManagerProvider;

  private Provider<MessagesProvider> messagesProvider;

  private DaggerApplicationComponent(ApplicationModule applicationModule) {
    initialize(applicationModule);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is built from those assigned above it, so reordering these lines would hand a
   * factory a provider that is still null.
   */
  private void initialize(final ApplicationModule applicationModule) {
    this.provideContextProvider =
        ApplicationModule_ProvideContextFactory.create(applicationModule);
    this.provideGsonProvider =
        DoubleCheck.provider(ApplicationModule_ProvideGsonFactory.create(applicationModule));
    // Preferences needs Context and Gson; ApiService needs Preferences and Gson; DataManager needs
    // ApiService and Preferences; MessagesProvider needs DataManager and Gson.
    this.preferencesProvider =
        DoubleCheck.provider(Preferences_Factory.create(provideContextProvider, provideGsonProvider));
    this.provideApiServiceProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideApiServiceFactory.create(
                applicationModule, preferencesProvider, provideGsonProvider));
    this.dataManagerProvider =
        DoubleCheck.provider(DataManager_Factory.create(provideApiServiceProvider, preferencesProvider));
    this.messagesProvider =
        DoubleCheck.provider(
            MessagesProvider_Factory.create(
                dataManagerProvider, provideGsonProvider));
  }

  @Override
  public DataManager dataManager() {
    return dataManagerProvider.get();
  }

  @Override
  public Gson gson() {
    return provideGsonProvider.get();
  }

  @Override
  public MessagesProvider messagesProvider() {
    return messagesProvider.get();
  }

  @Override
  public Preferences preferences() {
    return preferencesProvider.get();
  }

  @Override
  public void inject(MessagingService messagingService) {
    injectMessagingService(messagingService);
  }

  @Override
  public void inject(ConnectionStateHandlingManager connectionStateHandlingManager) {
    injectConnectionStateHandlingManager(connectionStateHandlingManager);
  }

  private MessagingService injectMessagingService(MessagingService instance) {
    // Each get() returns the cached instance, building it and its dependencies on the first call.
    MessagingService_MembersInjector.injectMessagesProvider(instance, messagesProvider.get());
    MessagingService_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    MessagingService_MembersInjector.injectGson(instance, provideGsonProvider.get());
    return instance;
  }

  private ConnectionStateHandlingManager injectConnectionStateHandlingManager(
      ConnectionStateHandlingManager instance) {
    ConnectionStateHandlingManager_MembersInjector.injectMessagesProvider(
        instance, messagesProvider.get());
    return instance;
  }

  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {}

    public Builder applicationModule(ApplicationModule applicationModule) {
      // Rejects null here, before build(), so the error points at the faulty call.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public ApplicationComponent build() {
      // Throws IllegalStateException if applicationModule() was never called, since no default
      // module exists.
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      return new DaggerApplicationComponent(applicationModule);
    }
  }
}
