/*
 * Wires the object graph that fills a BookCategoryListActivity. initialize builds a chain of
 * suppliers: the view comes from the module, the two APIs come from the ApiComponent, and the
 * presenter factory combines them. inject then hands the activity to an injector built from that
 * presenter supplier. Nothing in the chain is created or fetched until inject runs. There is no
 * caching, so each time the presenter supplier is asked, it builds a new presenter.
 */
package zaltenex.com.mobileclass.ui.book.protocol;

import com.velrono.data.server.IServerApi;
import com.velrono.data.server.IUserApi;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import zaltenex.com.mobileclass.ui.book.BookCategoryListActivity;
import zaltenex.com.mobileclass.ui.book.BookCategoryListActivity_MembersInjector;

import javax.inject.Provider;

public final class DaggerEBookCategoryActivityComponent implements EBookCategoryActivityComponent {
  private Provider<IServerApi> serverApiProvider;
  private Provider<IUserApi> userApiProvider;
  private MembersInjector<EBookHotRecommendPresenter> eBookHotRecommendPresenterMembersInjector;
  private Provider<EBookHotRecommendProtocolContract$EBookListView> provideEbookProtocolContractViewProvider;
  private Provider<EBookHotRecommendPresenter> eBookHotRecommendPresenterProvider;
  private MembersInjector<BookCategoryListActivity> bookCategoryListActivityMembersInjector;

  DaggerEBookCategoryActivityComponent(DaggerEBookCategoryActivityComponent$Builder builder) {  
    // This check runs only when JVM assertions are enabled; the builder's own build() checks are
    // what actually guard the inputs.
    assert builder != null;
    initialize(builder);
  }
  
  public static DaggerEBookCategoryActivityComponent$Builder createBuilder() {  
    return new DaggerEBookCategoryActivityComponent$Builder();
  }

  /**
   * The order matters: each supplier must exist before it is passed to the presenter factory, and
   * the presenter factory must exist before the activity injector that takes it.
   */
  private void initialize(final DaggerEBookCategoryActivityComponent$Builder builder) {
  
    this.eBookHotRecommendPresenterMembersInjector = EBookHotRecommendPresenter_MembersInjector.create();
  
    this.provideEbookProtocolContractViewProvider = EBookHotRecommendPresenterModule_ProvideEbookProtocolContractViewFactory.create(builder.eBookHotRecommendPresenterModule);
  
    this.serverApiProvider = new DaggerEBookCategoryActivityComponent$1(this, builder);
  
    this.userApiProvider = new DaggerEBookCategoryActivityComponent$2(this, builder);
  
    // The arguments are positional and must match EBookHotRecommendPresenter_Factory.create: the
    // injector, then the view, server API and user API suppliers.
    this.eBookHotRecommendPresenterProvider = EBookHotRecommendPresenter_Factory.create(
        eBookHotRecommendPresenterMembersInjector,
        provideEbookProtocolContractViewProvider,
        serverApiProvider,
        userApiProvider);
  
    // The first argument is a no-op injector for the activity's supertype members; only the
    // presenter supplier is wired in.
    this.bookCategoryListActivityMembersInjector = BookCategoryListActivity_MembersInjector.create(MembersInjectors.noOp(), eBookHotRecommendPresenterProvider);
  }

  @Override
  public void inject(BookCategoryListActivity bookCategoryListActivity) {
    // Delegates entirely to the injector prepared in initialize, so calling this before
    // construction finishes is impossible.
    bookCategoryListActivityMembersInjector.injectMembers(bookCategoryListActivity);
  }
}
