/*
 * Checks DoubleCheck's memoizing wrappers: each runs its delegate once and keeps the value, an
 * already wrapped provider comes back unchanged, null is refused, and re-entry is refused only
 * when it yields a different value.
 */
package app.inject;

import static org.junit.Assert.*;

import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Provider;

import org.junit.Test;

public class DoubleCheckTest {
	@Test
	public void callsTheDelegateOnceAndKeepsItsValue() {
		AtomicInteger calls = new AtomicInteger();
		// One counter feeds both delegates, so the provider caches "1", the lazy built after it
		// caches "2", and a final count of 2 shows neither delegate ran twice.
		Provider<Object> provider = DoubleCheck.provider(() -> calls.incrementAndGet() + "");
		assertEquals("1", provider.get());
		assertEquals("1", provider.get());
		dagger.Lazy<Object> lazy = DoubleCheck.lazy(() -> calls.incrementAndGet() + "");
		assertEquals("2", lazy.get());
		assertEquals("2", lazy.get());
		assertEquals(2, calls.get());
	}

	@Test
	public void doesNotWrapTwice() {
		Provider<Object> provider = DoubleCheck.provider(Object::new);
		assertSame(provider, DoubleCheck.provider(provider));
		assertSame(provider, DoubleCheck.lazy(provider));
		assertThrows(NullPointerException.class, () -> DoubleCheck.provider(null));
		assertThrows(NullPointerException.class, () -> DoubleCheck.lazy(null));
	}

	@Test
	public void refusesARecursiveCallReturningAnotherValue() {
		Provider<Object>[] self = new Provider[1];
		AtomicInteger depth = new AtomicInteger();
		// At depth 1 the delegate re-enters its own wrapper; the inner call yields "inner" and the
		// outer then yields "inner!", a different value, which is what raises the exception.
		self[0] = DoubleCheck.provider(() -> depth.incrementAndGet() == 1 ? self[0].get() + "!" : "inner");
		assertThrows(IllegalStateException.class, self[0]::get);

		Object same = new Object();
		depth.set(0);
		Provider<Object>[] again = new Provider[1];
		again[0] = DoubleCheck.provider(() -> depth.incrementAndGet() == 1 ? again[0].get() : same);
		assertSame(same, again[0].get());
	}
}
