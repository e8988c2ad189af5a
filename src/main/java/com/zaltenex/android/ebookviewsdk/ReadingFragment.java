/*
 * Shows a book file in a BookView and passes its events on to the hosting activity through
 * OnReadingFragmentListener. newInstance stores the file path and book id as arguments. onAttach
 * requires the activity to implement the listener, and onCreateView wires up the views and touch
 * handling. onActivityCreated either opens the book at once or first signs it through
 * EBookSDKController, in which case ReadingFragment$2 opens it when the result arrives. Chapter
 * index and position are saved per file path in onStop and restored in openBook, and a single
 * ProgressDialog is shown while signing or loading.
 */
package com.zaltenex.android.ebookviewsdk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class ReadingFragment extends Fragment
    implements BookView.OnBookViewListener {
  private static final String TAG = "ReadingFragment";

  private static final String ARG_FILE_PATH = "ARG_FILE_PATH";
  private static final String ARG_BOOK_ID = "ARG_BOOK_ID";
  private static final String ARG_FONT_SIZE_STEP = "ARG_FONT_SIZE_STEP";

  private String filePath;
  private BookView bookView;
  private TextView chapterTitleView;
  private TextView pageTextView;
  private InnerView textHolder;
  private ProgressDialog progressDialog;

  /**
   * Set in onAttach. It is package-private because ReadingFragment$2 reports sign failures through
   * it.
   */
  OnReadingFragmentListener listener;
  private ReadingFragment$OnFontSizeChangeListener fontSizeListener;
  /**
   * Read by ReadingFragment$2 to check that a sign result belongs to this book; a value of 0 or
   * less skips signing.
   */
  int bookId = 0;

  /**
   * Only the path and id are stored, so ARG_FONT_SIZE_STEP is absent and openBook falls back to
   * step 0.
   */
  public static ReadingFragment newInstance(String filePath, int bookId) {
    ReadingFragment fragment = new ReadingFragment();

    Bundle args = new Bundle(2);
    args.putString(ARG_FILE_PATH, filePath);
    args.putInt(ARG_BOOK_ID, bookId);

    fragment.setArguments(args);

    return fragment;
  }

  // Lets the sign-book callback open the book once signing succeeded.
  static void openSignedBook(ReadingFragment fragment, int bookId) {
    fragment.openBook(bookId);
  }

  public void navigateTo(int page) {
    Log.i(TAG, "navigateTo: " + page);
    // The page number is passed as the first argument of goToPosition, with 0 as the second.
    bookView.goToPosition(page, 0);
  }

  @Override public void onResume() {
    super.onResume();
    if (bookView != null) {
      bookView.resumeLoading();
    }
  }

  @Override public void onStop() {
    super.onStop();
    final FragmentActivity activity = getActivity();
    if (activity != null) {
      // The saved values are keyed by filePath, so openBook restores the same chapter and position
      // the next time that file is opened.
      PrefUtils.saveChapterIndex(activity, filePath, bookView.getIndex());
      PrefUtils.saveChapterPosition(activity, filePath, bookView.getProgressPosition());
    }

    if (bookView != null) {
      // Matches resumeLoading in onResume, so loading pauses while the fragment is stopped.
      bookView.cancelLoading();
    }
  }

  @Override public void onDestroyView() {
    // Dismissing here keeps the dialog from outliving the views it was shown over.
    dismissProgress();
    super.onDestroyView();
  }

  @Override public void onLoadFailed() {
    if (listener != null) {
      // Forwards the controller's latest response code and message; the fragment does not keep its
      // own error state.
      listener.onBookError(EBookSDKController.getInstance().getRespCode(),
          EBookSDKController.getInstance().getRespMsg());
    }
  }

  @Override public boolean shouldScrollForward(BookView view) {
    view.nextPage();
    return true;
  }

  @Override public boolean shouldScrollBack(BookView view) {
    view.previousPage();
    return true;
  }

  @Override public void onProgressChanged(int progress, int pageIdx, int pageCount) {
    // A pageCount of 0 hides the counter. Otherwise pageIdx 0 with pageCount 9 shows "1/10",
    // because both values are shifted by one.
    if (pageCount == 0) {
      pageTextView.setVisibility(View.INVISIBLE);
    } else {
      pageTextView.setVisibility(View.VISIBLE);
      String msg = (pageIdx + 1) + "/" + (pageCount + 1);
      pageTextView.setText(msg);
    }
  }

  @Override public void onTapImage(String href) {
    Log.i(TAG, "onTapImage: " + href);
    if (listener != null) {
      listener.onTapImage(href);
    }
  }

  @Override public void onContentsLoaded(List<BookIndexInfo.BookContent> contentList) {
    if (listener != null) {
      listener.onBookContents(contentList);
    }
  }

  @Override public boolean onTapLeft(BookView view) {
    Log.i(TAG, "onTapLeft: ");
    view.previousPage();
    // The page is turned here; returning false reports the tap as not handled.
    return false;
  }

  @Override public boolean onTapCenter(BookView view) {
    Log.i(TAG, "onTagCenter: ");
    // Without a listener the tap is not handled; with one, the listener's answer is returned.
    return listener != null && listener.onCenterTap();
  }

  @Override public boolean onTapRight(BookView bookView) {
    Log.i(TAG, "onTapRight: ");
    bookView.nextPage();
    return false;
  }

  @Override public void onChapterChanged(String title) {
    if (TextUtils.isEmpty(title)) {
      chapterTitleView.setVisibility(View.INVISIBLE);
    } else {
      chapterTitleView.setVisibility(View.VISIBLE);
      chapterTitleView.setText(title);
    }
  }

  @Override public void onLoadStarted() {
    // A listener that returns true from onBookOpenTip handles the tip itself, and the default
    // dialog is not shown.
    if (listener == null || !listener.onBookOpenTip()) {
      showProgress(getString(R.string.book_open_tips));
    }
  }

  @Override public void onLoadFinished() {
    // A listener that returns true from onBookEndTip keeps the dialog from being dismissed here.
    if (listener == null || !listener.onBookEndTip()) {
      dismissProgress();
    }
  }

  public int getPageIndex() {
    // Returns 0 when the view or its page spine does not exist yet.
    return bookView != null && bookView.getPageSpine() != null
        ? bookView.getPageSpine().getCurrentIndex() : 0;
  }

  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    Bundle args = getArguments();

    // Without a file path nothing is opened, and the fragment stays empty.
    if (args == null || !args.containsKey(ARG_FILE_PATH)) {
      Log.w(TAG, "run: file path is empty!");
      return;
    }

    bookId = args.getInt(ARG_BOOK_ID);

    // Positive ids go through signing unless the controller already has a pem file for the id.
    // Zero or negative ids are opened directly.
    if (bookId > 0) {
      if (EBookSDKController.getInstance().hasPemFile(bookId)) {
        openBook(bookId);
      } else {
        // The dialog stays up until ReadingFragment$2 dismisses it when the sign result arrives.
        showProgress(getString(R.string.book_open_tips));
        EBookSDKController.getInstance().signBook(bookId, new ReadingFragment$2(this));
      }
    } else {
      openBook(bookId);
    }
  }

  private void openBook(int bookId) {
    // The controller is told the current book id before the view starts loading.
    EBookSDKController.getInstance().setBookId(bookId);
    Bundle args = getArguments();

    filePath = args.getString(ARG_FILE_PATH);
    // The font size is the step plus 49 dip, so the default step 0 gives 49 and step 3 gives 52.
    final float sizeInDip = args.getInt(ARG_FONT_SIZE_STEP, 0) + 49.0F;
    bookView.setFilePath(filePath);
    bookView.attach(textHolder, sizeInDip);
    bookView.setPosition(PrefUtils.getChapterPosition(getActivity(), filePath));
    bookView.setIndex(PrefUtils.getChapterIndex(getActivity(), filePath));
    // Pages are cut for the view's size, so loading waits until the view is laid out.
    bookView.post(new Runnable() {
      @Override public void run() {
        bookView.reload();

        bookView.recalculatePages(sizeInDip);
      }
    });
  }

  private void showProgress(String message) {
    // The dialog is reused while it exists, and dismissProgress clears it so the next call creates
    // a fresh one.
    if (progressDialog == null) {
      progressDialog = new ProgressDialog(getActivity());
    }

    progressDialog.setCanceledOnTouchOutside(false);
    progressDialog.setMessage(message);
    progressDialog.show();
  }

  final void dismissProgress() {
    // Safe to call repeatedly; it does nothing when no dialog is showing.
    if (progressDialog != null && progressDialog.isShowing()) {
      progressDialog.dismiss();
      progressDialog = null;
    }
  }

  @Override public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The font-size listener is only picked up when the activity also implements
    // OnReadingFragmentListener. Otherwise attaching throws.
    if (activity instanceof OnReadingFragmentListener) {
      listener = (OnReadingFragmentListener) activity;
      if (activity instanceof ReadingFragment$OnFontSizeChangeListener) {
        fontSizeListener = (ReadingFragment$OnFontSizeChangeListener) activity;
      }
    } else {
      throw new RuntimeException("Activity must be implement OnReadingFragmentListener");
    }
  }

  @Nullable @Override public View onCreateView(
      LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    final View view = inflater.inflate(R.layout.fragment_reading, null);
    bookView = (BookView) view.findViewById(R.id.book_view);
    chapterTitleView = (TextView) view.findViewById(R.id.current_chapter_title);
    pageTextView = (TextView) view.findViewById(R.id.book_page_percent);
    textHolder = (InnerView) view.findViewById(R.id.book_text_holder);
    bookView.setOnBookViewListener(this);

    // The detector gets the application context, and BookViewGestureListener receives both the
    // view and this fragment.
    final GestureDetector gestureDetector = new GestureDetector(getActivity().getApplicationContext(),
        new BookViewGestureListener(bookView, this));

    bookView.setOnTouchListener(new ReadingFragment$1(this, gestureDetector));

    return view;
  }

    /**
     * Callbacks for the host activity. The boolean methods return true when the host takes over
     * the default behaviour.
     */
    public interface OnReadingFragmentListener {

        void onBookError(int code, String msg);

        void onTapImage(String url);

        void onBookContents(List<BookIndexInfo.BookContent> contentList);

        void onSignFailed(int code, String msg);

        boolean onBookOpenTip();

        boolean onBookEndTip();

        boolean onCenterTap();
    }
}
