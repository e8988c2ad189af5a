/*
 * Turns push broadcasts into notifications: the JSON in the message extra is read for evType, and
 * only types 0 and 1 go on, while other values are dropped. Type 1 carries an announcement id.
 * When that announcement is not yet stored locally, the user's announcements are fetched on an IO
 * thread and saved, and on the main thread the matching one is shown as a notification, followed
 * by a read-state event on the EventBus. Type 0, and type 1 with no data, are re-parsed and shown
 * as a common notice. Any parsing failure is caught and printed.
 */
package zaltenex.com.mobileclass.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.entity.Announce;
import com.velrono.data.server.response.UserAnnounceRes;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yy.android.educommon.log.YLog;

import zaltenex.com.mobileclass.Edu24App;
import zaltenex.com.mobileclass.UserHelper;
import zaltenex.com.mobileclass.data.AnnounceNotice;
import zaltenex.com.mobileclass.data.CommonNotice;
import zaltenex.com.mobileclass.message.EventBusProxy;
import zaltenex.com.mobileclass.message.LogicMessage;
import zaltenex.com.mobileclass.message.LogicType;
import zaltenex.com.mobileclass.push.PushData;
import zaltenex.com.mobileclass.storage.DbStore;
import zaltenex.com.mobileclass.utils.NotificationOperation;
import zaltenex.com.mobileclass.utils.ObservableProxy;

import org.json.JSONObject;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EduPushReceiver extends BroadcastReceiver {
	/**
	 * One Gson instance per receiver, reused for both payload parses.
	 */
	private Gson gson = new Gson();

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			String pushMsg = intent.getStringExtra("message");
			JSONObject jsonObject = new JSONObject(pushMsg);
			int fromId = jsonObject.optInt("evType");
			YLog.info(this, "receive push message " + pushMsg);
			switch (fromId) {
			// Falls through to the common-notice path below the switch.
			case 0:// 共通消息, 弹出窗口进行处理
				break;
			case 1:// 公告的通知，公告查询，刷新公告
				PushData<AnnounceNotice> announcePushData = gson.fromJson(pushMsg,
						new TypeToken<PushData<AnnounceNotice>>() {
						}.getType());
				final AnnounceNotice announceNotice = announcePushData
						.getData();
				final NotificationOperation operation1 = new NotificationOperation(
						Edu24App.getAppContext());
				if (announceNotice != null) {
					// An announcement already in the local store produces no notification here.
					if (DbStore.getInstance().getAnnounceStorage()
							.getAnnounceById(announceNotice.getAid()) == null) {
						ObservableProxy
								.withTokenRefresh(
										DataApiFactory
												.getInstance()
												.getServerApi()
												.getUserAnnounce(UserHelper
														.getPassport()))
								.subscribeOn(Schedulers.io())
								.observeOn(AndroidSchedulers.mainThread())
								.subscribe(
										new Subscriber<UserAnnounceRes>() {
											@Override
											public void onCompleted() {

											}

											@Override
											public void onError(
													Throwable e) {
												YLog.error(this,e);
											}

											@Override
											public void onNext(UserAnnounceRes pageRes) {
												// The fetched page is saved first, and the match is
												// then searched in the full stored list rather than
												// in the response.
												if (pageRes.data != null) {

													DbStore.getInstance()
															.getAnnounceStorage()
															.saveAnnounces(pageRes.data);
													List<Announce> announceList = DbStore
															.getInstance()
															.getAnnounceStorage()
															.getAnnounces();
													for (int i = 0; i < announceList
															.size(); i++) {
														Announce announce = announceList
																.get(i);
														// Only the first stored announcement whose id
														// matches gets a notification.
														if (announceNotice
																.getAid() == announce.id) {
															operation1
																	.showAnnounceNotification(announce);
															// 公告未读时，接收到消息，访问公告
															markAnnounceRead();
															break;
														}
													}

												}
											}
										});
					}
					// Returns whether or not a fetch was started, so a non-null announcement never
					// reaches the common-notice path.
					return;
				}
				break;
			default:
				// Unknown event types are ignored.
				return;
			}
			// 共通消息，或公告内容为空时，按共通通知处理
			NotificationOperation operation = new NotificationOperation(
					Edu24App.getAppContext());
			// The same JSON is parsed again with CommonNotice as the data type.
			PushData<CommonNotice> pushData = gson.fromJson(pushMsg,
					new TypeToken<PushData<CommonNotice>>() {
					}.getType());
			if (pushData.getData() != null) {
				operation.showNoticeNotification(pushData.getData());
			}
		} catch (Exception e) {
			// Covers a missing or malformed message extra as well as Gson errors.
			e.printStackTrace();
		}
	}

    /**
     * Posts ON_UPDATE_STATE_ANNOUNCE with isRead set to true so subscribers can refresh the
     * announcement state.
     */
    final void markAnnounceRead() {
        LogicMessage message = LogicMessage.create(LogicType.ON_UPDATE_STATE_ANNOUNCE);
        message.put("isRead", true);
        EventBusProxy.getBus().post(message);
    }
}
