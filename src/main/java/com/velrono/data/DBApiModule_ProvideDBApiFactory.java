package com.velrono.data;

import android.content.Context;

import com.velrono.data.db.IDBApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds an IDBApi from the context provider. Each get() calls the module method again; scoping is
 * left to the component.
 */
public final class DBApiModule_ProvideDBApiFactory implements Factory {
  private final DBApiModule module;

  private final Provider<Context> contextProvider;

  public DBApiModule_ProvideDBApiFactory(DBApiModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public IDBApi provideDBApi() {
    IDBApi provided = module.provideDBApi(contextProvider.get());
    // Rejecting null here guarantees get() never hands out a null IDBApi.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IDBApi> create(DBApiModule module, Provider<Context> contextProvider) {
    return new DBApiModule_ProvideDBApiFactory(module, contextProvider);
  }

  @Override
  public Object get() {
    return provideDBApi();
  }
}
