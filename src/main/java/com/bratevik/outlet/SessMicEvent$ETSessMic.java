/*
 * Base of the mic events. unmarshall reads the common header, the mic sub-event code and the
 * channel id. Then, if a flag method returns true, it fetches the channel's micList or mutiMicList
 * through YYSdk.queryInfo. Subclasses call super first, so their own fields follow channel_id in
 * the packet.
 */
package com.bratevik.outlet;

import com.bratevik.jni.YYSdk;

import java.util.ArrayList;
import java.util.List;

public class SessMicEvent$ETSessMic extends SessEvent$ETSessBase {
    public int mMicEvtType;
    public int channel_id = 0;
    public List<Integer> micList = new ArrayList<>();
    public List<Integer> mutiMicList = new ArrayList<>();

    public SessMicEvent$ETSessMic() {
        this.mEvtType = 10002;
    }

    public int micEvtType() {
        return this.mMicEvtType;
    }

    /**
     * False here, so plain events skip the query; subclasses override this or isMutiMicListChanged
     * to request a refresh.
     */
    public boolean isMicListChanged() {
        return false;
    }

    public boolean isMutiMicListChanged() {
        return false;
    }

    @Override
    public void unmarshall(byte[] pk) {
        super.unmarshall(pk);
        this.mMicEvtType = popInt();
        this.channel_id = popInt();
        if (isMicListChanged()) {
            byte[] ret = YYSdk.queryInfo(1, SessQuery.SESS_QUERY_MIC_INFO, this.channel_id);
            // A null reply or one under 10 bytes leaves the list as it was, which is an empty list
            // for a new event.
            if (ret != null && ret.length >= 10) {
                SessQuery$SessMicInfo micInfo = new SessQuery$SessMicInfo();
                micInfo.unmarshall(ret);
                this.micList = micInfo.uids;
            }
        }
        if (isMutiMicListChanged()) {
            byte[] ret2 = YYSdk.queryInfo(1, SessQuery.SESS_QUERY_MUTI_MIC_INFO, this.channel_id);
            if (ret2 != null && ret2.length >= 10) {
                SessQuery$SessMutiMicInfo mutiMicInfo = new SessQuery$SessMutiMicInfo();
                mutiMicInfo.unmarshall(ret2);
                this.mutiMicList = mutiMicInfo.uids;
            }
        }
    }
}
