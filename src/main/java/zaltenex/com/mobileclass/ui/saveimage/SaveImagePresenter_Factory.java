/*
 * Builds SaveImagePresenter instances: get() fetches the view and Context from their providers,
 * calls the constructor, then applies member injection before returning. No instance is kept, so
 * every get() yields a fresh presenter with fresh provider lookups.
 */
package zaltenex.com.mobileclass.ui.saveimage;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SaveImagePresenter_Factory implements Factory<SaveImagePresenter> {
  private final MembersInjector<SaveImagePresenter> membersInjector;
  private final Provider<SaveImageContract$View> viewProvider;
  private final Provider<Context> contextProvider;

  public SaveImagePresenter_Factory(
      MembersInjector<SaveImagePresenter> membersInjector, Provider<SaveImageContract$View> viewProvider, Provider<Context> contextProvider) {
    // Asserts are skipped unless enabled, so a null provider may only fail at get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static Factory<SaveImagePresenter> create(
      MembersInjector<SaveImagePresenter> membersInjector, Provider<SaveImageContract$View> viewProvider, Provider<Context> contextProvider) {
    return new SaveImagePresenter_Factory(membersInjector, viewProvider, contextProvider);
  }

  @Override
  public SaveImagePresenter get() {
    SaveImagePresenter presenter =
        new SaveImagePresenter(viewProvider.get(), contextProvider.get());
    // Member injection must follow construction because it calls attachView, which uses the view
    // field the constructor sets.
    membersInjector.injectMembers(presenter);
    return presenter;
  }
}
