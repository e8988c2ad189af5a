/*
 * Bridges Java callers to the native edusdk library through an opaque context handle: init creates
 * the handle, each public method forwards it to a native call, and uninit releases it. Incoming
 * protocol bytes enter through onProtocolArrived, and outgoing bytes leave through onDataNeedSend
 * to the registered ProtocolSender. Native code also invokes the private on* methods, which turn
 * raw int arrays and JSON byte payloads into Java lists, maps and objects and hand them to each
 * registered SuiteListener. init must run before any other native-backed method, since until then
 * the handle is 0.
 */
package com.zaltenex.edusdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SuiteService {

	/**
	 * Copy-on-write set: each dispatch iterates a snapshot, so a listener may add or remove
	 * listeners during a callback without ConcurrentModificationException, and adding the same
	 * listener twice registers it once.
	 */
	private CopyOnWriteArraySet<SuiteListener> mListeners;
	
	/**
	 * Holds the value returned by nativeInit and is passed to every native call; uninit leaves
	 * this value unchanged.
	 */
	private long mContext;
	
	/**
	 * Null until setProtocolSender and again after uninit; while null, outgoing packets from
	 * native code are discarded.
	 */
	private ProtocolSender mProtocolSender;
	
	static {
        // A missing library is only logged, so the class still loads, but the first native method
        // called then throws UnsatisfiedLinkError.
        try{
            System.loadLibrary("edusdk");
        }catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }

	/**
	 * Transport hook supplied by the host; receives each outgoing packet that native code hands to
	 * onDataNeedSend.
	 */
	public static interface ProtocolSender {
		public void sendData(byte data[]);
	}

	public SuiteService() {
		mListeners = new CopyOnWriteArraySet<SuiteListener>();
	}
	
	public void init(String appId) {
		// Each call replaces the stored handle.
		mContext = nativeInit(appId);		
	}
	
	public void uninit() {

		// Listeners and sender are cleared before the native teardown, so any callback raised
		// during nativeUninit reaches no application code.
		mListeners.clear();
		
		mProtocolSender = null;
		
		nativeUninit(mContext);
	}
	
	public void addListener(SuiteListener listener) {
		mListeners.add(listener);
	}

	public void removeListener(SuiteListener listener) {
		mListeners.remove(listener);
	}
	
	public int getAppId() {
		return nativeGetAppId(mContext);
	}
	
	public void setProtocolSender(ProtocolSender sender) {
		mProtocolSender = sender;
	}
	
	/**
	 * Hands raw bytes received by the host's transport to the native layer, together with the
	 * current handle.
	 */
	public void onProtocolArrived(byte data[]) {
		nativeOnServiceData(mContext, data);
	}
	
	public void login(long uid, long sid, long ssid) {
		nativeLogin(mContext, uid, sid, ssid);
	}
	
	public boolean getClassPermission(int pei) {
		return nativeGetClassPermission(mContext, pei);
	}
	
	public int getTeacherUid() {
		return nativeGetTeacherUid(mContext);
	}
	
	public List<Integer> getPlatformList() {
		// Copies the native array into a new mutable list; an empty array yields an empty list.
		int data[] =  nativeGetPlatformList(mContext);
		List<Integer> datal = new ArrayList<Integer>();
		for (int i = 0; i < data.length; i ++) {
			datal.add(data[i]);
		}
		return datal;
	}
	
	public List<Integer> getHandupList() {
		int data[] =  nativeGetHandupList(mContext);
		List<Integer> datal = new ArrayList<Integer>();
		for (int i = 0; i < data.length; i ++) {
			datal.add(data[i]);
		}
		return datal;
	}
	
	public void sendBalloon(int to_user_id) {
		nativeSendBalloon(mContext, to_user_id);
	}
	
	public List<Notice> getNoticeList() {
		List<Notice> noticeList = new ArrayList<Notice>();

		// The buffer is decoded with the platform default charset and is expected to hold a JSON
		// array of notice objects.
		byte[] buffer = nativeGetNoticeList(mContext);
		try {
			JSONArray json = new JSONArray(new String(buffer));
			for (int i = 0; i < json.length(); ++i) {
				JSONObject obj = json.getJSONObject(i);
				noticeList.add(Notice.fromJson(obj));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return noticeList;
	}
	
	public void handup() {
		nativeHandup(mContext);
	}

	public void cancelHandup() {
		nativeCancelHandup(mContext);
	}
	
	/**
	 * Nothing is returned here; onVncTokenResp is the only path in this class that carries a
	 * token.
	 */
	public void getVncToken() {
		nativeGetVncToken(mContext);
	}
	
	public String getShareWebUrl() {
		// Decodes the native bytes with the platform default charset.
		return new String(nativeGetShareWebUrl(mContext));
	}
	
	public boolean isTeacherCameraOn() {
		return nativeIsTeacherCameraOn(mContext);
	}
	
	public boolean isShareWebOn() {
		return nativeIsShareWebOn(mContext);
	}
	public boolean isUserHandup(long userId) {
		return nativeIsUserHandup(mContext, userId);
	}
	
	public void addTlight(int uid, String nick) {
		nativeAddTlight(mContext, uid, nick);
	}
	
	public void delTlight(int uid) {
		nativeDelTlight(mContext, uid);
	}

	public void reportProductsPurchase(List<Integer> purchased,String scenes) {
		// Unboxes into a primitive array for the native call; a null element in the list throws
		// NullPointerException while unboxing.
		int[] temp = new int[purchased.size()];
		for (int i = 0; i < purchased.size(); ++i) {
			temp[i] = purchased.get(i);
		}
		nativeReportProductPurchase(mContext, temp, scenes);
	}
	
	// The private callbacks below are invoked from the native library.
	
	private void onBalloonAnimation(int data[]) {
		// Each callback builds one list and passes that same instance to every listener, so a
		// listener that modifies it changes what later listeners receive.
		List<Integer> datal = new ArrayList<Integer>(data.length);
		for (int i = 0; i < data.length; i ++) {
			datal.add(data[i]);
		}
		
		Iterator<SuiteListener> it = mListeners.iterator();
		while (it.hasNext()) {
			it.next().onBalloonAnimation(datal);
		}
	}
	
	private void onBalloonCount(int data[]) {
		List<Integer> datal = new ArrayList<Integer>(data.length);
		for (int i = 0; i < data.length; i ++) {
			datal.add(data[i]);
		}
		
		Iterator<SuiteListener> it = mListeners.iterator();
		while (it.hasNext()) {
			it.next().onBalloonCount(datal);
		}
	}
	
	/**
	 * Outgoing packets from native code; dropped while no sender is set.
	 */
	private void onDataNeedSend(byte data[]) {
		if (mProtocolSender != null) {
			mProtocolSender.sendData(data);
		}
	}
	
	private void onCancelHandupResp(int resultCode) {
		Iterator<SuiteListener> it = mListeners.iterator();
		while (it.hasNext()) {
			it.next().onCancelHandupResp(resultCode);
		}
	}
	
	private void onClassBegin(int userId) {
		Iterator<SuiteListener> it = mListeners.iterator();
		while (it.hasNext()) {
			it.next().onClassBegin(userId);
		}
	}
	
	private void onClassEnd(int userId) {
		Iterator<SuiteListener> it = mListeners.iterator();
		while (it.hasNext()) {
			it.next().onClassEnd(userId);
		}
	}
	
	private void onClassNoticeUpdate(byte data[]) {
		try {
			// Listeners are notified only after the whole array parses; any JSONException skips
			// dispatch entirely, unlike getNoticeList, which returns a partial list.
			JSONArray json = new JSONArray(new String(data));
			List<Notice> notices = new ArrayList<Notice>(json.length());
			for (int i = 0; i < json.length(); ++i) {
				JSONObject noticeJson = json.getJSONObject(i);
				notices.add(Notice.fromJson(noticeJson));
			}

			Iterator<SuiteListener> iter = mListeners.iterator();
			while (iter.hasNext()) {
				iter.next().onClassNoticeUpdate(notices);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	private void onClassPermissionUpdate(int keys[], boolean values[]) {
		
		// keys and values are parallel arrays read at the same index; a repeated key keeps the
		// later value, e.g. keys {3,3} with values {true,false} map 3 to false.
		Map<Integer, Boolean> nmap = new HashMap<Integer, Boolean>(keys.length);
		for (int i = 0; i < keys.length; i ++) {
			nmap.put(keys[i], values[i]);
		}
		
		Iterator<SuiteListener> it = mListeners.iterator();
		while (it.hasNext()) {
			it.next().onClassPermissionUpdate(nmap);
		}
	}

	private void onProductPurchaseData(byte data[]) {
		// A null payload notifies no listener.
		if(data==null){
			return;
		}
		Map<Integer,Integer> purchased=new HashMap<>();
		Map<Integer,Integer> recommend=new HashMap<>();
		try {
			JSONObject json=new JSONObject(new String(data));
			// Each id array is paired index by index with its count array; e.g. purchasedId [7,9]
			// with purchasedNumber [1,2] gives {7=1, 9=2}. An absent id key leaves its map empty.
			if(json.has("purchasedId")) {
				JSONArray id = json.getJSONArray("purchasedId");
				JSONArray num = json.getJSONArray("purchasedNumber");
				for (int i = 0; i < id.length(); ++i) {
					purchased.put(id.getInt(i),num.getInt(i));
				}
			}
			if(json.has("addId")) {
				JSONArray id = json.getJSONArray("addId");
				JSONArray num = json.getJSONArray("addNumber");
				for (int i = 0; i < id.length(); ++i) {
					recommend.put(id.getInt(i),num.getInt(i));
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Dispatch happens even after a parse error, with whatever entries were stored before it.
		Iterator<SuiteListener> i = mListeners.iterator();
		while (i.hasNext()) {
			i.next().onProductPurchaseData(purchased,recommend);
		}
	}
	
	private void onClassroomBehaviorBegin(int userId) {
		Iterator<SuiteListener> it = mListeners.iterator();
		while (it.hasNext()) {
			it.next().onClassroomBehaviorBegin(userId);
		}
	}
	
	private void onClassroomBehaviorEnd(int userId) {
		Iterator<SuiteListener> it = mListeners.iterator();
		while (it.hasNext()) {
			it.next().onClassroomBehaviorEnd(userId);
		}
	}
	
	private void onHandupResp(int resultCode) {
		Iterator<SuiteListener> it = mListeners.iterator();
		while (it.hasNext()) {
			it.next().onHandupResp(resultCode);
		}
	}
	
	private void onHandupStudentUpdate(int data[]) {
		List<Integer> datal = new ArrayList<Integer>(data.length);
		for (int i = 0; i < data.length; i ++) {
			datal.add(data[i]);
		}
		
		Iterator<SuiteListener> it = mListeners.iterator();
		while (it.hasNext()) {
			it.next().onHandupStudentUpdate(datal);
		}
	}
	
	private void onLoginResp(int resultCode) {
		Iterator<SuiteListener> it = mListeners.iterator();
		while (it.hasNext()) {
			it.next().onLoginResp(resultCode);
		}
	}
	
	private void onPlatformStudentUpdate(int data[]) {
		List<Integer> datal = new ArrayList<Integer>(data.length);
		for (int i = 0; i < data.length; i ++) {
			datal.add(data[i]);
		}
		
		Iterator<SuiteListener> it = mListeners.iterator();
		while (it.hasNext()) {
			it.next().onPlatformStudentUpdate(datal);
		}
	}
	
	private void onProductPurchaseCfg(boolean show) {
		Iterator<SuiteListener> it = mListeners.iterator();
		while (it.hasNext()) {
			it.next().onProductPurchaseCfg(show);
		}
	}
	
	private void onProductPushEnable(boolean enable,long SubCallbackKey, byte data[]) {
		// Listeners are called only for a non-null payload that parses fully; getLong, getInt and
		// getString throw JSONException on a missing key, which skips dispatch.
		if(data!=null) {
			try {
				ProductPushData dataitem = new ProductPushData();
				JSONObject json = new JSONObject(new String(data));
				dataitem.setProductId(json.getLong("teacher_uid"));
				dataitem.setPushType(json.getInt("class_id"));
				dataitem.setCount(json.getInt("lesson_id"));
				dataitem.setMessage(json.getString("context"));
				// products_id is optional; when it is absent, setCourseIds is not called.
				if (json.has("products_id")) {
					JSONArray id = json.getJSONArray("products_id");
					List<Integer> names = new ArrayList<>();
					for (int i = 0; i < id.length(); ++i) {
						names.add(id.getInt(i));
					}
					dataitem.setCourseIds(names);
				}
				Iterator<SuiteListener> it = mListeners.iterator();
				while (it.hasNext()) {
					it.next().onProductPushEnable(enable, SubCallbackKey, dataitem);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	private void onSendBalloonResp(int resultCode) {
		Iterator<SuiteListener> it = mListeners.iterator();
		while (it.hasNext()) {
			it.next().onSendBalloonResp(resultCode);
		}
	}
	
	private void onShareWebOff() {
		Iterator<SuiteListener> it = mListeners.iterator();
		while (it.hasNext()) {
			it.next().onShareWebOff();
		}
	}
	
	private void onShareWebOn(byte data[]) {
		Iterator<SuiteListener> it = mListeners.iterator();
		while (it.hasNext()) {
			// A new String is decoded for each listener, so each receives its own instance.
			it.next().onShareWebOn(new String(data));
		}
	}
	
	private void onTeacherCameraOff() {
		Iterator<SuiteListener> it = mListeners.iterator();
		while (it.hasNext()) {
			it.next().onTeacherCameraOff();
		}
	}
	
	private void onTeacherCameraOn() {
		Iterator<SuiteListener> it = mListeners.iterator();
		while (it.hasNext()) {
			it.next().onTeacherCameraOn();
		}
	}
	
	private void onTeachingAppUse(int type) {
		Iterator<SuiteListener> it = mListeners.iterator();
		while (it.hasNext()) {
			it.next().onTeachingAppUse(type);
		}
	}
	
	private void onVncTokenResp(int resultCode, byte[] token) {
		Iterator<SuiteListener> it = mListeners.iterator();
		while (it.hasNext()) {
			it.next().onVncTokenResp(resultCode, new String(token));
		}
	}

	/**
	 * Bound to the edusdk library; every declaration below except this one takes the handle this
	 * one returns.
	 */
	private native long nativeInit(String cooUrl);
	
	private native void nativeUninit(long context);
	
	private native int nativeGetAppId(long context);
	
	private native void nativeOnServiceData(long context, byte data[]);
	
	private native void nativeLogin(long context, long productId, long userId, long token);
	
	private native boolean nativeGetClassPermission(long context, int pei);
	
	private native int nativeGetTeacherUid(long context);
	
	private native int[] nativeGetPlatformList(long context);
	
	private native int[] nativeGetHandupList(long context);
	
	private native void nativeSendBalloon(long context, int to_user_id);
	
	private native void nativeHandup(long context);
	
	private native void nativeCancelHandup(long context);
	
	private native void nativeGetVncToken(long context);
	
	private native byte[] nativeGetShareWebUrl(long context);
	
	private native boolean nativeIsTeacherCameraOn(long context);
	
	private native boolean nativeIsShareWebOn(long context);
	
	private native boolean nativeIsUserHandup(long context, long userId);
	
	private native void nativeAddTlight(long context, int uid, String nick);
	
	private native void nativeDelTlight(long context, int uid);
	
	private native void nativeReportProductPurchase(long context, int productds[], String scenes);

	private native byte[] nativeGetNoticeList(long context);

}
