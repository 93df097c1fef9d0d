package com.gs.xinmaliu.cache;

import android.util.LruCache;

/**
 * In-memory string cache for the life of the process (page ids of the buried points, session id,
 * PRODUCT_TYPE, the phone-verified flag LIFTING_AMOUNT_CHECK...). An entry may carry a lifetime;
 * once it has passed the entry reads as null and is dropped.
 */
public class MyLruCacheUtils {

    /**
     * Default lifetime in milliseconds: 30 minutes.
     */
    public static final long defaultDuring = 30 * 60 * 1000L;

    private static final int MAX_SIZE = 100;

    private static volatile MyLruCacheUtils instance;

    private final LruCache<String, CacheItem> lruCache = new LruCache<>(MAX_SIZE);

    private MyLruCacheUtils() {
    }

    public static MyLruCacheUtils getInstance() {
        if (instance == null) {
            synchronized (MyLruCacheUtils.class) {
                if (instance == null) {
                    instance = new MyLruCacheUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Keeps the value until it is removed or pushed out by newer entries.
     */
    public void put(String key, String value) {
        put(key, value, 0L);
    }

    /**
     * Keeps the value for during milliseconds; during <= 0 means no expiry. A null value removes
     * the key (LruCache takes no null values).
     */
    public void put(String key, String value, long during) {
        if (key == null) return;
        if (value == null) {
            lruCache.remove(key);
            return;
        }
        long expireTime = during > 0 ? System.currentTimeMillis() + during : 0L;
        lruCache.put(key, new CacheItem(value, expireTime));
    }

    /**
     * Returns the cached value, or null when missing or expired.
     */
    public String get(String key) {
        if (key == null) return null;
        CacheItem item = lruCache.get(key);
        if (item == null) return null;
        if (item.expireTime > 0 && System.currentTimeMillis() > item.expireTime) {
            lruCache.remove(key);
            return null;
        }
        return item.value;
    }

    public String getValue(String key) {
        return get(key);
    }

    public void remove(String key) {
        if (key == null) return;
        lruCache.remove(key);
    }

    private static class CacheItem {
        private final String value;
        //过期时间点(毫秒)，0 表示不过期
        private final long expireTime;

        CacheItem(String value, long expireTime) {
            this.value = value;
            this.expireTime = expireTime;
        }
    }
}
