/*
 * Wires the object graph that fills a BookStoreActivity. initialize chains suppliers: the view
 * comes from EBookStorePresenterModule, the server and user APIs come from the ApiComponent, and a
 * presenter factory combines them. inject passes the activity to an injector built from that
 * presenter supplier. No supplier is called until inject runs, and each presenter request creates
 * a new EBookStorePresenter.
 */
package zaltenex.com.mobileclass.ui.book.protocol;

import com.velrono.data.server.IServerApi;
import com.velrono.data.server.IUserApi;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import zaltenex.com.mobileclass.ui.book.BookStoreActivity;
import zaltenex.com.mobileclass.ui.book.BookStoreActivity_MembersInjector;

import javax.inject.Provider;

public final class DaggerEBookStoreActivityComponent implements EBookStoreActivityComponent {
  private MembersInjector<EBookStorePresenter> eBookStorePresenterMembersInjector;
  private Provider<EBookStoreContract$EBookListView> provideEbookProtocolContractViewProvider;
  private Provider<IServerApi> serverApiProvider;
  private Provider<IUserApi> userApiProvider;
  private Provider<EBookStorePresenter> eBookStorePresenterProvider;
  private MembersInjector<BookStoreActivity> bookStoreActivityMembersInjector;

  DaggerEBookStoreActivityComponent(DaggerEBookStoreActivityComponent$Builder builder) {  
    // This check runs only with JVM assertions enabled; build() in the builder is the real check.
    assert builder != null;
    initialize(builder);
  }
  
  public static DaggerEBookStoreActivityComponent$Builder createBuilder() {  
    return new DaggerEBookStoreActivityComponent$Builder();
  }

  /**
   * Each supplier is created before the factory that consumes it; reordering these assignments
   * would pass null into the presenter factory or the activity injector.
   */
  private void initialize(final DaggerEBookStoreActivityComponent$Builder builder) {
  
    this.eBookStorePresenterMembersInjector = EBookStorePresenter_MembersInjector.create();
  
    this.provideEbookProtocolContractViewProvider = EBookStorePresenterModule_ProvideEbookProtocolContractViewFactory.create(builder.eBookStorePresenterModule);
  
    this.serverApiProvider = new DaggerEBookStoreActivityComponent$1(this, builder);
  
    this.userApiProvider = new DaggerEBookStoreActivityComponent$2(this, builder);
  
    // The arguments are positional: the injector, then the view, server API and user API
    // suppliers, matching EBookStorePresenter_Factory.create.
    this.eBookStorePresenterProvider = EBookStorePresenter_Factory.create(
        eBookStorePresenterMembersInjector,
        provideEbookProtocolContractViewProvider,
        serverApiProvider,
        userApiProvider);
  
    // A no-op injector covers the activity's supertype members; the presenter supplier is the only
    // real dependency.
    this.bookStoreActivityMembersInjector = BookStoreActivity_MembersInjector.create(MembersInjectors.noOp(), eBookStorePresenterProvider);
  }

  @Override
  public void inject(BookStoreActivity bookStoreActivity) {
    bookStoreActivityMembersInjector.injectMembers(bookStoreActivity);
  }
}
