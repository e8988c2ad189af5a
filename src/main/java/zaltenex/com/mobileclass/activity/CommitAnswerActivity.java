/*
 * Form for posting a question to the server, tied to a category and a class chosen in two
 * spinners. onCreate reads an optional class id, then initSpinners fills the spinners. With id -1,
 * both spinners show one fixed 云私塾 entry and are disabled. Otherwise, active courses from the
 * local store are grouped by category_id, and the spinner listeners keep the selected ids and the
 * class list in step. A preset id or the user's latest play record decides the first selection,
 * and the right title-bar button checks and submits the form.
 */
package zaltenex.com.mobileclass.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.velrono.data.server.entity.Course;
import com.velrono.data.server.entity.PlayRecord;
import com.zaltenex.android.hqielts.R;
import com.yy.android.educommon.widget.TitleBar;

import zaltenex.com.mobileclass.UserHelper;
import zaltenex.com.mobileclass.storage.DbStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommitAnswerActivity extends Activity implements View.OnClickListener {

    private TitleBar titleBar;

    private CommitAnswerActivity$MyClassSpinnerAdapter classAdapter;

    private Spinner courseSpinner;
    private CommitAnswerActivity$MyCourseSpinnerAdapter courseAdapter;

    private Spinner classSpinner;

    /**
     * Read by the submit handler CommitAnswerActivity$4 when the right button is tapped.
     */
    EditText questionTitleText;
    EditText questionDetailText;

    /**
     * 0 means nothing is picked, which the submit handler rejects, and -1 marks the 云私塾 case; the
     * spinner listeners, selectCourse and updateClassSpinner write these fields.
     */
    int selectedCategoryId;
    int selectedCourseId;

    /**
     * 0 when the screen is opened without a class id and 1 otherwise; it decides which stat event
     * is reported after a successful submit.
     */
    int commitType;

    /**
     * Starts as the list handed to the class adapter; updateClassSpinner later points this field
     * at a list from coursesByCategory, while the adapter keeps its own list.
     */
    private List<Course> classCourses = new ArrayList<Course>();
    /**
     * Maps each category id to that category's classes in store order; it is filled only in the
     * non-云私塾 branch of initSpinners.
     */
    private Map<Integer, List<Course>> coursesByCategory = new HashMap<Integer, List<Course>>(0);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectedCourseId = getIntent().getIntExtra("classid", 0);
        setContentView(R.layout.activity_commit_answer);

        titleBar = (TitleBar) findViewById(R.id.title_bar);
        courseSpinner = (Spinner) findViewById(R.id.commit_answer_course_spinner);
        classSpinner = (Spinner) findViewById(R.id.commit_answer_class_spinner);

        questionTitleText = (EditText) findViewById(R.id.commit_question_title_text);
        questionDetailText = (EditText) findViewById(R.id.commit_question_detail_text);

        bindTitleBarListeners();
        initSpinners();

    }

    private void bindTitleBarListeners() {
        titleBar.setOnLeftClickListener(new CommitAnswerActivity$1(this));

        titleBar.setOnRightClickListener(rightClickListener);
    }

    /**
     * Finds the class with the given course_id, selects its category and class in the spinners and
     * copies both ids into the fields. The class position is shifted by one when the category has
     * more than one class, to match the prompt that setCourses inserts: the third of three classes
     * (i = 2) goes to position 3. An id that matches nothing changes nothing.
     */
    private void selectCourse(int courseId) {
        if (coursesByCategory.size() > 0) {
            for (Integer categoryId : coursesByCategory.keySet()) {
                int categoryPosition = findCategoryPosition(categoryId);
                List<Course> classCourses = coursesByCategory.get(categoryId);
                for (int i = 0; i < classCourses.size(); i++) {
                    if (courseId == classCourses.get(i).course_id) {
                        //选择科目
                        courseSpinner.setSelection(categoryPosition);
                        //选择班级
                        updateClassSpinner(categoryId);
                        classSpinner.setSelection(classCourses.size() > 1 ? 1 + i : i);
                        selectedCategoryId = categoryId;
                        selectedCourseId = classCourses.get(i).course_id;
                        break;
                    }
                }
            }
        }
    }

    /**
     * 提问界面
     *
     * @param activity
     * @param courseId 课程id
     */
    public static void start(Activity activity, int courseId) {
        // Started for a result with request code 0; the id becomes the classid extra that onCreate
        // reads, and -1 selects the 云私塾 mode.
        Intent intent = new Intent(activity, CommitAnswerActivity.class);
        intent.putExtra("classid", courseId);
        activity.startActivityForResult(intent, 0);
    }

    /**
     * Assigned as a field initialiser, so it already exists when onCreate calls
     * bindTitleBarListeners.
     */
    private TitleBar.OnRightClickListener rightClickListener = new CommitAnswerActivity$4(this);

    /**
     * Returns the adapter position of the first entry with this category_id, counting the prompt
     * if there is one, or 0 when no entry matches.
     */
    private int findCategoryPosition(int categoryId) {
        for (int i = 0; i < courseAdapter.getCount(); i++) {
            if (((Course) courseAdapter.getItem(i)).category_id == categoryId) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Item 0 is the select prompt when there is more than one category, otherwise the only
     * category's first class, whose ids become the selection.
     */
    private void selectFirstItem() {
        if (courseAdapter != null && courseAdapter.getCount() > 0) {
            Course category = (Course) courseAdapter.getItem(0);
            courseSpinner.setSelection(0);
            classSpinner.setSelection(0);
            selectedCategoryId = category.category_id;
            selectedCourseId = category.course_id;
        }
    }

    /**
     * Must run after onCreate has found the views and read selectedCourseId, since both decide
     * which branch runs and what gets selected.
     */
    private void initSpinners() {

        if (selectedCourseId == 0) {
            commitType = 0;
        } else {
            commitType = 1;
        }

        List<Course> courses = new ArrayList<Course>(0);
        if (selectedCourseId == -1) {
            //云私塾的课程
            selectedCategoryId = -1;

            Course category = new Course();
            category.category_name = "云私塾";
            courses.add(category);

            courseAdapter = new CommitAnswerActivity$MyCourseSpinnerAdapter(this, courses);
            courseSpinner.setAdapter(courseAdapter);
            courseSpinner.setPrompt(String.valueOf(getResources().getString(R.string.answer_ask_course_text)));

            Course cs = new Course();
            cs.name = "云私塾";
            classCourses.add(cs);

            classAdapter = new CommitAnswerActivity$MyClassSpinnerAdapter(this, classCourses);
            classSpinner.setAdapter(classAdapter);
            classSpinner.setPrompt(String.valueOf(getResources().getString(R.string.answer_ask_class_text)));

            courseSpinner.setEnabled(false);
            classSpinner.setEnabled(false);
        } else {
            PlayRecord currentRecord = DbStore.getInstance().getPlayRecordStorage().getLatestRecord(String.valueOf(UserHelper.getUserId()));

            List<Course> classes = DbStore.getInstance().getCourseStorage().getActiveCourses();
            if (classes != null && classes.size() > 0) {
                for (Course c : classes) {
                    // Courses without a category name are left out of both spinners.
                    if (TextUtils.isEmpty(c.category_name)) {
                        continue;
                    }

                    if (coursesByCategory.containsKey(c.category_id)) {
                        coursesByCategory.get(c.category_id).add(c);
                    } else {
                        // Only the first course of each category goes into the category list, so
                        // each category appears once; its later courses only join the map entry.
                        courses.add(c);
                        List<Course> classesOfOneCategory = new ArrayList<Course>(1);
                        classesOfOneCategory.add(c);
                        coursesByCategory.put(c.category_id, classesOfOneCategory);
                    }
                }
            }

            courseAdapter = new CommitAnswerActivity$MyCourseSpinnerAdapter(this, courses);
            courseSpinner.setAdapter(courseAdapter);
            courseSpinner.setPrompt(String.valueOf(getResources().getString(R.string.answer_ask_course_text)));

            classAdapter = new CommitAnswerActivity$MyClassSpinnerAdapter(this, classCourses);
            classSpinner.setAdapter(classAdapter);
            classSpinner.setPrompt(String.valueOf(getResources().getString(R.string.answer_ask_class_text)));

            courseSpinner.setOnItemSelectedListener(new CommitAnswerActivity$2(this));

            classSpinner.setOnItemSelectedListener(new CommitAnswerActivity$3(this));

            if (courses.size() > 1) {
                courseAdapter.addSelectPrompt();
            }
            if (selectedCourseId == 0) {
                if (currentRecord == null) {
                    selectFirstItem();
                } else {
                    // If the record's cid matches no grouped class, selectCourse changes nothing
                    // and the spinners keep their default positions.
                    selectCourse(currentRecord.getCid());
                }
            } else {
                selectCourse(selectedCourseId);
                // A passed class id locks both spinners, so the question stays tied to that class.
                courseSpinner.setEnabled(false);
                classSpinner.setEnabled(false);
            }
        }
    }

    /**
     * Switches the class spinner to the given category's classes, or to an empty list when the map
     * has none. With exactly one class there is no prompt, so that class is recorded as
     * selectedCourseId at once; with several, the class listener sets it when an entry is
     * selected.
     */
    final void updateClassSpinner(int categoryId) {
        if (classAdapter != null) {
            classCourses = coursesByCategory.get(categoryId);

            if (classCourses == null) {
                classCourses = new ArrayList<Course>(0);
            }

            classAdapter.setCourses(classCourses);

            if (classCourses.size() == 1) {
                selectedCourseId = classCourses.get(0).course_id;
            }
        }
    }

    /**
     * Searches every category for the course id and reports whether its entry has resource 2; an
     * unknown id, including -1 when the map is empty, gives false.
     */
    final boolean isTrialCourse(int courseId){
        boolean isTrial = false;
        if (coursesByCategory.size() > 0) {
            for (Integer categoryId : coursesByCategory.keySet()) {
                List<Course> classCourses = coursesByCategory.get(categoryId);
                for (int i = 0; i < classCourses.size(); i++) {
                    Course course = classCourses.get(i);
                    if (courseId == course.course_id) {
                        // resource 2 marks a trial lesson
                        if(course.resource == 2){
                            isTrial = true;
                        }
                        break;
                    }
                }
            }
        }
        return isTrial;
    }

    @Override
    public void onClick(View v) {

    }
}
