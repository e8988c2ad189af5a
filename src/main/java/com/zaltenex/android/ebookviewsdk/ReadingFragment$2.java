/*
 * Receives the result of the sign-book request that ReadingFragment.onActivityCreated starts. It
 * hides the progress dialog first, then either opens the book or reports the failure to the
 * fragment's listener.
 */
package com.zaltenex.android.ebookviewsdk;

import android.util.Log;

import com.zaltenex.ebook.EbookSDK;

class ReadingFragment$2 implements EbookSDK.SignBookListener {
  final ReadingFragment fragment;

  ReadingFragment$2(ReadingFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onSignBookResult(int code, String msg, long signedBookId,
      String signedBookAesKey) {
    Log.i("ReadingFragment", "sign onFinish: " + code + " " + msg);

    fragment.dismissProgress();
    // Success needs code 0 and a signed id equal to the fragment's bookId; a code-0 result for a
    // different id is reported through onSignFailed with code 0.
    if (code == 0 && signedBookId == fragment.bookId) {
      ReadingFragment.openSignedBook(this.fragment, fragment.bookId);
    } else {
      if (fragment.listener != null) {
        fragment.listener.onSignFailed(code, msg);
      }
    }
  }
}
