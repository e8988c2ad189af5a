/*
 * Dagger module that keeps the view passed at construction and supplies that same instance
 * whenever DownloadPdfContract$View is requested.
 */
package zaltenex.com.mobileclass.ui.pdf;

import dagger.Module;
import dagger.Provides;

@Module
public class DownloadPdfPresenterModule {

    private final DownloadPdfContract$View view;

    public DownloadPdfPresenterModule(DownloadPdfContract$View view) {
        this.view = view;
    }

    @Provides
    DownloadPdfContract$View providePdfDownloadView() {
        return view;
    }
}
