/*
 * Dagger component that builds StartActivityPresenter from the module's view and ApiComponent's
 * APIs, then injects it into StartActivity.
 */
package zaltenex.com.mobileclass.ui.start;

import dagger.Component;

import zaltenex.com.mobileclass.ApiComponent;
import zaltenex.com.mobileclass.utils.ActivityScoped;

/**
 * This is a Dagger component.
 */
@ActivityScoped
@Component(dependencies = ApiComponent.class, modules = StartActivityPresenterModule.class)
public interface StartActivityComponent {

    void inject(StartActivity startActivity);
}
