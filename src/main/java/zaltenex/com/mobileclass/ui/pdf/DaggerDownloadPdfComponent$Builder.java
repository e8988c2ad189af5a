/*
 * Collects the two inputs a DaggerDownloadPdfComponent needs, the presenter module and the
 * ApiComponent, through chained setters that reject null at once. build() refuses to run until
 * both are set, then passes the builder itself to the component constructor.
 */
package zaltenex.com.mobileclass.ui.pdf;

import zaltenex.com.mobileclass.ApiComponent;

public final class DaggerDownloadPdfComponent$Builder
{
    DownloadPdfPresenterModule presenterModule;
    ApiComponent apiComponent;

    DaggerDownloadPdfComponent$Builder() {
    }

    public DaggerDownloadPdfComponent$Builder presenterModule(final DownloadPdfPresenterModule presenterModule) {
        if (presenterModule == null) {
            throw new NullPointerException("downloadPdfPresenterModule");
        }
        this.presenterModule = presenterModule;
        return this;
    }

    public DaggerDownloadPdfComponent$Builder apiComponent(final ApiComponent apiComponent) {
        if (apiComponent == null) {
            throw new NullPointerException("apiComponent");
        }
        this.apiComponent = apiComponent;
        return this;
    }

    /**
     * Both checks must pass first because initialize reads presenterModule, and the context
     * factory keeps reading apiComponent for the component's whole life.
     */
    public DownloadPdfComponent build() {
        if (this.presenterModule == null) {
            throw new IllegalStateException("downloadPdfPresenterModule must be set");
        }
        if (this.apiComponent == null) {
            throw new IllegalStateException("apiComponent must be set");
        }
        return new DaggerDownloadPdfComponent(this);
    }
}
