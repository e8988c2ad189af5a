package com.zaltenex.liveclass.common;

import android.util.Log;

import com.zaltenex.edusdk.Notice;
import com.zaltenex.edusdk.ProductPushData;
import com.zaltenex.edusdk.SuiteListener;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

/**
 * Forwards SuiteListener callbacks to a weakly held target so registering the listener does not
 * keep the target alive; the hooks taking the target first are no-ops meant to be overridden
 */
public class WeakSuiteListener<T>
        implements SuiteListener {

    private boolean bound = false;
    private WeakReference<T> targetRef;

    public WeakSuiteListener() {
    }

    /**
     * Clearing keeps the weak reference; only setTarget replaces it and binds again
     */
    public WeakSuiteListener clear() {
        bound = false;
        return this;
    }

    public WeakSuiteListener setTarget(T target) {
        // Null is logged and ignored and leaves the old binding; call clear to unbind
        if (target != null) {
            bound = true;
            targetRef = new WeakReference<>(target);
        } else {
            Log.w("LC:WeakSuiteListener", "set obj is empty!");
        }
        return this;
    }

    /**
     * Each hook receives the callback's arguments unchanged and in order, after the target
     */
    public void onReady(T object) {
    }

    public void onStatusChanged(T object, int oldStatus) {
    }

    public void onCodeEvent(T object, int oldError, String oldText) {
    }

    public void onTitleChanged(T object, String oldTitle) {
    }

    public void onIndexChanged(T object, int oldIndex) {
    }

    public void onCountChanged(T object, int oldCount) {
    }

    public void onProgressChanged(T object, int oldProgress) {
    }

    public void onModeChanged(T object, boolean oldMode) {
    }

    public void onLevelChanged(T object, int oldLevel) {
    }

    public void onVolumeChanged(T object, int oldVolume) {
    }

    public void onSpeedChanged(T object, int oldSpeed) {
    }

    public void onSizeChanged(T object, int oldSize) {
    }

    public void onQualityChanged(T object, int oldQuality) {
    }

    /**
     * Lists and maps are passed by reference as received; this class makes no copy
     */
    public void onIdsChanged(T object, List<Integer> oldIds) {
    }

    public void onEntriesChanged(T object, List<Integer> oldEntries) {
    }

    /**
     * The flag map is forwarded as received, null included
     */
    public void onFlagsChanged(T object, Map<Integer, Boolean> oldFlags) {
    }

    /**
     * Both maps are forwarded in order: partial first, total second
     */
    public void onPairsChanged(T object, Map<Integer, Integer> oldPartial, Map<Integer, Integer> oldTotal) {
    }

    public void onNoticesChanged(T object, List<Notice> oldNewNotices) {
    }

    public void onQueueChanged(T object, List<Integer> oldUserList) {
    }

    public void onItemsChanged(T object, List<Integer> oldItemList) {
    }

    /**
     * Gets the flag, id and push data exactly as the callback received them
     */
    public void onPushReceived(T object, boolean oldIsProduct, long oldId, ProductPushData oldProductPush) {
    }

    public void onFinished(T object) {
    }

    public void onCancelled(T object) {
    }

    // The target while bound and not yet collected, otherwise null
    public T getTarget() {
        return bound && targetRef != null ? targetRef.get() : null;
    }

    @Override
    public void onTeacherCameraOn() {
        // Each callback reads the target once; if unbound or collected the event is dropped and
        // the hook never runs
        T obj = getTarget();
        if (obj != null) {
            onFinished(obj);
        }
    }

    @Override
    public void onClassEnd(int oldStatus) {
        // A target cleared between two events misses the later one; nothing is replayed after
        // setTarget
        T obj = getTarget();
        if (obj != null) {
            onStatusChanged(obj, oldStatus);
        }
    }

    @Override
    public void onVncTokenResp(int oldError, String oldText) {
        T obj = getTarget();
        if (obj != null) {
            onCodeEvent(obj, oldError, oldText);
        }
    }

    @Override
    public void onTeacherCameraOff() {
        T obj = getTarget();
        if (obj != null) {
            onCancelled(obj);
        }
    }

    @Override
    public void onShareWebOn(String oldTitle) {
        T obj = getTarget();
        if (obj != null) {
            onTitleChanged(obj, oldTitle);
        }
    }

    @Override
    public void onLoginResp(int oldIndex) {
        T obj = getTarget();
        if (obj != null) {
            onIndexChanged(obj, oldIndex);
        }
    }

    @Override
    public void onClassBegin(int oldCount) {
        T obj = getTarget();
        if (obj != null) {
            onCountChanged(obj, oldCount);
        }
    }

    @Override
    public void onHandupResp(int oldProgress) {
        T obj = getTarget();
        if (obj != null) {
            onProgressChanged(obj, oldProgress);
        }
    }

    @Override
    public void onProductPurchaseCfg(boolean oldMode) {
        T obj = getTarget();
        if (obj != null) {
            onModeChanged(obj, oldMode);
        }
    }

    @Override
    public void onCancelHandupResp(int oldVolume) {
        T obj = getTarget();
        if (obj != null) {
            onVolumeChanged(obj, oldVolume);
        }
    }

    @Override
    public void onTeachingAppUse(int oldLevel) {
        T obj = getTarget();
        if (obj != null) {
            onLevelChanged(obj, oldLevel);
        }
    }

    @Override
    public void onClassroomBehaviorBegin(int oldSpeed) {
        T obj = getTarget();
        if (obj != null) {
            onSpeedChanged(obj, oldSpeed);
        }
    }

    @Override
    public void onClassroomBehaviorEnd(int oldQuality) {
        T obj = getTarget();
        if (obj != null) {
            onQualityChanged(obj, oldQuality);
        }
    }

    @Override
    public void onSendBalloonResp(int oldSize) {
        T obj = getTarget();
        if (obj != null) {
            onSizeChanged(obj, oldSize);
        }
    }

    @Override
    public void onClassPermissionUpdate(Map<Integer, Boolean> oldFlags) {
        T obj = getTarget();
        if (obj != null) {
            onFlagsChanged(obj, oldFlags);
        }
    }

    @Override
    public void onBalloonAnimation(List<Integer> oldIds) {
        T obj = getTarget();
        if (obj != null) {
            onIdsChanged(obj, oldIds);
        }
    }

    @Override
    public void onBalloonCount(List<Integer> oldEntries) {
        T obj = getTarget();
        if (obj != null) {
            onEntriesChanged(obj, oldEntries);
        }
    }

    @Override
    public void onProductPurchaseData(Map<Integer, Integer> oldPartial, Map<Integer, Integer> oldTotal) {
        T obj = getTarget();
        if (obj != null) {
            onPairsChanged(obj, oldPartial, oldTotal);
        }
    }

    @Override
    public void onPlatformStudentUpdate(List<Integer> oldItemList) {
        T obj = getTarget();
        if (obj != null) {
            onItemsChanged(obj, oldItemList);
        }
    }

    @Override
    public void onShareWebOff() {
        T obj = getTarget();
        if (obj != null) {
            onReady(obj);
        }
    }

    @Override
    public void onProductPushEnable(boolean oldIsProduct, long oldId, ProductPushData oldProductPush) {
        T obj = getTarget();
        if (obj != null) {
            onPushReceived(obj, oldIsProduct, oldId, oldProductPush);
        }
    }

    @Override
    public void onClassNoticeUpdate(List<Notice> oldNewNotices) {
        T obj = getTarget();
        if (obj != null) {
            onNoticesChanged(obj, oldNewNotices);
        }
    }

    @Override
    public void onHandupStudentUpdate(List<Integer> oldUserList) {
        T obj = getTarget();
        if (obj != null) {
            onQueueChanged(obj, oldUserList);
        }
    }
}
