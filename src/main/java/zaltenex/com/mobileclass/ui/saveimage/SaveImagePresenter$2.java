/*
 * Action run when the save is subscribed; it shows the loading state if the view reports itself
 * alive.
 */
package zaltenex.com.mobileclass.ui.saveimage;

import rx.functions.Action0;

class SaveImagePresenter$2 implements Action0 {
  final SaveImagePresenter presenter;

  SaveImagePresenter$2( SaveImagePresenter presenter ) {
    this.presenter = presenter;
  }

  @Override
  public void call() {
    if ( this.presenter.view.isAlive() ) this.presenter.view.showLoading();
  }
}
