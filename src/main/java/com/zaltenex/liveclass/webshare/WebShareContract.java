/*
 * Contract tying the web-share presenter to a view that displays a shared page URL.
 */
package com.zaltenex.liveclass.webshare;

import com.zaltenex.liveclass.mvp.BasePresenter;
import com.zaltenex.liveclass.mvp.BaseView;

public class WebShareContract {
    interface Presenter extends BasePresenter {

    }

    public interface View extends BaseView<Presenter> {
        void showShareUrl(String url);
    }
}
