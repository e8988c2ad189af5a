/*
 * Adapts DownloadPdfPresenterModule to Dagger's Factory interface: each get() asks the module for
 * the view and rejects a null result with a NullPointerException.
 */
package zaltenex.com.mobileclass.ui.pdf;

import dagger.internal.Factory;

public final class DownloadPdfPresenterModule_ProvidePdfDownloadViewFactory
    implements Factory<DownloadPdfContract$View> {
  private final DownloadPdfPresenterModule module;

  public DownloadPdfPresenterModule_ProvidePdfDownloadViewFactory(
      DownloadPdfPresenterModule module) {
    // The assert runs only when assertions are enabled; otherwise a null module first fails on
    // get().
    assert module != null;
    this.module = module;
  }

  @Override
  public DownloadPdfContract$View get() {
    DownloadPdfContract$View provided = module.providePdfDownloadView();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DownloadPdfContract$View> create(DownloadPdfPresenterModule module) {
    return new DownloadPdfPresenterModule_ProvidePdfDownloadViewFactory(module);
  }
}
