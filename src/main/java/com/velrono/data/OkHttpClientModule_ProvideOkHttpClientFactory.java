package com.velrono.data;

import android.content.Context;

import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the OkHttpClient from the context provider. Each get() calls the module method again.
 */
public final class OkHttpClientModule_ProvideOkHttpClientFactory implements Factory {
  private final OkHttpClientModule module;

  private final Provider<Context> contextProvider;

  public OkHttpClientModule_ProvideOkHttpClientFactory(OkHttpClientModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public OkHttpClient provideOkHttpClient() {
    OkHttpClient provided = module.provideOkHttpClient(contextProvider.get());
    // Rejecting null here guarantees get() never hands out a null OkHttpClient.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<OkHttpClient> create(OkHttpClientModule module, Provider<Context> contextProvider) {
    return new OkHttpClientModule_ProvideOkHttpClientFactory(module, contextProvider);
  }

  @Override
  public Object get() {
    return provideOkHttpClient();
  }
}
