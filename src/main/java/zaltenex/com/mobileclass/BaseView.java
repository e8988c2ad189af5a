/*
 * Generic view contract: showData takes one value of type T, and isAlive returns a boolean.
 */
package zaltenex.com.mobileclass;

/**
 * 视图基类
 */
public interface BaseView<T> {
    void showData(T t);

    boolean isAlive();
}
