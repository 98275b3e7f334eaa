/*
 * Factory that builds a Preferences from a Context provider and a Gson provider. The static create
 * method wraps the providers, and newInstance constructs directly from given values.
 */
package com.selmenia.onlinesadik.data.local;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Preferences_Factory implements Factory<Preferences> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public Preferences_Factory(Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Preferences get() {
    // Each call resolves both providers again and constructs a new Preferences; this factory does
    // not cache the result.
    return newInstance(contextProvider.get(), gsonProvider.get());
  }

  public static Preferences_Factory create(Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return new Preferences_Factory(contextProvider, gsonProvider);
  }

  public static Preferences newInstance(Context context, Gson gson) {
    return new Preferences(context, gson);
  }
}
