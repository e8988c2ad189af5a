/*
 * Delivers messages to a weakly held target on the main looper or a given looper, and drops
 * messages that have gone stale. Each send through the signal methods raises a counter kept for
 * that message's what and stamps the new count into arg1. handleMessage passes a message on only
 * if its arg1 equals the current counter, so of several queued messages with the same what, only
 * the one sent last is handled. Nothing is delivered once the target has been collected or stop()
 * has been called.
 */
package io.vov.vitamio.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public abstract class SignalHandler<T> extends Handler {

	private WeakReference<T> mReference;
	private HashMap<Integer, Integer> countSet = new HashMap<Integer, Integer>();
	private boolean isStop = false;

	public SignalHandler(T t) {
		super(Looper.getMainLooper());
		mReference = new WeakReference<T>(t);
	}

	public SignalHandler(T t, Looper looper) {
		super(looper);
		mReference = new WeakReference<T>(t);
	}

	@Override
	public void handleMessage(Message msg) {
		if (mReference.get() == null || isStop) {
			return;
		}
		super.handleMessage(msg);
		boolean isValid = false;
		synchronized (countSet) {
			// only the most recently sent message of each kind is delivered
			if (countSet.containsKey(msg.what)) {
				if (countSet.get(msg.what) == msg.arg1) {
					isValid = true;
				}
			} else {
				// A what that has never gone through the signal methods has no counter, so its
				// messages always pass.
				isValid = true;
			}
		}

		if (isValid) {
			handleMessage(mReference.get(), msg);
		}
	}

	protected abstract void handleMessage(T referenceT, Message msg);

	/**
	 * arg1 is overwritten, so callers cannot carry data in it. For example, three sends of what 5
	 * stamp 1, 2 and 3, and only the message carrying 3 is handled.
	 */
	public void sendSignalMessage(Message msg) {
		if (msg != null) {
			int count = 0;
			synchronized (countSet) {
				if (countSet.get(msg.what) == null) {
					count = 1;
					countSet.put(msg.what, 1);
				} else {
					count = countSet.get(msg.what);
					count++;
					countSet.put(msg.what, count);
				}
			}
			msg.arg1 = count;
			sendMessage(msg);
		}
	}

	public void sendSignalMessageDelayed(Message msg, long delay) {
		if (msg != null) {
			int count = 0;
			synchronized (countSet) {
				if (countSet.get(msg.what) == null) {
					count = 1;
					countSet.put(msg.what, 1);
				} else {
					count = countSet.get(msg.what);
					count++;
					countSet.put(msg.what, count);
				}
			}
			msg.arg1 = count;
			sendMessageDelayed(msg, delay);
		}
	}

	public void stop() {
		isStop = true;
	}

}
