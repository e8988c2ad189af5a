/*
 * Holds an ordered queue of user ids, plus flags and counters (disabled, muted, muted user, total,
 * left) that callers set. Queue operations synchronize on the instance and return the same MicQ so
 * calls can be chained. Index-based operations ignore out-of-range indices instead of throwing.
 * The scalar fields use plain unlocked setters. first() and myidx() compare against the uid from
 * LoginData.
 */
package com.duowan.mobile.model.channel;

import com.duowan.mobile.utils.FP;
import com.bratevik.login.LoginData;

import java.util.ArrayList;
import java.util.List;

/**
 * 提供对Mic数据结构的相关操作
 */
public class MicQ {
	private boolean disabled;
	private int left;
	private boolean muted;
	private List<Integer> queue = new ArrayList<Integer>();
	private int total;

	private int mMutedUid; // 静音用户

	public MicQ() {
	}

	public MicQ(List<Integer> q) {
		queue.addAll(q);
	}

	public synchronized MicQ add(int uid) {
		queue.add(uid);
		return this;
	}

	public synchronized MicQ clear() {
		queue.clear();
		return this;
	}

	public synchronized boolean contains(int uid) {
		return queue.contains(uid);
	}

	public boolean disabled() {
		return disabled;
	}

	public synchronized boolean empty() {
		return FP.empty(queue);
	}

	public boolean first() {
		return first(LoginData.getInstance().getUid());
	}

	public synchronized boolean first(int uid) {
		// The head is unboxed and compared to uid; an empty queue yields false.
		return !FP.empty(queue) && queue.get(0) == uid;
	}
	
	public synchronized MicQ from(List<Integer> q) {
		queue.clear();
		queue.addAll(q);
		return this;
	}

	public synchronized int get(int idx) {
		// Returns 0 for an index outside [0, size), so 0 also serves as the not-found value.
		return (0 <= idx) && (idx < FP.size(queue)) ? queue.get(idx) : 0;
	}

	public synchronized int indexOf(int uid) {
		return queue.indexOf(uid);
	}

	public synchronized MicQ insert(int idx, int uid) {
		// Unlike get and setAt, idx may equal size, which appends at the end.
		if ((0 <= idx) && (idx <= FP.size(queue))) {
			queue.add(idx, uid);
		}
		return this;
	}

	public int left() {
		return left;
	}

	public synchronized MicQ move(int uid, boolean up) {
		int idx = indexOf(uid);
		if (idx != -1) {
			// up swaps the uid with the next element toward the tail, down with the previous one;
			// the target index goes through FP.limit with bounds 0 and size-1 before the swap.
			int otherIdx = (up ? idx + 1 : idx - 1);
			otherIdx = FP.limit(otherIdx, 0, size() - 1);
			FP.swap(queue, idx, otherIdx);
		}
		return this;
	}

	public boolean muted() {
		return muted;
	}

	public int mutedUid() {
		return mMutedUid;
	}

	public int myidx() {
		return indexOf(LoginData.getInstance().getUid());
	}

	public synchronized MicQ remove(int uid) {
		// The cast to Object selects remove(Object), which drops the first occurrence of the uid
		// value rather than the element at index uid.
		queue.remove((Object) uid);
		return this;
	}

	public synchronized MicQ removeAt(int idx) {
		if ((0 <= idx) && (idx < FP.size(queue))) {
			queue.remove(idx);
		}
		return this;
	}

	/**
	 * Clears the queue and every flag and counter, whereas clear() only empties the queue.
	 */
	public synchronized MicQ reset() {
		queue.clear();
		mMutedUid = 0;
		total = 0;
		left = 0;
		disabled = false;
		muted = false;
		return this;
	}

	public synchronized MicQ setAt(int idx, int uid) {
		if ((0 <= idx) && (idx < FP.size(queue))) {
			queue.set(idx, uid);
		}
		return this;
	}
	
	public MicQ setDisabled(boolean disabled) {
		this.disabled = disabled;
		return this;
	}

	public MicQ setLeft(int left) {
		this.left = left;
		return this;
	}

	public MicQ setMuted(boolean muted) {
		this.muted = muted;
		return this;
	}

	public MicQ setMutedUid(int mutedUid) {
		mMutedUid = mutedUid;
		return this;
	}

	public MicQ setTotal(int total) {
		this.total = total;
		return this;
	}

	public synchronized MicQ shift(int uid, int toIdx) {
		int idx = indexOf(uid);
		if (idx != -1) {
			// Swaps rather than inserts, so the user previously at toIdx takes uid's old position.
			FP.swap(queue, idx, toIdx);
		}
		return this;
	}

	public synchronized int size() {
		return FP.size(queue);
	}

	public synchronized List<Integer> toList() {
		return FP.toList(queue);
	}

	public int total() {
		return total;
	}
}
