package app.cache;

import java.util.Map;

/**
 * One key/value pair of a {@link CacheBase}, linked to its neighbours in insertion order.
 */
public class CacheEntry<K, V> implements Map.Entry<K, V> {
    /**
     * Key and value are fixed for the life of the entry; only the links change.
     */
    final K key;
    final V value;
    /** The entry added just after this one, or null for the newest. */
    CacheEntry<K, V> nextEntry;
    /** The entry added just before this one, or null for the oldest. */
    CacheEntry<K, V> linkedEntry;

    CacheEntry(K key, V value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public K getKey() {
        return key;
    }

    @Override
    public V getValue() {
        return value;
    }

    /**
     * A different value means removing the entry and putting a new one.
     */
    @Override
    public V setValue(V value) {
        throw new UnsupportedOperationException("A cache entry is not changed in place");
    }

    @Override
    public String toString() {
        return key + "=" + value;
    }
}
