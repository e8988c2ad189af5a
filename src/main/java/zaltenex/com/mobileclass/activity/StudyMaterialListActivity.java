/*
 * Lists the current user's study materials grouped by creation day, newest day first. onCreate
 * wires the list, adapter and failed view, captures endTime and calls loadMaterials. loadMaterials
 * requests materials from 0 to that time and hands the response to StudyMaterialListActivity$3.
 * groupByDate turns the flat list into sorted date groups for
 * StudyMaterialListActivity$DataAdapter. Row taps go to StudyMaterialListActivity$2, and taps on
 * the failed view retry the same range.
 */
package zaltenex.com.mobileclass.activity;

import android.os.Bundle;
import android.widget.ExpandableListView;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.entity.StudyMaterialInfo;
import com.edu24lib.utils.NetUtils;
import com.zaltenex.android.hqielts.R;

import zaltenex.com.mobileclass.UserHelper;
import zaltenex.com.mobileclass.common.base.BaseActivity;
import zaltenex.com.mobileclass.widget.DataFailedView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StudyMaterialListActivity extends BaseActivity {
    DataFailedView failedView;
    ExpandableListView listView;
    StudyMaterialListActivity$DataAdapter adapter;

    /**
     * Fixed at creation, so retries ask for the same range instead of one ending at the current
     * time.
     */
    long endTime;

    /**
     * 点击资料项，打开PDF或图片
     */

    private ExpandableListView.OnChildClickListener childClickListener = new StudyMaterialListActivity$2(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_meterial_list);

        listView = (ExpandableListView) findViewById(R.id.expandable_view);
        // Null removes the default expand indicator from group headers.
        listView.setGroupIndicator(null);
        listView.setOnChildClickListener(childClickListener);
        adapter = new StudyMaterialListActivity$DataAdapter(this, this);

        failedView = (DataFailedView) findViewById(R.id.data_failed_view);
        failedView.setOnClickListener(new StudyMaterialListActivity$1(this));

        // Loading starts from onCreate only; nothing here reloads on resume.
        endTime = System.currentTimeMillis();
        loadMaterials(0, endTime);
    }

    Comparator<StudyMaterialInfo> materialComparator = new StudyMaterialListActivity$6(this);

    /**
     * Gives a day plus weekday name. Its output is both the group title and the key that
     * StudyMaterialListActivity$5 parses to sort.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd EEEE");

    /**
     * 按日期分组
     */

    final List<Map.Entry<String, List<StudyMaterialInfo>>> groupByDate(List<StudyMaterialInfo> list) {
        // Keys are formatted days, so materials created on the same day share one list.
        Map<String, List<StudyMaterialInfo>> map = new HashMap<>();

        for (StudyMaterialInfo material : list) {
            // createDate is read as epoch milliseconds and formatted in the default time zone.
            String date = dateFormat.format(new Date(material.createDate));
            if (map.containsKey(date)) {
                List<StudyMaterialInfo> currentDateList = map.get(date);
                currentDateList.add(material);
            } else {
                List<StudyMaterialInfo> currentDateList = new ArrayList<>();
                currentDateList.add(material);
                map.put(date, currentDateList);
            }
        }

        //对分组日期按降序排序
        List<Map.Entry<String, List<StudyMaterialInfo>>> entrys = new ArrayList<Map.Entry<String, List<StudyMaterialInfo>>>(map.entrySet());
        Collections.sort(entrys, new StudyMaterialListActivity$5(this));

        //对每个组内的材料按升序排序
        for (Map.Entry<String, List<StudyMaterialInfo>> entry : entrys) {
            // Sorting in place changes the lists inside the map entries, which are the same lists
            // the adapter shows.
            Collections.sort(entry.getValue(), materialComparator);
        }

        return entrys;
    }


    void loadMaterials(long startTime, long endTime) {
        if (NetUtils.isNetworkConnected(getApplicationContext())) {
            failedView.hide();
            // Teachers request with role 2 and everyone else with role 1.
            int role = UserHelper.getCurrentUser().isTeacher() ? 2 : 1;

            // Same chain shape as in ShortcutReceiverActivity: the request runs on IO, the dialog
            // in StudyMaterialListActivity$4 on the main thread, and the results arrive on the
            // main thread.
            DataApiFactory.getInstance().getServerApi().getStudyMaterial(UserHelper.getPassport(), role, startTime, endTime)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(new StudyMaterialListActivity$4(this))
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new StudyMaterialListActivity$3(this));
        } else {
            // Offline, no request is made. The failed view shows the network error, and tapping it
            // calls loadMaterials again.
            failedView.showNetworkError();
        }
    }
}
