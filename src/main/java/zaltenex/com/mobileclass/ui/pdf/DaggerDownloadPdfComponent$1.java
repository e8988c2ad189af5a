/*
 * Supplies the Android Context to the presenter factory by asking the ApiComponent stored in the
 * builder on every get() call.
 */
package zaltenex.com.mobileclass.ui.pdf;

import android.content.Context;

import dagger.internal.Factory;

class DaggerDownloadPdfComponent$1 implements Factory<Context>
{
    final DaggerDownloadPdfComponent component;
    final DaggerDownloadPdfComponent$Builder builder;

    DaggerDownloadPdfComponent$1(final DaggerDownloadPdfComponent component, final DaggerDownloadPdfComponent$Builder builder) {
        this.component = component;
        this.builder = builder;
    }

    @Override
    public Context get() {
        // The builder is read at call time, so the ApiComponent must stay set; a null context
        // becomes an exception rather than reaching the presenter.
        final Context provided = this.builder.apiComponent.getContext();
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
    }
}
