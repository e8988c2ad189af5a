/*
 * Shows a list of feedback messages. At creation it fills the list from the local database,
 * together with any messages passed in the launching intent. Pull-to-refresh or the retry button
 * then fetches newer items from the server. Both loads run on the io scheduler and deliver on the
 * main thread into the shared feedbackDetails list, which the adapter reads directly. Each load
 * then calls refreshList to choose between the list and the loading layout. A server fetch stores
 * the returned items in the database and moves a saved timestamp forward, which the next fetch
 * sends back.
 */
package zaltenex.com.mobileclass.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velrono.data.DataApiFactory;
import com.velrono.data.db.IDBApi;
import com.velrono.data.server.IServerApi;
import com.velrono.data.server.entity.TutorStudentFeedback;
import com.velrono.data.server.response.TutorFeedbackRes;
import com.zaltenex.android.hqielts.R;
import com.yy.android.educommon.log.YLog;
import com.yy.android.educommon.widget.LoadingLayout;

import zaltenex.com.mobileclass.UserHelper;
import zaltenex.com.mobileclass.common.base.BaseActivity;
import zaltenex.com.mobileclass.storage.PrefStore;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MasterMessageActivity extends BaseActivity {

  SwipeRefreshLayout swipeRefreshLayout;
  ListView listView;
  LoadingLayout loadingLayout;

  private MessageAdapter adapter;

  /**
   * Shared by both loaders and the adapter. Cached and intent items are appended, while server
   * items are inserted at the front. All changes happen in subscriber callbacks after observeOn,
   * so they run on the main thread.
   */
  List<TutorStudentFeedback.FeedbackDetail> feedbackDetails = new ArrayList<>(0);

  private String classes;

  /**
   * True when the activity is recreated from saved state. This stops the intent's messages from
   * being saved and added a second time.
   */
  private boolean restored;

  /**
   * The messages travel as a parcelable list extra. The classes string is later passed unchanged
   * to every server feedback request.
   */
  public static void launch(Activity context, ArrayList<TutorStudentFeedback.FeedbackDetail> messages, String classes) {
    final Intent intent = new Intent(context, MasterMessageActivity.class);
    intent.putParcelableArrayListExtra("extra_feedback_list", messages);
    intent.putExtra("extra_classes", classes);
    context.startActivity(intent);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_master_message);

    swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
    swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
        android.R.color.holo_orange_light, android.R.color.holo_red_light);
    listView = (ListView) findViewById(R.id.list_view);
    classes = getIntent().getStringExtra("extra_classes");
    restored = savedInstanceState != null;

    swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override public void onRefresh() {
        loadFeedbackFromServer();
      }
    });

    listView.setOnScrollListener(new AbsListView.OnScrollListener() {

      @Override public void onScrollStateChanged(AbsListView view, int scrollState) {

      }

      @Override public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
          int totalItemCount) {
      }
    });

    adapter = new MessageAdapter(this);
    listView.setAdapter(adapter);

    loadingLayout = (LoadingLayout) findViewById(R.id.loading_layout);
    // The loading layout starts in state 1. It is later moved to state 2 by a failed server fetch
    // with nothing listed, or to state 3 by an empty refresh.
    loadingLayout.setState(1);
    loadingLayout.setLoadingLayoutListener(new LoadingLayout.OnLoadingLayoutListener() {
      @Override public void onRetry(LoadingLayout layout) {
        loadFeedbackFromServer();
      }
    });

    // Only the cache is read at creation. The server is queried only on pull-to-refresh or retry.
    loadCachedFeedback();
  }

  final void loadFeedbackFromServer() {
    final IServerApi serverApi = DataApiFactory.getInstance().getServerApi();
    // The stored update time is sent with each request. After every non-empty response it is
    // replaced, so each fetch starts from where the last one left off.
    final long lastLoadTime = PrefStore.getInstance().getTutorMessageUpdateTime();
    final String passport = UserHelper.getPassport();
    subscriptions.add(serverApi.getTutorFeedback(passport, 10, lastLoadTime, classes)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext(new Action1<TutorFeedbackRes>() {
          // Runs before onNext for each response. Because it comes after observeOn, the database
          // save happens on the main thread. The saved time becomes the first item's updateDate
          // plus one, so an updateDate of 5000 is stored as 5001.
          @Override public void call(TutorFeedbackRes tutorFeedbackRes) {
            if (tutorFeedbackRes.data != null && tutorFeedbackRes.data.mFeedbackDetails != null) {
              DataApiFactory.getInstance().getDBApi().saveFeedbackDetails(tutorFeedbackRes.data.mFeedbackDetails);
              if (!tutorFeedbackRes.data.mFeedbackDetails.isEmpty()) {
                PrefStore.getInstance().setTutorMessageUpdateTime(tutorFeedbackRes.data.mFeedbackDetails.get(0).updateDate + 1L);
              }
            }
          }
        })
        .subscribe(new Subscriber<TutorFeedbackRes>() {
          // Stops the refresh spinner and redraws, whether or not new items arrived.
          @Override public void onCompleted() {
            swipeRefreshLayout.setRefreshing(false);
            refreshList();
          }

          // An error shows the failure state only when nothing is listed. Items already shown stay
          // visible.
          @Override public void onError(Throwable e) {
            swipeRefreshLayout.setRefreshing(false);
            if (feedbackDetails.isEmpty()) {
              listView.setVisibility(View.GONE);
              loadingLayout.setState(2);
            }
          }

          @Override public void onNext(TutorFeedbackRes tutorFeedbackRes) {
            if (tutorFeedbackRes.data != null && tutorFeedbackRes.data.mFeedbackDetails != null) {
              // Inserting at index 0 puts the fetched items ahead of the existing ones and keeps
              // their order.
              feedbackDetails.addAll(0, tutorFeedbackRes.data.mFeedbackDetails);
            }
          }
        }));
  }

  private void loadCachedFeedback() {
    final IDBApi dbApi = DataApiFactory.getInstance().getDBApi();
    subscriptions.add(dbApi.loadFeedbackDetails()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<List<TutorStudentFeedback.FeedbackDetail>>() {
          @Override public void onCompleted() {
            refreshList();
          }

          @Override public void onError(Throwable e) {
            // Refreshes even on failure, so an empty cache still switches to the empty state
            // instead of staying on loading.
            YLog.error(this, e);
            refreshList();
          }

          // On a fresh launch, non-empty intent messages are written to the database and listed
          // first, and the cached items follow. After a restore only the cache is used.
          @Override public void onNext(List<TutorStudentFeedback.FeedbackDetail> feedbackDetails) {
            final ArrayList messages = getIntent().getParcelableArrayListExtra("extra_feedback_list");
            if (!restored && messages != null && messages.size() > 0) {
              dbApi.saveFeedbackDetails(messages);
              MasterMessageActivity.this.feedbackDetails.addAll(messages);
            }
            MasterMessageActivity.this.feedbackDetails.addAll(feedbackDetails);
          }
        }));
  }

  /**
   * A new formatter is built on each call. The pattern gives an unpadded month, a two-digit day
   * and 24-hour time in the device locale.
   */
  static String formatDate(long date) {
    SimpleDateFormat mMessageDateFormat = new SimpleDateFormat("yyyy-M-dd HH:mm", Locale.getDefault());
    return mMessageDateFormat.format(new Date(date));
  }

  /**
   * An empty list hides the ListView and sets state 3. Otherwise the list is shown, the loading
   * layout is hidden and the adapter redraws from feedbackDetails.
   */
  final void refreshList() {
    if (feedbackDetails.isEmpty()) {
      listView.setVisibility(View.GONE);
      loadingLayout.setState(3);
    } else {
      listView.setVisibility(View.VISIBLE);
      loadingLayout.setVisibility(View.GONE);
      adapter.notifyDataSetChanged();
    }
  }

  /**
   * Reads the activity's list on every call, so changes appear only after notifyDataSetChanged.
   * Item ids are simply positions.
   */
  private class MessageAdapter extends BaseAdapter {

    final MasterMessageActivity activity;

    MessageAdapter(MasterMessageActivity activity) {
      this.activity = activity;
    }

    @Override public int getCount() {
      return activity.feedbackDetails.size();
    }

    @Override public Object getItem(int position) {
      return activity.feedbackDetails.get(position);
    }

    @Override public long getItemId(int position) {
      return position;
    }

    class ViewHolder {
      ImageView avatar;
      TextView message;
      TextView date;
    }

    /**
     * A recycled row reuses the ViewHolder stored in its tag, which avoids repeated findViewById
     * calls. A new row is inflated without a parent and gets its holder attached.
     */
    @Override public View getView(int position, View convertView, ViewGroup parent) {
      ViewHolder holder;
      if (convertView == null) {
        convertView = activity.getLayoutInflater().inflate(R.layout.item_master_message, null);
        holder = new ViewHolder();
        holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
        holder.message = (TextView) convertView.findViewById(R.id.message);
        holder.date = (TextView) convertView.findViewById(R.id.date);
        convertView.setTag(holder);
      } else {
        holder = (ViewHolder) convertView.getTag();
      }
      final TutorStudentFeedback.FeedbackDetail feedback = feedbackDetails.get(position);
      holder.message.setText(feedback.remark);
      holder.date.setText(formatDate(feedback.createDate));
      // Items flagged isNew get darker grey text. All others get the same light grey for both
      // message and date.
      if (feedback.isNew) {
        holder.message.setTextColor(0xFF666666);
        holder.date.setTextColor(0xFF999999);
      } else {
        holder.message.setTextColor(0xFFcccccc);
        holder.date.setTextColor(0xFFcccccc);
      }
      return convertView;
    }
  }
}
