/*
 * Gives every SuiteListener callback an empty body, so a subclass registered with
 * SuiteService.addListener can override only the events it handles while the rest are ignored.
 */
package com.zaltenex.edusdk;

import java.util.List;
import java.util.Map;

/**
 * No-op implementation of {@link SuiteListener}; override only the callbacks needed.
 */
public class SuiteListenerImpl implements SuiteListener {

	@Override
	public void onBalloonAnimation(List<Integer> userIds) {

	}

	@Override
	public void onBalloonCount(List<Integer> balloon) {

	}

	@Override
	public void onCancelHandupResp(int result) {

	}

	@Override
	public void onClassBegin(int userId) {

	}

	@Override
	public void onClassEnd(int userId) {

	}

	/**
	 * SuiteService calls this only after the whole notice array parses; a malformed payload means
	 * no call at all.
	 */
	@Override
	public void onClassNoticeUpdate(List<Notice> notice) {

	}

	@Override
	public void onClassPermissionUpdate(Map<Integer, Boolean> permissions) {

	}

	@Override
	public void onClassroomBehaviorBegin(int userId) {

	}

	@Override
	public void onClassroomBehaviorEnd(int userId) {

	}

	@Override
	public void onHandupResp(int result) {

	}

	@Override
	public void onHandupStudentUpdate(List<Integer> handupList) {

	}

	@Override
	public void onLoginResp(int result) {

	}

	@Override
	public void onPlatformStudentUpdate(List<Integer> platformList) {

	}

	@Override
	public void onProductPurchaseCfg(boolean show) {

	}

	/**
	 * pushData is never null here, because SuiteService dispatches only after a non-null payload
	 * has parsed fully, with all required keys present.
	 */
	@Override
	public void onProductPushEnable( boolean type,long SubCallbackKey, ProductPushData pushData) {

	}
	
	/**
	 * Either map may be empty: SuiteService still calls this when the id keys are absent, or after
	 * a parse error, with whatever entries were stored before the error.
	 */
	@Override
	public void onProductPurchaseData(Map<Integer, Integer> purchased,
									  Map<Integer, Integer> recommend) {
		
	}
	
	@Override
	public void onSendBalloonResp(int result) {

	}

	@Override
	public void onShareWebOff() {

	}

	@Override
	public void onShareWebOn(String url) {

	}

	@Override
	public void onTeacherCameraOff() {

	}

	@Override
	public void onTeacherCameraOn() {

	}

	@Override
	public void onTeachingAppUse(int type) {

	}

	@Override
	public void onVncTokenResp(int resultCode, String token) {

	}

}
