/*
 * A cache that keeps a HashMap from each key to the entry returned by the base class's addEntry;
 * findEntry, contains and getEntry are all answered from that map.
 */
package app.cache;

import java.util.HashMap;
import java.util.Map;

public class MapCache<K, V> extends CacheBase<K, V> {
    private HashMap<K, CacheEntry<K, V>> map = new HashMap<>();

    public boolean contains(K key) {
        return map.containsKey(key);
    }

    @Override
    protected CacheEntry<K, V> findEntry(K key) {
        return map.get(key);
    }

    /**
     * An existing key keeps its old value, and that value is returned; only a new key is added,
     * and then null is returned.
     */
    @Override
    public V put(K key, V value) {
        CacheEntry<K, V> entry = findEntry(key);
        if (entry != null)
            return entry.value;

        map.put(key, addEntry(key, value));

        return null;
    }

    @Override
    public V remove(K key) {
        V ret = super.remove(key);
        map.remove(key);
        return ret;
    }

    public Map.Entry<K, V> getEntry(K key) {
        if (contains(key))
            return map.get(key).linkedEntry;
        return null;
    }
}
