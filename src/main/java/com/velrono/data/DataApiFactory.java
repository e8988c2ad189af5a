package com.velrono.data;

import com.velrono.data.db.DaoFactory;
import com.velrono.data.db.IDBApi;
import com.velrono.data.server.IServerApi;
import com.velrono.data.server.IUserApi;

import zaltenex.com.mobileclass.ApiComponent;

/**
 * Process-wide access to the three APIs. init must run first (the application does it once the
 * ApiComponent is built); until then every getter returns null.
 */
public class DataApiFactory {

    private static final DataApiFactory instance = new DataApiFactory();

    private IServerApi serverApi;
    private IDBApi dbApi;
    private IUserApi userApi;

    private DataApiFactory() {
    }

    public static DataApiFactory getInstance() {
        return instance;
    }

    /**
     * Takes the APIs from the component, and hands its DaoSession to DaoFactory, which the DB API
     * and the storage classes use.
     */
    public static void init(ApiComponent component) {
        instance.serverApi = component.getServerApi();
        instance.dbApi = component.getDbApi();
        instance.userApi = component.getUserApi();
        DaoFactory.getInstance().setDaoSession(component.getDaoSession());
    }

    public IServerApi getServerApi() {
        return serverApi;
    }

    public IDBApi getDBApi() {
        return dbApi;
    }

    public IUserApi getUserApi() {
        return userApi;
    }
}
