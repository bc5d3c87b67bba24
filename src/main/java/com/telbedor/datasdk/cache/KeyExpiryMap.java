/*
 * Maps each key to an absolute expiry time in milliseconds and treats a key as present only while
 * System.currentTimeMillis() is earlier than that time. containsKey checks this and removes the
 * entry once it has expired, and get and put both go through containsKey. A lookup of an expired
 * key therefore deletes it and returns null. Every overridden method is synchronized on the map.
 * The second type parameter V does not appear in any shown member.
 */
package com.telbedor.datasdk.cache;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 支持给单个Key设定有效时间的Map,在规定时限内，并不影响Key的有效期
 */
public class KeyExpiryMap<K, V> extends ConcurrentHashMap<K, Long> {

    private static final long serialVersionUID = 1L;
    private final static int DEFAULT_CONCURRENCY_LEVEL = 16;

    public KeyExpiryMap(int initialCapacity, float loadFactor,
                        int concurrencyLevel) {
        super(initialCapacity, loadFactor, concurrencyLevel);
    }

    public KeyExpiryMap(int initialCapacity, float loadFactor) {
        this(initialCapacity, loadFactor, DEFAULT_CONCURRENCY_LEVEL);
    }

    public KeyExpiryMap(int initialCapacity) {
        super(initialCapacity);
    }

    public KeyExpiryMap() {

    }

    @Override
    public synchronized Long get(Object key) {
        if (containsKey(key)) {
            return super.get(key);
        } else {
            return null;
        }
    }

    @Override
    public synchronized Long put(K key, Long expiry) {
        if (containsKey(key)) {
            remove(key);
        }
        return super.put(key, expiry);
    }

    @Override
    public synchronized boolean containsKey(Object key) {
        // Reads through super.get so this check does not call the overridden get, which calls
        // containsKey in turn.
        Long expiry = super.get(key);
        if (expiry != null && System.currentTimeMillis() < expiry.longValue()) {
            return true;
        } else {
            // 过期了，则无效
            remove(key);
            return false;
        }
    }

    @Override
    public synchronized Long remove(Object key) {
        return super.remove(key);
    }

    @Override
    public synchronized void clear() {
        super.clear();
    }
}
