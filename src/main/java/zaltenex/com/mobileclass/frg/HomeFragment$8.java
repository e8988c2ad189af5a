/*
 * Scroll listener for the information list. On every scroll it switches pull-to-refresh and the
 * floating section tabs according to whether the banner header is still at the top. It also
 * records the first visible position for the current tab. When scrolling stops on the last row, it
 * requests the next page.
 */
package zaltenex.com.mobileclass.frg;

import android.view.View;
import android.widget.AbsListView;

class HomeFragment$8 implements AbsListView.OnScrollListener {
    final HomeFragment fragment;

    HomeFragment$8(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Position 0 is the banner header. Once it scrolls away, refresh is disabled and the
        // floating tabs appear; when it is back at the top, the reverse happens.
        if(view.getFirstVisiblePosition() >= 1) {
            this.fragment.refreshLayout.setEnabled(false);
            this.fragment.sectionTabGroup.setVisibility(View.VISIBLE);
        } else {
            this.fragment.refreshLayout.setEnabled(true);
            this.fragment.sectionTabGroup.setVisibility(View.GONE);
        }

        switch(this.fragment.currentTab) {
            case 0:
                // updateInformList restores this stored position through setSelection when the tab
                // is shown again.
                this.fragment.allInforms.setInformReadPosition(view.getFirstVisiblePosition());
                break;
            case 1:
                this.fragment.toeflInforms.setInformReadPosition(view.getFirstVisiblePosition());
                break;
            case 2:
                this.fragment.ieltsInforms.setInformReadPosition(view.getFirstVisiblePosition());
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch(scrollState) {
            case SCROLL_STATE_IDLE:
                // getCount includes the two header rows and the footer, so a count above 3 needs
                // at least one information row. For example, 2 + 10 + 1 = 13 items with last
                // visible position 12 triggers a load, unless the tab's no-more flag is set.
                if(view.getLastVisiblePosition() == view.getCount() - 1 && !this.fragment.hasNoMoreData() && view.getCount() > 3) {
                    this.fragment.setFooterState(2);
                    this.fragment.loadNextPage();
                }
        }

    }
}
