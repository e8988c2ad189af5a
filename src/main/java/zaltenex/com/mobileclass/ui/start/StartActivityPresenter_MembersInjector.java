/*
 * Performs the presenter's method injection: rejects null, then calls bindPresenterToView, which
 * gives the presenter to its view.
 */
package zaltenex.com.mobileclass.ui.start;

import dagger.MembersInjector;

public final class StartActivityPresenter_MembersInjector
    implements MembersInjector<StartActivityPresenter> {
  @Override
  public void injectMembers(StartActivityPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.bindPresenterToView();
  }

  public static MembersInjector<StartActivityPresenter> create() {
    return new StartActivityPresenter_MembersInjector();
  }
}
