/*
 * Supplies the Android Context to the save-image graph by asking the builder's ApiComponent on
 * each get(), and turns a null answer into a NullPointerException.
 */
package zaltenex.com.mobileclass.ui.saveimage;

import android.content.Context;

import dagger.internal.Factory;

class DaggerSaveImageComponent$1 implements Factory {
  final DaggerSaveImageComponent component;
  final DaggerSaveImageComponent$Builder builder;

  DaggerSaveImageComponent$1( DaggerSaveImageComponent component, DaggerSaveImageComponent$Builder builder ) {
    this.component = component;
    this.builder = builder;
  }

  @Override
  public Context get() {
    // The lookup goes through the builder at call time, not once at construction, so whatever
    // ApiComponent the builder holds when get() runs is the one asked.
    Context provided = builder.apiComponent.getContext();
    if ( provided == null ) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    } else {
      return provided;
    }
  }
}
