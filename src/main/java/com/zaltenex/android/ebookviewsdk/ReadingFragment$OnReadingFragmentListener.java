package com.zaltenex.android.ebookviewsdk;

import java.util.List;

public interface ReadingFragment$OnReadingFragmentListener {

    void onBookError(int code, String msg);

    void onTapImage(String url);

    void onBookContents(List<BookIndexInfo$BookContent> contentList);

    void onSignFailed(int code, String msg);

    /**
     * Return true to suppress the default open-progress dialog.
     */
    boolean onBookOpenTip();

    boolean onBookEndTip();

    boolean onCenterTap();
}
