/*
 * Wires the save-image dependency graph and injects it into ImageViewerActivity. The builder's
 * module supplies the view and its ApiComponent supplies the Context. Both feed a factory that
 * constructs SaveImagePresenter and then runs its member injection, and the activity's members
 * injector takes that presenter factory. None of these providers keeps an instance, so each
 * presenter request builds a new presenter.
 */
package zaltenex.com.mobileclass.ui.saveimage;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import com.yy.android.educommon.app.BaseFragmentActivity;

import zaltenex.com.mobileclass.activity.ImageViewerActivity;
import zaltenex.com.mobileclass.activity.ImageViewerActivity_MembersInjector;

import javax.inject.Provider;

public final class DaggerSaveImageComponent implements SaveImageComponent {
  private Provider<Context> contextProvider;

  private Provider<SaveImageContract$View> viewProvider;

  private MembersInjector<SaveImagePresenter> saveImagePresenterMembersInjector;

  private Provider<SaveImagePresenter> presenterProvider;

  private MembersInjector<ImageViewerActivity> activityMembersInjector;

  DaggerSaveImageComponent(DaggerSaveImageComponent$Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static DaggerSaveImageComponent$Builder builder() {
    return new DaggerSaveImageComponent$Builder();
  }

  /**
   * Order matters: the presenter members injector and the view and context providers must exist
   * before SaveImagePresenter_Factory.create receives them, and presenterProvider must exist
   * before the activity injector is made.
   */
  private void initialize(final DaggerSaveImageComponent$Builder builder) {

    this.saveImagePresenterMembersInjector = SaveImagePresenter_MembersInjector.create();

    this.viewProvider =
        SaveImagePresenterModule_ProvideSaveImageViewFactory.create(builder.presenterModule);

    this.contextProvider = new DaggerSaveImageComponent$1(this, builder);

    this.presenterProvider =
        SaveImagePresenter_Factory.create(
            saveImagePresenterMembersInjector, viewProvider, contextProvider);

    this.activityMembersInjector =
        ImageViewerActivity_MembersInjector.create(MembersInjectors.<BaseFragmentActivity>noOp(),
            presenterProvider);
  }

  @Override
  public void inject(ImageViewerActivity activity) {
    // Delegates to the injector that initialize built, which the constructor always runs first.
    activityMembersInjector.injectMembers(activity);
  }
}
