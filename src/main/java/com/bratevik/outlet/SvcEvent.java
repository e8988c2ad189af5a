/*
 * Groups four service event types. Each constructor presets mEvtType from SvcEvent$evtType. Each
 * unmarshall calls the base first, which reads the event type, and then pops its own fields in
 * packet order.
 */
package com.bratevik.outlet;

public class SvcEvent {

    public static class ETSvcChannelState extends SvcEvent$EtSvcBase {
        public static final int STATE_CONNECTED = 5;
        public static final int STATE_CONNECTING = 1;
        public static final int STATE_ERROR = 4;
        public static final int STATE_INIT = 0;
        public static final int STATE_READY = 2;
        public static final int STATE_RECONNECTING = 3;
        /**
         * Stored as read; nothing here checks it against the STATE_ constants.
         */
        public int state;

        public ETSvcChannelState() {
            this.mEvtType = SvcEvent$evtType.ETSVC_CHANNEL_STATE;
        }

        @Override
        public void unmarshall(byte[] pk) {
            super.unmarshall(pk);
            this.state = popInt();
        }
    }

    /**
     * Carries a service type and its raw byte payload.
     */
    public static class ETSvcData extends SvcEvent$EtSvcBase {
        public byte[] mData;
        public int mSvcType;

        public ETSvcData() {
            this.mEvtType = SvcEvent$evtType.ETSVC_SERVICE_DATA;
        }

        @Override
        public void unmarshall(byte[] pk) {
            super.unmarshall(pk);
            // mSvcType comes before the byte payload in the packet.
            this.mSvcType = popInt();
            this.mData = popBytes32();
        }
    }

    public static class ETSvcOperateRes extends SvcEvent$EtSvcBase {
        public static final int NO_LOGIN = 1;
        public static final int SUCCESS = 0;
        public String context;
        public int resCode;

        public ETSvcOperateRes() {
            this.mEvtType = SvcEvent$evtType.ETSVC_OPERATE_RES;
        }

        @Override
        public void unmarshall(byte[] pk) {
            super.unmarshall(pk);
            // The string comes before resCode; swapping these two pops would misread both.
            this.context = popString16UTF8();
            this.resCode = popInt();
        }
    }

    public static class ETSvcSubscribeRes extends SvcEvent$EtSvcBase {
        public int[] mFailSvcTypes;
        public int[] mSuccessTypes;

        public ETSvcSubscribeRes() {
            this.mEvtType = SvcEvent$evtType.ETSVC_SUBSCRIBE_RES;
        }

        @Override
        public void unmarshall(byte[] pk) {
            super.unmarshall(pk);
            // Success types are read before failed ones; both arrays come straight from the
            // packet.
            this.mSuccessTypes = popIntArray();
            this.mFailSvcTypes = popIntArray();
        }
    }
}
