/*
 * Empty interface; onAttach keeps the activity as fontSizeListener when it implements it.
 */
package com.zaltenex.android.ebookviewsdk;

public interface ReadingFragment$OnFontSizeChangeListener {

}
