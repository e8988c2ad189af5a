/*
 * Holds the view passed in by the caller and hands it to the component as the contract view; the
 * constructor does not check for null.
 */
package zaltenex.com.mobileclass.ui.book.protocol;

import dagger.Module;
import dagger.Provides;

@Module
public class EBookHotRecommendPresenterModule {
    private EBookHotRecommendProtocolContract$EBookListView view;

    public EBookHotRecommendPresenterModule(EBookHotRecommendProtocolContract$EBookListView view) {
        this.view = view;
    }

    @Provides
    EBookHotRecommendProtocolContract$EBookListView provideView() {
        return this.view;
    }
}
