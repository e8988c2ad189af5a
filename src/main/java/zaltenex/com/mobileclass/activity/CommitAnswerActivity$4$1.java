/*
 * Receives the result of the question-submit request started by the title bar's right button.
 * onNext hands the response to handleResult, which closes the progress dialog; on success it logs
 * a stat event, shows a toast and finishes the activity, and on a failed response it only shows a
 * toast, leaving the form filled in. onCompleted and onError both make the right button visible
 * again, undoing what CommitAnswerActivity$4$2 hid at subscribe time, so the user can try again.
 */
package zaltenex.com.mobileclass.activity;

import android.view.View;

import com.velrono.data.server.response.QuestionAddRes;
import com.edu24lib.utils.ToastUtil;
import com.zaltenex.android.hqielts.R;
import com.yy.android.educommon.widget.TitleBar;

import zaltenex.com.mobileclass.stat.StatAgent;
import zaltenex.com.mobileclass.utils.ProgressDialogUtil;

import rx.Subscriber;

class CommitAnswerActivity$4$1
        extends Subscriber<QuestionAddRes>
{
    final CommitAnswerActivity$4 outer;
    final TitleBar titleBar;

    CommitAnswerActivity$4$1(CommitAnswerActivity$4 outer, TitleBar titleBar)
    {
        this.outer = outer;
        this.titleBar = titleBar;
    }

    public void handleResult(QuestionAddRes res)
    {
        ProgressDialogUtil.dismissProgressDialog();
        if (res.isSuccess())
        {
            // commitType is 1 when the screen was opened with a class id (including -1) and 0
            // otherwise, so the two ways of opening the screen report different events.
            if (this.outer.activity.commitType == 1)
            {
                StatAgent.reportEvent(this.outer.activity, "Player_Ask");
            }
            else
            {
                StatAgent.reportEvent(this.outer.activity, "LearningCenter_QA_Ask");
            }
            ToastUtil.showText(this.outer.activity, this.outer.activity.getResources().getString(R.string.result_commit_question_success));
            this.outer.activity.finish();
        }
        else
        {
            ToastUtil.showText(this.outer.activity, this.outer.activity.getResources().getString(R.string.result_commit_question_fail));
        }
    }

    @Override
    public void onCompleted()
    {
        this.titleBar.setRightVisibility(View.VISIBLE);
    }

    @Override
    public void onError(Throwable e)
    {
        ToastUtil.showText(this.outer.activity, this.outer.activity.getResources().getString(R.string.result_commit_question_fail));
        ProgressDialogUtil.dismissProgressDialog();
        this.titleBar.setRightVisibility(View.VISIBLE);
    }

    @Override
    public void onNext(QuestionAddRes res)
    {
        handleResult(res);
    }
}
