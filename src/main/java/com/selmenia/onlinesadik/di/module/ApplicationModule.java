/*
 * Supplies app-wide objects to the Dagger graph: the Application itself, the same object again as
 * a qualified Context, one shared Gson and one shared ApiService. Gson is built with custom
 * adapters for Camera.Status, Date, SocketMessage and TimeZone. Dagger then passes that Gson
 * together with Preferences into the ApiService builder, so network parsing goes through those
 * adapters.
 */
package com.selmenia.onlinesadik.di.module;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selmenia.onlinesadik.data.adapter.CameraStatusDeserializer;
import com.selmenia.onlinesadik.data.adapter.SocketMessageDeserializer;
import com.selmenia.onlinesadik.data.adapter.TimeZoneAdapter;
import com.selmenia.onlinesadik.data.adapter.UnixTimestampDateAdapter;
import com.selmenia.onlinesadik.data.local.Preferences;
import com.selmenia.onlinesadik.data.model.Camera;
import com.selmenia.onlinesadik.data.model.SocketMessage;
import com.selmenia.onlinesadik.data.remote.ApiService;
import com.selmenia.onlinesadik.di.ApplicationContext;

import dagger.Module;
import dagger.Provides;

import java.util.Date;
import java.util.TimeZone;

import javax.inject.Singleton;

@Module
public class ApplicationModule {

    /**
     * Set once by the constructor. Both unscoped providers below return this same object, so they
     * still yield a single instance.
     */
    private final Application application;

    public ApplicationModule(Application application) {
        this.application = application;
    }

    @Provides
    Application provideApplication() {
        return application;
    }

    @Provides
    @ApplicationContext
    Context provideContext() {
        // The qualifier keeps this binding apart from any unqualified Context binding in the
        // graph.
        return application;
    }

    @Provides
    @Singleton
    ApiService provideApiService(Preferences preferences, Gson gson) {
        return ApiService.Creator.newApiService(preferences, gson);
    }

    /**
     * ApiService depends on this provider, so Gson must be resolvable before any ApiService can be
     * built.
     */
    @Provides
    @Singleton
    Gson provideGson() {
        return new GsonBuilder()
                .registerTypeAdapter(Camera.Status.class, new CameraStatusDeserializer())
                .registerTypeAdapter(Date.class, new UnixTimestampDateAdapter())
                .registerTypeAdapter(SocketMessage.class, new SocketMessageDeserializer())
                .registerTypeAdapter(TimeZone.class, new TimeZoneAdapter())
                .create();
    }
}
