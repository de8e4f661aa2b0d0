/*
 * Runs AdLoader.loadAd with the test application and records, through one callback, which result
 * arrived and on which thread. load blocks until the callback fires or five seconds pass. Each
 * test sets yd0.server and values for sz.h and cy.v8 before loading, and reset puts all three back
 * afterwards.
 */
package app.ads.load;

import static org.junit.Assert.*;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.internal.ads.cy;
import com.google.android.gms.internal.ads.sz;
import com.google.android.gms.internal.ads.yd0;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import u4.r_2;

@RunWith(RobolectricTestRunner.class)
public class AdLoaderTest {
	/**
	 * Counted down by either callback method, so load returns at the first result.
	 */
	private final CountDownLatch done = new CountDownLatch(1);
	private String outcome;
	private Thread thread;

	private final AdLoadCallback callback = new AdLoadCallback() {
		@Override
		public void onSuccess(AdLoader loader) {
			finish("token " + loader.getToken());
		}

		@Override
		public void onFailure(String errorDescription) {
			finish("failed " + errorDescription);
		}
	};

	private void finish(String result) {
		outcome = result;
		// Kept so tests can tell whether the callback ran on the caller's thread or on another
		// one.
		thread = Thread.currentThread();
		done.countDown();
	}

	private void load() throws InterruptedException {
		AdLoader.loadAd(RuntimeEnvironment.getApplication(), null, new AdRequest.Builder().build(), callback);
		// Fails the test on a timeout instead of letting it hang.
		assertTrue(done.await(5, TimeUnit.SECONDS));
	}

	@After
	public void reset() {
		yd0.server = null;
		r_2.c().a(sz.h, null);
		r_2.c().a(cy.v8, null);
	}

	@Test
	public void failsWithoutAnAdServerOnTheCallingThread() throws Exception {
		load();
		assertEquals("failed No ad service is available", outcome);
		assertSame(Thread.currentThread(), thread);
	}

	@Test
	public void succeedsWithTheServersToken() throws Exception {
		// The server answers q followed by the parameter count; the expected token q0 shows no
		// parameters reach it here.
		yd0.server = params -> "q" + params.size();
		r_2.c().a(sz.h, true);
		load();
		assertEquals("token q0", outcome);
		assertSame(Thread.currentThread(), thread);
	}

	@Test
	public void loadsOnTheExecutorWhenBothFlagsAreOn() throws Exception {
		yd0.server = params -> "";
		r_2.c().a(sz.h, true);
		r_2.c().a(cy.v8, true);
		load();
		assertEquals("failed The ad service gave no query", outcome);
		assertEquals("ads-background", thread.getName());
	}
}
