package com.selmenia.onlinesadik;

import android.icu.text.DateTimePatternGenerator;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.pluginapi.config.GlobalConfigProvider;
import org.robolectric.util.inject.Injector;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.ServerSocket;
import java.util.Locale;

/**
 * Robolectric's runner, with the setting that points the app at the stand-in server made before
 * the app starts: the app reads it once, when its components are built in Application.onCreate.
 * AppStart.startServer starts the server on that address.
 */
public class AppRunner extends RobolectricTestRunner {

  static {
    if (System.getProperty("onlinesadik.api.url") == null) {
      try (ServerSocket socket = new ServerSocket(0)) {
        String address = "127.0.0.1:" + socket.getLocalPort() + "/";
        System.setProperty("onlinesadik.api.url", "http://" + address);
        System.setProperty("onlinesadik.ws.url", "ws://" + address + "ws/");
        System.setProperty("onlinesadik.media.url", "http://" + address);
      } catch (IOException e) {
        throw new UncheckedIOException(e);
      }
    }
  }

  /** Every test and the start run with the host's shadow below. */
  private static final Injector INJECTOR = defaultInjector()
      .bind(GlobalConfigProvider.class, () -> new Config.Builder().setShadows(IcuDatePatterns.class).build())
      .build();

  public AppRunner(Class<?> testClass) throws InitializationError {
    super(testClass, INJECTOR);
  }

  /**
   * The host's part: Android's SimpleDateFormat reads every pattern letter of ICU, while the JDK's,
   * which runs here, lacks the stand-alone weekday 'c' of ICU's best patterns for Russian (the
   * date picker's header). Here it gets 'E', the weekday of the same meaning.
   */
  @Implements(android.text.format.DateFormat.class)
  public static class IcuDatePatterns {
    @Implementation
    protected static String getBestDateTimePattern(Locale locale, String skeleton) {
      return DateTimePatternGenerator.getInstance(locale).getBestPattern(skeleton).replace('c', 'E');
    }
  }

  /** One stand-in server for the whole run: its classes stay outside each test sandbox. */
  @Override
  protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
    return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
        .doNotAcquirePackage("standin.server")
        .build();
  }
}
