package com.bratevik.outlet;

import android.util.SparseArray;

// 查询频道信息的返回数据
public class LoginEvent$ETMultiReqChannelInfoRes extends LoginEvent$LoginBaseEvent {
    public LoginEvent$ETMultiReqChannelInfoRes() {
        mEvtType = 22;
    }

    /**
     * Created once per instance; unmarshalling again adds to it instead of clearing it.
     */
    public SparseArray<LoginEvent$SubSidsProps> topSid2SubSidsProps = new SparseArray<LoginEvent$SubSidsProps>();

    public void unmarshal(byte[] data) {
        super.unmarshall(data);

        int countOfTopSids = popInt();

        for (int i = 0; i < countOfTopSids; ++i) {
            int topsid = popInt();
            int resCode = popInt();

            LoginEvent$SubSidsProps subSidsProps = new LoginEvent$SubSidsProps();

            subSidsProps.resCode = resCode;

            int countOfSubSids = popInt();

            for (int j = 0; j < countOfSubSids; ++j) {
                int subSid = popInt();

                SparseArray<byte[]> props = new SparseArray<byte[]>();

                int countOfProps = popInt();

                for (int k = 0; k < countOfProps; ++k) {
                    // Property keys are 16-bit on the wire and widened to int for the SparseArray.
                    short key = popShort();
                    byte[] val = popBytes();

                    // Null values are dropped; a repeated sub-sid or top-sid replaces its earlier
                    // entry.
                    if (val != null) {
                        props.put(key, val);
                    }
                }

                subSidsProps.subSid2props.put(subSid, props);
            }

            topSid2SubSidsProps.put(topsid, subSidsProps);
        }
    }
}
