/*
 * Submit handler for the question form, fired by the title bar's right button. It checks the
 * inputs in a fixed order and stops at the first failure with its own toast; only when every check
 * passes does it call the server's addQuestion with the user's passport, the two selected ids and
 * the trimmed texts. The request runs on an IO thread and delivers results on the main thread,
 * where CommitAnswerActivity$4$2 and CommitAnswerActivity$4$1 manage the progress dialog and the
 * button.
 */
package zaltenex.com.mobileclass.activity;

import android.text.TextUtils;
import android.view.View;

import com.velrono.data.DataApiFactory;
import com.edu24lib.utils.ToastUtil;
import com.zaltenex.android.hqielts.R;
import com.yy.android.educommon.widget.TitleBar;

import zaltenex.com.mobileclass.Edu24App;
import zaltenex.com.mobileclass.UserHelper;
import com.velrono.data.util.EntityConvertUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class CommitAnswerActivity$4
        implements TitleBar.OnRightClickListener
{
    final CommitAnswerActivity activity;

    CommitAnswerActivity$4(CommitAnswerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onRightClick(View view, TitleBar titleBar)
    {
        String questionTitle = this.activity.questionTitleText.getText().toString().trim();
        String questionDetail = this.activity.questionDetailText.getText().toString().trim();
        // An id of 0 means nothing was picked; in the 云私塾 case both ids are -1, so both checks
        // pass.
        if (this.activity.selectedCategoryId == 0)
        {
            ToastUtil.showText(this.activity, this.activity.getResources().getString(R.string.notice_commit_course_text));
        }
        else if (this.activity.selectedCourseId == 0)
        {
            ToastUtil.showText(this.activity, this.activity.getResources().getString(R.string.notice_commit_class_text));
        }
        else if (TextUtils.isEmpty(questionTitle))
        {
            ToastUtil.showText(this.activity, this.activity.getResources().getString(R.string.notice_commit_question_input_text));
        }
        else if (TextUtils.isEmpty(questionDetail))
        {
            ToastUtil.showText(this.activity, this.activity.getResources().getString(R.string.notice_commit_input_text));
        }
        else if (this.activity.isTrialCourse(this.activity.selectedCourseId))
        {
            // Trial classes can be chosen but not submitted; with -1 the category map is empty, so
            // isTrialCourse returns false and this check passes.
            ToastUtil.showText(this.activity, this.activity.getResources().getString(R.string.trying_lesson_list_homework_notice));
        }
        else
        {
            // 云私塾 questions get the category name, taken from currentCategoryId, formatted into
            // the title.
            if (this.activity.selectedCourseId == -1)
            {
                String categoryName = EntityConvertUtils.getCategoryName(((Edu24App)this.activity.getApplication()).currentCategoryId);
                questionTitle = this.activity.getString(R.string.private_school_question_text, categoryName, questionTitle);
            }
            // doOnSubscribe comes after subscribeOn in the chain, so its action runs on the
            // clicking thread at subscribe time, before the request starts.
            DataApiFactory.getInstance().getServerApi().addQuestion(UserHelper.getPassport(), this.activity.selectedCategoryId, this.activity.selectedCourseId, questionTitle, questionDetail).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new CommitAnswerActivity$4$2(this, titleBar)).subscribe(new CommitAnswerActivity$4$1(this, titleBar));
        }
    }
}
