package com.bratevik.outlet;

import java.nio.BufferUnderflowException;

/**
 * 获取到最新的Server ip list push事件
 */
public class SessEvent$ETSessMediaProxyInfo extends SessEvent$ETSessBase {
	
	 public SessEvent$IPInfo mMediaInfo[]; 
	 public int mRetryTyep;
     public short mRetryFreq;
	 
	 public SessEvent$ETSessMediaProxyInfo(){
		 mEvtType = 10003;
	 }
	 
	 @Override
	 public String toString(){
		 return "ETSessMediaProxyInfo suc:";
	 }
	 
	 @Override
	 public void unmarshall(byte[] data) {		
		 super.unmarshall(data);
		 
		 final int len = popInt();
		 // Each entry needs at least a 4-byte ip, so len cannot exceed data.length / 4. The check
		 // runs before allocating.
		 if (len < 0 || len > data.length / 4) {
			 throw new BufferUnderflowException();
		 }
		 mMediaInfo = new SessEvent$IPInfo[len];
		 for(int i = 0; i < len; ++i){
			 mMediaInfo[i] = new SessEvent$IPInfo();
			 // Per entry: one int ip, then the TCP port array, then the UDP port array.
			 mMediaInfo[i].ip = popInt();
			 mMediaInfo[i].tcpPorts = popShortArray();
			 mMediaInfo[i].udpPorts = popShortArray();
		 }
		 
		 // The retry fields trail the whole server list and must be read after it.
		 mRetryTyep = popInt();
		 mRetryFreq = popShort();
	 }

}
