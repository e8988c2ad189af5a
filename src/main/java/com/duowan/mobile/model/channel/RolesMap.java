/*
 * A ConcurrentHashMap capped at 128 entries that evicts the least recently used keys. A side list
 * records key order, and get moves an already tracked key to the end. Each overridden method
 * synchronizes on the map instance so the list and the map change together.
 */
package com.duowan.mobile.model.channel;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RolesMap<K, V> extends ConcurrentHashMap<K, V> {
	private static final long serialVersionUID = -2448706393964854000L;

	private final Integer MAX_COUNT = 128;

	/**
	 * Key order from least to most recently put or read; index 0 is evicted first.
	 */
	private ArrayList<Object> mKeyQueue = new ArrayList<Object>();

	/**
	 * Drops keys from the head until at most MAX_COUNT remain; e.g. with 130 keys count is 2 and
	 * the two oldest go. super.remove bypasses the override, so the list is not searched again.
	 */
	private void clearNotRecentlyAccessed() {
		int count = mKeyQueue.size() - MAX_COUNT;
		for (int i = 0; i < count; i++) {
			super.remove(mKeyQueue.remove(0));
		}
	}

	@Override
	public void clear() {
		synchronized (this) {
			mKeyQueue.clear();
			super.clear();
		}
	}

	@Override
	public V get(Object key) {
		synchronized (this) {
			if (mKeyQueue.contains(key)) {
				// Moving the key to the tail marks it most recently used; an untracked key is not
				// added.
				mKeyQueue.remove(key);
				mKeyQueue.add(key);
			}
			return super.get(key);
		}
	}

	@Override
	public V put(K key, V value) {
		synchronized (this) {
			// Re-putting an existing key keeps its current position in the order.
			if (!mKeyQueue.contains(key)) {
				mKeyQueue.add(key);
			}
			V retValue = super.put(key, value);
			clearNotRecentlyAccessed();
			return retValue;
		}
	}

	@Override
	public void putAll(Map<? extends K, ? extends V> m) {
		synchronized (this) {
			for (K key : m.keySet()) {
				if (!mKeyQueue.contains(key)) {
					mKeyQueue.add(key);
				}
			}
			super.putAll(m);
			clearNotRecentlyAccessed();
		}
	}

	@Override
	public V putIfAbsent(K key, V value) {
		synchronized (this) {
			if (!mKeyQueue.contains(key)) {
				mKeyQueue.add(key);
			}
			V retValue = super.putIfAbsent(key, value);
			clearNotRecentlyAccessed();
			return retValue;
		}
	}

	@Override
	public V remove(Object key) {
		synchronized (this) {
			mKeyQueue.remove(key);
			return super.remove(key);
		}
	}

	@Override
	public boolean remove(Object key, Object value) {
		synchronized (this) {
			mKeyQueue.remove(key);
			return super.remove(key, value);
		}
	}
}
