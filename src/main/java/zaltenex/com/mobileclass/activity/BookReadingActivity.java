package zaltenex.com.mobileclass.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.zaltenex.android.dns.DnsManager;
import com.zaltenex.android.ebookviewsdk.BookIndexInfo;
import com.zaltenex.android.ebookviewsdk.EBookSDKController;
import com.zaltenex.android.ebookviewsdk.ReadingFragment;
import com.zaltenex.android.hqielts.R;
import com.yy.android.educommon.log.YLog;
import com.yy.android.educommon.widget.GuidePedometer;
import com.yy.android.educommon.widget.GuideWindow;
import com.yy.android.educommon.widget.TitleBar;

import zaltenex.com.mobileclass.common.base.BaseActivity;
import zaltenex.com.mobileclass.storage.PrefStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BookReadingActivity extends BaseActivity implements ReadingFragment.OnReadingFragmentListener{

    /**
     * The extra keys must match those read in onCreate.
     */
    public static void start(Context context, String bookFilePath, int bookId) {
        Intent intent = new Intent(context, BookReadingActivity.class);
        intent.putExtra("book_file_path", bookFilePath);
        intent.putExtra("book_id", bookId);
        context.startActivity(intent);
    }

    private TitleBar mTitleBar;

    /**
     * Starts empty and is filled by onBookContents; the chapter list receives whatever has arrived
     * so far.
     */
    ArrayList<BookIndexInfo.BookContent> mBookContents = new ArrayList<>(0);

    ReadingFragment mReadingFragment;

    private UIHandler uiHandler;

    private static final int MSG_HIDE_TITLEBAR = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_reading);
        String bookFilePath = getIntent().getStringExtra("book_file_path");
        int bookId = getIntent().getIntExtra("book_id", 0);
        YLog.info(this, "ebook file path: %s bookid: %d", bookFilePath, bookId);
        // Finishes before any view setup when the path is empty or the id is below 1, which
        // includes the default 0 for a missing extra.
        if (TextUtils.isEmpty(bookFilePath) || bookId < 1) {
            finish();
            return;
        }
        File file = new File(bookFilePath);
        if (!file.exists()) {
            YLog.info(this, "the file path %s not exists!", bookFilePath);
            finish();
            return;
        }
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        mTitleBar.setOnRightClickListener(new TitleBar.OnRightClickListener() {
            @Override
            public void onRightClick(View v, TitleBar titleBar) {
                BookChapterListActivity.start(BookReadingActivity.this, mBookContents, mReadingFragment.getPageIndex());
            }
        });
        // After recreation the fragment manager restores the existing fragment, so a new one is
        // added only when none is found, avoiding two readers in the same container.
        mReadingFragment = (ReadingFragment) getSupportFragmentManager().findFragmentById(R.id.content);
        if (mReadingFragment == null) {
            mReadingFragment = ReadingFragment.newInstance(bookFilePath, bookId);
            getSupportFragmentManager().beginTransaction().add(R.id.content, mReadingFragment).commit();
        }
        uiHandler = new UIHandler(this);
        // The title bar hides 3000 ms after opening; onUiMessage handles this message by calling
        // hideTitleBar.
        uiHandler.sendEmptyMessageDelayed(MSG_HIDE_TITLEBAR, 3000);
        showGuideOnce();
    }

    private void showGuideOnce() {
        // The guide is shown only when testAndSetFlag returns false for this key.
        if (!PrefStore.getInstance().testAndSetFlag("TAG_SHOW_EBOOK_GUIDE")) {
            final View view = findViewById(R.id.root_view);
            // Posting queues the guide on the UI thread, so it runs after onCreate returns and the
            // root view is attached.
            view.post(new Runnable() {
                @Override
                public void run() {
                    GuideWindow.showGuide(BookReadingActivity.this, view, new GuideWindow.GuideViewFactory() {
                        @Override
                        public View createView(final GuidePedometer pedometer, int steps) {
                            View guideView = getLayoutInflater().inflate(R.layout.ebook_guide_layout, null);
                            guideView.findViewById(R.id.btn_try).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The try button closes the guide through the pedometer handed
                                    // to the factory.
                                    pedometer.close();
                                }
                            });
                            return guideView;
                        }
                    });
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EBookSDKController.getInstance().closeBook();
    }

    private void showTitleBarTemporarily() {
        // Removing the pending message first keeps a single timer, so the bar hides 3000 ms after
        // the last tap; e.g. a tap at 2000 ms moves hiding from 3000 ms to 5000 ms.
        uiHandler.removeMessages(MSG_HIDE_TITLEBAR);
        mTitleBar.setVisibility(View.VISIBLE);
        uiHandler.sendEmptyMessageDelayed(MSG_HIDE_TITLEBAR, 3000);
    }

    private void hideTitleBar() {
        mTitleBar.setVisibility(View.GONE);
    }

    @Override
    protected void onUiMessage(Activity activity, Message msg) {
        super.onUiMessage(activity, msg);
        BookReadingActivity act = (BookReadingActivity) activity;
        switch (msg.what) {
            case MSG_HIDE_TITLEBAR:
                act.hideTitleBar();
                break;
        }
    }

    @Override
    public void onTapImage(String absolutePath) {
        if (TextUtils.isEmpty(absolutePath)) {
            YLog.warn(this, "image file path: %s", absolutePath);
            return;
        }
        startActivity(ImageViewerActivity.createIntent(this, absolutePath));
    }

    @Override
    public void onBookContents(List<BookIndexInfo.BookContent> bookContents) {
        if (bookContents != null) {
            // Contents are appended, so repeated callbacks add to the list rather than replacing
            // it.
            mBookContents.addAll(bookContents);
        }
    }

    @Override
    public void onBookError(int errCode, String errMessage) {
        YLog.error(this, "book open error code %d msg %s", errCode, errMessage);
        Toast.makeText(this, errMessage, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onSignFailed(int errCode, String errMessage) {
        YLog.error(this, "book sign error code %d msg %s", errCode, errMessage);
        // errCode 999 shows a fixed local message; every other code shows the message it came
        // with.
        Toast.makeText(this, errCode == 999 ? getString(R.string.book_open_network_tips) : errMessage, Toast.LENGTH_SHORT).show();
        // For codes 995, 996 and 997, a cached IP for the reader host is registered with the SDK
        // on port 443 when one exists; the activity still finishes, so this affects only a later
        // open.
        if (errCode == 995 || errCode == 996 || errCode == 997) {
            String dnsIp = DnsManager.getInstance().peekIp("reader.example");
            YLog.error(this, "book sign in dnsIp is " + dnsIp);
            if (!TextUtils.isEmpty(dnsIp)) {
                Toast.makeText(this, getString(R.string.book_open_sign_dns_error_tips), Toast.LENGTH_SHORT).show();
                EBookSDKController.getInstance().getSdk().addHostConfig("reader.example", dnsIp, 443);
            }
        }
        finish();
    }

    @Override
    public boolean onBookOpenTip() {
        return false;
    }

    @Override
    public boolean onBookEndTip() {
        return false;
    }

    @Override
    public boolean onCenterTap() {
        showTitleBarTemporarily();
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with request code 1 and RESULT_OK is handled; a missing chapter index
        // reads as -1 and is ignored.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            //目录跳转过来
            int index = data.getIntExtra("extra_chapter_index", -1);
            if (index != -1) {
                mReadingFragment.navigateTo(index);
            }
        }
    }
}
