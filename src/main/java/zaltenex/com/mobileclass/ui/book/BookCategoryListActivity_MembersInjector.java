/*
 * Dagger members injector for the activity. It first runs the injector for BaseActivity's fields,
 * then sets presenter by calling the provider's get on each injectMembers call. create builds it
 * from the same two dependencies.
 */
package zaltenex.com.mobileclass.ui.book;

import dagger.MembersInjector;

import zaltenex.com.mobileclass.common.base.BaseActivity;
import zaltenex.com.mobileclass.ui.book.protocol.EBookHotRecommendPresenter;

import javax.inject.Provider;

public final class BookCategoryListActivity_MembersInjector implements MembersInjector<BookCategoryListActivity> {
  private final MembersInjector<BaseActivity> baseInjector;
  private final Provider<EBookHotRecommendPresenter> presenterProvider;

  public BookCategoryListActivity_MembersInjector(
      MembersInjector<BaseActivity> baseInjector,
      Provider<EBookHotRecommendPresenter> presenterProvider) {
    // Checked only when assertions are enabled.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(BookCategoryListActivity instance) {
    // Fails with a clear message before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are filled before the activity's own presenter field.
    baseInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<BookCategoryListActivity> create(
      MembersInjector<BaseActivity> baseInjector,
      Provider<EBookHotRecommendPresenter> presenterProvider) {
    return new BookCategoryListActivity_MembersInjector(baseInjector, presenterProvider);
  }
}
