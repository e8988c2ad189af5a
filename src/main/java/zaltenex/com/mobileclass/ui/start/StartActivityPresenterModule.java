package zaltenex.com.mobileclass.ui.start;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger Module for {@link StartActivityPresenter} in
 * {@link StartActivity}.
 * <p>
 * 目的是为了 {@link StartActivityPresenter#bindPresenterToView()} 正常工作
 *  <- 将具体的 {@link StartActivity} 作为 view 传递进来
 */
@Module
public class StartActivityPresenterModule {
    private StartActivityContract.View view;

    public StartActivityPresenterModule(StartActivityContract.View view) {
        this.view = view;
    }

    /**
     * Must not return null: the view factory throws NullPointerException on null.
     */
    @Provides StartActivityContract.View provideView() {
        return view;
    }
}
