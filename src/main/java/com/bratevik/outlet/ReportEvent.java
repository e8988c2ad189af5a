package com.bratevik.outlet;

import com.bratevik.base.ProtoEvent;

/**
 * Events of the report module (module 3).
 */
public class ReportEvent {

    public static class ReportBaseEvent extends ProtoEvent {
        int mEvtType;

        @Override
        public int modType() {
            return 3;
        }

        @Override
        public int eventType() {
            return mEvtType;
        }
    }

    /**
     * The native side caught a signal.
     */
    public static class ETCrashSig extends ReportBaseEvent {
        public int signal;

        public ETCrashSig() {
            mEvtType = 1;
        }

        public void unmarshal(byte[] data) {
            super.unmarshall(data);
            signal = popInt();
        }
    }

    /**
     * A log line of the native side.
     */
    public static class ETWriteLog extends ReportBaseEvent {
        public String msg;

        public ETWriteLog() {
            mEvtType = 2;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            msg = popString16UTF8();
        }
    }

    /**
     * SDK status code.
     */
    public static class ETStatus extends ReportBaseEvent {
        public int status;

        public ETStatus() {
            mEvtType = 3;
        }

        public void unmarshal(byte[] data) {
            super.unmarshall(data);
            status = popInt();
        }
    }

    /**
     * A request got no answer in time; context is the request's context.
     */
    public static class ETReportTimeout extends ReportBaseEvent {
        public String context;

        public ETReportTimeout() {
            mEvtType = 4;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            context = popString16UTF8();
        }
    }

    /**
     * An HTTP GET of url?data for the native side.
     */
    public static class ETReportHttpData extends ReportBaseEvent {
        public byte[] url;
        public byte[] data;

        public ETReportHttpData() {
            mEvtType = 5;
        }

        @Override
        public void unmarshall(byte[] buf) {
            super.unmarshall(buf);
            url = popBytes();
            data = popBytes32();
        }
    }

    /**
     * A request was made before the link was up.
     */
    public static class ETReportLinkNotReady extends ReportBaseEvent {
        public ETReportLinkNotReady() {
            mEvtType = 6;
        }
    }

    /**
     * Made on the Java side after a successful sign-in.
     */
    public static class ETReportUserActiveStats extends ReportBaseEvent {
        public boolean isActive;

        public ETReportUserActiveStats(boolean isActive) {
            mEvtType = 7;
            this.isActive = isActive;
        }
    }
}
