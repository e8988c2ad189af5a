/*
 * Builds a new DownloadPdfPresenter on every get() from the view and context pulled from their
 * providers. It then runs the members injector, which in this graph calls attachToView, before
 * returning the instance. Nothing is cached, so repeated calls yield distinct presenters.
 */
package zaltenex.com.mobileclass.ui.pdf;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadPdfPresenter_Factory implements Factory<DownloadPdfPresenter> {
  private final MembersInjector<DownloadPdfPresenter> membersInjector;

  private final Provider<DownloadPdfContract$View> viewProvider;

  private final Provider<Context> contextProvider;

  public DownloadPdfPresenter_Factory(
      MembersInjector<DownloadPdfPresenter> membersInjector,
      Provider<DownloadPdfContract$View> viewProvider,
      Provider<Context> contextProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public DownloadPdfPresenter get() {
    DownloadPdfPresenter instance =
        new DownloadPdfPresenter(viewProvider.get(), contextProvider.get());
    // Injection must come after construction because attachToView calls view.showData, which needs
    // the view set by the constructor.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<DownloadPdfPresenter> create(
      MembersInjector<DownloadPdfPresenter> membersInjector,
      Provider<DownloadPdfContract$View> viewProvider,
      Provider<Context> contextProvider) {
    return new DownloadPdfPresenter_Factory(membersInjector, viewProvider, contextProvider);
  }
}
