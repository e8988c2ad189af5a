/*
 * Applies one loaded page of questions to the fragment's list and ends the loading UI. Page 1
 * replaces the rows and later pages append; an empty first page shows the no-data layout. On
 * failure it logs the error and shows a toast for network errors. A NullPointerException whose
 * deepest cause is an OnNextValue is treated as "no data". Completion and error both dismiss the
 * progress dialog if this load showed it, and both stop the refresh spinner.
 */
package zaltenex.com.mobileclass.activity;

import android.view.View;

import com.velrono.data.models.QuestionModel;
import com.velrono.data.server.exception.NetworkException;
import com.edu24lib.utils.ToastUtil;
import com.zaltenex.android.hqielts.R;
import com.yy.android.educommon.log.YLog;

import zaltenex.com.mobileclass.utils.ProgressDialogUtil;

import rx.Subscriber;
import rx.exceptions.Exceptions;
import rx.exceptions.OnErrorThrowable;

class AnswerActivity$AnswerListFragment$3 extends Subscriber<QuestionModel> {

    final AnswerActivity$AnswerListFragment fragment;
    /**
     * Carries the same flag given to the doOnSubscribe action, so the dialog is dismissed only
     * when it was shown.
     */
    final boolean showProgress;

    AnswerActivity$AnswerListFragment$3(AnswerActivity$AnswerListFragment answerlistfragment, boolean flag) {
        fragment = answerlistfragment;
        showProgress = flag;
    }

    @Override
    public void onCompleted() {
        if (showProgress) {
            ProgressDialogUtil.dismissProgressDialog();
        }
        if (fragment.refreshLayout != null) {
            fragment.refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        YLog.error(this, throwable);
        // Exception types other than NullPointerException and NetworkException are only logged.
        if (!(throwable instanceof NullPointerException)) {
            if (throwable instanceof NetworkException)
                ToastUtil.showText(fragment.activity, fragment.getResources().getString(R.string.answer_question_get_error));
        } else {
            // getFinalCause walks the cause chain to its deepest throwable; an OnNextValue there
            // marks a failure raised while an emitted value was being handled.
            Throwable finalCause = Exceptions.getFinalCause(throwable);
            if (finalCause != null && finalCause instanceof OnErrorThrowable.OnNextValue) {
                // On page 1 this shows the empty layout; on any later page it shows a toast saying
                // there is no more data.
                if (fragment.page == 1) {
                    fragment.noDataLayout.setVisibility(View.VISIBLE);
                } else {
                    ToastUtil.showText(fragment.activity, fragment.getResources().getString(R.string.answer_list_no_more_data));
                }
            }
        }

        if (showProgress) {
            ProgressDialogUtil.dismissProgressDialog();
        }

        if (fragment.refreshLayout != null) {
            fragment.refreshLayout.setRefreshing(false);
        }
    }


    @Override
    public void onNext(QuestionModel questionModel) {
        handleResult(questionModel);
    }

    public void handleResult(QuestionModel questionModel) {
        // Example: page 1 with 0 items clears the old rows, redraws and shows the empty layout.
        // Page 3 with 0 items appends nothing and leaves the rows as they were.
        if (fragment.page == 1 && questionModel.getQuestionList().size() == 0) {
            fragment.questions.clear();
            fragment.adapter.notifyDataSetChanged();
            fragment.noDataLayout.setVisibility(View.VISIBLE);
        } else {
            if (fragment.page == 1) {
                fragment.questions.clear();
            }
            fragment.questions.addAll(questionModel.getQuestionList());
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
