/*
 * Fills BookStoreActivity's injected fields: base-class members first through baseInjector, then
 * presenter from its provider. A null instance throws NullPointerException.
 */
package zaltenex.com.mobileclass.ui.book;

import dagger.MembersInjector;

import zaltenex.com.mobileclass.common.base.BaseActivity;
import zaltenex.com.mobileclass.ui.book.protocol.EBookStorePresenter;

import javax.inject.Provider;

public final class BookStoreActivity_MembersInjector implements MembersInjector<BookStoreActivity> {
  private final MembersInjector<BaseActivity> baseInjector;
  private final Provider<EBookStorePresenter> presenterProvider;

  public BookStoreActivity_MembersInjector(MembersInjector<BaseActivity> baseInjector,
      Provider<EBookStorePresenter> presenterProvider) {
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(BookStoreActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Runs before the presenter is set, so base-class fields are filled first.
    baseInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<BookStoreActivity> create(
      MembersInjector<BaseActivity> baseInjector,
      Provider<EBookStorePresenter> presenterProvider) {
    return new BookStoreActivity_MembersInjector(baseInjector, presenterProvider);
  }
}
