/*
 * Collects the LoginPresenterModule and ApiComponent that a DaggerLoginComponent needs. Each
 * setter rejects null immediately and returns the builder for chaining. build throws
 * IllegalStateException if either value was never set.
 */
package zaltenex.com.mobileclass.ui.login;

import zaltenex.com.mobileclass.ApiComponent;

public final class DaggerLoginComponent$Builder {
  LoginPresenterModule presenterModule;

  /**
   * Read again by the user and server API providers on every get, so the component's providers
   * keep a reference to this builder.
   */
  ApiComponent apiComponent;

  DaggerLoginComponent$Builder() {}

  public LoginComponent build() {
    if (presenterModule == null) {
      throw new IllegalStateException("loginPresenterModule must be set");
    }
    if (apiComponent == null) {
      throw new IllegalStateException("apiComponent must be set");
    }
    return new DaggerLoginComponent(this);
  }

  public DaggerLoginComponent$Builder setLoginPresenterModule(LoginPresenterModule loginPresenterModule) {
    if (loginPresenterModule == null) {
      throw new NullPointerException("loginPresenterModule");
    }
    this.presenterModule = loginPresenterModule;
    return this;
  }

  public DaggerLoginComponent$Builder setApiComponent(ApiComponent apiComponent) {
    if (apiComponent == null) {
      throw new NullPointerException("apiComponent");
    }
    this.apiComponent = apiComponent;
    return this;
  }
}
