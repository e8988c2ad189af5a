/*
 * Callback contract: a start method plus notifications for each data item, for errors and for
 * completion.
 */
package zaltenex.com.mobileclass.data;

public interface GetDataEvent<T> {
    void call();

    void onNext(T data);

    void onError(Throwable error);

    void onCompleted();
}
