/*
 * Builds StaticLayouts for book text: left-aligned, with a line-spacing multiplier of 1.0 plus
 * spacingAdd extra pixels, and font padding included.
 */
package com.zaltenex.android.ebookviewsdk;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public class StaticLayoutFactory {
  public StaticLayoutFactory() {
  }

  private StaticLayout createLayout(CharSequence text, TextPaint paint, int width, float spacingAdd) {
    return new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL, 1.0F, spacingAdd, true);
  }

  /**
   * If laying out the given text throws IndexOutOfBoundsException, it is laid out once more; an
   * exception on that second try propagates to the caller.
   */
  public StaticLayout createLayoutSafe(CharSequence text, TextPaint paint, int width, float spacingAdd) {
    try {
      return this.createLayout(text, paint, width, spacingAdd);
    } catch (IndexOutOfBoundsException e) {
      // Retry with the plain text, dropping any spans
      return this.createLayout(text.toString(), paint, width, spacingAdd);
    }
  }
}
