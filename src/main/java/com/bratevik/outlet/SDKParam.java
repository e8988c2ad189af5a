package com.bratevik.outlet;

import android.util.SparseArray;

import com.bratevik.base.Marshallable;

import java.nio.ByteBuffer;

/**
 * Parameters handed to the SDK at start and sign-in.
 */
public class SDKParam {

    /**
     * Who the app is: name, version, terminal type, log path and key. type2Icon is never null,
     * because ProtoMgrImpl walks it.
     */
    public static class AppInfo {
        public byte[] appname;
        public byte[] appVer;
        public int verInt;
        public byte[] logPath;
        public int logLevel;
        public long terminalType;
        public byte[] appKey;
        public SparseArray<byte[]> type2Icon = new SparseArray<byte[]>();
    }

    /**
     * Account sign-in; props is never null.
     */
    public static class LoginInfo {
        public String account = "";
        public String passwd = "";
        public int loginType;
        public SparseArray<byte[]> props = new SparseArray<byte[]>();
    }

    /**
     * The UDB server's session blob, sent back unchanged on the next step of an auth-v2 sign-in.
     */
    public static class UDBSessionData extends Marshallable {
        public byte[] mData = new byte[0];

        @Override
        public byte[] marshall() {
            pushBytes32(mData);
            return super.marshall();
        }

        @Override
        public void unmarshall(ByteBuffer buffer) {
            super.unmarshall(buffer);
            mData = popBytes32();
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            mData = popBytes32();
        }
    }

    /**
     * Voice quality used for new sub channels.
     */
    public static class VoiceQC {
        public static int quality = 0;
    }
}
