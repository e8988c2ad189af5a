package zaltenex.com.mobileclass.utils;

import rx.Observable;

/**
 * Wraps server requests so that an expired token is renewed (by logging in again with the stored
 * account) and the request retried once.
 */
public class ObservableProxy {

    public static <T> Observable<T> withTokenRefresh(Observable<T> observable) {
        return observable.retryWhen(new RetryWithLogin());
    }
}
