/*
 * Base for business models: basedModels names the models to start first, and notifyEvent reaches
 * listeners registered under the model's class.
 */
package com.duowan.mobile.service;

import java.util.List;

public abstract class IBizModel {
    public List<Class<?>> basedModels() {
        return null;
    }

    public void notifyEvent(int message, Object... args) {
        EventNotifyCenter.notifyEvent(this, message, args);
    }

    public void onLogin() {}

    public void onLogout() {}

    public abstract void start();

    public abstract void stop();
}
