/*
 * Fragment that shows one class notice at a time in a bar, rotating every 10 seconds and letting
 * the user open the notice's link or block it. Its presenter, set through setPresenter before
 * onCreateView, is subscribed when the layout is created and unsubscribed when the view is
 * destroyed. showNotice schedules a delayed HIDE message on a main-looper handler. When that
 * message fires, refresh asks the presenter for the next notice, so the rotation and the close
 * button go through one path.
 */
package com.zaltenex.liveclass.notice;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltenex.edusdk.Notice;
import com.zaltenex.liveclass.R;
import com.zaltenex.liveclass.widget.CommonDialog;

/**
 * Describe: 消息显示
 */
public class NoticeView extends Fragment implements View.OnClickListener, NoticeContract$View {
    /**
     * Message code the handler turns into a call to refresh.
     */
    static final int HIDE = 100;
    private Handler handler;

    private View rootView;
    private TextView textView;
    private ImageView closeButton;

    private NoticeContract$Presenter presenter;
    /**
     * Last notice passed to showNotice; the link dialog reads its link.
     */
    private Notice shownNotice;

    public NoticeView() {
        handler = new NoticeView$MyHandler(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.lc_fragment_notice, container, false);
        // The field keeps the inner notice_root view, and hideNotice and showNotice toggle that
        // view's visibility.
        this.rootView = rootView.findViewById(R.id.notice_root);
        textView = (TextView) rootView.findViewById(R.id.notice_text);
        closeButton = (ImageView) rootView.findViewById(R.id.btn_close);

        textView.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        // Requires setPresenter to have been called; the bar starts hidden until the presenter
        // shows a notice.
        presenter.subscribe();
        hideNotice();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any pending rotation before the presenter stops receiving updates.
        handler.removeMessages(HIDE);
        presenter.unsubscribe();
    }

    private void showLinkDialog() {
        Notice notice = shownNotice;
        if (notice == null || TextUtils.isEmpty(notice.link)) {
            return;
        }

        new CommonDialog.Builder(getActivity())
                .setMessage("使用浏览器打开网页")
                .setNegativeButton(R.string.lc_cancel, null)
                .setPositiveButton(R.string.lc_common_ok, new NoticeView$OpenLinkListener(this, notice))
                .show();
    }

    private void onCloseClicked() {
        presenter.disableCurrent();
        // just refresh
        refresh();
    }

    final void refresh() {
        // Guards the delayed handler call after the fragment is detached.
        if (isDetached()) {
            return;
        }

        Notice notice = presenter.nextNotice();
        if (notice != null) {
            showNotice(notice);
        } else {
            hideNotice();
        }
    }

    @Override
    public void hideNotice() {
        rootView.setVisibility(View.GONE);
    }

    @Override
    public void showNotice(Notice notice) {
        shownNotice = notice;
        rootView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(notice.link)) {
            // 添加下划线
            textView.setText(Html.fromHtml("<u>" + notice.text + "</u>"));
        } else {
            textView.setText(notice.text);
        }

        // Replacing the pending message restarts the 10000 ms timer for each shown notice, so only
        // one rotation is queued.
        handler.removeMessages(HIDE);
        handler.sendEmptyMessageDelayed(HIDE, 10000);
    }

    @Override
    public void setPresenter(NoticeContract$Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.notice_text) {
            showLinkDialog();
        } else if (viewId == R.id.btn_close) {
            onCloseClicked();
        }
    }
}
