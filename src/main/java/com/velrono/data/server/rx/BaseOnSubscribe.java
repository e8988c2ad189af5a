package com.velrono.data.server.rx;

import com.velrono.data.server.response.BaseRes;

import rx.Observable;
import rx.Subscriber;

/**
 * A base {@link Observable.OnSubscribe} implementation for {@link BaseRes} responses.
 *
 * @param <T> The response type.
 */
public abstract class BaseOnSubscribe<T extends BaseRes> implements Observable.OnSubscribe<T> {

    public abstract void produce(Subscriber<? super T> subscriber);

    public void subscribe(Subscriber<? super T> subscriber) {
        produce(subscriber);
    }

    @Override
    public void call(Subscriber<? super T> subscriber) {
        subscribe(subscriber);
    }
}
