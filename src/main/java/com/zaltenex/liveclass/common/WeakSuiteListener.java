/*
 * Forwards classroom suite callbacks, covering class begin and end, login, hand-up, balloons,
 * permissions, notices, student lists, product purchase and push data, web sharing and teacher
 * camera state, to a target held through a weak reference. Every interface method fetches the
 * target with getTarget and forwards to the target-first overload of the same name only when that
 * target is bound and not collected. The overloads are empty, so a subclass overrides just the
 * events it cares about. setTarget binds the target and clear unbinds it; both return this
 * listener so they can be chained after construction.
 */
package com.zaltenex.liveclass.common;

import android.util.Log;

import com.zaltenex.edusdk.Notice;
import com.zaltenex.edusdk.ProductPushData;
import com.zaltenex.edusdk.SuiteListener;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

public class WeakSuiteListener<T>
        implements SuiteListener {

    /**
     * True only between a non-null setTarget and the next clear; getTarget checks it before
     * touching targetRef.
     */
    private boolean bound = false;
    private WeakReference<T> targetRef;

    public WeakSuiteListener() {
    }

    public WeakSuiteListener clear() {
        // The weak reference is not released here; the flag alone makes getTarget return null
        // until the next setTarget.
        bound = false;
        return this;
    }

    public WeakSuiteListener setTarget(T target) {
        if (target != null) {
            bound = true;
            targetRef = new WeakReference<>(target);
        } else {
            // Passing null leaves the previous target and flag untouched, so events keep going to
            // the earlier target.
            Log.w("LC:WeakSuiteListener", "set obj is empty!");
        }
        return this;
    }

    /**
     * Each hook below takes the live target first, followed by the event arguments unchanged.
     */
    public void onShareWebOff(T object) {
    }

    public void onClassEnd(T object, int userId) {
    }

    public void onVncTokenResp(T object, int resultCode, String token) {
    }

    public void onShareWebOn(T object, String url) {
    }

    public void onLoginResp(T object, int result) {
    }

    public void onClassBegin(T object, int userId) {
    }

    public void onHandupResp(T object, int result) {
    }

    public void onProductPurchaseCfg(T object, boolean show) {
    }

    public void onTeachingAppUse(T object, int type) {
    }

    public void onCancelHandupResp(T object, int result) {
    }

    public void onClassroomBehaviorBegin(T object, int userId) {
    }

    public void onSendBalloonResp(T object, int result) {
    }

    public void onClassroomBehaviorEnd(T object, int userId) {
    }

    public void onBalloonAnimation(T object, List<Integer> userIds) {
    }

    public void onBalloonCount(T object, List<Integer> balloon) {
    }

    public void onClassPermissionUpdate(T object, Map<Integer, Boolean> permissions) {
    }

    /**
     * Both maps are forwarded in order: purchased first, recommended second
     */
    public void onProductPurchaseData(T object, Map<Integer, Integer> purchased, Map<Integer, Integer> recommend) {
    }

    public void onClassNoticeUpdate(T object, List<Notice> notice) {
    }

    public void onHandupStudentUpdate(T object, List<Integer> handupList) {
    }

    public void onPlatformStudentUpdate(T object, List<Integer> platformList) {
    }

    /**
     * Receives the flag, the callback key and the push data in the order the interface delivered
     * them.
     */
    public void onProductPushEnable(T object, boolean type, long subCallbackKey, ProductPushData pushData) {
    }

    public void onTeacherCameraOn(T object) {
    }

    public void onTeacherCameraOff(T object) {
    }

    // The target while bound and not yet collected, otherwise null
    public T getTarget() {
        return bound && targetRef != null ? targetRef.get() : null;
    }

    @Override
    public void onTeacherCameraOn() {
        // The target is held in a local so it stays strongly reachable for the forwarded call; if
        // it is unbound or collected, the event is dropped.
        T obj = getTarget();
        if (obj != null) {
            onTeacherCameraOn(obj);
        }
    }

    @Override
    public void onClassEnd(int userId) {
        T obj = getTarget();
        if (obj != null) {
            onClassEnd(obj, userId);
        }
    }

    @Override
    public void onVncTokenResp(int resultCode, String token) {
        T obj = getTarget();
        if (obj != null) {
            // The result code and token go to the hook together, including when the token is null.
            onVncTokenResp(obj, resultCode, token);
        }
    }

    @Override
    public void onTeacherCameraOff() {
        T obj = getTarget();
        if (obj != null) {
            onTeacherCameraOff(obj);
        }
    }

    @Override
    public void onShareWebOn(String url) {
        T obj = getTarget();
        if (obj != null) {
            onShareWebOn(obj, url);
        }
    }

    @Override
    public void onLoginResp(int result) {
        T obj = getTarget();
        if (obj != null) {
            onLoginResp(obj, result);
        }
    }

    @Override
    public void onClassBegin(int userId) {
        T obj = getTarget();
        if (obj != null) {
            onClassBegin(obj, userId);
        }
    }

    @Override
    public void onHandupResp(int result) {
        T obj = getTarget();
        if (obj != null) {
            onHandupResp(obj, result);
        }
    }

    @Override
    public void onProductPurchaseCfg(boolean show) {
        T obj = getTarget();
        if (obj != null) {
            onProductPurchaseCfg(obj, show);
        }
    }

    @Override
    public void onCancelHandupResp(int result) {
        T obj = getTarget();
        if (obj != null) {
            onCancelHandupResp(obj, result);
        }
    }

    @Override
    public void onTeachingAppUse(int type) {
        T obj = getTarget();
        if (obj != null) {
            onTeachingAppUse(obj, type);
        }
    }

    @Override
    public void onClassroomBehaviorBegin(int userId) {
        T obj = getTarget();
        if (obj != null) {
            onClassroomBehaviorBegin(obj, userId);
        }
    }

    @Override
    public void onClassroomBehaviorEnd(int userId) {
        T obj = getTarget();
        if (obj != null) {
            onClassroomBehaviorEnd(obj, userId);
        }
    }

    @Override
    public void onSendBalloonResp(int result) {
        T obj = getTarget();
        if (obj != null) {
            onSendBalloonResp(obj, result);
        }
    }

    @Override
    public void onClassPermissionUpdate(Map<Integer, Boolean> permissions) {
        T obj = getTarget();
        if (obj != null) {
            // The permissions map is handed to the hook as the same object, without copying.
            onClassPermissionUpdate(obj, permissions);
        }
    }

    @Override
    public void onBalloonAnimation(List<Integer> userIds) {
        T obj = getTarget();
        if (obj != null) {
            onBalloonAnimation(obj, userIds);
        }
    }

    @Override
    public void onBalloonCount(List<Integer> balloon) {
        T obj = getTarget();
        if (obj != null) {
            // The balloon list is forwarded without inspection; an empty list still triggers the
            // hook.
            onBalloonCount(obj, balloon);
        }
    }

    @Override
    public void onProductPurchaseData(Map<Integer, Integer> purchased, Map<Integer, Integer> recommend) {
        T obj = getTarget();
        if (obj != null) {
            // Both maps reach the hook as the same objects the interface received.
            onProductPurchaseData(obj, purchased, recommend);
        }
    }

    @Override
    public void onPlatformStudentUpdate(List<Integer> platformList) {
        T obj = getTarget();
        if (obj != null) {
            onPlatformStudentUpdate(obj, platformList);
        }
    }

    @Override
    public void onShareWebOff() {
        T obj = getTarget();
        if (obj != null) {
            // A no-argument event still requires a bound, live target before its hook runs.
            onShareWebOff(obj);
        }
    }

    @Override
    public void onProductPushEnable(boolean type, long subCallbackKey, ProductPushData pushData) {
        T obj = getTarget();
        if (obj != null) {
            // A null pushData is forwarded as well; only the target is checked for null.
            onProductPushEnable(obj, type, subCallbackKey, pushData);
        }
    }

    @Override
    public void onClassNoticeUpdate(List<Notice> notice) {
        T obj = getTarget();
        if (obj != null) {
            onClassNoticeUpdate(obj, notice);
        }
    }

    @Override
    public void onHandupStudentUpdate(List<Integer> handupList) {
        T obj = getTarget();
        if (obj != null) {
            // Like every method here, this does nothing while no live target is bound.
            onHandupStudentUpdate(obj, handupList);
        }
    }
}
