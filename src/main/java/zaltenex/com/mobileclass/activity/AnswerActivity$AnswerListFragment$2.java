/*
 * Drives paging for the question list: when scrolling comes to rest with the last row visible, it
 * asks the fragment for the next page.
 */
package zaltenex.com.mobileclass.activity;

import android.widget.AbsListView;

class AnswerActivity$AnswerListFragment$2 implements AbsListView.OnScrollListener {

    final AnswerActivity$AnswerListFragment fragment;

    AnswerActivity$AnswerListFragment$2(AnswerActivity$AnswerListFragment answerlistfragment) {
        fragment = answerlistfragment;
    }

    @Override
    public void onScroll(AbsListView abslistview, int i, int j, int k) {
    }

    @Override
    public void onScrollStateChanged(AbsListView abslistview, int i) {
        switch (i) {
        // 0 is AbsListView.SCROLL_STATE_IDLE, so the end-of-list check runs only once scrolling
        // stops, not on every scroll frame.
        case 0:
            // 滚动到底部时加载下一页
            if (abslistview.getLastVisiblePosition() == abslistview.getCount() - 1) {
                fragment.loadNextPage();
            }
            break;
        }
    }
}
