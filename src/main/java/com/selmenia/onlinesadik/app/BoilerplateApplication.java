/*
 * Sets up process-wide services when the app starts and builds, on first request, the dependency
 * graph that other classes reach through getComponent. onCreate installs crash reporting, an
 * RxJava fallback error handler, the emoji provider and network-change handling. It then wraps the
 * existing default uncaught-exception handler so the messages connection is released before a
 * crash continues.
 */
package com.selmenia.onlinesadik.app;

import android.content.Context;

import androidx.multidex.MultiDexApplication;

import com.crashlytics.android.Crashlytics;
import com.selmenia.onlinesadik.di.component.ApplicationComponent;
import com.selmenia.onlinesadik.di.component.DaggerApplicationComponent;
import com.selmenia.onlinesadik.di.module.ApplicationModule;
import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.ios.IosEmojiProvider;

import io.fabric.sdk.android.Fabric;
import io.reactivex.plugins.RxJavaPlugins;

import kz.quanono.uikit.tool.UIKit;

public class BoilerplateApplication extends MultiDexApplication {

  ApplicationComponent applicationComponent;

  @Override public void onCreate() {
    super.onCreate();

    Fabric.with(this, new Crashlytics());

    // RxJava errors that no subscriber can receive are only printed, instead of being passed to
    // the thread's uncaught-exception handler.
    RxJavaPlugins.setErrorHandler(Throwable::printStackTrace);
    EmojiManager.install(new IosEmojiProvider());

    // The manager calls getComponent in its constructor, so the component exists from this point
    // on.
    new ConnectionStateHandlingManager(this).setupHandling();

    // Release the messages connection before handing the crash to the previous handler
    Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
    Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
      try {
        // getComponent builds the graph here if nothing requested it earlier. A failure in release
        // is only printed, so the previous handler below still runs.
        getComponent().messagesProvider().release();
      } catch (Exception exception) {
        exception.printStackTrace();
      }
      defaultUncaughtExceptionHandler.uncaughtException(t, e);
    });

    UIKit.INSTANCE.initApplication(getApplicationContext());

  }

  /**
   * The cast succeeds only when this class is the application class. Any other application context
   * throws ClassCastException.
   */
  public static BoilerplateApplication get(Context context) {
    return (BoilerplateApplication) context.getApplicationContext();
  }

  /**
   * The first call builds the component and later calls return that same instance. There is no
   * synchronization around the null check.
   */
  public ApplicationComponent getComponent() {
    if (applicationComponent == null) {
      applicationComponent = DaggerApplicationComponent.builder()
              .applicationModule(new ApplicationModule(this))
              .build();
    }
    return applicationComponent;
  }

}
