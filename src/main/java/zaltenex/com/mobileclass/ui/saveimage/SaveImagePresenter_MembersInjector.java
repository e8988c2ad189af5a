/*
 * Performs member injection for SaveImagePresenter, which here means calling its @Inject method
 * attachView on an existing instance.
 */
package zaltenex.com.mobileclass.ui.saveimage;

import dagger.MembersInjector;

public final class SaveImagePresenter_MembersInjector implements MembersInjector<SaveImagePresenter> {
  public SaveImagePresenter_MembersInjector() {  }

  public static MembersInjector<SaveImagePresenter> create() {
    return new SaveImagePresenter_MembersInjector();
  }

  @Override
  public void injectMembers(SaveImagePresenter instance) {
    // A null instance is refused before any call is made.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      instance.attachView();
    }
  }
}
