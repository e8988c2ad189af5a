package com.yy.mobile;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.SparseArray;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Method;

/**
 * A Handler whose subclass marks its methods with @MessageHandler(message = id). YYHandlerMgr
 * sends a message only to handlers that have a method for its id; the method is called on this
 * handler's looper with the message's Object[] as its arguments.
 */
public class YYHandler extends Handler {
    private static final String TAG = "YYHandler";

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    public @interface MessageHandler {
        int message();
    }

    private final SparseArray<Method> mHandlerMap = new SparseArray<Method>();

    public YYHandler(Looper looper) {
        super(looper);
        // Only methods declared on the subclass itself are looked at; a later method with the same
        // id replaces an earlier one.
        for (Method method : getClass().getDeclaredMethods()) {
            MessageHandler mh = method.getAnnotation(MessageHandler.class);
            if (mh != null) {
                method.setAccessible(true);
                mHandlerMap.put(mh.message(), method);
            }
        }
    }

    public boolean canHandleMessage(int message) {
        return mHandlerMap.get(message) != null;
    }

    @Override
    public void handleMessage(Message msg) {
        Method method = mHandlerMap.get(msg.what);
        if (method == null) {
            super.handleMessage(msg);
            return;
        }
        try {
            method.invoke(this, (Object[]) msg.obj);
        } catch (Throwable e) {
            Log.e(TAG, "invoke " + method.getName() + " for message " + msg.what + " failed", e);
        }
    }
}
