/*
 * Subscribe-time action for the question request: it shows the progress dialog and hides the title
 * bar's right button while the request runs, and CommitAnswerActivity$4$1 shows the button again.
 */
package zaltenex.com.mobileclass.activity;

import android.view.View;

import com.yy.android.educommon.widget.TitleBar;

import zaltenex.com.mobileclass.utils.ProgressDialogUtil;

import rx.functions.Action0;

class CommitAnswerActivity$4$2
        implements Action0
{
    final CommitAnswerActivity$4 outer;
    final TitleBar titleBar;

    CommitAnswerActivity$4$2(CommitAnswerActivity$4 outer, TitleBar titleBar)
    {
        this.outer = outer;
        this.titleBar = titleBar;
    }

    @Override
    public void call()
    {
        ProgressDialogUtil.showProgressDialog(this.outer.activity);
        this.titleBar.setRightVisibility(View.INVISIBLE);
    }
}
