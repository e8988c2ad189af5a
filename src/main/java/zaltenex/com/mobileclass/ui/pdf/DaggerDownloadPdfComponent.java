/*
 * Wires the PDF reading screen: the module supplies the view and the ApiComponent supplies the
 * Context. Both feed a factory that constructs a DownloadPdfPresenter and runs attachToView on it,
 * and the activity's members injector receives that factory. inject() is the only entry point, and
 * presenterProvider is an unwrapped factory, so each get() on it builds a new presenter.
 */
package zaltenex.com.mobileclass.ui.pdf;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerDownloadPdfComponent implements DownloadPdfComponent {
  private Provider<DownloadPdfContract$View> pdfViewProvider;

  private Provider<Context> contextProvider;

  private MembersInjector<DownloadPdfPresenter> presenterMembersInjector;

  private Provider<DownloadPdfPresenter> presenterProvider;

  private MembersInjector<PdfReadingActivity> activityMembersInjector;

  DaggerDownloadPdfComponent(DaggerDownloadPdfComponent$Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static DaggerDownloadPdfComponent$Builder builder() {
    return new DaggerDownloadPdfComponent$Builder();
  }

  /**
   * Each provider is created after the providers it wraps: the presenter factory needs the view
   * and context providers, and the activity injector needs the presenter provider.
   */
  private void initialize(final DaggerDownloadPdfComponent$Builder builder) {

    this.presenterMembersInjector = DownloadPdfPresenter_MembersInjector.create();

    this.pdfViewProvider =
        DownloadPdfPresenterModule_ProvidePdfDownloadViewFactory.create(builder.presenterModule);
    this.contextProvider = new DaggerDownloadPdfComponent$1(this, builder);

    this.presenterProvider =
        DownloadPdfPresenter_Factory.create(
            presenterMembersInjector, pdfViewProvider, contextProvider);

    this.activityMembersInjector =
        PdfReadingActivity_MembersInjector.create(
            MembersInjectors.noOp(), presenterProvider);
  }

  @Override
  public void inject(PdfReadingActivity activity) {
    activityMembersInjector.injectMembers(activity);
  }
}
