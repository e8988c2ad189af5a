/*
 * Checks an encrypted license certificate against a machine ID. decrypt has the native decryptor
 * turn it into plain JSON, then _verifyCert requires a known version (only 20 is in the list) and
 * a code equal to the machine ID, ignoring case.
 */
package com.yy.yycwpack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.videolan.libvlc.YYDecJNI;

public class YYHQCert {
	private String m_mid;				// machine ID
	private List<Integer> m_verList;	// valid license version list
	private YYDecJNI m_jni;				// native decryptor
	
	public YYHQCert(String machineid, YYDecJNI jni){
		this.m_mid = machineid;
		m_verList = new ArrayList<Integer>();
		m_verList.add(kCertVer20);
		this.m_jni = jni;
	}
	
	protected void finalize() {
		String log = "YYHQCert deconstructor";
		System.out.println(log);
	}
	
	/**
	 * plainCertData is the caller's buffer and must be large enough for the native output; a
	 * non-positive result is reported as eWrongCertVer.
	 */
	public CertState decrypt(byte[] cryptCertData, byte[] plainCertData) {
		int maxbytes = m_jni.decryptCertVer20(cryptCertData, cryptCertData.length, plainCertData);
		if (maxbytes <= 0) {
			return CertState.eWrongCertVer;
		}
		else {
			byte[] plainJsonCert = Arrays.copyOfRange(plainCertData, 0, maxbytes);	
			return _verifyCert(plainJsonCert);
		}
	}
	
	/**
	 * The version is checked before the code; malformed JSON or a missing ver or code gives
	 * eFailParseJson.
	 */
	private CertState _verifyCert(byte[] plainJsonCert) {
		String jsonstr = new String(plainJsonCert);
		try {
			JSONObject json = new JSONObject(jsonstr);
			int ver = json.getInt(kCertVer);
			String code = json.getString(kCertCode);
			if (!m_verList.contains(ver)) {
				return CertState.eWrongCertVer;
			}
			if (!code.equalsIgnoreCase(m_mid)) {
				return CertState.eWrongMid;
			}
			if (m_verList.contains(ver) && code.equalsIgnoreCase(m_mid)) {
				return CertState.eCertOK;
			}
		} catch (JSONException e) {
			// malformed certificate json
		}
		return CertState.eFailParseJson;
	}
	private static final int kCertVer20 = 20;
	private static final String kCertVer = "ver";
	private static final String kCertCode = "code";
}
