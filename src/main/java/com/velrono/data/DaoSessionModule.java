package com.velrono.data;

import android.content.Context;

import com.velrono.data.db.entity.DaoMaster;
import com.velrono.data.db.entity.DaoSession;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Opens the local database (creating its sixteen tables on first use) and gives one session on
 * it.
 */
@Module
public class DaoSessionModule {

    public static final String DB_NAME = "edu24.db";

    @Provides @Singleton DaoSession provideDaoSession(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DB_NAME);
        return new DaoMaster(helper.getWritableDb()).newSession();
    }

}
