/*
 * Gathers the start-screen presenter module and ApiComponent through chained setters and refuses
 * to build DaggerStartActivityComponent until both are present.
 */
package zaltenex.com.mobileclass.ui.start;

import zaltenex.com.mobileclass.ApiComponent;

public final class DaggerStartActivityComponent$Builder {
  StartActivityPresenterModule presenterModule;

  ApiComponent apiComponent;

  DaggerStartActivityComponent$Builder() {
  }

  public StartActivityComponent build() {
    // With both inputs missing, the presenter module check comes first, so its message is the one
    // thrown.
    if ( this.presenterModule == null ) {
      throw new IllegalStateException("startActivityPresenterModule must be set");
    } else if ( this.apiComponent == null ) {
      throw new IllegalStateException("apiComponent must be set");
    } else {
      return new DaggerStartActivityComponent(this);
    }
  }

  public DaggerStartActivityComponent$Builder setPresenterModule( StartActivityPresenterModule presenterModule ) {
    // Null is rejected at set time with a NullPointerException naming the argument; build() only
    // reports inputs never set.
    if ( presenterModule == null ) throw new NullPointerException("startActivityPresenterModule");
    this.presenterModule = presenterModule;
    return this;
  }

  public DaggerStartActivityComponent$Builder setApiComponent( ApiComponent apiComponent ) {
    if ( apiComponent == null ) throw new NullPointerException("apiComponent");
    this.apiComponent = apiComponent;
    return this;
  }
}
