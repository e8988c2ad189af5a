/*
 * Holds the view given at construction and returns that same instance whenever the graph asks for
 * the save-image view.
 */
package zaltenex.com.mobileclass.ui.saveimage;

import dagger.Module;
import dagger.Provides;

@Module
public class SaveImagePresenterModule {

    private final SaveImageContract$View view;

    public SaveImagePresenterModule(SaveImageContract$View view) {
        this.view = view;
    }

    @Provides
    SaveImageContract$View provideView() {
        return view;
    }
}
