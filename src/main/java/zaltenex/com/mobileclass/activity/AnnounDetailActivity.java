/*
 * Shows one announcement that arrives entirely through Intent extras. start copies the id,
 * content, title, push time and read flag into the Intent, and onCreate reads them back. An unread
 * announcement is marked read in storage and the change is posted on the event bus. The views are
 * then filled, and any view whose value is missing is hidden.
 */
package zaltenex.com.mobileclass.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.velrono.data.server.entity.Announce;
import com.zaltenex.android.hqielts.R;
import com.yy.android.educommon.log.YLog;

import zaltenex.com.mobileclass.common.base.BaseActivity;
import zaltenex.com.mobileclass.message.EventBusProxy;
import zaltenex.com.mobileclass.message.LogicMessage;
import zaltenex.com.mobileclass.message.LogicType;
import zaltenex.com.mobileclass.storage.DbStore;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AnnounDetailActivity extends BaseActivity {

    @InjectView(R.id.announ_title)
    TextView announTitle;

    @InjectView(R.id.announ_detail)
    TextView announDetail;

    @InjectView(R.id.announ_time)
    TextView announTime;

    @InjectView(R.id.detail_ttx)
    WebView webView;

    public static void start(Context context, Announce announce){
        Intent intent = new Intent(context, AnnounDetailActivity.class);

        // announce must be non-null, because its id is read for the log before any extra is
        // written.
        YLog.info(context, "read detail announce id = " + announce.id);
        intent.putExtra("announceId", announce.id);
        intent.putExtra("content", announce.content);
        intent.putExtra("title", announce.title);
        intent.putExtra("time", announce.push_time);
        // onCreate reads this back with getIntExtra, so it has to be stored as an int; a missing
        // value counts as unread (0).
        intent.putExtra("is_readed", announce.is_readed);
        context.startActivity(intent);
    }

    private void postAnnounceReadEvent() {
        // Subscribers get an ON_UPDATE_STATE_ANNOUNCE message whose "isRead" entry is true; no
        // announcement id is attached to it.
        LogicMessage message = LogicMessage.create(LogicType.ON_UPDATE_STATE_ANNOUNCE);
        message.put("isRead", true);
        EventBusProxy.getBus().post(message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_announ_detail);
        // Must come after setContentView so the injected lookups find the views in the inflated
        // layout.
        ButterKnife.inject(this);

        // A missing id defaults to 0, and that 0 is what markAsRead would receive.
        long announceId = getIntent().getLongExtra("announceId", 0);
        String title = getIntent().getStringExtra("title");

        // Runs only when the flag is 0, so an already-read announcement neither touches storage
        // nor posts an event.
        if(getIntent().getIntExtra("is_readed", 0) == 0 ){ // 只有在没有读取的情况下进行设计哦
            DbStore.getInstance().getAnnounceStorage().markAsRead(announceId);
            postAnnounceReadEvent();
        }

        String html = getIntent().getStringExtra("content");
        // Non-empty content is rendered as HTML in the WebView. For null or "" the WebView is
        // hidden and the plain detail TextView is shown, but no text is set on it here.
        if(!TextUtils.isEmpty(html)){
            // The encoding is given as utf-8 so non-ASCII text decodes as UTF-8.
            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        }else{
            webView.setVisibility(View.GONE);
            announDetail.setVisibility(View.VISIBLE);

        }

        if(TextUtils.isEmpty(title)){
            announTitle.setVisibility(View.GONE);
        }else{
            // The title may contain markup, which Html.fromHtml turns into styled text.
            announTitle.setText(Html.fromHtml(title));
        }

        long time = getIntent().getLongExtra("time", 0);
        // The value is used as epoch milliseconds for Date; 0 or an absent extra hides the time
        // view.
        if(time == 0){
            announTime.setVisibility(View.GONE);
        }else{
            // The pattern gives zero-padded year-month-day hour:minute, in the device's default
            // time zone.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
            Date date = new Date(time);
            String formatTime =  format.format(date);
            announTime.setText(formatTime);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
}
