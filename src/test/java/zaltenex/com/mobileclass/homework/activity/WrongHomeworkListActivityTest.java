/*
 * One Robolectric test submits answers for a lesson straight through the server API. It then walks
 * from the study tab's 作业 list to the wrong-answer records and checks the listed lesson, its wrong
 * count and the intent that the lesson starts. Navigation, waiting and view search come from
 * StudyFragmentTest and QuestionAnswerActivityTest.
 */
package zaltenex.com.mobileclass.homework.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.entity.HomeworkAnswer;
import com.zaltenex.android.hqielts.R;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import zaltenex.com.mobileclass.StubServerRule;
import zaltenex.com.mobileclass.UserHelper;
import zaltenex.com.mobileclass.activity.CourseLayerListActivity;
import zaltenex.com.mobileclass.frg.StudyFragmentTest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static zaltenex.com.mobileclass.homework.activity.QuestionAnswerActivityTest.find;
import static zaltenex.com.mobileclass.homework.activity.QuestionAnswerActivityTest.open;

@RunWith(RobolectricTestRunner.class)
public class WrongHomeworkListActivityTest {

    @ClassRule
    public static final StubServerRule SERVER = new StubServerRule();

    @After
    public void logout() {
        UserHelper.logout();
    }

    /**
     * Lesson 1001 submitted with the single choice right and the multiple choice half right: the
     * wrong-answer records (reached from the homework list's title button) list the lesson with one
     * wrong question, and tapping it opens that question for practice.
     */
    @Test
    public void aWrongAnswerAppearsInTheWrongAnswerList() throws Exception {
        QuestionAnswerActivityTest.signIn();
        // The submission blocks until its single result arrives, so the server holds the marking
        // before any screen loads; question 5001 is answered B and question 5002 is answered A.
        DataApiFactory.getInstance().getServerApi().submitHomeworkAnswers(UserHelper.getPassport(), 101, 1001, 0, 0, 0,
                Arrays.asList(answer(5001, 50011, "B"), answer(5002, 50021, "A"))).toBlocking().single();

        Activity homeworkMode = StudyFragmentTest.openStudyRow("作业", CourseLayerListActivity.class);
        // The title bar's 错题记录 button starts a second CourseLayerListActivity, which is then
        // opened from that recorded intent.
        find(homeworkMode.findViewById(R.id.title_bar), "错题记录").performClick();
        Activity wrongMode = open(CourseLayerListActivity.class, shadowOf(homeworkMode).getNextStartedActivity());
        ListView courses = wrongMode.findViewById(R.id.course_layer_list);
        // Position 1 is again the first course below its category header.
        courses.getChildAt(1).findViewById(R.id.view_parent).performClick();
        Activity wrong = open(WrongHomeworkListActivity.class, shadowOf(wrongMode).getNextStartedActivity());
        QuestionAnswerActivityTest.waitFor(wrong, "听力第1讲");

        ListView lessons = wrong.findViewById(R.id.list_view);
        // Only lessons with a wrong answer are listed, so the single row is the submitted lesson.
        assertEquals(1, lessons.getCount());
        TextView count = lessons.getChildAt(0).findViewById(R.id.error_count_text);
        // A count of 1 stands for question 5002, the only question answered wrong.
        assertEquals("1", count.getText().toString());
        lessons.performItemClick(lessons.getChildAt(0), 0, 0);
        Intent practice = shadowOf(wrong).getNextStartedActivity();
        // The practice screen gets only the wrong question's id, in a list.
        assertEquals(Arrays.asList(5002L), practice.getSerializableExtra("questionIds"));
        // Reading with 0 as the default means a missing extra would fail the test instead of
        // matching 3.
        assertEquals(3, practice.getIntExtra("openType", 0));
    }

    /**
     * Builds one submitted answer; the chosen options become its answer list in the order given.
     */
    private static HomeworkAnswer answer(long questionId, long topicId, String... options) {
        HomeworkAnswer answer = new HomeworkAnswer();
        answer.questionId = questionId;
        answer.topicId = topicId;
        answer.answer = Arrays.asList(options);
        return answer;
    }
}
