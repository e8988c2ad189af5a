/*
 * Decides for each error whether to wait delayMillis and signal a retry, or pass the error on.
 */
package zaltenex.com.mobileclass.utils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

class RetryWithDelayFunc implements Func1<Throwable, Observable<?>> {

    final RetryWithDelay outer;

    RetryWithDelayFunc(RetryWithDelay retryWithDelay) {
        this.outer = retryWithDelay;
    }

    public Observable<?> retryOrError(Throwable error) {
        // Pre-increment: with maxRetries 3, the first and second errors get timers (1 < 3, 2 < 3)
        // and the third ends (3 < 3 is false), so at most maxRetries - 1 delayed retries happen.
        if (++outer.retryCount < outer.maxRetries) {
            // The timer's single emission after the delay is the retry signal.
            return Observable.timer(outer.delayMillis,
                    TimeUnit.MILLISECONDS);
        }

        return Observable.error(error);
    }


    @Override
    public Observable<?> call(Throwable throwable) {
        return retryOrError(throwable);
    }
}
