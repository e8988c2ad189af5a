/*
 * Receives the parsed config on the main thread and records the new-online-service flag in
 * PrefStore.
 */
package zaltenex.com.mobileclass.utils;

import com.velrono.data.server.response.SysConfigRes;
import com.yy.android.educommon.log.YLog;

import zaltenex.com.mobileclass.storage.PrefStore;

import rx.Subscriber;

class SysConfigSubscriber extends Subscriber {

    final SysConfigHelper outer;

    SysConfigSubscriber(SysConfigHelper outer) {
        this.outer = outer;
    }

    public void handleResult(SysConfigRes sysConfigRes) {
        // Only status code 0 updates the preference, so any other code leaves the stored value
        // unchanged.
        if (sysConfigRes.mStatus.code == 0) {
            if (sysConfigRes.data.isNewOnlineService()) {
                PrefStore.getInstance().setUseNewOnlineService(true);
            } else {
                PrefStore.getInstance().setUseNewOnlineService(false);
            }
        }
    }


    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // Errors are only logged, and the preference keeps its previous value.
        YLog.error(this, e);
    }

    @Override
    public void onNext(Object o) {
        // The subscriber is raw, so the item comes in as Object and is cast here.
        handleResult((SysConfigRes) o);
    }
}
