package com.selmenia.onlinesadik.di.module;

import android.app.Activity;
import android.content.Context;

import com.selmenia.onlinesadik.di.ActivityContext;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module built around one Activity instance. BaseActivity gives a new one to every
 * ActivityComponent it builds, so these bindings always point at the current activity.
 */
@Module
public class ActivityModule {

    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    @Provides
    Activity provideActivity() {
        return activity;
    }

    /**
     * The activity serves as the qualified Context, for objects that need themes or windows.
     */
    @Provides
    @ActivityContext
    Context provideContext() {
        return activity;
    }
}
