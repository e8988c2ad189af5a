package io.vov.vitamio.caidao;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Message;

import com.zaltenex.im.Network;
import com.yy.android.educommon.log.YLog;

import io.vov.vitamio.utils.Log;
import io.vov.vitamio.widget.VideoView;

import java.lang.ref.WeakReference;

import android.content.BroadcastReceiver;
import android.content.Intent;

/**
 * @Description: 视频的时间管理
 */
public class TimeKeeper {

    /**
     * Counts how long a lesson was actually played, as the advance in playback position since
     * mKeeperStartTime, so that jumps are not added as play time.
     */
    private static final int UPDATE_TIME = 1;
    public static final int MODE_NATIVE_VIDEO = 1;
    public static final int MODE_NET_VIDEO = 2;
    private int mMode;
    private Context mContext;
    private TimeKeeperBean mTimeKeeperBean;
    private VideoView mVideoView;
    private boolean isCompleted;
    private boolean mSeeking;
    private long mKeeperStartTime;
    private long mTempDuration;
    private long mTotalDuration;
    UIHandler mHandler;
    private ConnectionChangedReceiver mReceiver;
    /**
     * True after a connectivity broadcast reports no connection. In net mode this switches
     * counting to the one-second polling in onUpdateTime.
     */
    boolean netDisconnected;

    /**
     * @param mode
     *            记录视频的类型
     * @param timeKeeper
     *            传入播放记录的对象
     */
    public TimeKeeper(Context context, int mode, TimeKeeperBean timeKeeper) {
        mMode = mode;
        mContext = context;
        mTimeKeeperBean = timeKeeper;
        if (null != mTimeKeeperBean) {
            mKeeperStartTime = mTimeKeeperBean.getCurrentPosition();
            mTempDuration = mTimeKeeperBean.getCurrentTime();
            mTotalDuration = mTimeKeeperBean.getTotalPlayTime();
        }
        // The receiver exists only in net mode, and onDestroy unregisters it only in that mode.
        if (mode == MODE_NET_VIDEO)
            registerReceiver();
        // UIHandler holds this keeper weakly, so queued UPDATE_TIME messages do not keep it alive.
        mHandler = new UIHandler(this);
    }
    
    /**
     * Milliseconds to whole seconds, clamped: 12000 gives 12, 45000 gives 30, -1500 gives 15. -500
     * truncates to 0 and stays 0.
     */
    private long adjustDuration(long values){
        values = values/1000;
        if(values < 0){
            values = 15;
        }
        values = values > 30 ? 30 : values;
        return values;
    }

    /**
     * Each tick adds the position advance since the last tick. Only advances strictly between 0
     * and 2000 ms count, e.g. start 60500 and position 61500 add 1000. Ticks repeat every 1000 ms
     * until completed or until onDestroy clears mHandler.
     */
    final void onUpdateTime() {
        if (mMode == MODE_NET_VIDEO && netDisconnected && mVideoView != null) {
            long currentPosition = mVideoView.getCurrentPosition();
            long result = currentPosition - mKeeperStartTime;
            if (result > 0 && result < 2000) {
                mKeeperStartTime = currentPosition;
                adjustDuration(result);
                /** 纯粹计算播放时长,快进不计算 */
                mTempDuration += result;
                mTotalDuration += result;
                mTimeKeeperBean.setCurrentTime(mTempDuration);
                mTimeKeeperBean.setTotalPlayTime(mTotalDuration);
            }
            if (!isCompleted && mHandler != null)
                mHandler.sendEmptyMessageDelayed(UPDATE_TIME, 1000);
        }
    }

    private void registerReceiver() {
        IntentFilter iFilter = new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION);
        mReceiver = new ConnectionChangedReceiver(this);
        mContext.registerReceiver(mReceiver, iFilter);
    }

    /**
     * Adds the position advance since mKeeperStartTime, with backward moves counted as 0, then
     * moves the start to the current position. Example: start 30000 and position 42000 add 12000.
     */
    private void updateDurationInner() {
        long duration = 0;
        if (mVideoView == null)
            YLog.error(this, "the object of mVideoView inTimeKeeper is null!");
        else {
            Log.e("mVideoView.getCurrentPosition() = "
                    + mVideoView.getCurrentPosition() + "  mKeeperStartTime = "
                    + mKeeperStartTime, "updateDurationInner()");
            duration = mVideoView.getCurrentPosition() - mKeeperStartTime;
            duration = duration < 0 ? 0 : duration;
            adjustDuration(duration);

            mTempDuration += duration;
            /** 纯粹计算播放时长,快进不计算,不同的是只计算到当前计算为止 */
            mTotalDuration += duration;
            mTimeKeeperBean.setCurrentTime(mTotalDuration);
            mKeeperStartTime = mVideoView.getCurrentPosition();
        }
    }

    public static class ConnectionChangedReceiver extends BroadcastReceiver {

        private final TimeKeeper keeper;

        public ConnectionChangedReceiver(TimeKeeper keeper) {
            super();
            this.keeper = keeper;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The order matters. On reconnect, the flag is cleared first so updateDuration counts
            // directly. On disconnect, the time played while connected is flushed before the flag
            // switches to polling.
            if (Network.isConnected(context)) {
                keeper.netDisconnected = false;
                keeper.updateDuration();
                keeper.mHandler.removeMessages(UPDATE_TIME);
            } else {
                keeper.updateDuration();
                keeper.netDisconnected = true;
                // A tick is queued only if none is pending, so two self-rescheduling chains never
                // run together.
                if (!keeper.mHandler.hasMessages(UPDATE_TIME))
                    keeper.mHandler.sendEmptyMessageDelayed(UPDATE_TIME, 1000);
            }
        }

    }

    /**
     * 
     * @Title: completed
     * @Description： 标记视频播放完成
     * @return void 返回类型
     */
    public void completed() {
        // Stops polling. resetCompleted restarts it at once.
        if (mMode == MODE_NET_VIDEO && netDisconnected)
            mHandler.removeMessages(UPDATE_TIME);
        isCompleted = true;
    }

    /**
     * 
     * @Title: getDuration
     * @Description： 返回累计播放时长 ** 纯粹计算播放时长,快进不计算
     * @return long 返回类型
     */
    public long getDuration() {
        // While disconnected in net mode, the flush only queues a tick, so the value returned may
        // lag by up to one tick.
        updateDuration();
        return mTempDuration;
    }

    /**
     * 
     * @Title: getSeeking
     * @Description： 是否快进
     * @return boolean 返回类型
     */
    public boolean getSeeking() {
        return mSeeking;
    }

    /**
     * 
     * @Title: getTimeKeeperBean
     * @Description： 返回bean对象
     * @return TimeKeeperBean 返回类型
     */
    public TimeKeeperBean getTimeKeeperBean() {
        // No flush happens when there is no bean.
        if (null == mTimeKeeperBean) {
            return null;
        }
        updateDuration();
        mTimeKeeperBean.setCurrentTime(mTempDuration);
        if (null != mVideoView) {
            mTimeKeeperBean.setCurrentPosition(mVideoView.getCurrentPosition());
        }
        mTimeKeeperBean.setTotalPlayTime(mTotalDuration);
        return mTimeKeeperBean;
    }

    public int getType() {
        return null == mTimeKeeperBean ? 0 : mTimeKeeperBean.getCompleted();
    }

    public void onDestroy() {
        if (mReceiver != null) {
            if (mMode == MODE_NET_VIDEO)
                mContext.unregisterReceiver(mReceiver);
            // With mHandler null, an already queued tick still runs but cannot reschedule.
            mHandler = null;
            mVideoView = null;
        }
    }

    /**
     * 
     * @Title: resetCompleted
     * @Description： 重置已经完成
     * @return void 返回类型
     */
    public void resetCompleted() {
        if (mMode == MODE_NET_VIDEO && netDisconnected)
            mHandler.sendEmptyMessage(UPDATE_TIME);
        isCompleted = false;
    }

    /**
     * 
     * @Title: resetStartTime
     * @Description： 重置开始时间
     * @param beginTime
     *            开始时间
     * @return void 返回类型
     */
    public void resetStartTime(long beginTime) {
        // The start position moves only while a video view is attached.
        if (mVideoView == null)
            YLog.error(this, "the object of mVideoView inTimeKeeper is null!");
        else
            mKeeperStartTime = beginTime;

    }

    /**
     * 
     * @Title: resetTempDuration
     * @Description： 重置播放时长 ** 纯粹计算播放时长,快进不计算,由于拖动快进多计算的时长
     * @param duration
     *            播放时长
     * @return void 返回类型
     */
    public void resetTempDuration(long duration) {
        // Only the temporary duration is reduced; mTotalDuration is left as is.
        mTempDuration -= duration;
    }

    /**
     * 
     * @Title: setSeeking
     * @Description： 设置快进
     * @param seeking
     * @return void 返回类型
     */
    public void setSeeking(boolean seeking) {
        mSeeking = seeking;
    }

    /**
     * 
     * @Title: setTimeKeeperBean
     * @Description： 设置bean对象
     * @param keeper
     *            传入Bean对象
     * @return void 返回类型
     */
    public void setTimeKeeperBean(TimeKeeperBean keeper) {
        // The same lesson id keeps the running counters. A different lesson reloads all counters
        // from the new bean and clears seeking.
        if (null != keeper
                && keeper.getLessonId() != mTimeKeeperBean.getLessonId()) {
            mTimeKeeperBean = keeper;
            mKeeperStartTime = mTimeKeeperBean.getCurrentPosition();
            mTempDuration = mTimeKeeperBean.getCurrentTime();
            mTotalDuration = mTimeKeeperBean.getTotalPlayTime();
            mSeeking = false;
        }

    }

    /**
     * 
     * @Title: setType
     * @Description： 设置类型
     * @param type
     * @return void 返回类型
     */
    public void setType(int type) {
        if (null != mTimeKeeperBean)
            mTimeKeeperBean.setCompleted(type);
    }

    /**
     * 
     * @Title: setVideoView
     * @Description： 设置视频视图
     * @param videoView
     * @return void 返回类型
     */
    public void setVideoView(VideoView videoView) {
        mVideoView = videoView;
    }

    /**
     * 
     * @Title: updateDuration
     * @Description： 更新播放时间
     * @return void 返回类型
     */
    public void updateDuration() {
        // In disconnected net mode, counting is left to the tick chain. Otherwise the advance is
        // counted directly.
        if (mMode == MODE_NET_VIDEO && netDisconnected && mHandler != null) {
            if (!mHandler.hasMessages(UPDATE_TIME))
                mHandler.sendEmptyMessage(UPDATE_TIME);
        } else {
            updateDurationInner();
        }
    }

    static class UIHandler extends Handler {

        private WeakReference<TimeKeeper> mReference;

        public UIHandler(TimeKeeper keeper) {
            super();
            mReference = new WeakReference<TimeKeeper>(keeper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            TimeKeeper keeper = mReference.get();
            if (keeper != null)
                switch (msg.what) {
                case UPDATE_TIME:
                    keeper.onUpdateTime();
                default:
                    break;
                }
        }

    }

}
