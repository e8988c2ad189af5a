/*
 * Collects the two inputs the e-book category component needs, the presenter module and the
 * ApiComponent, and then creates the component. Callers must call both setters, in either order,
 * before build(). The component and its two API suppliers keep a reference to this builder.
 */
package zaltenex.com.mobileclass.ui.book.protocol;

import zaltenex.com.mobileclass.ApiComponent;

public final class DaggerEBookCategoryActivityComponent$Builder {
  EBookHotRecommendPresenterModule eBookHotRecommendPresenterModule;

  ApiComponent apiComponent;

  DaggerEBookCategoryActivityComponent$Builder() {}

  /**
   * Checks the module first, then the ApiComponent, so a builder with neither set reports only the
   * missing module.
   */
  public EBookCategoryActivityComponent build() {
    if (eBookHotRecommendPresenterModule == null) {
      throw new IllegalStateException("eBookHotRecommendPresenterModule must be set");
    }
    if (apiComponent == null) {
      throw new IllegalStateException("apiComponent must be set");
    }
    return new DaggerEBookCategoryActivityComponent(this);
  }

  public DaggerEBookCategoryActivityComponent$Builder setPresenterModule(
      EBookHotRecommendPresenterModule eBookHotRecommendPresenterModule) {
    // Setters reject null at once, which means build() can fail only when a setter was never
    // called.
    if (eBookHotRecommendPresenterModule == null) {
      throw new NullPointerException("eBookHotRecommendPresenterModule");
    }
    this.eBookHotRecommendPresenterModule = eBookHotRecommendPresenterModule;
    return this;
  }

  public DaggerEBookCategoryActivityComponent$Builder setApiComponent(
      ApiComponent apiComponent) {
    if (apiComponent == null) {
      throw new NullPointerException("apiComponent");
    }
    this.apiComponent = apiComponent;
    return this;
  }
}
