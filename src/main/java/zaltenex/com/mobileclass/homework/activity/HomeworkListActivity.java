/*
 * Shows a course's homework as one list page per lesson group, keeping only lessons that have
 * question ids. onCreate reads the course from the intent, and loadHomework fetches the groups on
 * an IO thread and delivers them to showLessons on the main thread. showLessons filters the groups
 * into the shared lessonList field, which LessonPageAdapter reads to build one
 * HomeworkListFragment per group. A tapped lesson opens QuestionAnswerActivity. On a failed load,
 * or when nothing is left after filtering, the rl_no_data panel is shown instead, and only the
 * failure panel retries on tap.
 */
package zaltenex.com.mobileclass.homework.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.velrono.data.DataApiFactory;
import com.velrono.data.db.entity.DBLesson;
import com.velrono.data.models.LessonListModel;
import com.velrono.data.models.LessonListWithLogModel;
import com.velrono.data.server.entity.Course;
import com.edu24lib.utils.ToastUtil;
import com.zaltenex.android.hqielts.R;
import com.yy.android.educommon.log.YLog;

import zaltenex.com.mobileclass.UserHelper;
import zaltenex.com.mobileclass.common.base.BaseActivity;
import zaltenex.com.mobileclass.common.base.BaseFragment;
import zaltenex.com.mobileclass.homework.adapter.HomeworkListAdapter;
import zaltenex.com.mobileclass.stat.StatAgent;
import zaltenex.com.mobileclass.utils.ProgressDialogUtil;
import zaltenex.com.mobileclass.widget.PAFFTabLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class HomeworkListActivity extends BaseActivity {

    @InjectView(R.id.pager)
    ViewPager mViewPager;
    @InjectView(R.id.tabs)
    PAFFTabLayout mTabLayout;
    @InjectView(R.id.rl_no_data)
    RelativeLayout mWarnNoData;
    @InjectView(R.id.iv_error_page)
    ImageView iv_error_page;
    @InjectView(R.id.tv_error_page_desc)
    TextView tv_error_page_desc;
    @InjectView(R.id.common_divider)
    View common_divider;    //tablayout的分割线
    /**
     * Groups that survived filtering. It is replaced only when at least one group has homework,
     * and LessonPageAdapter reads it for page count and content.
     */
    List<LessonListModel> lessonList;
    int courseId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homewrok_list);
        ButterKnife.inject(this);
        // Requires a Serializable Course under the "course" extra. Its course_id drives every load
        // and is passed to each page fragment.
        courseId = ((Course)getIntent().getSerializableExtra("course")).course_id;
        loadHomework(courseId);
        // Tapping the panel retries the load. showLessons removes this listener in the empty case,
        // and onError installs it again.
        mWarnNoData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadHomework(courseId);
            }
        });
    }

    final void loadHomework(final int courseId) {
        // Hides the panel and divider before each attempt so a retry starts blank. showLessons
        // brings the divider back only when content is shown.
        mWarnNoData.setVisibility(View.GONE);
        common_divider.setVisibility(View.INVISIBLE);
        // The first subscribeOn runs the network call on an IO thread. The later
        // subscribeOn(mainThread) makes doOnSubscribe, which shows the progress dialog, run on the
        // main thread, and observeOn delivers every callback there too.
        DataApiFactory.getInstance().getServerApi().getLessonListWithLog(courseId, UserHelper.getPassport(), UserHelper.getUserId())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        ProgressDialogUtil.showProgressDialog(HomeworkListActivity.this);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                        ProgressDialogUtil.dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        YLog.error(this, e);
                        ProgressDialogUtil.dismissProgressDialog();
                        // Shows the panel with the load-failure text and icon. A tap on it calls
                        // loadHomework again for the same course.
                        mWarnNoData.setVisibility(View.VISIBLE);
                        tv_error_page_desc.setText(getString(R.string.load_failed_tips));
                        iv_error_page.setImageResource(R.mipmap.icon_warn_error);
                        mWarnNoData.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadHomework(courseId);
                            }
                        });
                    }

                    @Override
                    public void onNext(Object o) {
                        //显示内容,判断是否有题目
                        LessonListWithLogModel res = (LessonListWithLogModel) o;
                        // The subscriber is untyped, so the result is cast here; onCompleted then
                        // dismisses the dialog.
                        showLessons(res);

                    }
                });
    }
    private void showLessons(LessonListWithLogModel res) {
        // A null result or a null group list goes straight to the empty-homework panel below.
        if (res != null && res.lessonList != null) {
            List<LessonListModel> lessonListModels = res.lessonList;
            List<LessonListModel> lesssonList = new ArrayList<>();
            List<DBLesson> lessonTemp = new ArrayList<>();
            for(int i=0;i<lessonListModels.size();i++){
                LessonListModel lessonlistModel = lessonListModels.get(i);
                  // Null groups and groups with no lessons are skipped. Each kept group's own
                  // lesson list is rewritten in place to hold only lessons with questions. For
                  // example, group A with two lessons that have questions and one that has none
                  // keeps its two and is added. Group B with one lesson without questions is
                  // emptied and dropped, leaving one group.
                  if(lessonlistModel!=null&&lessonlistModel.getLessons().size()>0){
                      lessonTemp.clear();
                      for(int j=0;j<lessonlistModel.getLessons().size();j++){
                          DBLesson lesson = lessonlistModel.getLessons().get(j);
                          if(lesson.questionIds!=null&&lesson.questionIds.size()>0){   //过滤出来有作业题目的lesson
                              lessonTemp.add(lesson);
                          }
                      }
                      lessonlistModel.getLessons().clear();
                      lessonlistModel.getLessons().addAll(lessonTemp);
                      if(lessonTemp.size()>0){
                          lesssonList.add(lessonlistModel);
                      }
                  }
            }
            if(lesssonList.size()>0){
                lessonList = lesssonList;
                // A single group hides the tab strip, and the divider follows it; two or more
                // groups show both.
                mTabLayout.setVisibility(lessonList.size() < 2 ? View.GONE : View.VISIBLE);
                common_divider.setVisibility(mTabLayout.getVisibility());
                // A new adapter is built on every successful load, so the pages reflect the
                // freshly filtered lessonList.
                LessonPageAdapter pageAdapter = new LessonPageAdapter(HomeworkListActivity.this, getSupportFragmentManager());
                mViewPager.setAdapter(pageAdapter);
                mTabLayout.setViewPager(mViewPager);
            }else{
                //no homework
                mWarnNoData.setVisibility(View.VISIBLE);
                tv_error_page_desc.setText("老师暂未下发作业");
                iv_error_page.setImageResource(R.mipmap.icon_empty_data);
                // With no homework, the panel shows the empty text and icon and does nothing on
                // tap, since null removes the retry listener.
                mWarnNoData.setOnClickListener(null);
            }
        } else {
            mWarnNoData.setVisibility(View.VISIBLE);
            tv_error_page_desc.setText("老师暂未下发作业");
            iv_error_page.setImageResource(R.mipmap.icon_empty_data);
            mWarnNoData.setOnClickListener(null);
        }
    }

    /**
     * One page listing a single group's lessons. Being static, it holds no reference to the
     * activity; its course id comes from its arguments.
     */
    public static class HomeworkListFragment extends BaseFragment implements AdapterView.OnItemClickListener {
        private ListView listView;
        private HomeworkListAdapter adapter;
        private List<DBLesson> lessons = new ArrayList<>(0);

        /**
         * Refills the fragment's own list rather than replacing it, so the adapter keeps the same
         * list object. When called from getItem the view is not built yet and adapter is null, so
         * only the copy happens.
         */
        public void setLessons(@NonNull List<DBLesson> lessonsList) {
            lessons.clear();
            for (int i = 0; i < lessonsList.size(); i++) {
                DBLesson dbLesson = lessonsList.get(i);
                lessons.add(dbLesson);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        /**
         * The course id travels in the arguments Bundle and is read back in onCreate, which also
         * works when the framework recreates the fragment.
         */
        public static HomeworkListFragment newInstance(int courseId) {
            HomeworkListFragment sf = new HomeworkListFragment();
            Bundle args = new Bundle(1);
            args.putInt("course_id", courseId);
            sf.setArguments(args);
            return sf;
        }
        private int courseId;
        public HomeworkListFragment() {
        }

        @Override
        public void onAttach(Activity activity) {
            super.onAttach(activity);
        }
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            courseId = getArguments().getInt("course_id");// Bundle对象读出来
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The adapter is handed the same lessons list that setLessons refills, so later
            // setLessons calls show up after notifyDataSetChanged without rebinding.
            View rootView = inflater.inflate(R.layout.fragment_homework_list, null);
            listView = (ListView) rootView.findViewById(R.id.list_view);
            adapter = new HomeworkListAdapter(getActivity());
            adapter.setData(lessons);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(this);
            return rootView;
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            final DBLesson dbLesson = adapter.getItem(position);
            // Lessons here come from lists already filtered to those with questions, so the toast
            // branch covers only a lesson without them.
            if (dbLesson.questionIds != null && dbLesson.questionIds.size() > 0) {
                StatAgent.reportEvent(getActivity(), "LearningCenter_Do_Homework");
                // Records the homework statistic, then opens the answer screen with the course id,
                // the lesson and its homework progress.
                QuestionAnswerActivity.startFromLesson(getActivity(), courseId, adapter.getItem(position),dbLesson.getHomeworkProgress());
            } else {
                ToastUtil.showText(getContext(), "老师暂未下发作业 ");
            }
        }


    }

    /**
     * One page per entry of lessonList, titled by position from the lesson_type string array. That
     * array therefore needs at least as many entries as there are groups.
     */
    public class LessonPageAdapter extends FragmentPagerAdapter {
        private String[] titles;
        final HomeworkListActivity activity;
        private SparseArray fragmentTags = new SparseArray(2);

        public LessonPageAdapter(HomeworkListActivity activity, FragmentManager fm) {
            super(fm);
            this.activity = activity;
            titles = activity.getResources().getStringArray(R.array.lesson_type);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when no fragment for the position is already in
            // the FragmentManager. Otherwise the existing fragment is reused and instantiateItem
            // applies the lesson list to it.
            HomeworkListFragment sf = HomeworkListFragment.newInstance(activity.courseId);
            sf.setLessons(activity.lessonList.get(position).getLessons());
            return sf;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super returns a fragment already held by the FragmentManager when there is one,
            // skipping getItem. Pushing the current group's lessons here keeps a reused fragment
            // in step with the latest load.
            Object obj = super.instantiateItem(container, position);
            if (obj instanceof Fragment) {
                // 记录每个position的fragment的tag标签
                Fragment f = (Fragment) obj;
                this.fragmentTags.put(position, f.getTag());
                if (f instanceof HomeworkListFragment) {
                    ((HomeworkListFragment) f).setLessons(activity.lessonList.get(position).getLessons());
                }
            }
            return obj;
        }

        @Override
        public int getCount() {
            // Zero pages until a successful load with homework sets lessonList.
            return activity.lessonList != null ? activity.lessonList.size() : 0;
    }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

    }


}
