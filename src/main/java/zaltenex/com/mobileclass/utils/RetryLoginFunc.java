/*
 * Turns each error from the errors stream handed to RetryWithLogin into either a re-login
 * Observable or a terminal error. It reads and bumps the retry counter held on the shared
 * RetryWithLogin instance, so every error seen through that instance draws on one budget.
 */
package zaltenex.com.mobileclass.utils;

import com.velrono.data.server.exception.TokenExpiredException;
import com.yy.android.educommon.log.YLog;

import rx.Observable;
import rx.functions.Func1;

class RetryLoginFunc implements Func1<Throwable, Observable<?>> {

    final RetryWithLogin outer;

    RetryLoginFunc(RetryWithLogin outer) {
        this.outer = outer;
    }

    public Observable<?> retryOnTokenExpired(Throwable error) {
        // The counter is bumped only for token-expiry errors because && short-circuits, and the
        // old value is compared: with maxRetries 1, the first expiry passes (0 < 1), the second
        // fails (1 < 1).
        if ((error instanceof TokenExpiredException) && (outer.retryCount++ < outer.maxRetries)) {
            YLog.info(this, "RetryWithLogin");
            return Observable.create(new RetryLoginSubscribe(this));
        }
        return Observable.error(error);
    }

    @Override
    public Observable<?> call(Throwable throwable) {
        return retryOnTokenExpired(throwable);
    }
}
