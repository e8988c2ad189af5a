package zaltenex.com.mobileclass.ui.book.protocol;

import dagger.MembersInjector;

/**
 * Member injection for the store presenter consists only of calling bindView; a null instance is
 * rejected first.
 */
public final class EBookStorePresenter_MembersInjector implements MembersInjector<EBookStorePresenter> {  
  @Override
  public void injectMembers(EBookStorePresenter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.bindView();
  }

  public static MembersInjector<EBookStorePresenter> create() {  
    return new EBookStorePresenter_MembersInjector();
  }
}
