/*
 * Dagger module that builds the one IDBApi, a DBApiImpl over the injected Context, scoped
 * @Singleton per component.
 */
package com.velrono.data;

import android.content.Context;

import com.velrono.data.db.IDBApi;
import com.velrono.data.db.impl.DBApiImpl;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class DBApiModule {

    @Provides @Singleton IDBApi provideDBApi(Context context) {
        return new DBApiImpl(context);
    }

}
