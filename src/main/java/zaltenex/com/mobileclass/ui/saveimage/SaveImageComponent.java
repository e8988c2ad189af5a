/*
 * Declares the save-image injection graph, drawing on SaveImagePresenterModule and an ApiComponent
 * dependency, with one entry point that fills an ImageViewerActivity.
 */
package zaltenex.com.mobileclass.ui.saveimage;

import dagger.Component;

import zaltenex.com.mobileclass.ApiComponent;
import zaltenex.com.mobileclass.activity.ImageViewerActivity;
import zaltenex.com.mobileclass.utils.ActivityScoped;

@ActivityScoped
@Component(modules = SaveImagePresenterModule.class, dependencies = ApiComponent.class)
public interface SaveImageComponent {
  void inject(ImageViewerActivity baseImageViewerActivity);
}
