/*
 * Performs the presenter's method injection by calling attachToView on the instance, throwing
 * NullPointerException when given null.
 */
package zaltenex.com.mobileclass.ui.pdf;

import dagger.MembersInjector;

public final class DownloadPdfPresenter_MembersInjector
    implements MembersInjector<DownloadPdfPresenter> {
  @Override
  public void injectMembers(DownloadPdfPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.attachToView();
  }

  public static MembersInjector<DownloadPdfPresenter> create() {
    return new DownloadPdfPresenter_MembersInjector();
  }
}
