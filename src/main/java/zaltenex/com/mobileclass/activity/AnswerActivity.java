/*
 * Hosts the question tabs: a ViewPager filled by the page adapter and bound to the tab layout. The
 * title bar's left button closes the screen, and its right button starts a new question when the
 * user has an active course. A result for request code 0, the value AnswerActivity$2 passes to
 * CommitAnswerActivity.start, reloads the cached fragment at position 1, the unsolved list.
 */
package zaltenex.com.mobileclass.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zaltenex.android.hqielts.R;
import com.yy.android.educommon.widget.TitleBar;

import zaltenex.com.mobileclass.common.base.BaseActivity;
import zaltenex.com.mobileclass.widget.PAFFTabLayout;

public class AnswerActivity extends BaseActivity implements View.OnClickListener {

    private TitleBar titleBar;

    private AnswerActivity$QuestionPageAdapter pageAdapter;

    private void initTitleBar() {
        titleBar.setOnLeftClickListener(new AnswerActivity$1(this));
        titleBar.setOnRightClickListener(new AnswerActivity$2(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer);
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        PAFFTabLayout tabLayout = (PAFFTabLayout) findViewById(R.id.quesiont_tabs);
        ViewPager viewPager = (ViewPager) findViewById(R.id.question_pager);
        initTitleBar();

        // Uses the support fragment manager, which is the same one getCachedFragment searches by
        // tag.
        pageAdapter = new AnswerActivity$QuestionPageAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pageAdapter);
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode and data are ignored, so any return on request code 0 triggers a reload.
        switch (requestCode) {
            case 0:
                if (pageAdapter != null) {
                    // Position 1 holds status 0, the unsolved list. The result is null if that
                    // page was never created, and then nothing reloads.
                    AnswerActivity$AnswerListFragment listFragment = (AnswerActivity$AnswerListFragment) pageAdapter.getCachedFragment(1);  // 刷新待解决问题列表
                    if (listFragment != null) {
                        listFragment.reload();
                    }
                }
                break;
        }
    }
}
