/*
 * Receives the outcome of a save on the main thread: both onCompleted and onError dismiss the
 * progress dialog, and each view call first checks isAlive().
 */
package zaltenex.com.mobileclass.ui.saveimage;

import zaltenex.com.mobileclass.utils.ProgressDialogUtil;

import rx.Subscriber;

class SaveImagePresenter$1 extends Subscriber {
  final SaveImagePresenter presenter;

  SaveImagePresenter$1( SaveImagePresenter presenter ) {
    this.presenter = presenter;
  }

  @Override
  public void onCompleted() {
    ProgressDialogUtil.dismissProgressDialog();
  }

  @Override
  public void onError( Throwable e ) {
    ProgressDialogUtil.dismissProgressDialog();
    if ( this.presenter.view.isAlive() ) this.presenter.view.showMessage(e.getMessage());
  }

  @Override
  public void onNext( Object o ) {
    // Unboxing means a null item throws NullPointerException and a non-Boolean item throws
    // ClassCastException.
    Boolean success = (Boolean) o;
    if ( success ) {
      {
        if ( this.presenter.view.isAlive() ) {
          this.presenter.view.showSaveSuccess();
        }
      }
    } else {
      { if ( this.presenter.view.isAlive() ) this.presenter.view.showMessage("save image failure"); }
    }
  }
}
