/*
 * Checks MapCache's put, contains, size and remove, and that getEntry returns the entry added just
 * before a key.
 */
package app.cache;

import static org.junit.Assert.*;

import org.junit.Test;

public class MapCacheTest {
	@Test
	public void putKeepsTheFirstValueForAKey() {
		MapCache<String, Integer> cache = new MapCache<>();
		assertNull(cache.put("a", 1));
		// A second put for the same key returns the kept value 1 and does not replace it.
		assertEquals(Integer.valueOf(1), cache.put("a", 2));
		assertTrue(cache.contains("a"));
		assertFalse(cache.contains("b"));
		assertEquals(1, cache.size());
	}

	@Test
	public void getEntryGivesTheEntryAddedBeforeTheKeyAndRemoveRelinks() {
		MapCache<String, Integer> cache = new MapCache<>();
		cache.put("a", 1);
		cache.put("b", 2);
		cache.put("c", 3);
		assertEquals("a", cache.getEntry("b").getKey());
		assertNull(cache.getEntry("a"));
		assertNull(cache.getEntry("x"));

		assertEquals(Integer.valueOf(2), cache.remove("b"));
		assertFalse(cache.contains("b"));
		assertNull(cache.remove("b"));
		// Once b is removed, the entry before c is a.
		assertEquals(Integer.valueOf(1), cache.getEntry("c").getValue());
		assertEquals(2, cache.size());
		cache.remove("a");
		assertNull(cache.getEntry("c"));
		// b can be added again after removal and now comes after c.
		assertNull(cache.put("b", 4));
		assertEquals("c", cache.getEntry("b").getKey());
	}
}
