/*
 * Collects the two inputs the save-image component needs, a presenter module and an ApiComponent,
 * through chained setters and checks both before creating DaggerSaveImageComponent.
 */
package zaltenex.com.mobileclass.ui.saveimage;

import zaltenex.com.mobileclass.ApiComponent;

public final class DaggerSaveImageComponent$Builder {
  SaveImagePresenterModule presenterModule;

  ApiComponent apiComponent;

  DaggerSaveImageComponent$Builder() {
  }

  public SaveImageComponent build() {
    // The presenter module is checked first, so with neither input set the thrown message names
    // saveImagePresenterModule.
    if ( this.presenterModule == null ) {
      throw new IllegalStateException("saveImagePresenterModule must be set");
    } else if ( this.apiComponent == null ) {
      throw new IllegalStateException("apiComponent must be set");
    } else {
      return new DaggerSaveImageComponent(this);
    }
  }

  public DaggerSaveImageComponent$Builder setPresenterModule( SaveImagePresenterModule presenterModule ) {
    // Setters reject null at once with a NullPointerException; build() only catches inputs that
    // were never set.
    if ( presenterModule == null ) throw new NullPointerException("saveImagePresenterModule");
    this.presenterModule = presenterModule;
    return this;
  }

  public DaggerSaveImageComponent$Builder setApiComponent( ApiComponent apiComponent ) {
    if ( apiComponent == null ) throw new NullPointerException("apiComponent");
    this.apiComponent = apiComponent;
    return this;
  }
}
