/*
 * Retries a failed stream after a fixed delay by flat-mapping each error through
 * RetryWithDelayFunc, which holds a back-reference to this object. The retry counter lives here
 * and is shared by every RetryWithDelayFunc this instance creates.
 */
package zaltenex.com.mobileclass.utils;

import rx.Observable;
import rx.functions.Func1;

public class RetryWithDelay implements Func1<Observable<? extends Throwable>, Observable<?>> {

    final int maxRetries;      // 最大重试次数
    final int delayMillis;     // 每一次重试的延迟（毫秒）
    /**
     * Set to zero only in the constructor here, so reusing one instance for several streams makes
     * them share one count.
     */
    int retryCount;            // 当前重试计数

    public RetryWithDelay(int maxRetries, int delayMillis) {
        this.maxRetries = maxRetries;
        this.delayMillis = delayMillis;
        this.retryCount = 0;   // 初始化计数为0
    }

    public Observable<?> createRetryObservable(
            final Observable<? extends Throwable> attempts) {
        return attempts.flatMap(new RetryWithDelayFunc(this));
    }

    @Override
    public Observable<?> call(Observable<? extends Throwable> attempts) {
        return createRetryObservable(attempts);
    }
}
