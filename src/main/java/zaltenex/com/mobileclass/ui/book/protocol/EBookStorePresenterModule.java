/*
 * Holds the caller's store view and supplies it to the component; null is not checked here.
 */
package zaltenex.com.mobileclass.ui.book.protocol;

import dagger.Module;
import dagger.Provides;

@Module
public class EBookStorePresenterModule {
    private EBookStoreContract$EBookListView view;

    public EBookStorePresenterModule(EBookStoreContract$EBookListView view) {
        this.view = view;
    }

    @Provides
    EBookStoreContract$EBookListView provideView() {
        return this.view;
    }
}
