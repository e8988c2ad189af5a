/*
 * A retryWhen handler that, on a connection or server failure, looks up an address for a fixed
 * host name through DnsManager. It applies that address once through the subclass's switchHost and
 * then lets the request be resubscribed. Subclasses supply the host name in their constructor and
 * decide where the address is applied. Every other error, and any later qualifying error, is
 * passed on and ends the retries.
 */
package com.velrono.data.util;

import android.text.TextUtils;

import com.zaltenex.android.dns.DnsManager;

import java.net.UnknownHostException;

import retrofit.RetrofitError;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public abstract class RetryWithHost implements Func1<Observable<? extends Throwable>, Observable<?>> {

    final String host;

    public RetryWithHost(String host) {
        this.host = host;
    }

    private boolean isNetworkFailure(Throwable throwable) {
        return throwable instanceof RetrofitError && ((RetrofitError) throwable).isNetworkError();
    }

    /**
     * Counts only Retrofit errors that carry an HTTP response with status 500 or above and have no
     * wrapped cause. A 503 qualifies, while a 404 or an error caused by an exception does not.
     */
    final boolean isServerError(Throwable throwable) {
        return (throwable instanceof RetrofitError)
                && (((RetrofitError) throwable).getResponse() != null)
                && (((RetrofitError) throwable).getCause() == null)
                && (((RetrofitError) throwable).getResponse().getStatus() >= 500);
    }

    @Override public Observable<?> call(Observable<? extends Throwable> observable) {
        return observable.flatMap(new Func1<Throwable, Observable<?>>() {
            // Belongs to one retryWhen subscription, so each subscribed request switches hosts at
            // most once.
            private boolean switched;

            @Override public Observable<?> call(Throwable throwable) {
                if ((throwable instanceof UnknownHostException)
                        || throwable.getCause() instanceof UnknownHostException
                        || isNetworkFailure(throwable)
                        || isServerError(throwable)) {
                    // The lookup runs for every qualifying error, even after a switch has already
                    // happened.
                    final String newHost = DnsManager.getInstance().getIp(RetryWithHost.this.host);
                    // An empty lookup result or an earlier switch falls through to the error,
                    // which stops retrying.
                    if (!switched && !TextUtils.isEmpty(newHost)) {
                        switched = true;
                        return Observable.create(new Observable.OnSubscribe<Boolean>() {
                            @Override public void call(Subscriber<? super Boolean> subscriber) {
                                // The switch happens when retryWhen subscribes to this stream,
                                // before the request is resubscribed, so the retry already uses
                                // the new address.
                                switchHost(newHost);
                                subscriber.onNext(true);
                                subscriber.onCompleted();
                            }
                        });
                    }
                }
                return Observable.error(throwable);
            }
        });
    }

    /**
     * Called with the resolved address and must redirect the relevant client to it.
     */
    public abstract void switchHost(String newHost);
}
