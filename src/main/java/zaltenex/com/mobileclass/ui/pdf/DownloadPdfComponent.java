/*
 * Declares the activity-scoped Dagger component for the PDF reading activity, built from
 * DownloadPdfPresenterModule plus an ApiComponent dependency.
 */
package zaltenex.com.mobileclass.ui.pdf;

import dagger.Component;

import zaltenex.com.mobileclass.ApiComponent;
import zaltenex.com.mobileclass.utils.ActivityScoped;

@ActivityScoped
@Component(modules = DownloadPdfPresenterModule.class, dependencies = ApiComponent.class)
public interface DownloadPdfComponent {
    void inject(PdfReadingActivity activity);
}
