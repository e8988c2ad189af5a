/*
 * Declares the injector for BookCategoryListActivity, built from EBookHotRecommendPresenterModule
 * and an ApiComponent dependency; DaggerEBookCategoryActivityComponent implements it.
 */
package zaltenex.com.mobileclass.ui.book.protocol;

import dagger.Component;

import zaltenex.com.mobileclass.ApiComponent;
import zaltenex.com.mobileclass.ui.book.BookCategoryListActivity;
import zaltenex.com.mobileclass.utils.ActivityScoped;

@ActivityScoped
@Component(modules = EBookHotRecommendPresenterModule.class, dependencies = ApiComponent.class)
public interface EBookCategoryActivityComponent {
    void inject(BookCategoryListActivity bookCategoryListActivity);
}
