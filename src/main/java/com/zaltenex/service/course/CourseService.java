/*
 * Holds the state of one live class session (ids, names, times and flags) and tells registered
 * CourseListener objects when selected values change. init stores the session ids and names, reads
 * the app version code and registers a YYHandler whose onLineStat callback feeds setOnlineCount
 * from online-count events. Each notifying setter compares the new value with the stored one and
 * loops over the listeners only on a real change; the time setters and setLiveStarted only store.
 * release detaches the handler and drops all listeners. The getStateUrl methods build query URLs
 * from the session ids and the launcher passed to init, so they need init to have run first.
 */
package com.zaltenex.service.course;

import android.content.Context;
import android.os.Looper;

import com.zaltenex.liveclass.CLog;
import com.zaltenex.liveclass.LiveClassLauncher;
import com.zaltenex.liveclass.util.AppUtils;
import com.yy.mobile.YYHandler;
import com.yy.mobile.YYHandlerMgr;
import com.bratevik.outlet.SessEvent.ETSessOnlineCount;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

public class CourseService {
    /**
     * A copy-on-write set, so each notifying loop walks a snapshot: a listener may add or remove
     * listeners from inside its callback without disturbing that loop. Adding the same listener
     * twice keeps one entry.
     */
    private CopyOnWriteArraySet<CourseListener> listeners = new CopyOnWriteArraySet();
    private LiveClassLauncher launcher;
    /**
     * Read by the online-count handler, which narrows it to int to use as the lookup key.
     */
    long ssid;
    private long sid;
    private int uid;
    private int teacherUid;
    private int appVersion;
    private long enterTime;
    private long endTime;
    private boolean discussOpen;
    private boolean videoEnabled;
    private boolean liveStarted;
    private String userName;
    private String lecturerName;
    private String appName;
    private String classTitle;
    private YYHandler handler;
    private YYHandlerMgr handlerMgr;
    private int onlineCount;

    public CourseService() {
        // Discussion and video start on, so an early setDiscussOpen(true) or
        // setVideoEnabled(true) fires no callback.
        this.discussOpen = true;
        this.videoEnabled = true;
        this.liveStarted = false;
        this.userName = "";
        this.lecturerName = "";
        this.appName = "";
        this.classTitle = "";
        this.onlineCount = 0;
    }

    private void registerHandler(YYHandlerMgr handlerMgr) {
        // The handler is built with the main looper, and onLineStat is tagged for message 20006.
        this.handler = new YYHandler(Looper.getMainLooper()) {
            @MessageHandler(
                message = 20006
            )
            public void onLineStat(ETSessOnlineCount online) {
                CLog.debug("CourseService", "ChannelMessage onLineStat totalCnt=" + online.mTotalCnt + " context" + online.getCtx() + " success = " + online.mSuccess);
                // A count is taken only when the event succeeded, carries an array, and that array
                // holds the key (int) ssid; anything else is logged and dropped. The cast keeps
                // the low 32 bits, so an ssid of 4294967297 is looked up as 1.
                if(online.mSuccess && online.mSidAndOnLineCntArray != null && online.mSidAndOnLineCntArray.indexOfKey((int)CourseService.this.ssid) >= 0) {
                    int onlineCount = online.mSidAndOnLineCntArray.get((int)CourseService.this.ssid);
                    CourseService.this.setOnlineCount(onlineCount);
                }

            }
        };
        this.handlerMgr = handlerMgr;
        // Until this registration runs, no online-count event reaches onLineStat; release later
        // removes the handler through the same handlerMgr reference.
        this.handlerMgr.add(this.handler);
    }

    /**
     * onlineCount starts at 0, so a first report of 0 notifies nobody, and reports of 12 then 12
     * again notify only once.
     */
    private void setOnlineCount(int onlineCount) {
        if(this.onlineCount != onlineCount) {
            this.onlineCount = onlineCount;
            Iterator iterator = this.listeners.iterator();

            while(iterator.hasNext()) {
                CourseListener listener = (CourseListener)iterator.next();
                listener.onOnlineCountChanged(onlineCount);
            }

        }
    }

    public void release() {
        // Both null checks let a second release, or a release before init, skip the handler step.
        // Listeners are cleared either way, so anyone still interested must call addListener
        // again.
        if(this.handlerMgr != null && this.handler != null) {
            this.handlerMgr.remove(this.handler);
            this.handlerMgr = null;
            this.handler = null;
        }

        this.listeners.clear();
    }

    public void setUid(int uid) {
        // uid starts at 0, so setUid(0) before any other value notifies nobody. setTeacherUid
        // behaves the same way for teacherUid.
        if(this.uid != uid) {
            this.uid = uid;
            Iterator iterator = this.listeners.iterator();

            while(iterator.hasNext()) {
                CourseListener listener = (CourseListener)iterator.next();
                listener.onUidChanged(uid);
            }

        }
    }

    /**
     * Enter time, end time and the live-started flag are stored without notifying listeners.
     */
    public void setEnterTime(long enterTime) {
        this.enterTime = enterTime;
    }

    /**
     * Stores ids and names directly, so unlike setClassTitle it notifies no listener even when the
     * title changes. It must run before any getStateUrl method, which reads launcher, and before
     * online counts can arrive, since it is what registers the handler.
     */
    public void init(Context context, LiveClassLauncher launcher, long sid, long ssid, String userName, String classTitle, String appName, YYHandlerMgr handlerMgr) {
        this.launcher = launcher;
        this.sid = sid;
        this.ssid = ssid;
        this.userName = userName;
        this.classTitle = classTitle;
        this.appName = appName;
        this.appVersion = AppUtils.getVersionCode(context);
        this.registerHandler(handlerMgr);
    }

    public void setLecturerName(String lecturerName) {
        // Compared with equals against the stored name, so passing the same text again notifies
        // nobody. Because the field starts empty, the first non-empty name notifies.
        if(!this.lecturerName.equals(lecturerName)) {
            this.lecturerName = lecturerName;
            Iterator iterator = this.listeners.iterator();

            while(iterator.hasNext()) {
                CourseListener listener = (CourseListener)iterator.next();
                listener.onLecturerNameChanged(lecturerName);
            }

        }
    }

    public void setDiscussOpen(boolean open) {
        if(this.discussOpen != open) {
            this.discussOpen = open;
            Iterator iterator = this.listeners.iterator();

            while(iterator.hasNext()) {
                CourseListener listener = (CourseListener)iterator.next();
                listener.onDiscussOpenChanged(open);
            }

        }
    }

    /**
     * Returns false when the listener is already registered, leaving the set unchanged. A new
     * listener hears only later changes, not the current values.
     */
    public boolean addListener(CourseListener listener) {
        return this.listeners.add(listener);
    }

    public long getSid() {
        return this.sid;
    }

    public void setTeacherUid(int teacherUid) {
        if(this.teacherUid != teacherUid) {
            this.teacherUid = teacherUid;
            Iterator iterator = this.listeners.iterator();

            while(iterator.hasNext()) {
                CourseListener listener = (CourseListener)iterator.next();
                // Passes the newly stored field, which equals the argument at this point.
                listener.onTeacherUidChanged(this.teacherUid);
            }

        }
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setClassTitle(String classTitle) {
        // A title stored by init counts as the current value here, so repeating it notifies
        // nobody.
        if(!this.classTitle.equals(classTitle)) {
            this.classTitle = classTitle;
            Iterator iterator = this.listeners.iterator();

            while(iterator.hasNext()) {
                CourseListener listener = (CourseListener)iterator.next();
                listener.onClassTitleChanged(classTitle);
            }

        }
    }

    public void setVideoEnabled(boolean enabled) {
        if(this.videoEnabled != enabled) {
            this.videoEnabled = enabled;
            Iterator iterator = this.listeners.iterator();

            while(iterator.hasNext()) {
                CourseListener listener = (CourseListener)iterator.next();
                listener.onVideoEnabledChanged(enabled);
            }

        }
    }

    /**
     * Returns false if the listener was not registered.
     */
    public boolean removeListener(CourseListener listener) {
        return this.listeners.remove(listener);
    }

    public long getSsid() {
        return this.ssid;
    }

    public void setLiveStarted(boolean enabled) {
        this.liveStarted = enabled;
    }

    public int getUid() {
        return this.uid;
    }

    public String getUserName() {
        return this.userName;
    }

    public int getTeacherUid() {
        return this.teacherUid;
    }

    public String getAppName() {
        return this.appName;
    }

    public String getClassTitle() {
        return this.classTitle;
    }

    public long getEnterTime() {
        return this.enterTime;
    }

    public long getEndTime() {
        return this.endTime;
    }

    /**
     * The time events are stamped with, in ms.
     */
    public long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public boolean isDiscussOpen() {
        return this.discussOpen;
    }

    public boolean isVideoEnabled() {
        return this.videoEnabled;
    }

    public boolean isLiveStarted() {
        return this.liveStarted;
    }

    public String getStateUrlNotStarted() {
        byte state = 0;
        // Builds the query with classstate 0. For sid 5, ssid 7, org id 3 and token t, the query
        // is sid=5&ssid=7&classstate=0&orgid=3&token=t.
        String apiUrl = String.format("sid=%d&ssid=%d&classstate=%d&orgid=%d&token=%s", new Object[]{Long.valueOf(this.sid), Long.valueOf(this.ssid), Integer.valueOf(state), Integer.valueOf(this.launcher.getOrgId()), this.launcher.getAppToken()});
        // The base comes from the url.livestate system property when it is set, else from the
        // built-in default, and it is joined to the query with a question mark.
        return System.getProperty("url.livestate", "https://api.course.example/live/state") + "?" + apiUrl;
    }

    /**
     * Same query as getStateUrlNotStarted, but with classstate 1.
     */
    public String getStateUrlLive() {
        byte state = 1;
        String apiUrl = String.format("sid=%d&ssid=%d&classstate=%d&orgid=%d&token=%s", new Object[]{Long.valueOf(this.sid), Long.valueOf(this.ssid), Integer.valueOf(state), Integer.valueOf(this.launcher.getOrgId()), this.launcher.getAppToken()});
        return System.getProperty("url.livestate", "https://api.course.example/live/state") + "?" + apiUrl;
    }

    /**
     * Same query again, with classstate 2.
     */
    public String getStateUrlEnded() {
        byte state = 2;
        String apiUrl = String.format("sid=%d&ssid=%d&classstate=%d&orgid=%d&token=%s", new Object[]{Long.valueOf(this.sid), Long.valueOf(this.ssid), Integer.valueOf(state), Integer.valueOf(this.launcher.getOrgId()), this.launcher.getAppToken()});
        return System.getProperty("url.livestate", "https://api.course.example/live/state") + "?" + apiUrl;
    }

    public int getOnlineCount() {
        return this.onlineCount;
    }
}
