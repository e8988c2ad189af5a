/*
 * Callbacks a SuiteService listener receives for classroom suite events: class begin and end,
 * hand-up and balloon results, the student lists on stage and with hands up, notices, permissions,
 * product pushes and purchases, shared web pages, the teacher's camera and the teaching app in
 * use.
 */
package com.zaltenex.edusdk;

import java.util.List;
import java.util.Map;

/**
 * Events of the classroom suite protocol (SuiteService). SuiteListenerImpl does nothing on each.
 */
public interface SuiteListener {

	void onBalloonAnimation(List<Integer> userIds);

	void onBalloonCount(List<Integer> balloon);

	void onCancelHandupResp(int result);

	void onClassBegin(int userId);

	void onClassEnd(int userId);

	/**
	 * Each call hands over a list of notices; Notice sorts by id and equals compares every field,
	 * so a receiver can sort the list or compare it with the previous one.
	 */
	void onClassNoticeUpdate(List<Notice> notice);

	void onClassPermissionUpdate(Map<Integer, Boolean> permissions);

	void onClassroomBehaviorBegin(int userId);

	void onClassroomBehaviorEnd(int userId);

	void onHandupResp(int result);

	void onHandupStudentUpdate(List<Integer> handupList);

	void onLoginResp(int result);

	void onPlatformStudentUpdate(List<Integer> platformList);

	void onProductPurchaseCfg(boolean show);

	void onProductPushEnable(boolean type, long SubCallbackKey, ProductPushData pushData);

	void onProductPurchaseData(Map<Integer, Integer> purchased, Map<Integer, Integer> recommend);

	void onSendBalloonResp(int result);

	void onShareWebOff();

	void onShareWebOn(String url);

	void onTeacherCameraOff();

	void onTeacherCameraOn();

	void onTeachingAppUse(int type);

	void onVncTokenResp(int resultCode, String token);
}
