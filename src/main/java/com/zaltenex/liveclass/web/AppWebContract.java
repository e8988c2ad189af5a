package com.zaltenex.liveclass.web;

import com.zaltenex.liveclass.mvp.BasePresenter;
import com.zaltenex.liveclass.mvp.BaseView;

public class AppWebContract {
    interface Presenter extends BasePresenter {

    }

    public interface View extends BaseView<Presenter> {
        /**
         * 显示网页
         * @param url 网页路径
         * @param touchable 网页区域是否可以接受触摸
         * @param displayNow 是否立刻显示
         */
        void showWeb(String url, boolean touchable, boolean displayNow);

        void clearWeb();
    }
}
