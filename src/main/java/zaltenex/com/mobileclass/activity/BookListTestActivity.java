/*
 * Test screen that lists fixed book ids and opens or fetches the chosen book. A tap sets fixed
 * test book info on the SDK controller. If <cacheDir>/<id>.eb exists, the book opens in
 * BookReadingActivity; otherwise signBook2 asks the SDK to sign the book and downloads the
 * returned URL to that path. A finished download only shows a toast, so the book opens on the next
 * tap, when the file is found. DefaultDownloader treats an existing file as done; otherwise it
 * streams the URL to disk in an AsyncTask and deletes the file if the transfer fails.
 */
package zaltenex.com.mobileclass.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.zaltenex.android.ebookviewsdk.EBookSDKController;
import com.zaltenex.android.hqielts.R;
import com.zaltenex.ebook.EbookSDK;

import zaltenex.com.mobileclass.common.base.BaseActivity;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class BookListTestActivity extends BaseActivity {

    /**
     * Filled once when the class loads with 973 through 983 inclusive, 11 ids; position in the
     * list maps directly to an id.
     */
    static final List<Integer> ids = new ArrayList<>();

    static {
        for (int i = 973; i <= 983; ++i) {
            ids.add(i);
        }
    }

    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_list_test);
        listView = (ListView) findViewById(R.id.list);
        // A raw ArrayAdapter shows each Integer through toString.
        listView.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, android.R.id.text1, ids));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int bookId = ids.get(position);
                EBookSDKController.getInstance().setBookInfo(10000, "test", "test", "test", 1);
                // cacheDirPath is assigned at the end of onCreate; clicks can only arrive after
                // onCreate returns, so it is set by then.
                String path = cacheDirPath + bookId + ".eb";
                if (new File(path).exists()) {
                    BookReadingActivity.start(BookListTestActivity.this, path, bookId);
                } else {
                    signBook2(bookId);
                }
            }
        });
        EBookSDKController.getInstance().init(getApplicationContext());
        cacheDirPath = getCacheDir().getAbsolutePath() + File.separator;
    }

    String cacheDirPath;

    ProgressDialog progressDialog;

    /**
     * Signs with the same fixed test values as setBookInfo. A non-zero ret is treated as failure
     * and stops there. On success the file path is built from the bookid given to the callback,
     * not from the argument, so the cache-check path and the download path agree only when the two
     * ids match.
     */
    final void signBook2(final int bookId) {
        EBookSDKController.getInstance().getSdk().signBook(bookId, 10000, "test",
                "test", "test", 1,
                new EbookSDK.SignBookListener() {
                    @Override
                    public void onSignBookResult(int ret, String errMessage, long bookid, String bookURL) {
                        Log.d("BookListTestActivity", "sign book finish " +  ret + ", " + bookid + ", " + bookURL);
                        if (ret != 0) {
                            Toast.makeText(BookListTestActivity.this, "签名出错", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(BookListTestActivity.this, "开始下载", Toast.LENGTH_SHORT).show();
                            String path = cacheDirPath + bookid + ".eb";
                            DefaultDownloader downloader = new DefaultDownloader();
                            downloader.download(bookURL, path, new DefaultDownloader.IDownloadListener() {
                                @Override
                                public void onStart() {
                                    // The dialog is created once and reused for later downloads.
                                    if (progressDialog == null) {
                                        progressDialog = new ProgressDialog(BookListTestActivity.this);
                                    }
                                    progressDialog.setMessage("下载中");
                                    progressDialog.show();
                                }

                                @Override
                                public void onProgress(String url, long downloadBytes, long totalBytes) {

                                }

                                @Override
                                public void onSuccess(String url, String filePath) {
                                    Toast.makeText(BookListTestActivity.this, "下载成功", Toast.LENGTH_SHORT).show();
                                    Log.d("BookListTestActivity", "download success");
                                    // The book is not opened here; the next tap on the same id
                                    // finds the file and opens it.
                                    progressDialog.dismiss();
                                }

                                @Override
                                public void onFailure(String url, String errMessage) {
                                    Toast.makeText(BookListTestActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
                                    Log.d("BookListTestActivity", "download failure " + errMessage);
                                    progressDialog.dismiss();
                                }
                            });
                        }
                    }
                });
    }

    public static class DefaultDownloader {
        public interface IDownloadListener {
            void onStart();

            void onProgress(String url, long downloadBytes, long totalBytes);

            void onSuccess(String url, String filePath);

            void onFailure(String url, String errMessage);
        }

        /**
         * When the file already exists, onSuccess is called at once on the caller's thread and
         * onStart is never called.
         */
        public void download(String url, String filePath, IDownloadListener listener) {
            File file = new File(filePath);
            if (file.exists()) {
                listener.onSuccess(url, filePath);
            } else {
                DownloadTask task = new DownloadTask(url, filePath, listener);
                task.execute();
            }
        }

        /**
         * onPreExecute, onProgressUpdate and onPostExecute run on the UI thread and call the
         * listener. downloadFile runs in doInBackground and records its outcome in the fields
         * below, which onPostExecute reads afterwards.
         */
        static class DownloadTask extends AsyncTask<Void, Void, Void> {
            private IDownloadListener listener;
            private String url;
            private String filePath;
            private long downloadedBytes = 0;
            private long totalBytes = 0;
            /**
             * Starts true and is cleared only by an IOException during the transfer.
             */
            private boolean success = true;
            private String errorMessage = "";


            public DownloadTask(String url, String path, IDownloadListener listener) {
                this.url = url;
                this.filePath = path;
                this.listener = listener;
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                listener.onStart();
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                if (success) {
                    listener.onSuccess(url, filePath);
                } else {
                    listener.onFailure(url, errorMessage);
                }
            }

            protected void reportProgress() {
                listener.onProgress(url, downloadedBytes, totalBytes);
            }

            @Override
            protected void onProgressUpdate(Void... values) {
                reportProgress();
            }

            protected Void downloadFile() {
                URL pathUrl;
                HttpURLConnection connection;
                BufferedInputStream in = null;
                BufferedOutputStream out = null;
                try {
                    pathUrl = new URL(url);
                    connection = (HttpURLConnection) pathUrl.openConnection();
                    // HttpURLConnection returns -1 when the length is unknown, so totalBytes can
                    // be -1 in progress reports.
                    totalBytes = connection.getContentLength();
                    in = new BufferedInputStream(connection.getInputStream());
                    out = new BufferedOutputStream(new FileOutputStream(filePath), 1024);
                    byte[] bytes = new byte[1024];
                    long len = 0;
                    downloadedBytes = 0;
                    // read returns -1 at end of stream, which ends the loop. Each chunk is
                    // written, counted and published; e.g. a 3000-byte body read in full chunks
                    // gives 1024, 2048, then 3000.
                    while ((len = in.read(bytes, 0, 1024)) >= 0) {
                        out.write(bytes, 0, (int) len);
                        downloadedBytes += len;
                        publishProgress();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    success = false;
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // A partial file is deleted because both download() and the click handler
                    // treat an existing file as a complete book.
                    if (!success) {
                        new File(filePath).delete();
                    }
                }
                return null;
            }

            @Override
            protected Void doInBackground(Void... voids) {
                return downloadFile();
            }
        }
    }
}
