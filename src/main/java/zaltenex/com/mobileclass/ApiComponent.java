/*
 * Dagger component that builds its graph from six modules and exposes the context, server, user
 * and database APIs, the DAO session and the OkHttp client. @Singleton bindings are created once
 * per component instance and shared by all its callers.
 */
package zaltenex.com.mobileclass;

import android.content.Context;

import com.velrono.data.DBApiModule;
import com.velrono.data.DaoSessionModule;
import com.velrono.data.OkHttpClientModule;
import com.velrono.data.ServerApiModule;
import com.velrono.data.UserApiModule;
import com.velrono.data.db.IDBApi;
import com.velrono.data.db.entity.DaoSession;
import com.velrono.data.server.IServerApi;
import com.velrono.data.server.IUserApi;
import com.squareup.okhttp.OkHttpClient;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class, ServerApiModule.class, UserApiModule.class, DBApiModule.class, OkHttpClientModule.class, DaoSessionModule.class})
public interface ApiComponent {
    Context getContext();

    IServerApi getServerApi();

    IUserApi getUserApi();

    IDBApi getDbApi();

    DaoSession getDaoSession();

    OkHttpClient getOkHttpClient();
}
