package com.velrono.data;

import android.content.Context;

import com.velrono.data.db.entity.DaoSession;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Opens the database through the module on every get(); the component wraps it in a
 * ScopedProvider so that happens once.
 */
public final class DaoSessionModule_ProvideDaoSessionFactory implements Factory {
  private final DaoSessionModule module;

  private final Provider<Context> contextProvider;

  public DaoSessionModule_ProvideDaoSessionFactory(DaoSessionModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public DaoSession provideDaoSession() {
    DaoSession provided = module.provideDaoSession(contextProvider.get());
    // Rejecting null here guarantees get() never hands out a null DaoSession.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DaoSession> create(DaoSessionModule module, Provider<Context> contextProvider) {
    return new DaoSessionModule_ProvideDaoSessionFactory(module, contextProvider);
  }

  @Override
  public Object get() {
    return provideDaoSession();
  }
}
