/*
 * Adapts a plain listener object to ICallback by mapping message ids to its methods marked with
 * MessageHandler. When a message arrives, the matching method is invoked on the main thread.
 * Equality follows the listener, so a new wrapper for the same listener matches one made earlier.
 */
package com.duowan.mobile.service;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.duowan.mobile.service.EventNotifyCenter.MessageHandler;
import com.duowan.mobile.utils.YLog;

import java.lang.reflect.Method;

public class CallbackWrapper implements ICallback {
    private static final Handler gHandler = new Handler(Looper.getMainLooper());
    private final SparseArray<Method> mHandlerMap = new SparseArray<Method>();
    final Object mListener;

    public CallbackWrapper(Object listener) {
        mListener = listener;

        Class<?> clazz = listener.getClass();

        // Only methods declared by the listener's own class are scanned, not inherited ones; if
        // two methods share a message id, the later one stays in the map.
        Method[] methods = clazz.getDeclaredMethods();
        for (Method method : methods) {
            MessageHandler handler = method.getAnnotation(MessageHandler.class);
            if (handler == null) {
                continue;
            }

            mHandlerMap.put(handler.message(), method);
        }
    }

    @Override
    public void callback(final int message, final Object... args) {
        if (isValid()) {
            final Method method = mHandlerMap.get(message);
            if (method != null) {
                // The call is posted to the main looper, so handlers run on the UI thread after
                // callback returns; args must match the method's parameters, otherwise invoke
                // fails and the failure is logged.
                gHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            method.invoke(mListener, args);
                        } catch (Throwable e) {
                            YLog.error(this, "invoke %s fail, %s", method.toGenericString(), e);
                        }
                    }
                });
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof CallbackWrapper)) {
            return false;
        }

        CallbackWrapper wrapper = (CallbackWrapper) o;
        return mListener == wrapper.mListener || (mListener != null && mListener.equals(wrapper.mListener));
    }

    @Override
    public int hashCode() {
        return mListener == null ? 0 : mListener.hashCode();
    }

    public boolean isValid() {
        return mListener != null && mHandlerMap.size() > 0;
    }
}
