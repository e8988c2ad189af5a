package com.ibm.mqtt;

import java.util.Vector;

/**
 * Subscribe packet, type code 29, with an app key, uid, token and topics. b[i] is the QoS for
 * topic a[i].
 */
public class MqttSubscribeEx extends MqttPacket {

    public String[] a;
    public byte[] b;

	public String appKey = null;
	public String token = null;
	public long uid = 0L;
    
    public MqttSubscribeEx() {
        setType((short) 29);
    }
    
    public MqttSubscribeEx(byte[] headerFlagData, int offset) {
        super(headerFlagData);
        setType((short) 29);

        /*
         * Payload layout:
         * msgid(8 bytes):appkey(len+str):uid(8 bytes):token(len+str):topics with qos
         */

		setMsgId(MqttUtils.readLong(headerFlagData, offset)); // read the 8 byte message id

		offset += 8;
        
        appKey = MqttUtils.readString(headerFlagData, offset);
        // Strings are a 2 byte length followed by the text, so a 3 character ASCII key moves the
        // offset by 5.
        offset += (appKey == null) ? 2 : MqttUtils.encodeString(appKey).length;
        
        uid = MqttUtils.readLong(headerFlagData, offset);
        offset += 8;
        
        token = MqttUtils.readString(headerFlagData, offset);
        offset += (token == null) ? 2 : MqttUtils.encodeString(token).length;
        
        Vector topicsQosV = MqttUtils.readTopicsWithQos(MqttUtils.slice(headerFlagData, offset, headerFlagData.length - offset));
        
        int topicsLen = topicsQosV.size();
        b = new byte[topicsLen];
        a = new String[topicsLen];
        
        
        for (int idx = 0; idx < topicsLen; idx++) {
        	String topicQos = topicsQosV.elementAt(idx).toString();
        	// Each decoded entry ends in one QoS digit, so "a/b2" gives topic "a/b" and QoS 2. A
        	// non-digit last character gives -1.
        	a[idx] = topicQos.substring(0, topicQos.length()-1);
        	char qosChar = topicQos.charAt(topicQos.length()-1);
        	b[idx] = (byte) Character.digit(qosChar, 10);
        }
    }

    @Override
    public void a(MqttProcessor callback) throws MqttException {
        if (callback == null) {
        	Trace.error("[pushsdk] MqttProcessor null");
        } else {
            callback.process(this);
        }
    }
    
    /**
     * Set topics for this subscription request
     * <p>
     * A QoS of 2 will be set for all topics
     * 
     * @param topics An array of topics
     */
    public void setTopics(String[] topics) {
		// Null topics leave the current topics and QoS unchanged.
		if (topics != null) {
			this.a = topics;

			this.b = new byte[topics.length];
			for (int i = 0; i < topics.length; i++) {
				b[i] = 2;
			}
		}
	}

	@Override
	public byte[] a() {
		byte[] msgIdBytes = MqttUtils.longToBytes(getMsgId());
		
		byte[] appKeyStrBytes = MqttUtils.encodeString(appKey);
		int appKeyStrLen = (appKeyStrBytes == null) ? 2: appKeyStrBytes.length;
		
		byte[] uidBytes = MqttUtils.longToBytes(uid);
		byte[] tokenStrBytes = MqttUtils.encodeString(token);
		int tokenStrLen = (tokenStrBytes == null) ? 2: tokenStrBytes.length;
		
		// 3 byte header, 8 byte message id and 8 byte uid
		int msgLen = 3 + 8 + appKeyStrLen + 8 + tokenStrLen;
		
		// a and b must be set and equally long before encoding. With the no-argument constructor,
		// a stays null until setTopics(String[]) is called.
		byte[][] topicsBytes = new byte[a.length][];
		for (int i = 0; i < a.length; i++) {
			byte[] topicBytes = MqttUtils.encodeString(a[i]);
			// Each encoded topic is followed directly by its single QoS byte, which is the layout
			// the constructor decodes.
			topicsBytes[i] = MqttUtils.concat(topicBytes, new byte[] {b[i]});
			msgLen += topicsBytes[i] == null ? 2 : topicsBytes[i].length;
		}
		l = new byte[msgLen];
		
		// Construct the header		
		byte[] baseHeaderStuff = super.a();
		System.arraycopy(baseHeaderStuff, 0, l, 0, 3);		
		int cpindex = 3;
		System.arraycopy(msgIdBytes, 0, l, cpindex, msgIdBytes.length);
		
		cpindex += msgIdBytes.length;
		System.arraycopy(appKeyStrBytes, 0, l, cpindex, appKeyStrBytes.length);
		
		cpindex += appKeyStrBytes.length;
		System.arraycopy(uidBytes, 0, l, cpindex, uidBytes.length);
		cpindex += uidBytes.length;
		System.arraycopy(tokenStrBytes, 0, l, cpindex, tokenStrBytes.length);
		
		cpindex += tokenStrBytes.length;
		// Copy each topic and requested QoS level
		for (int i = 0; i < a.length; i++) {				
			System.arraycopy(topicsBytes[i], 0, l, cpindex, topicsBytes[i].length);			
			cpindex += topicsBytes[i].length;
		}

		insertRemainingLength();
		
		return l;
	}
}
