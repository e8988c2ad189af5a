/*
 * Shows the e-book store as a vertical list of categories, each row holding a horizontal strip of
 * book covers. onCreate builds the views, injects the presenter and then calls loadBooks, which
 * fetches the list on an IO thread and hands the response to showBookList on the main thread.
 * showBookList puts a synthetic hot category first, and the two nested adapters render categories
 * and books. Tapping a book opens its url with a token appended, and tapping a row's "more" label
 * opens the full category list.
 */
package zaltenex.com.mobileclass.ui.book;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velrono.data.server.entity.BookCategory;
import com.velrono.data.server.entity.EBookInfo;
import com.velrono.data.server.response.BookListRes;
import com.zaltenex.android.hqielts.R;
import com.yy.android.educommon.log.YLog;

import zaltenex.com.mobileclass.Const;
import zaltenex.com.mobileclass.Edu24App;
import zaltenex.com.mobileclass.UserHelper;
import zaltenex.com.mobileclass.activity.BrowseActivity;
import zaltenex.com.mobileclass.common.base.AbstractBaseRecycleViewAdapter;
import zaltenex.com.mobileclass.common.base.BaseActivity;
import zaltenex.com.mobileclass.ui.book.protocol.DaggerEBookStoreActivityComponent;
import zaltenex.com.mobileclass.ui.book.protocol.EBookStoreContract;
import zaltenex.com.mobileclass.ui.book.protocol.EBookStoreContract$Presenter;
import zaltenex.com.mobileclass.ui.book.protocol.EBookStoreContract$EBookListView;
import zaltenex.com.mobileclass.ui.book.protocol.EBookStorePresenter;
import zaltenex.com.mobileclass.ui.book.protocol.EBookStorePresenterModule;
import zaltenex.com.mobileclass.utils.ProgressDialogUtil;
import zaltenex.com.mobileclass.widget.DataFailedView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import javax.inject.Inject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

// 电子书籍商店 列表展示
public class BookStoreActivity extends BaseActivity
                                implements EBookStoreContract$EBookListView {
    private RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    DataFailedView dataFailedView;
    private BookStoreVerticalAdapter adapter;

    /**
     * Set during injection in onCreate and replaced by showData, so loadBooks must not run before
     * the injection step.
     */
    @Inject
    EBookStorePresenter presenter;

    public static void start(Context context) {
        Intent starter = new Intent(context, BookStoreActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_store);

        // 初始化 View
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh passes false because the swipe spinner already shows progress,
                // so no dialog is opened and a failure leaves the current list in place.
                loadBooks(false);
            }
        });

        // The activity is passed twice, once as the owner the adapters reach back to for
        // navigation and once as the context for inflating views.
        adapter = new BookStoreVerticalAdapter(this, this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(BookStoreActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new VerticalDividerDecoration(BookStoreActivity.this));

        dataFailedView = (DataFailedView) findViewById(R.id.data_failed_view);
        dataFailedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the failure view retries with the progress dialog, so another failure
                // shows the failure view again.
                loadBooks(true);
            }
        });

        // The presenter comes from the application's API component plus a module built around this
        // view, and this must finish before the loadBooks call below uses presenter.
        DaggerEBookStoreActivityComponent.createBuilder()
                .setPresenterModule(new EBookStorePresenterModule(this))
                .setApiComponent(((Edu24App) getApplication()).getApiComponent())
                .build()
                .inject(this);

        loadBooks(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showData(EBookStoreContract$Presenter presenter) {
        // Replaces the injected presenter with the one the contract hands back, and casts it to
        // the concrete type.
        this.presenter = (EBookStorePresenter) presenter;
    }

    public void logError(Throwable throwable) {
        YLog.error("", throwable);
    }

    @Override
    public boolean isAlive() {
        // Reports the view as alive until the activity starts finishing.
        return !isFinishing();
    }

    /**
     * showProgressBar chooses between a blocking dialog with a failure view on error (first load,
     * retry) and a silent refresh where only the swipe spinner stops.
     */
    private void loadBooks(final boolean showProgressBar) {
        // Clears any earlier failure or empty notice before the new request.
        dataFailedView.hide();

        // The first subscribeOn runs the fetch on the IO scheduler, and the later main-thread
        // subscribeOn makes the doOnSubscribe action run on the main thread so it can show the
        // dialog. The subscription is kept in the subscriptions collection this class inherits.
        subscriptions.add(
            presenter.fetchBookList()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if(showProgressBar)
                            ProgressDialogUtil.showProgressDialog(BookStoreActivity.this);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    public void handleBookList(BookListRes bookListRes) {
                        showBookList(bookListRes);
                    }

                    @Override
                    public void onCompleted() {
                        // The dialog is dismissed only when this call opened it.
                        if(showProgressBar)
                            ProgressDialogUtil.dismissProgressDialog();

                        // Stops the pull-to-refresh spinner whichever path started the load.
                        if(swipeRefreshLayout != null)
                            swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        logError(e);

                        // The failure view appears only for dialog loads, so a failed
                        // pull-to-refresh keeps the list already shown.
                        if(showProgressBar) {
                            ProgressDialogUtil.dismissProgressDialog();
                            dataFailedView.showLoadFailed();
                        }

                        if(swipeRefreshLayout != null)
                            swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onNext(Object o) {
                        // The subscriber is raw, so each emission is cast to BookListRes before
                        // display.
                        handleBookList((BookListRes) o);
                    }
                }));
    }

    public void showBookList(BookListRes bookListRes) {
        // A null response, null data or no categories shows the empty-store notice instead of a
        // list, and the adapter is not touched.
        if(bookListRes == null || bookListRes.data == null || bookListRes.data.size() <= 0) {
            dataFailedView.showErrorWithIcon(getString(R.string.book_store_empty_notice), R.drawable.item_background);
            return;
        }

        // 热门
        BookCategory hotCategory = new BookCategory();
        // The negative id marks the synthetic hot category, and it is passed on as the category id
        // when its "more" label is tapped.
        hotCategory.second_category = -1001;
        hotCategory.category_name = "热门推荐";
        hotCategory.goodsList = new ArrayList<>();

        ArrayList<EBookInfo> hotBooks = new ArrayList<>();
        for (int i = 0; i < bookListRes.data.size(); i++) {
            BookCategory category = bookListRes.data.get(i);
            for (int j = 0; j < category.goodsList.size(); j++) {
                EBookInfo bookInfo = category.goodsList.get(j);
                // Collects every book flagged is_hot == 1 from all categories, so a hot book
                // appears both here and in its own category.
                if(bookInfo.is_hot == 1)
                    hotBooks.add(bookInfo);
            }
        }

        // Orders hot books by show_priority from highest to lowest; priorities 3, 7, 5 end up as
        // 7, 5, 3.
        Collections.sort(hotBooks, new Comparator() {
            public int compare(Object o1, Object o2) {
                return compareByPriority((EBookInfo)o1, (EBookInfo)o2);
            }

            public int compareByPriority(EBookInfo bookInfo1, EBookInfo bookInfo2) {
                return bookInfo2.show_priority - bookInfo1.show_priority; // 从大到小
            }
        });

        hotCategory.goodsList.addAll(hotBooks);
        // Inserts the hot category at index 0 of the response's own list, so it is always the
        // first row.
        bookListRes.data.add(0, hotCategory);

        //  展示图书列表数据
        adapter.setData(bookListRes.data);
        // A full refresh is needed because the whole category list is replaced.
        adapter.notifyDataSetChanged();
    }

    /**
     * Leaves a 20 px gap below each category row and draws nothing in it.
     */
    private static class VerticalDividerDecoration extends RecyclerView.ItemDecoration {
        private int spacing = 20;

        public VerticalDividerDecoration(Context ctx) {

        }

        @Override
        public void getItemOffsets(Rect outRect, View v, RecyclerView parent, RecyclerView.State state) {
            outRect.set(0, 0, 0, spacing);
        }
    }

    private static class HorizontalDividerDecoration extends RecyclerView.ItemDecoration {
        private int spacing = 20;

        public HorizontalDividerDecoration(Context ctx) {
        }

        @Override
        public void getItemOffsets(Rect outRect, View v, RecyclerView parent, RecyclerView.State state) {
            // Leaves a 20 px gap to the right of each book cover in a row's strip.
            outRect.set(0, 0, spacing, 0);
        }
    }

    /**
     * Binds one BookCategory per row: a title, a "more" label and a nested horizontal RecyclerView
     * of its books.
     */
    private class BookStoreVerticalAdapter extends AbstractBaseRecycleViewAdapter<BookCategory> {
        final BookStoreActivity activity;

        public BookStoreVerticalAdapter(BookStoreActivity activity, Context context) {
            super(context);
            this.activity = activity;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.book_store_item, parent, false);
            return new BookStoreItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            BookStoreItemViewHolder vh = (BookStoreItemViewHolder) holder;

            // A fresh horizontal adapter is built on every bind, so a recycled row never keeps the
            // books of the category it showed before.
            BookStoreHorizontalAdapter adapter = new BookStoreHorizontalAdapter(BookStoreVerticalAdapter.this, context);
            BookCategory bookCategory = getItem(position);

            adapter.setData(bookCategory.goodsList);
            vh.recyclerView.setAdapter(adapter);
            vh.sectionTitle.setText(bookCategory.category_name);

            // The category is stored on the label so the shared moreClickListener can tell which
            // row was tapped.
            vh.sectionMore.setTag(bookCategory);

            // Matches the 9-book cap in BookStoreHorizontalAdapter: 12 books show 9 with "more"
            // visible, and 9 books show all with "more" hidden. INVISIBLE keeps the label's space
            // so row layout does not shift.
            if(bookCategory.goodsList.size() <= 9) {
                vh.sectionMore.setVisibility(View.INVISIBLE);
            } else {
                vh.sectionMore.setVisibility(View.VISIBLE);
            }
        }

        /**
         * One listener shared by all rows; it reads the category from the view's tag and opens its
         * full list by id and name.
         */
        View.OnClickListener moreClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BookCategory category = (BookCategory) v.getTag();
                BookCategoryListActivity.start(context, category.second_category, category.category_name);
            }
        };

        class BookStoreItemViewHolder extends RecyclerView.ViewHolder {
            public TextView sectionTitle;
            public TextView sectionMore;
            public RecyclerView recyclerView;

            public BookStoreItemViewHolder(View view) {
                super(view);
                sectionTitle = (TextView) view.findViewById(R.id.section_title);
                sectionMore = (TextView) view.findViewById(R.id.section_more);
                recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);

                LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setLayoutManager(layoutManager);
                // The layout manager and decoration are set once per holder, not per bind, so
                // recycling does not stack extra spacing.
                recyclerView.addItemDecoration(new HorizontalDividerDecoration(view.getContext()));

                sectionMore.setOnClickListener(moreClickListener);
            }
        }
    }

    private class BookStoreHorizontalAdapter extends AbstractBaseRecycleViewAdapter<EBookInfo> {
        final BookStoreVerticalAdapter parentAdapter;

        public BookStoreHorizontalAdapter(BookStoreVerticalAdapter parentAdapter, Context context) {
            super(context);
            this.parentAdapter = parentAdapter;
        }

        @Override
        public int getItemCount() {
            // Shows at most 9 books per category, so 14 books display 9 and 4 display 4.
            return getDatas().size() <= 9 ? getDatas().size() : 9; // 每组推荐 9 本
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.book_store_grid_item, parent, false);
            return new HorizontalItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            HorizontalItemViewHolder vh = (HorizontalItemViewHolder) holder;

            EBookInfo eBookInfo = getItem(position);

            vh.itemText.setText(eBookInfo.bookName);
            Glide.with(context)
                    .load(eBookInfo.pic)
                    .placeholder(R.drawable.item_background)
                    .error(R.drawable.item_background)
                    .into(vh.itemImage);
            // The book is stored on the item view so the click listener set in the holder can read
            // the current one after recycling.
            vh.itemView.setTag(eBookInfo);
        }

        class HorizontalItemViewHolder extends RecyclerView.ViewHolder {

            public ImageView itemImage;
            public TextView itemText;

            public HorizontalItemViewHolder(View view) {
                super(view);
                itemImage = (ImageView) view.findViewById(R.id.item_image);
                itemText = (TextView) view.findViewById(R.id.item_text);

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EBookInfo eBookInfo = (EBookInfo) v.getTag();

                        final String url = eBookInfo.url;
                        // A book with no url does nothing when tapped.
                        if (!TextUtils.isEmpty(url)) {
                            String params = "zaltenex_token=" + UserHelper.getPassport() + Const.termVersionSuffix;
                            String newUrl;
                            // Uses "&" when the url already has a query string and "?" otherwise,
                            // so the token parameter always joins validly. The passport comes
                            // first, followed by the term version suffix.
                            if (url.contains("?")) {
                                newUrl = url + "&" + params;
                            } else {
                                newUrl = url + "?" + params;
                            }

                            // The built url is loaded, and the untouched url is passed as the last
                            // argument next to the title and cover.
                            BrowseActivity.startWithShare(parentAdapter.activity, newUrl, true, eBookInfo.bookName, eBookInfo.pic, url);
                        }
                    }
                });
            }
        }
    }
}
