/*
 * A list page that shows the error lessons of one lesson group and opens the question screen for
 * the tapped lesson. newInstance stores the course id in the arguments, and onCreate reads it
 * back. setLessons filters the given lessons into a list that the adapter is handed in
 * onCreateView, so later calls refresh that same list in place. A tap collects the question ids of
 * that lesson's errors and starts QuestionAnswerActivity with them.
 */
package zaltenex.com.mobileclass.homework.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.velrono.data.server.entity.HomeworkError;
import com.zaltenex.android.hqielts.R;

import zaltenex.com.mobileclass.common.base.BaseFragment;
import zaltenex.com.mobileclass.homework.adapter.WrongHomeworkListAdapter;
import zaltenex.com.mobileclass.homework.bean.ErrorLesson;

import java.util.ArrayList;
import java.util.List;

/**
 * 错题列表fragment
 */
public class WrongHomeworkListActivity$HomeworkListFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    private ListView listView;
    private WrongHomeworkListAdapter adapter;

    /**
     * This same list instance is passed to the adapter, so setLessons must change its contents
     * rather than replace it.
     */
    private List<ErrorLesson> lessons = new ArrayList<>(0);
    private int courseId;

    public static WrongHomeworkListActivity$HomeworkListFragment newInstance(int courseId) {
        WrongHomeworkListActivity$HomeworkListFragment fragment = new WrongHomeworkListActivity$HomeworkListFragment();
        Bundle args = new Bundle(1);
        args.putInt("course_id", courseId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Keeps only lessons whose questionIds list is non-empty; for example, of three lessons where
     * one has no question ids, two are kept. It may run before onCreateView, while adapter is
     * still null, in which case only the list is filled.
     */
    public void setLessons(@NonNull List<ErrorLesson> lessons) {
        this.lessons.clear();
        for (int i = 0; i < lessons.size(); i++) {
            ErrorLesson l = lessons.get(i);
            if (l.lesson.questionIds != null && l.lesson.questionIds.size() > 0) {
                this.lessons.add(l);
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads back the course id that newInstance put under "course_id"; it is passed on when a
        // lesson is opened.
        courseId = getArguments().getInt("course_id");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout params are not resolved against the
        // container.
        View contentView = inflater.inflate(R.layout.fragment_homework_list, null);
        listView = (ListView) contentView.findViewById(R.id.list_view);
        adapter = new WrongHomeworkListAdapter(getActivity());
        adapter.setData(lessons);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the filtered list, so the tapped item is always a lesson that has
        // question ids.
        ErrorLesson model = adapter.getItem(position);
        List<HomeworkError> errors = model.errors;
        // Question ids follow the order of the lesson's error records.
        ArrayList<Long> qids = new ArrayList<>();
        for (int i = 0; i < errors.size(); i++) {
            qids.add(errors.get(i).questionId);
        }
        QuestionAnswerActivity.start(getActivity(), courseId, model.lesson.getLesson_id(), qids, 0L, 0, 3);
    }
}
