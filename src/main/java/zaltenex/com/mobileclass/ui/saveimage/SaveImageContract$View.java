/*
 * Calls a save-image screen must accept: a success notice, a loading state and text messages.
 */
package zaltenex.com.mobileclass.ui.saveimage;

import zaltenex.com.mobileclass.BaseView;

public interface SaveImageContract$View extends BaseView<SaveImageContract$Presenter> {

    void showSaveSuccess();

    void showLoading();

    void showMessage(String msg);

}
