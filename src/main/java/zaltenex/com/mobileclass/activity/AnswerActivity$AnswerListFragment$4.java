/*
 * Runs when the question query is subscribed. If this load asked for progress, it shows a progress
 * dialog over the fragment's activity; the matching subscriber dismisses it on completion or
 * error.
 */
package zaltenex.com.mobileclass.activity;

import zaltenex.com.mobileclass.utils.ProgressDialogUtil;

import rx.functions.Action0;

class AnswerActivity$AnswerListFragment$4 implements Action0 {

    final AnswerActivity$AnswerListFragment fragment;
    final boolean showProgress;

    AnswerActivity$AnswerListFragment$4(AnswerActivity$AnswerListFragment answerlistfragment, boolean flag) {
        fragment = answerlistfragment;
        showProgress = flag;
    }

    @Override
    public void call() {
        if (showProgress) {
            ProgressDialogUtil.showProgressDialog(fragment.getActivity());
        }
    }
}
