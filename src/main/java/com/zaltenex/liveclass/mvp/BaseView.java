package com.zaltenex.liveclass.mvp;

/**
 * A panel of the live class; its presenter is handed over before the panel creates its views.
 */
public interface BaseView<P> {

    void setPresenter(P presenter);
}
