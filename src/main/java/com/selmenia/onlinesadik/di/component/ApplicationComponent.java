package com.selmenia.onlinesadik.di.component;

import com.google.gson.Gson;
import com.selmenia.onlinesadik.app.ConnectionStateHandlingManager;
import com.selmenia.onlinesadik.app.MessagingService;
import com.selmenia.onlinesadik.data.DataManager;
import com.selmenia.onlinesadik.data.local.Preferences;
import com.selmenia.onlinesadik.data.remote.MessagesProvider;
import com.selmenia.onlinesadik.di.module.ApplicationModule;

import dagger.Component;

import javax.inject.Singleton;

/**
 * This component is a singleton component. It takes care to create and store a graph of objects
 * scoped to the application
 */
@Singleton
@Component(modules = ApplicationModule.class)
public interface ApplicationComponent {
    /**
     * Only these provision methods are visible to components that depend on this one. Any other
     * binding is unreachable from ConfigPersistentComponent.
     */
    DataManager dataManager();

    Gson gson();

    Preferences preferences();

    MessagesProvider messagesProvider();

    /**
     * Members injection for services that the framework creates itself, so constructor injection
     * cannot be used for them.
     */
    void inject(MessagingService messagingService);

    void inject(ConnectionStateHandlingManager connectionStateHandlingManager);
}
