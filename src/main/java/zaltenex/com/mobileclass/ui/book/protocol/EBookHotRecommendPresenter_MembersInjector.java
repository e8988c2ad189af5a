package zaltenex.com.mobileclass.ui.book.protocol;

import dagger.MembersInjector;

/**
 * Member injection for the hot-recommend presenter consists only of calling bindView; a null
 * instance is rejected first.
 */
public final class EBookHotRecommendPresenter_MembersInjector implements MembersInjector<EBookHotRecommendPresenter> {  
  @Override
  public void injectMembers(EBookHotRecommendPresenter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.bindView();
  }

  public static MembersInjector<EBookHotRecommendPresenter> create() {  
    return new EBookHotRecommendPresenter_MembersInjector();
  }
}
