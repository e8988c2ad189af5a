/*
 * Lists one status's questions in pages of 15, fetched through the data layer's IDBApi. The status
 * comes from the fragment arguments, and page holds the page last requested. loadQuestions starts
 * an Rx query for the current page and stores its subscription so onDestroy can cancel pending
 * loads. Refresh and reload reset page to 1, scrolling to the end advances it, and the subscriber
 * replaces or appends rows to match. Tapping a question with a non-zero QId saves it, marking
 * unsolved ones read, and opens its detail screen.
 */
package zaltenex.com.mobileclass.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.velrono.data.DataApiFactory;
import com.velrono.data.db.IDBApi;
import com.velrono.data.db.entity.DBQuestion;
import com.zaltenex.android.hqielts.R;

import zaltenex.com.mobileclass.UserHelper;
import zaltenex.com.mobileclass.adapter.QuestionListAdapter;
import zaltenex.com.mobileclass.common.base.BaseFragment;
import zaltenex.com.mobileclass.utils.ActUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AnswerActivity$AnswerListFragment extends BaseFragment implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

    /**
     * Sent as the page size of every question query.
     */
    private static int pageSize = 15;

    AnswerActivity activity;
    QuestionListAdapter adapter;
    private ListView listView;
    /**
     * Shared with the adapter. The subscriber clears and fills this same instance and then
     * notifies the adapter, so the field must not be pointed at a different list.
     */
    List<DBQuestion> questions;

    SwipeRefreshLayout refreshLayout;
    RelativeLayout noDataLayout;

    /**
     * Status sent with each query and to the detail screen; on click, 0 is the unsolved case that
     * marks items read.
     */
    private int status;

    /**
     * Starts at 1. It is reset to 1 by refresh and reload and advanced by loadNextPage, and the
     * subscriber reads it to decide between replacing and appending.
     */
    int page;                              // 当前页数

    private CompositeSubscription subscriptions; // 事件订阅容器


    public AnswerActivity$AnswerListFragment() {
        questions = new ArrayList();
        page = 1;
    }

    /**
     * Passing the status as an argument lets it be restored with the fragment, which onCreate
     * relies on.
     */
    public static AnswerActivity$AnswerListFragment newInstance(int i) {
        AnswerActivity$AnswerListFragment answerlistfragment = new AnswerActivity$AnswerListFragment();
        Bundle bundle = new Bundle(1);
        bundle.putInt("status", i);
        answerlistfragment.setArguments(bundle);
        return answerlistfragment;
    }

    final void reload() {
        page = 1;
        loadQuestions(false);
    }

    /**
     * Static entry point that lets the refresh listener reach the private loadQuestions.
     */
    static void accessLoadQuestions(AnswerActivity$AnswerListFragment fragment, boolean showProgress) {
        fragment.loadQuestions(showProgress);
    }

    private void loadQuestions(boolean showProgress) {
        // Hides the empty state before each request; the subscriber shows it again if page 1 comes
        // back empty.
        noDataLayout.setVisibility(View.GONE);
        IDBApi dbApi = DataApiFactory.getInstance().getDBApi();
        // Guards against a load that starts before onCreate has created the container.
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        // The query is subscribed on the io scheduler. The later subscribeOn(mainThread) makes the
        // doOnSubscribe action, and with it the dialog, run on the UI thread, and results are
        // delivered on the main thread.
        Subscription subscription = dbApi.loadQuestions(UserHelper.getPassport(), page, pageSize, UserHelper.getUserId(), status)
            .subscribeOn(Schedulers.io()).doOnSubscribe(new AnswerActivity$AnswerListFragment$4(this, showProgress))
            .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(new AnswerActivity$AnswerListFragment$3(this, showProgress));
           // Stored so onDestroy can unsubscribe it along with every other pending load.
           subscriptions.add(subscription);
    }

    final void loadNextPage() {
        // Advanced before the request so the subscriber sees a page above 1 and appends the rows.
        page = 1 + page;
        loadQuestions(false);
    }

    public void onAttach(Activity hostActivity) {
        super.onAttach(hostActivity);
        // The host must be an AnswerActivity or this cast throws; it is kept for the adapter, the
        // toasts and the detail launch.
        activity = (AnswerActivity)hostActivity;
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Needs the arguments set by newInstance; with the bare constructor getArguments() returns
        // null and this line throws.
        status = getArguments().getInt("status");
        subscriptions = new CompositeSubscription();
    }

    @Nullable
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        View view = layoutinflater.inflate(R.layout.fragment_question_list, null);
        listView = (ListView)view.findViewById(R.id.question_list_view);
        refreshLayout = (SwipeRefreshLayout)view.findViewById(R.id.fresh_question_layout);
        noDataLayout = (RelativeLayout)view.findViewById(R.id.rl_no_data);
        refreshLayout.setColorSchemeResources(new int[] {android.R.color.holo_blue_light, android.R.color.holo_orange_light, android.R.color.holo_red_light});
        refreshLayout.setOnRefreshListener(new AnswerActivity$AnswerListFragment$1(this));
        adapter = new QuestionListAdapter(activity, questions);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(new AnswerActivity$AnswerListFragment$2(this));
        // Only this first load shows a progress dialog; refresh, reload and paging all pass false.
        loadQuestions(true);
        return view;
    }

    public void onDestroy() {
        super.onDestroy();
        // Cancels in-flight queries so their subscribers stop updating this fragment's views.
        subscriptions.unsubscribe();
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        DBQuestion dbquestion = (DBQuestion)adapterview.getAdapter().getItem(i);
        // Items whose QId is 0 are ignored: nothing is saved and no screen is opened.
        if (dbquestion.getQId() != 0) {
            // 未解决的问题标记为已读
            if (status == 0) {
                // Only the unsolved list (status 0) marks the item read; solved items are saved
                // unchanged.
                dbquestion.setRead(true);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // Saved before the detail screen opens, so the read flag is persisted.
            DataApiFactory.getInstance().getDBApi().saveQuestion(dbquestion);
            ActUtils.startAnswerQuestionDetail(activity, false, dbquestion.getId().longValue(), dbquestion.getQId().longValue(), status);
        }
    }


    /**
     * These scroll callbacks are empty and never registered; paging uses the separate listener set
     * in onCreateView.
     */
    public void onScrollStateChanged(AbsListView abslistview, int i) {

    }

    public void onScroll(AbsListView abslistview, int i, int j, int k) {

    }
}
