package app.cache;

/**
 * Keeps key/value entries in a doubly linked list in insertion order.
 */
public class CacheBase<K, V> {
    private CacheEntry<K, V> first;
    private CacheEntry<K, V> last;
    private int size;

    /**
     * Walks from the oldest entry, so a lookup takes time linear in the size. A null key matches
     * only a null key, other keys match by equals. Returns null when the key is absent.
     */
    protected CacheEntry<K, V> findEntry(K key) {
        CacheEntry<K, V> entry = first;
        while (entry != null) {
            if (entry.key == null ? key == null : entry.key.equals(key))
                break;
            entry = entry.nextEntry;
        }
        return entry;
    }

    /**
     * Appends a new entry after the newest one; the caller makes sure the key is not present yet.
     */
    protected CacheEntry<K, V> addEntry(K key, V value) {
        CacheEntry<K, V> entry = new CacheEntry<>(key, value);
        size++;
        // In an empty list the new entry is both the oldest and the newest.
        if (last == null) {
            first = entry;
            last = entry;
            return entry;
        }
        last.nextEntry = entry;
        entry.linkedEntry = last;
        last = entry;
        return entry;
    }

    /**
     * Keeps the value already stored under the key and returns it; returns null when a new entry
     * was added.
     */
    public V put(K key, V value) {
        CacheEntry<K, V> entry = findEntry(key);
        if (entry != null)
            return entry.value;
        addEntry(key, value);
        return null;
    }

    /**
     * Unlinks the entry for the key and returns its value, or null if the key is absent.
     */
    public V remove(K key) {
        CacheEntry<K, V> entry = findEntry(key);
        if (entry == null)
            return null;
        // Each neighbour is relinked, or first or last moves when the entry is at an end. Removing
        // the only entry sets both to null.
        size--;
        if (entry.linkedEntry != null)
            entry.linkedEntry.nextEntry = entry.nextEntry;
        else
            first = entry.nextEntry;
        if (entry.nextEntry != null)
            entry.nextEntry.linkedEntry = entry.linkedEntry;
        else
            last = entry.linkedEntry;
        // Clearing the links stops a removed entry from reaching the list.
        entry.nextEntry = null;
        entry.linkedEntry = null;
        return entry.value;
    }

    public int size() {
        return size;
    }
}
