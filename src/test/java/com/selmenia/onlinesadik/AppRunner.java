package com.selmenia.onlinesadik;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.ServerSocket;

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
      } catch (IOException e) {
        throw new UncheckedIOException(e);
      }
    }
  }

  public AppRunner(Class<?> testClass) throws InitializationError {
    super(testClass);
  }

  /** One stand-in server for the whole run: its classes stay outside each test sandbox. */
  @Override
  protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
    return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
        .doNotAcquirePackage("standin.server")
        .build();
  }
}
