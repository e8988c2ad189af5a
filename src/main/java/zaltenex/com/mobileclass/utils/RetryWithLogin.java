/*
 * Supplies the errors-stream function that answers token-expiry errors by logging in again, up to
 * maxRetries times. It flat-maps each error through RetryLoginFunc, which updates retryCount on
 * this object.
 */
package zaltenex.com.mobileclass.utils;

import rx.Observable;
import rx.functions.Func1;

public class RetryWithLogin implements Func1<Observable<? extends Throwable>, Observable<?>> {

    final int maxRetries;      // 最大重试次数
    int retryCount;            // 当前重试计数

    public RetryWithLogin() {
        // By default only one re-login is attempted.
        this(1);
    }

    public RetryWithLogin(int maxRetries) {
        this.maxRetries = maxRetries;
        this.retryCount = 0;   // 初始化计数为0
    }

    public Observable<?> createRetryObservable(
            final Observable<? extends Throwable> attempts) {
        // flatMap是一个One-To-Many的转换操作，它的结果可以是一个Observable(或者多个Observable)
        return attempts.flatMap(new RetryLoginFunc(this));
    }

    @Override
    public Observable<?> call(Observable<? extends Throwable> attempts) {
        return createRetryObservable(attempts);
    }
}
