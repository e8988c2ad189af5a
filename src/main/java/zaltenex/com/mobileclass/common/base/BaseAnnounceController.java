/*
 * Fetches the user's announcements and shows the one to pop up in a dialog. requestAnnounce runs
 * the server call on an IO thread, stores the results through DbStore on the main thread and
 * passes the announcement it returns to showAnnounce. The "don't remind" button and the Back key
 * both call the subclass's markAnnounceRead, while the other button opens the detail screen.
 */
package zaltenex.com.mobileclass.common.base;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.KeyEvent;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.entity.Announce;
import com.velrono.data.server.response.UserAnnounceRes;
import com.zaltenex.android.hqielts.R;
import com.yy.android.educommon.log.YLog;
import com.yy.android.educommon.widget.CommonDialog;

import zaltenex.com.mobileclass.UserHelper;
import zaltenex.com.mobileclass.activity.AnnounDetailActivity;
import zaltenex.com.mobileclass.storage.DbStore;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class BaseAnnounceController {
    final void showAnnounce(final Announce announce, final Context context) {

        // The title is parsed as HTML, so markup in announce.title is rendered rather than shown
        // as text.
        final CommonDialog dialog = new CommonDialog.Builder(context)
                .setMessage(R.string.tips)
                .setTitle(Html.fromHtml(announce.title))
                .setPositiveButton(R.string.announce_not_remind_notice, new CommonDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(CommonDialog dialog, int which) {
                        // The long id is narrowed to int, which keeps only its low 32 bits.
                        markAnnounceRead((int) announce.id);
                    }
                })
                .setNegativeButton(R.string.announce_read_notice, new CommonDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(CommonDialog dialog, int which) {
                        // This button opens the details without marking the announcement read.
                        AnnounDetailActivity.start(context, announce);
                    }
                })
                .setCancelable(true)
                .create();
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    YLog.info(this, "cancel annnouce Dialog id is" + announce.id);
                    markAnnounceRead((int) announce.id);
                    dialog.dismiss();
                }
                // Returning true consumes every key while the dialog has focus, so Back never
                // reaches the dialog's normal cancel handling and is dealt with only by the branch
                // above.
                return true;
            }

        });
        dialog.show();
    }

    protected abstract void markAnnounceRead(int id);

    public void requestAnnounce(final BaseActivity activity) {
        YLog.info(this, "request Announce Window");

        // A null activity skips the request. The subscription goes into activity.subscriptions, so
        // it is cancelled in onDestroy, and requestAnnounce must be called after the activity's
        // onCreate has created that field.
        if (null != activity) {
            activity.subscriptions.add(DataApiFactory.getInstance().getServerApi().getUserAnnounce(UserHelper.getPassport())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<UserAnnounceRes>() {

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors are only logged, and no dialog appears.
                            YLog.error(this, e);
                        }

                        @Override
                        public void onNext(UserAnnounceRes userAnnounceRes) {
                            handleResponse(userAnnounceRes);
                        }

                        private void handleResponse(UserAnnounceRes userAnnounceRes) {
                            List<Announce> announceList = userAnnounceRes.data;
                            // A null or empty list stores nothing and shows nothing.
                            if (announceList != null && announceList.size() > 0) {
                                // Saves the list and returns the announcement to pop up, or null
                                // when there is none.
                                Announce lastAnnounce = DbStore.getInstance().getAnnounceStorage().saveAnnouncesAndGetPopup(announceList);
                                if (lastAnnounce != null) {
                                    showAnnounce(lastAnnounce, activity);
                                }
                            }
                        }
                    }));
        }
    }
}
