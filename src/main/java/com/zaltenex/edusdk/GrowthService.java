package com.zaltenex.edusdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Java side of the native "growth" session (exercises and answers, user info, top-student marks),
 * built like SuiteService: calls go down with the handle from nativeInit, native events come back
 * through the private callbacks and reach every registered GrowthListener, and outgoing bytes
 * leave through the ProtocolSender on the service id the native side names (growth or growth
 * extra).
 */
public class GrowthService {

	private CopyOnWriteArraySet<GrowthListener> mListeners;

	/**
	 * Zero until init runs; every native call receives it.
	 */
	private long mContext;

	private ProtocolSender mProtocolSender;

	static {
		try {
			System.loadLibrary("edusdk");
		} catch (UnsatisfiedLinkError e) {
			e.printStackTrace();
		}
	}

	public static interface ProtocolSender {
		public void send(int svcId, byte data[]);
	}

	public GrowthService() {
		mListeners = new CopyOnWriteArraySet<GrowthListener>();
	}

	public void init(int growthId, int growthExtraId) {
		mContext = nativeInit(growthId, growthExtraId);
	}

	/**
	 * Listeners and sender are dropped before native teardown.
	 */
	public void uninit() {
		mListeners.clear();
		mProtocolSender = null;
		nativeUninit(mContext);
	}

	public void addListener(GrowthListener listener) {
		mListeners.add(listener);
	}

	public void removeListener(GrowthListener listener) {
		mListeners.remove(listener);
	}

	public void setProtocolSender(ProtocolSender sender) {
		mProtocolSender = sender;
	}

	public void onProtocolArrived(int svcId, byte data[]) {
		nativeOnServiceData(mContext, svcId, data);
	}

	public void login(long userId, long sid, long ssid) {
		nativeLogin(mContext, userId, sid, ssid);
	}

	public void setTeacherUid(int teacherUid) {
		nativeSetTeacherUid(mContext, teacherUid);
	}

	/**
	 * True when the user is marked as a top student ("学霸") of the class.
	 */
	public boolean isXueBa(long userId) {
		return nativeIsXueBa(mContext, userId);
	}

	/**
	 * The answer arrives through onUserChanged.
	 */
	public void queryUserInfo(int userId) {
		nativeQueryUserInfo(mContext, userId);
	}

	public void commitAnswer(String answer) {
		nativeCommitAnswer(mContext, answer);
	}

	// The private callbacks below are invoked from the native library.

	private void onDataNeedSend(int svcId, byte data[]) {
		// Without a sender, the bytes the native side wants sent are dropped.
		if (mProtocolSender != null) {
			mProtocolSender.send(svcId, data);
		}
	}

	private void onReady() {
		Iterator<GrowthListener> it = mListeners.iterator();
		while (it.hasNext()) {
			it.next().onReady();
		}
	}

	private void onStatusChanged(int state) {
		Iterator<GrowthListener> it = mListeners.iterator();
		while (it.hasNext()) {
			it.next().onStatusChanged(state);
		}
	}

	private void onTimeChanged(long testId) {
		Iterator<GrowthListener> it = mListeners.iterator();
		while (it.hasNext()) {
			it.next().onTimeChanged(testId);
		}
	}

	private void onProgressChanged(long testId, int status, int index) {
		Iterator<GrowthListener> it = mListeners.iterator();
		while (it.hasNext()) {
			it.next().onProgressChanged(testId, status, index);
		}
	}

	private void onDetailChanged(long testId, int status, int index, byte result[]) {
		String resultString = result == null ? "" : new String(result);
		Iterator<GrowthListener> it = mListeners.iterator();
		while (it.hasNext()) {
			it.next().onDetailChanged(testId, status, index, resultString);
		}
	}

	private void onSummaryChanged(long testId, int status, int index, byte result[], byte summary[]) {
		String resultString = result == null ? "" : new String(result);
		String summaryString = summary == null ? "" : new String(summary);
		Iterator<GrowthListener> it = mListeners.iterator();
		while (it.hasNext()) {
			it.next().onSummaryChanged(testId, status, index, resultString, summaryString);
		}
	}

	private void onCourseChanged(long id, byte name[]) {
		Course course = new Course();
		course.id = id;
		course.name = name == null ? "" : new String(name);
		Iterator<GrowthListener> it = mListeners.iterator();
		while (it.hasNext()) {
			it.next().onCourseChanged(course);
		}
	}

	private void onTeacherChanged(int uid, byte name[]) {
		Teacher teacher = new Teacher();
		teacher.uid = uid;
		teacher.name = name == null ? "" : new String(name);
		Iterator<GrowthListener> it = mListeners.iterator();
		while (it.hasNext()) {
			it.next().onTeacherChanged(teacher);
		}
	}

	private void onUserChanged(int uid, byte name[]) {
		User user = new User();
		user.uid = uid;
		user.name = name == null ? "" : new String(name);
		Iterator<GrowthListener> it = mListeners.iterator();
		while (it.hasNext()) {
			it.next().onUserChanged(user);
		}
	}

	/**
	 * uids and answers are parallel; so are progressKeys and progressValues.
	 */
	private void onAnswersChanged(int uids[], byte answers[][], int progressKeys[], int progressValues[]) {
		List<Answer> answerList = new ArrayList<Answer>(uids.length);
		for (int i = 0; i < uids.length; i++) {
			Answer answer = new Answer();
			answer.uid = uids[i];
			answer.answer = answers[i] == null ? "" : new String(answers[i]);
			answerList.add(answer);
		}
		Map<Integer, Integer> progress = new HashMap<Integer, Integer>(progressKeys.length);
		for (int i = 0; i < progressKeys.length; i++) {
			progress.put(progressKeys[i], progressValues[i]);
		}
		Iterator<GrowthListener> it = mListeners.iterator();
		while (it.hasNext()) {
			it.next().onAnswersChanged(answerList, progress);
		}
	}

	private native long nativeInit(int growthId, int growthExtraId);

	private native void nativeUninit(long context);

	private native void nativeOnServiceData(long context, int svcId, byte data[]);

	private native void nativeLogin(long context, long userId, long sid, long ssid);

	private native void nativeSetTeacherUid(long context, int teacherUid);

	private native boolean nativeIsXueBa(long context, long userId);

	private native void nativeQueryUserInfo(long context, int userId);

	private native void nativeCommitAnswer(long context, String answer);
}
