/*
 * Builds the study tab as a vertical list of entries and routes taps on them. onCreateView
 * rebuilds the entries from the cached live lecture, then refreshes that cache from the server at
 * most once a day. A logged-out tap opens login and records the tapped view type in
 * pendingElement, which onEvent replays on ON_LOGIN. Homework, Answer and Master_Message go
 * through openLearningCenter, which builds a course tree or first fetches tutor messages. The
 * cached lecture JSON also decides where openLiveLecture leads.
 */
package zaltenex.com.mobileclass.frg;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.response.LiveLectureRes;
import com.velrono.data.server.response.LiveLectureRes.Live;
import com.velrono.data.server.entity.Course;
import com.velrono.data.models.StudyDataModel;
import com.velrono.data.server.entity.TutorStudentFeedback.FeedbackDetail;
import com.velrono.data.server.response.TutorFeedbackRes;
import com.edu24lib.data.JsonMapper;
import com.edu24lib.utils.ToastUtil;
import com.zaltenex.android.hqielts.R;
import com.google.gson.Gson;
import com.yy.android.educommon.log.YLog;
import com.yy.android.educommon.utils.IntentUtils;
import com.yy.android.educommon.utils.NetworkUtil;
import com.yy.android.educommon.widget.TitleBar;

import de.greenrobot.event.EventBus;

import zaltenex.com.mobileclass.UserHelper;
import zaltenex.com.mobileclass.activity.AnswerActivity;
import zaltenex.com.mobileclass.activity.CourseLayerListActivity;
import zaltenex.com.mobileclass.activity.EBookListActivity;
import zaltenex.com.mobileclass.activity.MasterMessageActivity;
import zaltenex.com.mobileclass.activity.StudyMaterialListActivity;
import zaltenex.com.mobileclass.activity.StudyReportDetailActivity;
import zaltenex.com.mobileclass.adapter.AbstractRecyclerViewAdapter.OnItemClickListener;
import zaltenex.com.mobileclass.adapter.StudyFragmentAdapter;
import zaltenex.com.mobileclass.adapter.StudyFragmentAdapter.ItemElement;
import zaltenex.com.mobileclass.common.base.BaseFragment;
import zaltenex.com.mobileclass.download.ListUtils;
import zaltenex.com.mobileclass.message.LogicMessage;
import zaltenex.com.mobileclass.stat.StatAgent;
import zaltenex.com.mobileclass.storage.DbStore;
import zaltenex.com.mobileclass.storage.PrefStore;
import zaltenex.com.mobileclass.ui.login.LoginActivity;
import zaltenex.com.mobileclass.ui.mycourse.MyCourseActivity;
import zaltenex.com.mobileclass.ui.mycourse.MyLiveClassActivity;
import zaltenex.com.mobileclass.utils.ActUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 学习
 */
public class StudyFragment extends BaseFragment {

    private RecyclerView recyclerView;
    /**
     * Created in onCreateView; rebuildItems and the network callbacks use it, so they must not run
     * before the view exists.
     */
    private StudyFragmentAdapter adapter;

    public static StudyFragment newInstance() {
        StudyFragment fragment = new StudyFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * This holds the view type of the last item tapped while logged out, so ON_LOGIN can open it after login. It is
     * reset to -1 once consumed.
     */
    int pendingElement = 0;
    /**
     * Every tap first overwrites pendingElement, so only the latest logged-out tap is replayed
     * after login; logged-in taps set it to -1.
     */
    public OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(RecyclerView.Adapter parent, int position) {
            // Entries are told apart by view type rather than position, because positions shift
            // between the eight- and nine-entry lists.
            int viewType = parent.getItemViewType(position);
            pendingElement = UserHelper.getCurrentUser().isLogin ? -1 : viewType;
            if (viewType == ItemElement.Study_Material.type) {
                StatAgent.reportEvent(getActivity().getApplicationContext(), "Learning_Click_lecture");
                if (!UserHelper.getCurrentUser().isLogin) {
                    Intent loginintent = LoginActivity.createIntent(getActivity(), false);
                    getActivity().startActivity(loginintent);
                } else {
                    getActivity().startActivity(new Intent(getContext(), StudyMaterialListActivity.class));
                }

            } else if (viewType == ItemElement.Study_Report.type) {
                StatAgent.reportEvent(getActivity().getApplicationContext(), "Learning_Click_report");
                if (!UserHelper.getCurrentUser().isLogin) {
                    Intent loginintent = LoginActivity.createIntent(getActivity(), false);
                    getActivity().startActivity(loginintent);
                } else {
                    getActivity().startActivity(new Intent(getContext(), StudyReportDetailActivity.class));
                }

            } else if (viewType == ItemElement.Public_Course.type) {
                // Public_Course has no login check; openLiveLecture works without a passport and
                // adds the token only when one exists.
                openLiveLecture();
            } else if (viewType == ItemElement.EBook.type) {
                StatAgent.reportEvent(getActivity().getApplicationContext(), "Learning_Click_Ebook");
                if (!UserHelper.getCurrentUser().isLogin) {
                    Intent loginintent = LoginActivity.createIntent(getActivity(), false);
                    getActivity().startActivity(loginintent);
                } else {
                    EBookListActivity.launch(getActivity());
                }
            } else if (viewType == ItemElement.Offline_Course.type) {
                StatAgent.reportEvent(getActivity().getApplicationContext(), "Learning_Click_RecordedVideo");
                if (!UserHelper.getCurrentUser().isLogin) {
                    Intent loginintent = LoginActivity.createIntent(getActivity(), false);
                    getActivity().startActivity(loginintent);
                } else {
                    getActivity().startActivity(new Intent(getContext(), MyCourseActivity.class));
                }
            } else if (viewType == ItemElement.Online_Course.type) {
                StatAgent.reportEvent(getActivity().getApplicationContext(), "Learning_Click_MyLive");
                if (!UserHelper.getCurrentUser().isLogin) {
                    Intent loginintent = LoginActivity.createIntent(getActivity(), false);
                    getActivity().startActivity(loginintent);
                } else {
                    getActivity().startActivity(new Intent(getContext(), MyLiveClassActivity.class));
                }
            } else if (viewType == ItemElement.Homework.type || viewType == ItemElement.Answer.type
                    || viewType == ItemElement.Master_Message.type) {
                if (!UserHelper.getCurrentUser().isLogin) {
                    getActivity().startActivity(LoginActivity.createIntent(getActivity(), false));
                } else {
                    openLearningCenter(viewType);
                }
            }
        }
    };

    /**
     * 作业, 答疑 and 老师消息. Homework lists the cached bought courses, grouped by
     * category; the tutor messages are fetched first and handed on as the new ones.
     */
    final void openLearningCenter(int viewType) {
        // courseTree is an empty root whose children are the category nodes, each holding that
        // category's active courses.
        if (viewType == ItemElement.Homework.type) {
            Course courseTree = new Course();
            List<Course> categories = ListUtils.uniqueByCategoryId(DbStore.getInstance().getCourseStorage().getActiveCourses());
            // Each returned course serves as a category node, getting as children the active
            // courses with its own category_id; setChildren changes the Course objects that
            // storage returned.
            for (Course category : categories) {
                category.setChildren(DbStore.getInstance().getCourseStorage().getActiveCoursesByCategory(category.category_id));
            }
            courseTree.setChildren(categories);
            CourseLayerListActivity.start(getActivity(), courseTree, 1);
        } else if (viewType == ItemElement.Answer.type) {
            getActivity().startActivity(new Intent(getContext(), AnswerActivity.class));
        } else if (viewType == ItemElement.Master_Message.type) {
            // Asks for tutor feedback relative to the update time that onNext last stored; the
            // request runs on an io thread and reports on the main thread.
            mCompositeSubscription.add(DataApiFactory.getInstance().getServerApi()
                    .getTutorFeedback(UserHelper.getPassport(), 10, PrefStore.getInstance().getTutorMessageUpdateTime(), null)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<TutorFeedbackRes>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            YLog.logException(this, e);
                            // A failed fetch still opens the message screen, with a null list.
                            MasterMessageActivity.launch(getActivity(), null, null);
                        }

                        @Override
                        public void onNext(TutorFeedbackRes res) {
                            ArrayList<FeedbackDetail> messages = new ArrayList<>();
                            // Missing data yields an empty list rather than null.
                            if (res.data != null && res.data.mFeedbackDetails != null) {
                                messages.addAll(res.data.mFeedbackDetails);
                            }
                            if (!messages.isEmpty()) {
                                // Stores the first message's updateDate plus one for the next
                                // request, so an updateDate of 5000 stores 5001; an empty reply
                                // leaves the stored time as it was.
                                PrefStore.getInstance().setTutorMessageUpdateTime(messages.get(0).updateDate + 1L);
                            }
                            MasterMessageActivity.launch(getActivity(), messages, null);
                        }
                    }));
        }
    }

    /**
     * 更新live
     */
    private void updateLiveEntry() {
        // Decides from the cache alone: any stored lecture JSON adds the Public_Course entry, and
        // no JSON leaves it out.
        String lectureJson = PrefStore.getInstance().getLectureString();
        rebuildItems(!TextUtils.isEmpty(lectureJson));
    }

    /**
     * 提取公开课
     */
    private void fetchLiveLecture() {
        long lectureUpdateTime = PrefStore.getInstance().getLectureUpdateTime();
        // Fetches only when online and more than 24×60×60×1000 = 86,400,000 ms (one day) have
        // passed since the stored fetch time; for a fetch 23 hours ago the request is skipped and
        // the list built by updateLiveEntry stays.
        if (NetworkUtil.isConnected(getContext()) && System.currentTimeMillis() - lectureUpdateTime > 24 * 60 * 60 * 1000L) {
            mCompositeSubscription.add(DataApiFactory.getInstance().getServerApi().getLiveLecture()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<LiveLectureRes>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    YLog.logException(this, e);
                                    // An error drops the Public_Course entry but keeps the cached
                                    // JSON and the old time, so the next onCreateView tries again.
                                    rebuildItems(false);
                                }

                                @Override
                                public void onNext(LiveLectureRes liveLectureRes) {
                                    // Only status code 0 with data and a non-empty url counts as a
                                    // live lecture; otherwise the cache is cleared, so
                                    // openLiveLecture finds nothing.
                                    if (liveLectureRes.mStatus.code == 0 && liveLectureRes.data != null && !TextUtils
                                            .isEmpty(liveLectureRes.data.url)) {
                                        Live live = liveLectureRes.data;
                                        PrefStore.getInstance().setLectureString(JsonMapper.toJson(live));
                                        rebuildItems(true);
                                    } else {
                                        PrefStore.getInstance().setLectureString(null);
                                        rebuildItems(false);
                                    }
                                    // Recorded for both outcomes, so either one starts the one-day
                                    // wait.
                                    PrefStore.getInstance().setLectureUpdateTime(System.currentTimeMillis());
                                }
                            })
            );
        }
    }

    /**
     * Reads the lecture from the PrefStore cache, not the network; an empty cache, a null lecture
     * or a blank url does nothing beyond the stat event.
     */
    final void openLiveLecture() {
        StatAgent.reportEvent(getActivity().getApplicationContext(), "Learning_Click_OpenLive");
        String lectureJson = PrefStore.getInstance().getLectureString();
        if (!TextUtils.isEmpty(lectureJson)) {
            try {
                Live live = new Gson().fromJson(lectureJson, Live.class);
                if (live != null && !TextUtils.isEmpty(live.url)) {
                    switch (live.redirectType) {
                        case 1:
                            // Redirect type 1 opens the in-app browser with the passport appended
                            // as a token. A url without "?" gets "?token=" added and one that
                            // already has a query gets "&token=". With no passport the stored url
                            // is used unchanged.
                            String url = live.url;
                            if (!TextUtils.isEmpty(UserHelper.getPassport())) {
                                if (url.contains("?")) {
                                    url = url + "&token=" + UserHelper.getPassport();
                                } else {
                                    url = url + "?token=" + UserHelper.getPassport();
                                }
                            }
                            ActUtils.startBrowse(getActivity(), false, url, R.anim.exit_by_alpha, R.anim.enter_from_centre);
                            break;
                        case 2:
                            // Type 2 hands the stored url to an outside browser, without a token.
                            IntentUtils.openBrowser(getActivity(), live.url);
                            break;
                        default:
                            YLog.warn(this, "Unknown Live redirect type: %d ", live.redirectType);
                            break;
                    }
                }
            } catch (Exception e) {
                ToastUtil.showText(getActivity(), "公开课链接错误，请重试！");
                YLog.error(this, e.getMessage());
            }
        }
    }

    /**
     * The adapter must already exist, so this is only valid after onCreateView. The item order is
     * fixed, and Public_Course follows Study_Report only when enabled.
     */
    public void rebuildItems(boolean isEnableLive) {
        // Clearing first means repeated calls do not duplicate entries; notifyDataSetChanged then
        // redraws the whole list.
        adapter.clear();
        if (isEnableLive) {
            adapter.addItem(ItemElement.Study_Material);
            adapter.addItem(ItemElement.Homework);
            adapter.addItem(ItemElement.Answer);
            adapter.addItem(ItemElement.Master_Message);
            adapter.addItem(ItemElement.Study_Report);
            adapter.addItem(ItemElement.Public_Course);
            adapter.addItem(ItemElement.EBook);
            adapter.addItem(ItemElement.Offline_Course);
            adapter.addItem(ItemElement.Online_Course);
        } else {
            adapter.addItem(ItemElement.Study_Material);
            adapter.addItem(ItemElement.Homework);
            adapter.addItem(ItemElement.Answer);
            adapter.addItem(ItemElement.Master_Message);
            adapter.addItem(ItemElement.Study_Report);
            adapter.addItem(ItemElement.EBook);
            adapter.addItem(ItemElement.Offline_Course);
            adapter.addItem(ItemElement.Online_Course);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered from onCreate until onDestroy, so ON_LOGIN is received for the fragment's
        // whole life, not just while its view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {

        // Inflated with a null parent, so no container applies the layout params of the
        // fragment_study root.
        View view = inflater.inflate(R.layout.fragment_study, null);
        TitleBar titleBar = (TitleBar) view.findViewById(R.id.title_bar);
        titleBar.setLeftVisibility(View.GONE);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new StudyFragmentAdapter(getActivity());
        adapter.setOnItemClickListener(itemClickListener);
        recyclerView.setAdapter(adapter);

        // The cached state is shown at once, and fetchLiveLecture may rebuild the list again when
        // its reply comes.
        updateLiveEntry();
        fetchLiveLecture();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes every sticky event on the default bus, not only those tied to this fragment.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }

    /**
     * greenrobot EventBus calls a method named onEvent on the thread that posted the event; only
     * ON_LOGIN is handled here.
     */
    public void onEvent(LogicMessage msg) {
        switch (msg.type) {
            case ON_LOGIN:
                // Read and reset before acting, so one login replays a recorded tap at most once.
                final int viewType = pendingElement;
                pendingElement = -1;
                if (viewType == ItemElement.Study_Material.type) {
                    getActivity().startActivity(new Intent(getContext(), StudyMaterialListActivity.class));
                } else if (viewType == ItemElement.Study_Report.type) {
                    getActivity().startActivity(new Intent(getContext(), StudyReportDetailActivity.class));

                } else if (viewType == ItemElement.Public_Course.type) {

                } else if (viewType == ItemElement.EBook.type) {
                    EBookListActivity.launch(getActivity());
                } else if (viewType == ItemElement.Offline_Course.type) {
                    getActivity().startActivity(new Intent(getContext(), MyCourseActivity.class));
                } else if (viewType == ItemElement.Online_Course.type) {
                    getActivity().startActivity(new Intent(getContext(), MyLiveClassActivity.class));
                } else if (viewType > 0) {
                    // The new user's bought courses are cached first.
                    mCompositeSubscription.add(MyCourseActivity.requestStudyData()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<StudyDataModel>() {
                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void onError(Throwable e) {
                                    YLog.logException(this, e);
                                    // openLearningCenter also runs on error, so the screen opens
                                    // even when the course cache was not refreshed.
                                    openLearningCenter(viewType);
                                }

                                @Override
                                public void onNext(StudyDataModel data) {
                                    openLearningCenter(viewType);
                                }
                            }));
                }
                break;
        }
    }
}
