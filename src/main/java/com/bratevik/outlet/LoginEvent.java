/*
 * Groups the event classes that decode login-side messages from byte arrays. Each nested class
 * extends LoginEvent$LoginBaseEvent, and most set their numeric event type mEvtType in the
 * constructor. Those with their own fields first pass the bytes to the base unmarshall, then read
 * their fields with popInt, popBytes, popString16 and similar readers, in the fixed order of the
 * message layout. Count-prefixed lists and maps are read by popping a count and looping that many
 * times.
 */
package com.bratevik.outlet;

import java.util.HashMap;
import android.util.SparseArray;
import android.util.SparseIntArray;
import java.util.ArrayList;
import java.util.List;

public class LoginEvent {

    /**
     * Event 30 carries a single int result code after the part the base class decodes.
     */
    public static class AnonymLoginResEvent extends LoginEvent$LoginBaseEvent {

        public int rescode;

        /**
         * 匿名登陆返回
         */
        public AnonymLoginResEvent() {
            mEvtType = 30;
        }

        @Override
        public void unmarshall(byte[] data) {
            // The base class gets the bytes before any pop, and every decoder in this file keeps
            // that order.
            super.unmarshall(data);
            rescode = popInt();
        }

    }

    public static class ETAddSListRes extends LoginEvent$LoginBaseEvent {
        public int sid;
        public int asid;
        public int pid;
        public byte[] nick;
        public int ownerid;
        public boolean bLimit;

        public ETAddSListRes() {
            mEvtType = 17;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);

            // Decodes event 17 as three ints, a byte string, another int and a boolean, in this
            // order; swapping two pops assigns each value to the wrong field without any error.
            sid = popInt();
            asid = popInt();
            pid = popInt();
            nick = popBytes();
            ownerid = popInt();
            bLimit = popBool();
        }
    }

    /**
     * Event 1000 carries one int status; the DBG_STATUS_ constants fall in separate ranges, 0 to
     * 4, 11 to 17, 20 to 22 and 100 to 102, one range per LBS, LINKD, join and NETWORK name
     * prefix.
     */
    public static class ETDebugStatus extends LoginEvent$LoginBaseEvent {
        public final static int DBG_STATUS_INIT = 0;
        public final static int DBG_STATUS_LBS_LINK_CONNECTING = 1;
        public final static int DBG_STATUS_LBS_LINK_CONNECTED = 2;
        public final static int DBG_STATUS_LBS_LOGIN_SUCCESS = 3;
        public final static int DBG_STATUS_LBS_ERR = 4;
        public final static int DBG_STATUS_LINKD_CONNECTING = 11;
        public final static int DBG_STATUS_LINKD_CONNECTED = 12;
        public final static int DBG_STATUS_LINKD_LOGIND = 13;
        public final static int DBG_STATUS_LINKD_RECONNECTING = 14;
        public final static int DBG_STATUS_LINKD_RELOGNNING = 15;
        public final static int DBG_STATUS_LINKD_RELOGIND = 16;
        public final static int DBG_STATUS_LINKD_ERR = 17;
        public final static int DBG_STATUS_JOIN_SUCCESS = 20;
        public final static int DBG_STATUS_REJOIN_SUCCESS = 21;
        public final static int DBG_STATUS_LEAVE = 22;
        public final static int DBG_STATUS_NETWORK_DISCONNET = 100;
        public final static int DBG_STATUS_NETWORK_WIFI = 101;
        public final static int DBG_STATUS_NETWORK_MOBILE = 102;

        public int status;

        public ETDebugStatus() {
            mEvtType = 1000;
        }

        public void unmarshal(byte[] data) {
            super.unmarshall(data);
            status = popInt();
        }
    }

    public static class ETDynamicToken extends LoginEvent$LoginBaseEvent {
        public byte[] callBack;
        public LoginEvent$DynamicToken[] tokens;

        public ETDynamicToken() {
            mEvtType = 26;
        }

        public void unmarshal(byte[] data) {
            super.unmarshall(data);
            //unsigned int _callBack;
            callBack = popBytes();
            //DynamicTokenList _tokenList;
            int countOftokens = popInt();
            // The int popped just before sizes the array, and each entry is read as one byte then
            // three byte strings; for example, a count of 2 reads byte, bytes, bytes, bytes twice.
            // A count of 0 gives an empty array, not null, and a negative count makes the
            // allocation throw NegativeArraySizeException.
            tokens = new LoginEvent$DynamicToken[countOftokens];
            for (int i = 0; i < countOftokens; i++) {
                tokens[i] = new LoginEvent$DynamicToken();
                tokens[i].tokenType = popByte();
                tokens[i].verificationSelectionTitle = popBytes();
                tokens[i].verificationTitle = popBytes();
                tokens[i].tokenData = popBytes();
            }
        }
    }

    public static class ETDynamicTokenErr extends LoginEvent$LoginBaseEvent {
        public static int LRES_MOB_TOKEN_ERR = 8;        //手机令牌校验失败
        public static int LRES_HW_TOKEN_ERR = 9;        //硬件令牌校验失败
        public static int LRES_SEC_QUESTION_ERR = 11;    //密保问题校验失败
        public static int LRES_SMS_CODE_ERR = 12;        //短信验证码校验失败

        public int tokenTypeErr;
        public byte[] callBack;                    // 这个暂时没有用到

        public ETDynamicTokenErr() {
            mEvtType = 27;
        }

        public void unmarshal(byte[] data) {
            super.unmarshall(data);

            // The error code comes before the callback bytes here, while ETDynamicToken pops
            // callBack first.
            tokenTypeErr = popInt();
            callBack = popBytes();
        }
    }

    public static class ETIMUInfoKeyVal extends LoginEvent$LoginBaseEvent {

        public LoginEvent$IMUInfo[] uinfos;
        public int resCode;

        public ETIMUInfoKeyVal() {
            mEvtType = 15;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);

            resCode = popInt();
            int uinfoCount = popInt();
            // Each user entry is its own count-prefixed map from popString16 keys to popBytes
            // values, so the outer count gives the number of maps, not the number of pairs.
            uinfos = new LoginEvent$IMUInfo[uinfoCount];
            for (int i = 0; i < uinfoCount; ++i) {
                uinfos[i] = new LoginEvent$IMUInfo();
                int keyValSize = popInt();
                uinfos[i].val = new HashMap<>();
                for (int j = 0; j < keyValSize; ++j) {
                    String strUri = popString16();
                    byte[] val = popBytes();
                    // A pair in which either part is null is still consumed from the buffer but
                    // left out of the map, and a repeated key keeps its last value because
                    // HashMap.put replaces.
                    if (val != null && strUri != null) {
                        uinfos[i].val.put(strUri, val);
                    }
                }
            }
        }
    }

    public static class ETLeaveGuildRes extends LoginEvent$LoginBaseEvent {
        public int sid;

        public ETLeaveGuildRes() {
            mEvtType = 23;
        }

        public void unmarshal(byte[] data) {
            super.unmarshall(data);
            sid = popInt();
        }
    }

    public static class ETListKeyVal extends LoginEvent$LoginBaseEvent {
        public static final int SLIST = 0;
        public static final int QLIST = 1;
        public static final int GUILDLIST = 2;
        public static final int USERGUILDLIST = 3;

        public int mType;
        public int mUid;
        public LoginEvent$ChListKeyVal[] chLists;

        public ETListKeyVal() {
            mEvtType = 12;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);

            // uint16_t	list_type,	//list type. 0:slist(master), 1:qlist(not master)
            // 2:guildlist 3: 家族列表 (user+guild) al) of sid/asid/pid/userNum/ownerid of guild
            mType = popInt();

            // uint32_t	uid,	//self id. (uid!=0: logged in, uid==0: anonymous user)
            mUid = popInt();

            // uint32_t	userListCount, //count of of uids in list
            int listCount = popInt();

            // Each of the listCount entries holds two count-prefixed maps, ints first, then byte
            // strings. For example, intSize 2 then strSize 1 reads intSize, four ints for two
            // key/value pairs, strSize, one key and one byte string.
            chLists = new LoginEvent$ChListKeyVal[listCount];
            for (int i = 0; i < listCount; ++i) {
                chLists[i] = new LoginEvent$ChListKeyVal();

                //uint32_t	intSize, //size of intValue map
                int intSize = popInt();
                chLists[i].intVal = new SparseIntArray();
                for (int j = 0; j < intSize; ++j) {
                    int key = popInt();
                    int val = popInt();
                    // SparseIntArray.put replaces, so a key repeated within an entry keeps the
                    // later value.
                    chLists[i].intVal.put(key, val);
                }
                //uint32_t	strSize, //size of stringValue map
                int strSize = popInt();
                chLists[i].strVal = new SparseArray<byte[]>();
                for (int j = 0; j < strSize; ++j) {
                    int key = popInt();
                    byte[] val = popBytes();
                    // Keys with a null value are left out, so getStrVal returns its fallback for
                    // them rather than null.
                    if (val != null) {
                        chLists[i].strVal.put(key, val);
                    }
                }
            }
        }
    }

    public static class ETLoginAuth2GetSMSRes extends LoginEvent$LoginBaseEvent {
        public int _srvResCode;             // value = 0 ,如果获取着了svc的真正响应值则等于svc，可用此值是否获得真正响应
        public int _proto_ver;                //0：手机，1：pc
        public byte[] _context = null;        //上下文
        public int _errcode;                //udb返回的错误码，没有发短信时是udb返回的，已经发短信时是注册系统返回的
        public byte[] _errmsg = null;             //错误描述UTF8
        public byte[] _description = null;        //错误描述UTF8
        /**
         * Created at declaration, so _session_data is never null, even on an event that was never
         * decoded.
         */
        public SDKParam.UDBSessionData _session_data = new SDKParam.UDBSessionData();//会话数据，用户登录时用到

        public ETLoginAuth2GetSMSRes() {
            mEvtType = 32;
        }

        public void unmarshal(byte[] data) {
            super.unmarshall(data);
            _srvResCode = popInt();
            _proto_ver = popInt();
            _context = popBytes();
            _errcode = popInt();			//udb返回的错误码，没有发短信时是udb返回的，已经发短信时是注册系统返回的
            _errmsg = popBytes();
            _description = popBytes();
            // The session data is decoded last, from the object returned by getBuffer(), after
            // every popped field before it.
            _session_data.unmarshall(this.getBuffer());
        }
    }

    public static class ETLoginAuth2RefreshPicCodeRes extends LoginEvent$LoginBaseEvent {
        public int _srvResCode; //value=0 udb _errcode=0
        public int _errcode;//document错误码 , udb 或注册系统返回错误码
        public byte[] _errmsg = null;
        public byte[] _pic = null;
        public SDKParam.UDBSessionData _session_data = new SDKParam.UDBSessionData();

        public ETLoginAuth2RefreshPicCodeRes() {
            mEvtType = 34;
        }

        public void unmarshal(byte[] data) {
            super.unmarshall(data);
            _srvResCode = popInt();
            _errcode = popInt();
            _errmsg = popBytes();
            _pic = popBytes();
            // Unlike ETLoginAuth2GetSMSRes, the session data here is read with popMarshallable
            // from getMshBuffer().
            _session_data.popMarshallable(this.getMshBuffer());
        }
    }

    public static class ETLoginAuth2Res extends LoginEvent$LoginBaseEvent {
        public int _srvResCode;             // value = 0 ,如果获取着了svc的真正响应值则等于svc，可用此值是否获得真正响应
        public int _udbResCode;             // value = 0 ,如果获取着了udb的真正响应值则等于udb
        public byte[] _errmsg = null;
        public byte[] _description = null;
        public int _strategy; //if equal 1 need show pic verifiction.
        public byte[] _pic = null;
        public LoginEvent$proto_login_data _login_data = null;
        public byte[] _ticket = null;
        public byte[] _cookies = null;
        public SDKParam.UDBSessionData _session_data = new SDKParam.UDBSessionData();
        public int 		_myIp;	// 登录成功后返回的自己的外网ip

        /**
         * Success needs _srvResCode of 200 or 0 and also _udbResCode 0. For example, 200 with 5
         * fails and 0 with 0 passes; an undecoded event also passes, since both fields default to
         * 0.
         */
        public boolean isSuccess() {
            return ((_srvResCode == 200 || _srvResCode == 0) && _udbResCode == 0);

        }

        public ETLoginAuth2Res() {
            mEvtType = 33;
            // _login_data is allocated here so that unmarshal can fill it in place through
            // popMarshallable.
            _login_data = new LoginEvent$proto_login_data();
        }

        public void unmarshal(byte[] data) {
            super.unmarshall(data);
            _srvResCode = popInt();
            _udbResCode = popInt();
            _errmsg = popBytes();
            _description = popBytes();
            _strategy = popInt();
            _pic = popBytes();
            // _login_data sits between _pic and _ticket, so it must consume exactly its own bytes
            // for _ticket and _cookies to line up.
            _login_data.popMarshallable(getMshBuffer());
            _ticket = popBytes();
            _cookies = popBytes();
            _session_data.unmarshall(this.getBuffer());
            // _myIp is the last field and follows the session data in the message.
            _myIp = popInt();
        }
    }

    public static class ETLoginKickoff extends LoginEvent$LoginBaseEvent {
        public byte[] strReason;
        public int uReason;

        public ETLoginKickoff() {
            mEvtType = 19;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);

            // The text reason comes before the numeric reason.
            strReason = popBytes();
            uReason = popInt();
        }
    }

    public static class ETLoginLinkConnErr extends LoginEvent$LoginBaseEvent {

        public ETLoginLinkConnErr() {
            mEvtType = 20;
        }

        @Override
        public void unmarshall(byte[] data) {
            // This event has no fields of its own, so decoding ends with what the base class
            // reads.
            super.unmarshall(data);
        }
    }

    public static class ETLoginPingSdkWithDataBinRes extends LoginEvent$LoginBaseEvent {
        // tickTime 相关
        public long reqTime;  // svc返回的请求时有符号数
        public long cppRecvTime; // 包到cpp收到的时刻
        public long resTime;  // svc返回的回应时有符号数
        public byte[] binData;

        public ETLoginPingSdkWithDataBinRes() {
            mEvtType = 10005;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);

            // The three times are 64-bit values read with popInt64 and stored in longs, followed
            // by the byte-string payload.
            reqTime = popInt64();
            cppRecvTime = popInt64();
            resTime = popInt64();
            binData = popBytes();
        }
    }

    //手机号检测回调
    public static class ETLoginRegCheckUserExistRes extends LoginEvent$LoginBaseEvent {
        public String ctx;
        public int errCode;
        public String description;
        public byte[] sessData;

        public ETLoginRegCheckUserExistRes() {
            mEvtType = 10007;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);

            // ctx is declared first but popped last; only description is read with
            // popString16UTF8, while ctx uses popString16.
            errCode = popInt();
            description = popString16UTF8();
            sessData = popBytes();
            ctx = popString16();
        }
    }

    /// udb注册返回事件
    public static class ETLoginRegRegistorRes extends LoginEvent$LoginBaseEvent {
        public String ctx;
        public int errCode;
        public String description;
        public byte[] sessData;
        public String accessToken;
        public String passport;
        public String accountInfo;
        public String yyid;

        public ETLoginRegRegistorRes() {
            mEvtType = 10010;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);

            errCode = popInt();
            description = popString16UTF8();
            sessData = popBytes();

            // The pop order is accessToken, accountInfo, yyid, passport, ctx, which differs from
            // the declaration order; moving a line would put each string into the wrong field.
            accessToken = popString16();
            accountInfo = popString16();
            yyid = popString16();
            passport = popString16();
            ctx = popString16();
        }
    }

    /// udb获取短信验证码返回事件
    public static class ETLoginRegRequestSmsRes extends LoginEvent$LoginBaseEvent {
        public String ctx;
        public int errCode;
        public String description;
        public byte[] sessData;

        public ETLoginRegRequestSmsRes() {
            mEvtType = 10008;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);

            // Same layout as ETLoginRegCheckUserExistRes: code, UTF-8 description, session bytes,
            // then ctx.
            errCode = popInt();
            description = popString16UTF8();
            sessData = popBytes();

            ctx = popString16();
        }
    }

    public static class ETLoginRegVerifySmsRes extends LoginEvent$LoginBaseEvent {
        public String ctx;
        public int errCode;
        public String description;
        public byte[] sessData;

        public ETLoginRegVerifySmsRes() {
            mEvtType = 10009;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);

            // Same layout as ETLoginRegCheckUserExistRes and ETLoginRegRequestSmsRes.
            errCode = popInt();
            description = popString16UTF8();
            sessData = popBytes();

            ctx = popString16();
        }
    }

    public static class ETLoginReportApRtt extends LoginEvent$LoginBaseEvent {
        public int rtt;
        public int recvTime;
        public int apIp;
        public int innerUri;
        public boolean noRes;

        public ETLoginReportApRtt() {
            mEvtType = 10006;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);

            // Four ints followed by a trailing boolean, in this order.
            rtt = popInt();
            recvTime = popInt();
            apIp = popInt();
            innerUri = popInt();
            noRes = popBool();
        }
    }

    public static class ETLoginTransmitData extends LoginEvent$LoginBaseEvent {
        public int uri;
        public byte[] payload;

        public ETLoginTransmitData() {
            mEvtType = 10002;
        }

        public void unmarshal(byte[] data) {
            super.unmarshall(data);

            uri = popInt();
            // payload is read with popBytes32, as is LoginSendHttpData.data; every other byte
            // field in this file uses popBytes.
            payload = popBytes32();
        }
    }

    /**
     * 登出成功时发出的事件
     */
    public static class ETLogout extends LoginEvent$LoginBaseEvent {
        public ETLogout() {
            mEvtType = 2;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
        }
    }

    // 查询频道信息的返回数据
    public static class ETMultiReqChannelInfoRes extends LoginEvent$LoginBaseEvent {
        public ETMultiReqChannelInfoRes() {
            mEvtType = 22;
        }

        /**
         * Initialized at declaration and only added to by unmarshal, so it is never null; a second
         * decode on the same instance keeps the earlier top sids unless the same key comes again.
         */
        public SparseArray<LoginEvent$SubSidsProps> topSid2SubSidsProps = new SparseArray<LoginEvent$SubSidsProps>();

        public void unmarshal(byte[] data) {
            super.unmarshall(data);

            // Three levels of counts: top sid to result code and sub sids, then sub sid to props,
            // then short key to bytes. For example, one top sid with two sub sids of one prop each
            // reads count, topsid, resCode, sub count, then twice subSid, prop count, key and
            // bytes.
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
                        // The key is popped as a short and widened to int for the SparseArray, so
                        // negative keys stay negative.
                        short key = popShort();
                        byte[] val = popBytes();

                        if (val != null) {
                            props.put(key, val);
                        }
                    }

                    subSidsProps.subSid2props.put(subSid, props);
                }

                // SparseArray.put replaces, so a repeated top sid keeps only its last set of sub
                // sids.
                topSid2SubSidsProps.put(topsid, subSidsProps);
            }
        }
    }

    //主播的频道列表
    public static class ETMyChanList extends LoginEvent$LoginBaseEvent {
        //记录当前主播在哪些频道开播
        public SparseIntArray chId;

        public ETMyChanList() {
            mEvtType = 31;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);

            int chIdSize = popInt();
            // A new array replaces any earlier chId on each decode; a repeated key keeps its later
            // value.
            chId =  new SparseIntArray();
            for (int j = 0; j < chIdSize; ++j) {
                int key = popInt();
                int val = popInt();
                chId.put(key, val);
            }
        }
    }

    //个人详细信息,登录成功回调过来
    public static class ETMyInfo extends LoginEvent$LoginBaseEvent {

        public LoginEvent$UInfoKeyVal uinfo;

        public ETMyInfo() {
            mEvtType = 11;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);

            // Same two count-prefixed maps as one ETListKeyVal entry, ints then byte strings, but
            // for a single user and with no outer count.
            uinfo = new LoginEvent$UInfoKeyVal();
            int intSize = popInt();
            uinfo.intVal = new SparseIntArray();
            for (int i = 0; i < intSize; ++i) {
                int key = popInt();
                int val = popInt();
                uinfo.intVal.put(key, val);
            }
            int strSize = popInt();
            uinfo.strVal = new SparseArray<byte[]>();
            for (int i = 0; i < strSize; ++i) {
                int key = popInt();
                byte[] val = popBytes();

                // Null values are dropped, so the map holds only keys that arrived with bytes.
                if (val != null) {
                    uinfo.strVal.put(key, val);
                }
            }
        }
    }

    //游客
    public static class ETMyInfoAnonym extends LoginEvent$LoginBaseEvent {

        public LoginEvent$UInfoKeyVal uinfo;

        public ETMyInfoAnonym() {
            mEvtType = 29;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);

            // Same layout as ETMyInfo (event 11); only the event type differs.
            uinfo = new LoginEvent$UInfoKeyVal();
            int intSize = popInt();
            uinfo.intVal = new SparseIntArray();
            for (int i = 0; i < intSize; ++i) {
                int key = popInt();
                int val = popInt();
                uinfo.intVal.put(key, val);
            }
            int strSize = popInt();
            uinfo.strVal = new SparseArray<byte[]>();
            for (int i = 0; i < strSize; ++i) {
                int key = popInt();
                byte[] val = popBytes();

                if (val != null) {
                    uinfo.strVal.put(key, val);
                }
            }
        }
    }

    //返回图片验证码请求或刷新返回
    public static class ETPicCode extends LoginEvent$LoginBaseEvent {

        public final static int RES_REQUEST_PICCODE = 0;            // 请求验证码
        public final static int RES_VERIFY_PICCODE_FAIL = 1;        // 请求验证码或者验证请求失败

        public int resCode;                    // 返回结果code

        public byte[] picId;

        public byte[] picCode;

        public byte[] reason;

        public List<byte[]> wrapContext;


        public ETPicCode() {
            mEvtType = 14;
        }

        public void unmarshal(byte[] data) {
            super.unmarshall(data);

            // resCode is declared first but popped last, after the wrapContext list.
            picId = popBytes();
            picCode = popBytes();
            reason = popBytes();
            // wrapContext
            int sizeOfwrapContext = popInt();
            wrapContext = new ArrayList<byte[]>();
            // Unlike the maps in this file, list entries are added without a null check, so
            // wrapContext can hold nulls; a count of 0 leaves an empty list.
            for (int i = 0; i < sizeOfwrapContext; i++) {
                byte[] v = popBytes();
                wrapContext.add(v);
            }
            //resCode
            resCode = popInt();
        }
    }

    //返回刷新图片验证码请求或刷新返回
    public static class ETRefreshPicCode extends LoginEvent$LoginBaseEvent {

        public final static int RES_REQUEST_PICCODE = 0;            // 请求验证码
        public final static int RES_REFRESH_PICCODE_FAIL = 1;        // 请求验证码或者验证请求失败

        public int resCode;

        // 上下文context
        public byte[] strSeq;

        // res == res_request_piccode 时,对应的令牌id
        public byte[] picId;

        //res == res_request_piccode 时,对应的图片验证码
        public byte[] picCode;

        public ETRefreshPicCode() {
            mEvtType = 25;
        }

        public void unmarshal(byte[] data) {
            super.unmarshall(data);

            // resCode comes first here, the reverse of ETPicCode, where it is the final field.
            resCode = popInt();

            strSeq = popBytes();

            picId = popBytes();

            picCode = popBytes();
        }
    }

    // ---- events with no class of their own; layouts as the SDK sends them ----

    /**
     * Sign-in result (event 1): 200 is success; udbRes is the account server's sub-code.
     */
    public static class LoginResEvent extends LoginEvent$LoginBaseEvent {
        public int rescode;
        public int udbRes;
        public boolean isAnonymous;
        public int myIp;

        public LoginResEvent() {
            mEvtType = 1;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            rescode = popInt();
            udbRes = popInt();
            // The boolean sits between the two ints, so it must be popped in this position.
            isAnonymous = popBool();
            myIp = popInt();
        }
    }

    /**
     * New UAuth credentials (event 3).
     */
    public static class LoginUauthUpdate extends LoginEvent$LoginBaseEvent {
        public byte[] passport;
        public byte[] passwd;
        public byte[] ticket;

        public LoginUauthUpdate() {
            mEvtType = 3;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            // Three byte strings in this order: passport, passwd, ticket.
            passport = popBytes();
            passwd = popBytes();
            ticket = popBytes();
        }
    }

    /**
     * An HTTP GET of url?data the native side asks for (event 5).
     */
    public static class LoginSendHttpData extends LoginEvent$LoginBaseEvent {
        public byte[] url;
        public byte[] data;

        public LoginSendHttpData() {
            mEvtType = 5;
        }

        @Override
        public void unmarshall(byte[] buf) {
            super.unmarshall(buf);
            url = popBytes();
            // The parameter is named buf because data names the field set here; with a parameter
            // called data, this assignment would set the parameter instead of the field.
            data = popBytes32();
        }
    }

    /**
     * A table of the native database changed (event 7).
     */
    public static class LoginDCChanged extends LoginEvent$LoginBaseEvent {
        public int type;

        public LoginDCChanged() {
            mEvtType = 7;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            // A single int follows the part the base class reads.
            type = popInt();
        }
    }

    /**
     * Service data on the login link (event 8).
     */
    public static class LoginSvcData extends LoginEvent$LoginBaseEvent {
        /**
         * Declares no fields and no decoder, so decoding is only what the base class does.
         */
        public LoginSvcData() {
            mEvtType = 8;
        }
    }

    /**
     * User logo answer (event 13).
     */
    public static class ETUInfoLogo extends LoginEvent$LoginBaseEvent {
        /**
         * Declares no fields and no decoder of its own.
         */
        public ETUInfoLogo() {
            mEvtType = 13;
        }
    }

    /**
     * User info key/value answer; no event number routes to it.
     */
    public static class ETUInfoKeyVal extends LoginEvent$LoginBaseEvent {
    }

    /**
     * User info answer; no event number routes to it.
     */
    public static class ETUserInfoRes extends LoginEvent$LoginBaseEvent {
    }

    /**
     * Result of changing user info (event 16).
     */
    public static class ETUInfoModRes extends LoginEvent$LoginBaseEvent {
        /**
         * Declares no fields and no decoder, so only the event type separates it from the base
         * class.
         */
        public ETUInfoModRes() {
            mEvtType = 16;
        }
    }

    /**
     * A channel was removed from the user's list (event 18).
     */
    public static class ETRemoveSListRes extends LoginEvent$LoginBaseEvent {
        public int sid;

        public ETRemoveSListRes() {
            mEvtType = 18;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            // The only field is the sid, one int.
            sid = popInt();
        }
    }

    /**
     * Answer to an SMS code request (event 28).
     */
    public static class ETSmsCodeRes extends LoginEvent$LoginBaseEvent {
        public ETSmsCodeRes() {
            mEvtType = 28;
        }

        public void unmarshal(byte[] data) {
            // Reads nothing beyond what the base class decodes.
            super.unmarshall(data);
        }
    }

    /**
     * This client's public ip and ISP (event 999, for the media side).
     */
    public static class ETWanIPInfoEvent extends LoginEvent$LoginBaseEvent {
        public int mWanip;
        public int mIsp;

        public ETWanIPInfoEvent() {
            mEvtType = 999;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            // The address comes first as an int, followed by the ISP code as an int.
            mWanip = popInt();
            mIsp = popInt();
        }
    }

    /**
     * The kind of access point in use (event 10004, for the media side).
     */
    public static class ETSpecApType extends LoginEvent$LoginBaseEvent {
        public int type;

        public ETSpecApType() {
            mEvtType = 10004;
        }

        public void unmarshal(byte[] data) {
            super.unmarshall(data);
            // A single int type follows the part the base class reads.
            type = popInt();
        }
    }
}
