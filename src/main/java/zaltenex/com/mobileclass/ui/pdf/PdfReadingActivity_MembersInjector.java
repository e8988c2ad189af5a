/*
 * Dagger member injector for PdfReadingActivity. injectMembers first runs the BaseActivity
 * injector, then sets the activity's presenter field from the provider; create is a factory that
 * does the same as the constructor.
 */
package zaltenex.com.mobileclass.ui.pdf;

import dagger.MembersInjector;

import zaltenex.com.mobileclass.common.base.BaseActivity;

import javax.inject.Provider;

public final class PdfReadingActivity_MembersInjector
implements MembersInjector<PdfReadingActivity>
{
  private final MembersInjector<BaseActivity> baseInjector;
  private final Provider<DownloadPdfPresenter> presenterProvider;
  
  public PdfReadingActivity_MembersInjector(MembersInjector<BaseActivity> baseInjector, Provider<DownloadPdfPresenter> presenterProvider)
  {
    assert (baseInjector != null);
    this.baseInjector = baseInjector;
    assert (presenterProvider != null);
    this.presenterProvider = presenterProvider;
  }
  
  public static MembersInjector<PdfReadingActivity> create(MembersInjector<BaseActivity> baseInjector, Provider<DownloadPdfPresenter> presenterProvider)
  {
    return new PdfReadingActivity_MembersInjector(baseInjector, presenterProvider);
  }
  
  @Override
  public void injectMembers(PdfReadingActivity activity)
  {
    // A null activity fails fast with NullPointerException before any injection runs.
    if (activity == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base members are injected first, so the presenter is set last.
    this.baseInjector.injectMembers(activity);
    activity.presenter = this.presenterProvider.get();
  }
}
