/*
 * Runs the text chat of one sub-channel. It ignores session events for other channels, turns
 * received text into decorated UserChatInfo entries, and tracks the enable, mute, interval and
 * length limits the server pushes. It checks outgoing text against those limits before handing a
 * request to the ProtocolSender. sendText needs attach to have run first, and init sends its
 * chat-control request only if setSender came before it. Listeners hear about new messages, send
 * results and each change in an effective limit.
 */
package com.zaltenex.service.chat;

import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.SparseArray;

import com.zaltenex.edusdk.GrowthService;
import com.zaltenex.liveclass.AppId;
import com.zaltenex.liveclass.CLog;
import com.zaltenex.liveclass.R;
import com.zaltenex.liveclass.StateReporter;
import com.zaltenex.liveclass.util.SmileysUtils;
import com.zaltenex.liveclass.util.StringUtils;
import com.zaltenex.service.course.CourseService;
import com.yy.mobile.YYHandler;
import com.yy.mobile.YYHandlerMgr;
import com.bratevik.base.ProtoReq;
import com.bratevik.outlet.SessEvent;
import com.bratevik.outlet.SessRequest;
import com.bratevik.outlet.SvcRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * @brief 聊天系统
 */

public class ChatService {

    private static final String TAG = "LC:ChatService";

    /**
     * Sends the chat's requests (the chat-control request and text chat) to the signalling SDK.
     */
    public interface ProtocolSender {
        void send(ProtoReq req);
    }
    /**
     * Copy-on-write set: notifications iterate a snapshot, so a listener may add or remove
     * listeners while being called, and adding the same listener twice has no effect.
     */
    CopyOnWriteArraySet<ChatListener> listeners = new CopyOnWriteArraySet<>();
    long uid;
    long topSid;
    long subSid;
    /**
     * Int copies of the channel ids, compared with the int ids in session events so that events
     * for other channels are dropped.
     */
    int topSidInt;
    int subSidInt;
    private Context context;
    private YYHandlerMgr handlerMgr;
    private YYHandler handler;
    private CourseService courseService;
    private GrowthService growthService;

    /**
     * Null until setSender; while it is null, init and sendText build their requests but send
     * nothing.
     */
    private ProtocolSender sender = null;

    /**
     * Defaults let chat work until an event says otherwise; event handlers change these only
     * through setters that notify listeners on change.
     */
    private boolean chatEnabled = true;
    private boolean voiceTextEnabled = true;
    /**
     * Raw server settings; getTimeLimitSeconds and getTextLenLimit expose the effective limits,
     * which read 0 unless the flag is on and the value is positive.
     */
    private boolean timeLimited = false;
    private int timeLimitSeconds = 0;
    private boolean textLenLimited = false;
    private int textLenLimit = 0;

    private String eduNick;
    /**
     * Zero before the first send, so the first interval check always passes.
     */
    private long lastSendTime;
    /**
     * Text of the last send that passed every check; starts empty, which never matches because
     * empty text is rejected first.
     */
    private String lastText = "";

    /**
     * Every accepted incoming message, appended on receipt and cleared only by release.
     */
    List<UserChatInfo> messages = new ArrayList<UserChatInfo>();

    /**
     * Builds the nick span, ending with ':', and the text span with smileys expanded; if the
     * chosen nick or the text is empty, both spans keep their empty defaults.
     */
    private void decorateNickAndText(UserChatInfo chatInfo) {
        if (chatInfo != null) {
            String text = chatInfo.getText();
            String nickName = "";
            // The edu nick from the extension wins over the nick carried by the event.
            if (TextUtils.isEmpty(chatInfo.getEduNick())) {
                nickName = chatInfo.getYyNick();
            } else {
                nickName = chatInfo.getEduNick();
            }
            CLog.debugFormat(TAG, "NickName: %s ", nickName);
            if (!TextUtils.isEmpty(nickName) && !TextUtils.isEmpty(text)) {
                try {
                    StringBuilder nickBuilder = new StringBuilder();
                    // Length is measured in GBK bytes: a nick of five CJK characters is 10 bytes
                    // and becomes its first three characters plus '...', while four such
                    // characters (8 bytes) stay whole.
                    byte[] bytes = nickName.getBytes("GBK");
                    if (bytes.length > 8) {
                        nickBuilder.append(new String(bytes, 0, 6, "GBK"));
                        nickBuilder.append("...");
                    } else {
                        nickBuilder.append(nickName);
                    }
                    String role = chatInfo.getRole();
                    boolean isEduUser = false;
                    // A growthService match gets the [ic_chat_xueba] tag; otherwise any role other
                    // than "25" gets [ic_chat_zhujiao], and that includes an empty role when
                    // extension key 2 was missing.
                    if (growthService != null && growthService.isXueBa(chatInfo.getUid())) {
                        nickBuilder.append("[ic_chat_xueba]");
                        isEduUser = true;
                    } else if (!"25".equals(role)) {
                        nickBuilder.append("[ic_chat_zhujiao]");
                        isEduUser = true;
                    }
                    nickBuilder.append(":");

                    // Smileys are expanded first; ChatSpanUtils.replaceIconTags then turns the
                    // icon tags into image spans when the nick span is stored.
                    SpannableString sstrNick = new SpannableString(SmileysUtils.getInstance().buildSpannable(context,
                            nickBuilder.toString()
                    ));
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#31b066"));
                    // Edu users get green on both nick and text; all others get lc_white_40 on the
                    // nick and uncolored text.
                    if (isEduUser) {
                        sstrNick.setSpan(foregroundColorSpan, 0, nickBuilder.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        sstrNick.setSpan(
                                new ForegroundColorSpan(context.getResources().getColor(R.color.lc_white_40)),
                                0,
                                nickBuilder.toString().length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        );
                    }
                    chatInfo.setNickSpan(ChatSpanUtils.replaceIconTags(context, sstrNick));

                    SpannableString sstrText = SmileysUtils.getInstance().buildSpannable(
                            context, text
                    );
                    if (isEduUser) {
                        sstrText.setSpan(foregroundColorSpan, 0, sstrText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    chatInfo.setTextSpan(sstrText);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Creates the session event handler on the main looper and adds it to handlerMgr; each
     * MessageHandler method below is dispatched by its message id.
     */
    private void registerHandler(YYHandlerMgr handlerMgr) {
        handler = new YYHandler(Looper.getMainLooper()) {
            @YYHandler.MessageHandler(message = 20003)
            public void handlerOnText(SessEvent.ETSessOnText onText) {
                if (onText.sid == subSidInt) {
                    // Empty text and text wrapped in [Image]...[/Image] never reach messages or
                    // listeners.
                    if (TextUtils.isEmpty(onText.text)
                            || (onText.text.startsWith("[Image]") && onText.text.endsWith("[/Image]"))) return;
                    UserChatInfo chatInfo = new UserChatInfo();
                    chatInfo.setYyNick(onText.nickname);
                    chatInfo.setText(onText.text);
                    chatInfo.setUid(onText.uid);

                    SparseArray<byte[]> extInfo = onText.extInfo;

                    // Extension key 8 holds the Base64 ChatExtInfo built by sendText. A null
                    // extInfo or a malformed payload ends in the catch and is only logged, and the
                    // message is still delivered with the event nick.
                    try {
                        byte[] chatExtValues = extInfo.get(8);
                        byte[] decodeBytes;
                        if (chatExtValues != null) {
                            decodeBytes = Base64.decode(chatExtValues, Base64.NO_WRAP);
                            ChatExtInfo chatExtInfo = new ChatExtInfo();
                            chatExtInfo.unmarshall(decodeBytes);
                            //EDU行为
                            if (chatExtInfo.keyValues != null) {
                                for (KeyValueIntString keyValueIntString : chatExtInfo.keyValues) {
                                    if (keyValueIntString.key == 1001) {
                                        // Keys other than 1001 and 1002 are ignored; a repeated
                                        // key overwrites the earlier value on chatInfo.
                                        ChatExtUserNickInfo chatExtUserNickInfo = new ChatExtUserNickInfo();
                                        // The value string becomes bytes again through the
                                        // platform default charset, mirroring the new String(...)
                                        // that sendText uses to store the marshalled nick info.
                                        chatExtUserNickInfo.unmarshall(keyValueIntString.value.getBytes());
                                        chatInfo.setEduNick(chatExtUserNickInfo.nickUtf8);
                                    } else if (keyValueIntString.key == 1002) {
                                        ChatEXTUserMedalInfo chatEXTUserMedalInfo = new ChatEXTUserMedalInfo();
                                        chatEXTUserMedalInfo.unmarshall(keyValueIntString.value.getBytes());
                                        chatInfo.setMedalInfo(chatEXTUserMedalInfo);
                                    }
                                }
                            }
                        }
                    } catch (Exception ex) {
                        CLog.error(TAG, ex.getMessage());
                    }

                    // Extension key 2 is decoded with the default charset as the role; if it is
                    // missing, the role is empty.
                    byte[] pRole = extInfo != null ? extInfo.get(2) : null;
                    String roleString = pRole != null ? new String(pRole) : "";
                    chatInfo.setRole(roleString);

                    decorateNickAndText(chatInfo);

                    messages.add(chatInfo);
                    for (ChatListener listener : listeners) {
                        listener.onReceiveText(chatInfo);
                    }
                }
            }

            @YYHandler.MessageHandler(message = 20041)
            public void onDisableVoiceText(SessEvent.ETSessDisableVoiceText e) {
                CLog.debug(TAG, "ChannelMessage onDisableVoiceText Type: " + e.mType + " Disable: " + e.mDisable + " UID: " + e.mUid);
                // Applies only to this user's own uid in the current top and sub channel.
                if (e.mTopSid != topSidInt || e.mSubSid != subSidInt || uid != e.mUid) {
                    return;
                }
                switch (e.mType) {
                    // Only type 1 changes state, setting voiceTextEnabled to the opposite of
                    // mDisable; other types are just logged.
                    case 1:
                        setVoiceTextEnabled(!e.mDisable);
                        break;
                    default:
                        break;
                }
            }

            @YYHandler.MessageHandler(message = 20042)
            public void onSetChannelText(SessEvent.ETSessSetChannelText e) {
                if (e.mTopSid == topSidInt && e.mSubSid == subSidInt) {
                    // Status 2 disables chat and any other status enables it; listeners hear only
                    // a real change.
                    boolean enable = (e.mStatus != 2);
                    setChatEnabled(enable);
                }
            }

            // Only the entry whose key 257 string parses to subSid is used; in it, keys 288, 289,
            // 297 and 295 feed the time flag, the interval seconds, the length flag and the length
            // limit, and an empty value leaves that setting unchanged.
            @YYHandler.MessageHandler(message = 20015)
            public void onSubChInfo(SessEvent.ETGetSubChInfoKeyVal param) {
                CLog.debug(TAG, "ChannelMessage get onSubChInfo sid " + topSid + " ch size " + param.chInfos.length);
                for (SessEvent.ChInfoKeyVal chInfo : param.chInfos) {
                    CLog.debug(TAG, "get onSubChInfo sid " + topSid + "chInfos size " + chInfo.strVal.size());
                    String sid = new String(chInfo.getStrVal(257));
                    try {
                        long longSid = Long.parseLong(sid);
                        if (longSid == subSid) {
                            String textTimeLimited = new String(chInfo.getStrVal(288));
                            if (!TextUtils.isEmpty(textTimeLimited)) {
                                setTimeLimited(textTimeLimited.equals("1"));
                            }

                            // The flag is applied before the value. With the flag off and 0
                            // seconds stored, an entry carrying "1" and "10" fires nothing on the
                            // flag change and one onTextTimeLimitChanged(10) on the seconds
                            // change.
                            String textLimitSec = new String(chInfo.getStrVal(289));
                            if (!TextUtils.isEmpty(textLimitSec)) {
                                setTimeLimitSeconds(Integer.parseInt(textLimitSec));
                            }

                            String isTextLenLimited = new String(chInfo.getStrVal(297));
                            if (!TextUtils.isEmpty(isTextLenLimited)) {
                                setTextLenLimited(isTextLenLimited.equals("1"));
                            }

                            String textLenLimit = new String(chInfo.getStrVal(295));
                            if (!TextUtils.isEmpty(textLenLimit)) {
                                setTextLenLimit(Integer.parseInt(textLenLimit));
                            }

                            CLog.info(TAG, "isTextLenLimited = " + isTextLenLimited
                                    + ", isTextTimeLimited = " + textTimeLimited
                                    + ", textLenLimited = " + textLenLimit
                                    + ", textTimeLimited = " + textLimitSec);
                        }
                    } catch (Exception e) {
                        // A non-numeric sid or limit skips the rest of this entry; settings
                        // already applied from it stay.
                        CLog.info(TAG, "onSubChInfo parseLong exception sid=" + sid);
                    }
                }
            }

            @YYHandler.MessageHandler(message = 20030)
            public void onTextChatSvcResultRes(SessEvent.ETTextChatSvcResultRes result) {
                if (result.topSid == topSidInt && result.sid == subSidInt) {
                    CLog.info(TAG, "onTextChatSvcResultRes" + result.toString());
                    if (result.reason != 0) {
                        CLog.warn(TAG, "消息发送失败, reson =  " + result.reason);
                    }

                    int error;

                    // map the server reason to a local result code
                    switch (result.reason) {
                        case 0: //发送消息成功
                            error = 0;
                            break;
                        // The local codes reuse sendText's return codes (1 chat off, 2 muted, 3
                        // interval, 4 length, 101 other); 5 is never returned by sendText.
                        case 20:
                            error = 4;
                            break;
                        case 6:
                            error = 2;
                            break;
                        case 5:
                            error = 1;
                            break;
                       case 12:
                            error = 5;
                            break;
                        case 9:
                            error = 3;
                            break;
                        default:
                            error = 101;
                            break;
                    }

                    for (ChatListener listener : listeners) {
                        listener.onSendTextResult(error);
                    }
                }
            }

            @YYHandler.MessageHandler(message = 20040)
            public void onUserChatCtrl(SessEvent.ETSessUserChatCtrl e) {
                // Only for this user's uid in the current channels; both flags are replaced, each
                // notifying only if it changes.
                if (e.mTopSid == topSidInt && e.mSubSid == subSidInt && uid == e.mUid) {
                    setChatEnabled(!e.mDisableAllText);
                    setVoiceTextEnabled(!e.mDisableText);
                }
            }
        };
        this.handlerMgr = handlerMgr;
        this.handlerMgr.add(handler);
    }

    /**
     * Stops event dispatch and drops listeners, stored messages and the context; ids, limits,
     * sender and lastText keep their values, so a later attach and init still reject a repeat of
     * the last text.
     */
    public void release() {
        if (handlerMgr != null && handler != null) {
            handlerMgr.remove(handler);

            handlerMgr = null;
            handler = null;
        }
        listeners.clear();
        messages.clear();
        context = null;
    }

    /**
     * @param uid  用户ID
     * @param sid  主频道Id
     * @param subSid 子频道ID
     */
    public void init(long uid, long sid, long subSid, GrowthService growthService) {
        // These ids set the filter that every event handler applies.
        this.uid = uid;
        this.topSid = sid;
        this.subSid = subSid;
        this.growthService = growthService;
        topSidInt = (int) topSid;
        subSidInt = (int) subSid;

        //发送控制信息
        SessRequest.SessUserChatCtrlReq pkt = new SessRequest.SessUserChatCtrlReq((int) uid, (int) sid, (int) subSid);
        // With no sender set yet, the chat-control request is silently not sent.
        if (sender != null) {
            sender.send(pkt);
        }
    }

    public void attach(Context context, YYHandlerMgr handlerMgr, CourseService courseService) {
        this.context = context;
        this.courseService = courseService;
        // sendText dereferences courseService, so attach must come before any sendText.
        registerHandler(handlerMgr);
    }

    public void addListener(ChatListener listener) {
        listeners.add(listener);
    }

    public void setSender(ProtocolSender sender) {
        this.sender = sender;
    }

    public void setEduNick(String eduNick) {
        this.eduNick = eduNick;
    }

    public int sendText(String text) {
        // Checks run in this order, and the first failure decides the code: empty text returns 101
        // even when chat is off, and a link while the course is live returns 6 before the
        // duplicate or interval checks.
        if (TextUtils.isEmpty(text)) { //消息为空
            return 101;
        }

        if (!chatEnabled) { //主播关闭了文本聊天
            return 1;
        }

        if (!voiceTextEnabled) { //被主播禁言
            return 2;
        }

        if (courseService.isLiveStarted() && StringUtils.isWebUrl(text)) { //开课后不允许发送链接信息
            return 6;
        }

        // A rejected text never updates lastText, so only the last successfully passed text counts
        // as a duplicate.
        if (lastText.equals(text)) { //相同消息
            return 7;
        }

        if (timeLimited) {
            // Elapsed milliseconds compared with timeLimitSeconds * 1000: with a 5 second limit
            // and 3000 ms since the last send, 3000 < 5000 returns 3.
            long intervalSecs = (System.currentTimeMillis() - lastSendTime);
            if (intervalSecs < timeLimitSeconds * 1000) {
                return 3;
            }
        }

        // Counted in UTF-16 chars: with a limit of 10, an 11-char text returns 4.
        if (textLenLimited && text.length() > textLenLimit) {
            return 4;
        }

        StateReporter.sendChat();

        SvcRequest.SvcTextChatReq textChatReq = new SvcRequest.SvcTextChatReq(AppId.VALUE, (int) topSid, (int) subSid, 0, text);

        // The extension carries one key 1001 entry with nick "2000" and the edu nick as nickUtf8,
        // the layout handlerOnText decodes.
        ChatExtUserNickInfo chatExtUserNickInfo = new ChatExtUserNickInfo();
        chatExtUserNickInfo.nickUtf8 = eduNick;
        chatExtUserNickInfo.nick = "2000";

        KeyValueIntString keyValueIntString = new KeyValueIntString();
        keyValueIntString.key = 1001;
        // Marshalled bytes are stored in the string through the default charset; the receiver
        // turns them back with getBytes().
        keyValueIntString.value = new String(chatExtUserNickInfo.marshall());

        ArrayList<KeyValueIntString> keyValues = new ArrayList<KeyValueIntString>();
        keyValues.add(keyValueIntString);

        ChatExtInfo chatExtInfo = new ChatExtInfo();
        chatExtInfo.keyValues = keyValues;

        // Base64 without line wraps, under extension key 8, where handlerOnText looks for it.
        byte[] pkt = chatExtInfo.marshall();
        byte[] encodePkt = Base64.encode(pkt, Base64.NO_WRAP);

        textChatReq.setExtInfo(8, encodePkt);
        textChatReq.setCtx("textChat" + text);

        if (sender != null) {
            sender.send(textChatReq);
        }
        // Time and text are recorded even when no sender is set, so the next call still faces the
        // interval and duplicate checks.
        lastSendTime = System.currentTimeMillis();

        lastText = text;

        // 0 only means the request was built and passed on; the server's answer arrives later
        // through onTextChatSvcResultRes as onSendTextResult.
        return 0;
    }

    public void removeListener(ChatListener listener) {
        listeners.remove(listener);
    }

    public boolean isChatEnabled() {
        return chatEnabled;
    }

    private void setChatEnabled(boolean enabled) {
        if (chatEnabled != enabled) {
            chatEnabled = enabled;

            for (ChatListener listener : listeners) {
                listener.onChatEnabledChanged(enabled);
            }
        }
    }

    public boolean isVoiceTextEnabled() {
        return voiceTextEnabled;
    }

    private void setVoiceTextEnabled(boolean value) {
        if (voiceTextEnabled != value) {
            voiceTextEnabled = value;

            for (ChatListener listener : listeners) {
                listener.onVoiceTextEnabledChanged(value);
            }
        }
    }

    /**
     * Effective limit: a flag that is on with -1 stored still reads 0.
     */
    public int getTimeLimitSeconds() {
        return timeLimited && timeLimitSeconds > 0 ? timeLimitSeconds : 0;
    }

    /**
     * Notifies on a change of the effective value, so new seconds stored while the flag is off
     * stay silent until the flag is turned on.
     */
    private void setTimeLimitSeconds(int timeLimitSeconds) {
        if (this.timeLimitSeconds != timeLimitSeconds) {
            int oldSeconds = getTimeLimitSeconds();

            this.timeLimitSeconds = timeLimitSeconds;
            int newSeconds = getTimeLimitSeconds();
            if (oldSeconds != newSeconds) {
                for (ChatListener listener : listeners) {
                    listener.onTextTimeLimitChanged(newSeconds);
                }
            }
        }
    }

    /**
     * Turning the flag on with 0 seconds stored keeps the effective value at 0 and notifies
     * nobody.
     */
    final void setTimeLimited(boolean value) {
        if (this.timeLimited != value) {
            int oldSeconds = getTimeLimitSeconds();
            this.timeLimited = value;
            int newSeconds = getTimeLimitSeconds();
            if (oldSeconds != newSeconds) {
                for (ChatListener listener : listeners) {
                    listener.onTextTimeLimitChanged(newSeconds);
                }
            }
        }
    }

    public int getTextLenLimit() {
        return textLenLimited && textLenLimit > 0 ? textLenLimit : 0;
    }

    private void setTextLenLimit(int textLenLimit) {
        if (this.textLenLimit != textLenLimit) {
            int oldLimit = getTextLenLimit();

            this.textLenLimit = textLenLimit;
            int newLimit = getTextLenLimit();
            if (oldLimit != newLimit) {
                for (ChatListener listener : listeners) {
                    listener.onTextLenLimitChanged(newLimit);
                }
            }
        }
    }

    final void setTextLenLimited(boolean value) {
        if (this.textLenLimited != value) {
            int oldLimit = getTextLenLimit();
            this.textLenLimited = value;
            int newLimit = getTextLenLimit();
            if (oldLimit != newLimit) {
                for (ChatListener listener : listeners) {
                    listener.onTextLenLimitChanged(newLimit);
                }
            }
        }
    }

    /**
     * Returns the live list, not a copy; the event handler appends to it and release clears it.
     */
    public List<UserChatInfo> getMessages() {
        return messages;
    }
}
