/*
 * Pull-to-refresh handler for a question list. It resets the fragment to page 1 so the result
 * replaces the rows instead of appending, and it passes false so no progress dialog covers the
 * swipe spinner.
 */
package zaltenex.com.mobileclass.activity;

import android.support.v4.widget.SwipeRefreshLayout;

class AnswerActivity$AnswerListFragment$1 implements SwipeRefreshLayout.OnRefreshListener {

    final AnswerActivity$AnswerListFragment fragment;

    AnswerActivity$AnswerListFragment$1(AnswerActivity$AnswerListFragment answerlistfragment) {
        fragment = answerlistfragment;
    }

    @Override
    public void onRefresh() {
        fragment.page = 1;
        AnswerActivity$AnswerListFragment.accessLoadQuestions(fragment, false);
    }
}
