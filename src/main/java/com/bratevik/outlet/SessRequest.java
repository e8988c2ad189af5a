/*
 * Groups more session request builders as nested classes, each extending SessRequest$SessBaseReq
 * like the top-level ones. The constructor stores ids and payload, marshall() pushes the class's
 * own fields and then calls the base, which adds sid and context, and reqType() returns the
 * class's rtype. Join, channel-update and state-report requests hold keyed maps (SparseArray or
 * SparseIntArray). marshall() flattens them into a count followed by one entry per key, in
 * ascending key order.
 */
package com.bratevik.outlet;

import android.util.SparseArray;
import android.util.SparseIntArray;

/**
 * @brief  会话服务相关请求包定义
*/
public class SessRequest {

    /**
     * Client broadcast request: whether to reach the whole channel, the target sub-channel id
     * array, then payload bytes through pushBytes32 rather than pushBytes. All values come from
     * the constructor.
     */
    public static class SessClientBroadcastReq extends SessRequest$SessBaseReq {
        public static final int rtype = 31;
        public byte[] payLoad = null;
        boolean toEntireChannel;
        public int[] targetSubSids = null;

        public SessClientBroadcastReq(int sid, boolean toEntireChannel, int[] targetSubSids, byte[] payLoad) {
            this.mSid = sid;
            this.toEntireChannel = toEntireChannel;
            this.targetSubSids = targetSubSids;
            this.payLoad = payLoad;
        }

        public byte[] marshall() {
            this.pushBool(this.toEntireChannel);
            this.pushIntArray(this.targetSubSids);
            this.pushBytes32(this.payLoad);
            return super.marshall();
        }

        public int reqType() {
            return rtype;
        }
    }

    /**
     * Channel info request with no fields beyond the constructor's sid and the context.
     */
    public static class SessGetChInfoReq extends SessRequest$SessBaseReq {
        public static final int rtype = 15;

        public SessGetChInfoReq(int sid) {
            this.mSid = sid;
        }

        public byte[] marshall() {
            return super.marshall();
        }

        public int reqType() {
            return rtype;
        }
    }

    /**
     * Media info request for one sub-channel; only the sub-channel id is pushed before the base
     * fields.
     */
    public static class SessGetMediaInfoReq extends SessRequest$SessBaseReq {
        public static final int rtype = 14;
        private int mSubSid;

        public SessGetMediaInfoReq(int sid, int subSid) {
            this.mSid = sid;
            this.mSubSid = subSid;
        }

        public byte[] marshall() {
            this.pushInt(this.mSubSid);
            return super.marshall();
        }

        public int reqType() {
            return rtype;
        }
    }

    /**
     * Sub-channel info request: the sub-channel id array, the all flag, then the optional short
     * key array.
     */
    public static class SessGetSubChInfoReq extends SessRequest$SessBaseReq {
        public static final int rtype = 17;
        public boolean mIsAll;
        public short[] mKeys;
        public int[] mSubsids;

        /**
         * Leaves mKeys null, so marshall() passes null to pushShortArray; the four-argument form
         * sends keys.
         */
        public SessGetSubChInfoReq(int sid, int[] subsids, boolean isAll) {
            this.mSid = sid;
            this.mSubsids = subsids;
            this.mIsAll = isAll;
            this.mKeys = null;
        }

        public SessGetSubChInfoReq(int sid, int[] subsids, boolean isAll, short[] keys) {
            this.mSid = sid;
            this.mSubsids = subsids;
            this.mIsAll = isAll;
            this.mKeys = keys;
        }

        public byte[] marshall() {
            this.pushIntArray(this.mSubsids);
            this.pushBool(this.mIsAll);
            this.pushShortArray(this.mKeys);
            return super.marshall();
        }

        public int reqType() {
            return rtype;
        }
    }

    /**
     * Video info request. The push order is app id, sub-channel id, user type, which differs from
     * the constructor's order of sub-channel id before app id.
     */
    public static class SessGetVideoInfoReq extends SessRequest$SessBaseReq {
        /**
         * This class does not read these constants; mUserType is pushed exactly as given.
         */
        public static final int ALL_YY = 4;
        public static final int ANDROID_YY = 2;
        public static final int IOS_YY = 3;
        public static final int MOBILE_OTHER = 255;
        public static final int PC_YY = 0;
        public static final int WEB_YY = 1;
        public static final int rtype = 10;
        private int mAppId;
        private int mSubSid;
        private int mUserType;

        public SessGetVideoInfoReq(int sid, int subSid, int appid, int usertype) {
            this.mSid = sid;
            this.mSubSid = subSid;
            this.mAppId = appid;
            this.mUserType = usertype;
        }

        public byte[] marshall() {
            this.pushInt(this.mAppId);
            this.pushInt(this.mSubSid);
            this.pushInt(this.mUserType);
            return super.marshall();
        }

        public int reqType() {
            return rtype;
        }
    }

    /**
     * Join request: asid and sub-channel id, then the properties added through setProps, then the
     * base sid and context.
     */
    public static class SessJoinReq extends SessRequest$SessBaseReq {
        public static final int JOIN_REQ_CONTEXT = 1;
        public static final int JOIN_REQ_MULTI_KICK = 2;
        public static final int JOIN_REQ_PASSWD = 0;
        public static final int rtype = 1;
        private int mAsid;
        private SparseArray<byte[]> mProps = new SparseArray<>();
        private int mSubsid;

        public SessJoinReq(int sid, int asid, int subsid) {
            this.mSid = sid;
            this.mAsid = asid;
            this.mSubsid = subsid;
        }

        public byte[] marshall() {
            this.pushInt(this.mAsid);
            this.pushInt(this.mSubsid);
            // The count is taken once and matches the loop. For example, setProps(2, x) then
            // setProps(0, y) pushes 2, then key 0 with y, then key 2 with x. Unlike
            // SessUpdateChInfoReq, keys go out as full ints.
            int numProperties = this.mProps.size();
            this.pushInt(numProperties);
            for (int i = 0; i < numProperties; i++) {
                int key = this.mProps.keyAt(i);
                this.pushInt(key);
                this.pushBytes(this.mProps.get(key));
            }
            return super.marshall();
        }

        public int reqType() {
            return rtype;
        }

        /**
         * Null values are skipped, so they are not counted, and a repeated type replaces its
         * earlier bytes. Only properties set before marshall() are included.
         */
        public void setProps(int type, byte[] passwd) {
            if (passwd != null) {
                this.mProps.put(type, passwd);
            }
        }
    }

    /**
     * Leave request carrying only the sid and context.
     */
    public static class SessLeaveReq extends SessRequest$SessBaseReq {
        public static final int rtype = 3;

        public SessLeaveReq(int sid) {
            this.mSid = sid;
        }

        public byte[] marshall() {
            return super.marshall();
        }

        public int reqType() {
            return rtype;
        }
    }

    /**
     * Online request: pushes the root sid ahead of the base sid.
     */
    public static class SessOnlineReq extends SessRequest$SessBaseReq {
        public static final int rtype = 7;
        private int mRootSid;

        public SessOnlineReq(int sid, int root_sid) {
            this.mSid = sid;
            this.mRootSid = root_sid;
        }

        public byte[] marshall() {
            this.pushInt(this.mRootSid);
            return super.marshall();
        }

        public int reqType() {
            return rtype;
        }
    }

    /**
     * State report for one sub-channel. state is public and filled by callers before marshall(),
     * then flattened into a count and key/value int pairs.
     */
    public static class SessStateReport extends SessRequest$SessBaseReq {
        public static final int receivedVideoStream = 1;
        public static final int rtype = 110;
        public static final int shouldHaveVideo = 0;
        public SparseIntArray state = new SparseIntArray();
        public int mSubSid;

        public SessStateReport(int sid, int subsid) {
            this.mSid = sid;
            this.mSubSid = subsid;
        }

        public byte[] marshall() {
            this.pushInt(this.mSubSid);
            // With state {1: 5, 0: 1}, this pushes 2, then 0 and 1, then 1 and 5, because
            // SparseIntArray keeps keys sorted.
            int size = this.state.size();
            this.pushInt(size);
            for (int i = 0; i < size; i++) {
                int key = this.state.keyAt(i);
                int value = this.state.valueAt(i);
                this.pushInt(key);
                this.pushInt(value);
            }
            return super.marshall();
        }

        public int reqType() {
            return rtype;
        }
    }

    /**
     * Forwards opaque payload bytes: the destination server name through pushString16, the router
     * flag, the inner uri, then the payload through pushBytes32.
     */
    public static class SessTransmitData extends SessRequest$SessBaseReq {
        public static final int rtype = 111;
        public boolean mBwrapperRouter;
        public int mInnerUri;
        public byte[] mPayload;
        public String mDstServerName;

        public SessTransmitData(int sid, String dstServerName, boolean bWrapperRouter, int innerUri, byte[] payload) {
            this.mSid = sid;
            this.mDstServerName = dstServerName;
            this.mBwrapperRouter = bWrapperRouter;
            this.mInnerUri = innerUri;
            this.mPayload = payload;
        }

        public byte[] marshall() {
            this.pushString16(this.mDstServerName);
            this.pushBool(this.mBwrapperRouter);
            this.pushInt(this.mInnerUri);
            this.pushBytes32(this.mPayload);
            return super.marshall();
        }

        public int reqType() {
            return rtype;
        }
    }

    /**
     * Chat control request. The constructor takes uid before sid; marshall() pushes uid, then
     * sub-channel id, and the base adds sid and context.
     */
    public static class SessUserChatCtrlReq extends SessRequest$SessBaseReq {
        public static final int rtype = 112;
        public int mSubSid;
        public int mUid;

        public SessUserChatCtrlReq(int uid, int sid, int subSid) {
            this.mUid = uid;
            this.mSid = sid;
            this.mSubSid = subSid;
        }

        public byte[] marshall() {
            this.pushInt(this.mUid);
            this.pushInt(this.mSubSid);
            return super.marshall();
        }

        public int reqType() {
            return rtype;
        }
    }
}
