/*
 * Lists recommended books for one category. start packs a category id and title into the intent;
 * onCreate reads them, builds the title bar, list, swipe refresh and failure view, has Dagger
 * inject the presenter and makes the first load. loadData fetches through the presenter on an IO
 * thread and delivers the result on the main thread. A subscriber fills the adapter via showBooks,
 * logs errors and resets the dialog and spinner. Tapping the failure view retries with a dialog;
 * swiping retries without one.
 */
package zaltenex.com.mobileclass.ui.book;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.velrono.data.server.response.BookHotRecommendListRes;
import com.zaltenex.android.hqielts.R;
import com.yy.android.educommon.log.YLog;
import com.yy.android.educommon.widget.TitleBar;

import zaltenex.com.mobileclass.Edu24App;
import zaltenex.com.mobileclass.common.base.BaseActivity;
import zaltenex.com.mobileclass.ui.adapter.BookRecommendAdapter;
import zaltenex.com.mobileclass.ui.book.protocol.DaggerEBookCategoryActivityComponent;
import zaltenex.com.mobileclass.ui.book.protocol.EBookHotRecommendPresenter;
import zaltenex.com.mobileclass.ui.book.protocol.EBookHotRecommendPresenterModule;
import zaltenex.com.mobileclass.ui.book.protocol.EBookHotRecommendProtocolContract;
import zaltenex.com.mobileclass.ui.book.protocol.EBookHotRecommendProtocolContract$Presenter;
import zaltenex.com.mobileclass.ui.book.protocol.EBookHotRecommendProtocolContract$EBookListView;
import zaltenex.com.mobileclass.widget.DataFailedView;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BookCategoryListActivity extends BaseActivity implements EBookHotRecommendProtocolContract$EBookListView {

    /**
     * The extra keys must match those read in onCreate.
     */
    public static void start(Context context, int scaId, String title) {
        Intent intent = new Intent(context, BookCategoryListActivity.class);
        intent.putExtra("scaid", scaId);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Inject
    EBookHotRecommendPresenter presenter;

    private TitleBar titleBar;

    private RecyclerView recyclerView;

    private BookRecommendAdapter adapter;

    /**
     * Package-visible so the subscriber can stop the spinner and show the failure view.
     */
    SwipeRefreshLayout refreshLayout;

    DataFailedView failedView;

    private int categoryId;

    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_category_list);

        // A missing extra gives category 0.
        categoryId = getIntent().getIntExtra("scaid", 0);
        title = getIntent().getStringExtra("title");

        titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle(title != null ? title : "");

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        refreshLayout.setOnRefreshListener(refreshListener);
        adapter = new BookRecommendAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        failedView = (DataFailedView) findViewById(R.id.data_failed_view);
        failedView.setOnClickListener(new BookCategoryListActivity$1(this));

        // Injection runs after the views exist and before loadData, which needs presenter; the
        // module receives this activity as its view.
        DaggerEBookCategoryActivityComponent.createBuilder()
                .setPresenterModule(new EBookHotRecommendPresenterModule(this))
                .setApiComponent(((Edu24App)getApplication()).getApiComponent())
                .build().inject(this);

        loadData(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * A null response or null list leaves the current list unchanged; otherwise the adapter's data
     * is replaced and fully redrawn.
     */
    public void showBooks(BookHotRecommendListRes data) {
        if (data == null || data.data == null) {
            return;
        }
        adapter.setData(data.data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showData(EBookHotRecommendProtocolContract$Presenter res) {

    }

    public void showError(Throwable e) {
        // Errors are only logged, with an empty message.
        YLog.error("", e);
    }

    @Override
    public boolean isAlive() {
        return false;
    }

    void loadData(final boolean showProgress) {
        // Hidden at the start of every load; the subscriber shows it again on an error when
        // showProgress is true.
        failedView.hide();
        // 类目 -1001 时最后一个参数传 1
        int areaId = 0;
        // Category -1001 sends areaId 1; every other category sends 0.
        if (categoryId == -1001) {
            areaId = 1;
        }
        // The fetch runs on an IO thread and results are observed on the main thread. The second
        // subscribeOn puts doOnSubscribe, and so the dialog, on the main thread. The subscription
        // joins the inherited subscriptions collection.
        subscriptions.add(
                presenter.fetchHotRecommendList(categoryId, 0, 20, areaId)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(new BookCategoryListActivity$3(this, showProgress))
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BookCategoryListActivity$2(this, showProgress))
        );
    }

    /**
     * Field initialisers run before onCreate, so this listener exists when onCreate registers it.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new BookCategoryListActivity$4(this);
}
