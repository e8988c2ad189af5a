package com.yy.android.educommon.widget;

/**
 * Steps through a guide: given to each page the guide's GuideViewFactory builds.
 */
public interface GuidePedometer {

    /**
     * Shows the next page; ends the guide when the factory has none.
     */
    void showNext();

    /**
     * Ends the guide.
     */
    void close();
}
