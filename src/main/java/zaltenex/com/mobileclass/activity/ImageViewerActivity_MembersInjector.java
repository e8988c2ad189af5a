/*
 * Injector for the viewer. It runs the base activity's injector first, then sets the presenter
 * field from its provider. Instances come from create, and because the field is written directly,
 * presenter must stay visible within the package.
 */
package zaltenex.com.mobileclass.activity;

import com.yy.android.educommon.app.BaseFragmentActivity;

import dagger.MembersInjector;

import zaltenex.com.mobileclass.ui.saveimage.SaveImagePresenter;

import javax.inject.Provider;

public final class ImageViewerActivity_MembersInjector implements
    MembersInjector<ImageViewerActivity> {
  private final MembersInjector<BaseFragmentActivity> baseInjector;
  private final Provider<SaveImagePresenter> presenterProvider;

  public ImageViewerActivity_MembersInjector(
      MembersInjector<BaseFragmentActivity> baseInjector,
      Provider<SaveImagePresenter> presenterProvider) {
    // Assertions run only when enabled, so with them off, null arguments are stored without a
    // check.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ImageViewerActivity> create(
      MembersInjector<BaseFragmentActivity> baseInjector,
      Provider<SaveImagePresenter> presenterProvider) {
    return new ImageViewerActivity_MembersInjector(baseInjector, presenterProvider);
  }

  @Override
  public void injectMembers(ImageViewerActivity instance) {
    // A null target fails with a NullPointerException before either injection step runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      baseInjector.injectMembers(instance);
      // Each call asks the provider for the presenter, so whether instances are shared is up to
      // the provider.
      instance.presenter = presenterProvider.get();
    }
  }
}
