/*
 * Builds the class calendar screen: onCreateView wires the month grid, the arrows, the year/month
 * picker and the day list, then draws the current month through showMonth. Every month change,
 * whatever its source, goes through showMonth. showMonth empties the cached classes, lists the
 * selected day and calls loadMonth. loadMonth fetches the month's classes off the main thread,
 * sorts them into monthCourses, marks their days on the grid and redraws the selected day through
 * showDay, which only filters monthCourses. The grid's current month is shared state as well: it
 * lets a late answer for a month no longer shown be recognised and dropped.
 */
package zaltenex.com.mobileclass.frg;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.entity.CourseInfo;
import com.velrono.data.server.response.CourseInfoRes;
import com.edu24lib.utils.NetUtils;
import com.edu24lib.utils.ToastUtil;
import com.zaltenex.android.hqielts.R;
import com.yy.android.educommon.log.YLog;

import zaltenex.com.mobileclass.UserHelper;
import zaltenex.com.mobileclass.activity.BrowseActivity;
import zaltenex.com.mobileclass.adapter.CourseInfoAdapter;
import zaltenex.com.mobileclass.common.base.BaseFragment;
import zaltenex.com.mobileclass.utils.ChannelHelper;
import zaltenex.com.mobileclass.utils.ProgressDialogUtil;
import zaltenex.com.mobileclass.widget.CustomViewPager;
import zaltenex.com.mobileclass.widget.DateSelectWindow;
import zaltenex.com.mobileclass.widget.calendar.MonthView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * Course calendar (课程表) of live and face-to-face classes: a month grid where days with classes
 * carry a dot, and below it the classes of the selected day. The month changes with the arrows,
 * a fling on the grid or the year/month picker; each month is loaded from the server
 * (get_lessons_calendar). A live class can be entered from its row, a face-to-face one shows its
 * address.
 * <p>
 * recentOnly: the teacher's own teaching schedule (role 2); otherwise the schedule of classes the
 * user attends (role 1).
 */
public class CourseFragment extends BaseFragment {

    /**
     * Read once in onCreateView for the title and on every load for the server role (2 when true,
     * 1 otherwise), so it should be set before the fragment's view is created.
     */
    private boolean recentOnly = false;
    /**
     * Read only in onCreateView, so changing it after the view exists has no effect until the view
     * is made again.
     */
    private boolean showBackButton = false;
    /**
     * May stay null, in which case the grid is never registered with any pager.
     */
    private CustomViewPager viewPager;

    private MonthView monthView;
    private TextView monthText;
    private TextView emptyText;
    private CourseInfoAdapter adapter;
    /**
     * Classes of the month on the grid, sorted by start time. It is cleared on every month change
     * and refilled only by an answer for the month still shown; showDay reads nothing else.
     */
    private final List<CourseInfo> monthCourses = new ArrayList<>();

    public static CourseFragment newInstance() {
        return new CourseFragment();
    }

    public void setRecentOnly(boolean recentOnly) {
        this.recentOnly = recentOnly;
    }

    public void setShowBackButton(boolean showBackButton) {
        this.showBackButton = showBackButton;
    }

    /**
     * The pager hosting this page; drags that start on the month grid stay with the grid.
     */
    public void setViewPager(CustomViewPager viewPager) {
        this.viewPager = viewPager;
        // The pager may arrive before or after the view exists, so the grid is registered here
        // only if the view is already made; otherwise onCreateView registers it.
        if (monthView != null && viewPager != null) {
            viewPager.addIgnoredView(monthView);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_course, container, false);

        TextView backView = (TextView) view.findViewById(R.id.tv_back);
        backView.setVisibility(showBackButton ? View.VISIBLE : View.GONE);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fragment may already be detached when the click arrives, in which case there
                // is no activity to finish.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        ((TextView) view.findViewById(R.id.tv_title)).setText(recentOnly ? "我的课表" : "培训课表");

        monthText = (TextView) view.findViewById(R.id.tv_month);
        monthView = (MonthView) view.findViewById(R.id.month_view);
        emptyText = (TextView) view.findViewById(R.id.tv_course_empty);
        ListView listView = (ListView) view.findViewById(R.id.lv_course);
        // The adapter must exist before showMonth runs at the end of this method, because
        // showMonth calls showDay, which writes into it.
        adapter = new CourseInfoAdapter(getActivity());
        adapter.setEnterClickListener(enterClickListener);
        listView.setAdapter(adapter);

        view.findViewById(R.id.tv_prev_month).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveMonth(-1);
            }
        });
        view.findViewById(R.id.tv_next_month).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveMonth(1);
            }
        });
        monthText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateSelectWindow(v);
            }
        });
        monthView.setOnDateSelectedListener(new MonthView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Calendar day) {
                showDay(day);
            }
        });
        monthView.setOnMonthChangedListener(new MonthView.OnMonthChangedListener() {
            @Override
            public void onMonthChanged(Calendar month) {
                showMonth(month);
            }
        });
        // Covers the case where setViewPager was called before the view existed.
        if (viewPager != null) {
            viewPager.addIgnoredView(monthView);
        }

        // Runs last, after the adapter, the views and the listeners are in place, because
        // showMonth uses all of them and starts the first load.
        showMonth(Calendar.getInstance());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (viewPager != null && monthView != null) {
            // Undoes the registration so the pager does not keep the destroyed grid view.
            viewPager.removeIgnoredView(monthView);
        }
    }

    private void moveMonth(int delta) {
        Calendar month = monthView.getMonth();
        // Calendar.add carries into the year, so December plus 1 gives January of the next year,
        // and January minus 1 gives December of the year before.
        month.add(Calendar.MONTH, delta);
        showMonth(month);
    }

    private void showDateSelectWindow(View anchor) {
        DateSelectWindow window = new DateSelectWindow(getActivity());
        window.setDate(monthView.getMonth());
        window.setDateEventListener(new DateSelectWindow.DateEventListener() {
            @Override
            public void onDateSelected(Calendar date) {
                showMonth(date);
            }
        });
        window.showAsDropDown(anchor);
    }

    /**
     * Shows the month of the given date, selects that day (today when it is the current month,
     * else the 1st) and loads the month's classes.
     */
    void showMonth(Calendar date) {
        monthView.setMonth(date);
        // The month is read back from the grid so that the value used below is the same one onNext
        // later compares against.
        Calendar month = monthView.getMonth();
        monthText.setText(MonthView.yearFormat.format(month.getTime()) + "年"
                + MonthView.monthFormat.format(month.getTime()) + "月");
        Calendar today = Calendar.getInstance();
        Calendar selected = (Calendar) month.clone();
        // Example: on 15 May, showing May selects the 15th; showing June keeps the day of the
        // grid's month value.
        if (today.get(Calendar.YEAR) == month.get(Calendar.YEAR) && today.get(Calendar.MONTH) == month.get(Calendar.MONTH)) {
            selected.set(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH));
        }
        monthView.setSelectedDay(selected);
        // Cleared before showDay so the list shows empty while loading, instead of the previous
        // month's classes.
        monthCourses.clear();
        showDay(selected);
        loadMonth(month);
    }

    private void loadMonth(final Calendar month) {
        // Offline, no request is made; the list stays empty and only the toast tells the user why.
        if (!NetUtils.isNetworkConnected(getContext())) {
            ToastUtil.showText(getContext(), getString(R.string.network_not_available));
            return;
        }
        // The request covers the month value up to one millisecond before the same instant a month
        // later. Example: 1 March 00:00 gives an end of 31 March 23:59:59.999.
        long startTime = month.getTimeInMillis();
        Calendar next = (Calendar) month.clone();
        next.add(Calendar.MONTH, 1);
        long endTime = next.getTimeInMillis() - 1;
        int role = recentOnly ? 2 : 1;
        // The first subscribeOn puts the request on an IO thread. The later
        // subscribeOn(mainThread) makes the doOnSubscribe above it, which shows the progress
        // dialog, run on the main thread. observeOn delivers the results to the views on the main
        // thread.
        mCompositeSubscription.add(DataApiFactory.getInstance().getServerApi()
                .getCourseInfo(UserHelper.getPassport(), role, startTime, endTime)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        ProgressDialogUtil.showProgressDialog(getActivity());
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CourseInfoRes>() {
                    @Override
                    public void onCompleted() {
                        // The dialog is closed on completion and on error alike, so a failed load
                        // does not leave it open.
                        ProgressDialogUtil.dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ProgressDialogUtil.dismissProgressDialog();
                        YLog.error(CourseFragment.this, e);
                        ToastUtil.showText(getContext(), getString(R.string.data_load_error));
                    }

                    @Override
                    public void onNext(CourseInfoRes res) {
                        // An answer for a month no longer shown is dropped.
                        if (monthView.getMonth().getTimeInMillis() != month.getTimeInMillis()) {
                            return;
                        }
                        // The list is replaced, not merged, so a reload of the same month does not
                        // duplicate rows.
                        monthCourses.clear();
                        if (res != null && res.data != null) {
                            monthCourses.addAll(res.data);
                        }
                        // Three-way comparison on start_time, ascending, so the day list shows
                        // classes in the order they begin; equal times compare as 0.
                        Collections.sort(monthCourses, new Comparator<CourseInfo>() {
                            @Override
                            public int compare(CourseInfo a, CourseInfo b) {
                                return a.start_time < b.start_time ? -1 : (a.start_time == b.start_time ? 0 : 1);
                            }
                        });
                        // A set, so several classes on one day give one dot. Example: three
                        // classes on the 8th add 8 once. Classes whose start falls outside the
                        // shown month get no dot.
                        Set<Integer> days = new HashSet<>();
                        Calendar c = Calendar.getInstance();
                        for (CourseInfo info : monthCourses) {
                            c.setTimeInMillis(info.start_time);
                            if (c.get(Calendar.YEAR) == month.get(Calendar.YEAR) && c.get(Calendar.MONTH) == month.get(Calendar.MONTH)) {
                                days.add(c.get(Calendar.DAY_OF_MONTH));
                            }
                        }
                        monthView.setMarkedDays(days);
                        // The selected day is read from the grid, not from showMonth, because the
                        // user may have tapped another day before the answer came.
                        showDay(monthView.getSelectedDay());
                    }
                }));
    }

    /**
     * Lists the loaded classes that start on the given day.
     */
    void showDay(Calendar day) {
        List<CourseInfo> dayCourses = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        for (CourseInfo info : monthCourses) {
            c.setTimeInMillis(info.start_time);
            // Year plus day-of-year identifies a single date, so classes from other days of the
            // month, or the same date in another year, are left out. Example: 1 February is day
            // 32.
            if (c.get(Calendar.YEAR) == day.get(Calendar.YEAR) && c.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR)) {
                dayCourses.add(info);
            }
        }
        adapter.setData(dayCourses);
        adapter.notifyDataSetChanged();
        // The empty note shows for a day without classes, including while a month is still
        // loading.
        emptyText.setVisibility(dayCourses.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * The row's enter button (enabled by the adapter from a day before the start until an hour
     * after the end): a live class is entered in its channel (top channel topid, sub channel sid);
     * without channel ids its detail page opens.
     */
    private final View.OnClickListener enterClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The row view is expected to carry its CourseInfo as tag; a row without one does
            // nothing.
            CourseInfo info = (CourseInfo) v.getTag();
            if (info == null || getActivity() == null) {
                return;
            }
            // Both channel ids must be positive to enter live. Otherwise a non-empty detail_url
            // opens the detail page, and without either a toast is shown.
            if (info.topId > 0 && info.sid > 0) {
                String nick = UserHelper.getCurrentUser().Name;
                // A null or empty user name is passed as an empty string.
                new ChannelHelper(info.topId, info.sid, TextUtils.isEmpty(nick) ? "" : nick,
                        UserHelper.getPassport(), getActivity()).enterChannel();
            } else if (!TextUtils.isEmpty(info.detail_url)) {
                BrowseActivity.start(getActivity(), info.detail_url);
            } else {
                ToastUtil.showText(getContext(), "暂时无法进入该课程");
            }
        }
    };
}
