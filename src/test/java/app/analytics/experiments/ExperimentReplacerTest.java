/*
 * Drives ExperimentReplacer against an AnalyticsConnector and checks, under origin frc, which
 * experiment ids the connector holds after each call. experiment builds a complete experiment map
 * whose only varying field is its id. ids collects the name of each property
 * getConditionalUserProperties returns for frc, in the connector's order.
 */
package app.analytics.experiments;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.analytics.connector.AnalyticsConnector.ConditionalUserProperty;
import org.junit.Test;

public class ExperimentReplacerTest {
	private final AnalyticsConnector connector = new AnalyticsConnector();
	/**
	 * The connector comes from a supplier, which lets the last test give one that returns null.
	 */
	private final ExperimentReplacer replacer = new ExperimentReplacer(null, () -> connector, "frc");

	private static Map<String, String> experiment(String id) {
		return Map.of("experimentId", id, "variantId", "v", "experimentStartTime", "2024-01-31T12:00:00",
				"triggerTimeoutMillis", "1000", "timeToLiveMillis", "5000");
	}

	private List<String> ids() {
		List<String> ids = new ArrayList<>();
		for (ConditionalUserProperty cup : connector.getConditionalUserProperties("frc", "")) ids.add(cup.name);
		return ids;
	}

	@Test
	public void replaceAddsNewAndClearsStaleExperiments() throws Exception {
		replacer.replaceExperiments(List.of(experiment("e1"), experiment("e2")));
		assertEquals(List.of("e1", "e2"), ids());
		assertEquals("v", connector.getConditionalUserProperties("frc", "e1").get(0).value);
		// Replacing with e2 and e3 keeps e2, drops e1 because it is no longer listed, and adds e3.
		replacer.replaceExperiments(List.of(experiment("e2"), experiment("e3")));
		assertEquals(List.of("e2", "e3"), ids());
		replacer.clearAll();
		assertTrue(ids().isEmpty());
	}

	@Test
	public void evictsTheOldestPastTheConnectorsLimit() throws Exception {
		int limit = connector.getMaxUserProperties("frc");
		List<Map<String, String>> all = new ArrayList<>();
		// Builds limit + 1 experiments, e0 to e<limit>, so the second replace goes exactly one
		// past the limit.
		for (int i = 0; i <= limit; i++) all.add(experiment("e" + i));
		replacer.replaceExperiments(all.subList(0, limit));
		assertEquals(limit, ids().size());
		replacer.replaceExperiments(all);
		assertEquals(limit, ids().size());
		// The oldest, e0, is evicted to make room, and the newest ends up last.
		assertFalse(ids().contains("e0"));
		assertEquals("e" + limit, ids().get(limit - 1));
	}

	@Test
	public void rejectsBadInputAndAMissingSdk() throws Exception {
		replacer.replaceExperiments(List.of(experiment("e1")));
		Map<String, String> noStart = Map.of("experimentId", "e2", "variantId", "v",
				"triggerTimeoutMillis", "1", "timeToLiveMillis", "1");
		Map<String, String> badTime = new java.util.HashMap<>(experiment("e2"));
		badTime.put("experimentStartTime", "soon");
		// One bad map fails the whole call, so e3, listed before it, is not added either and only
		// e1 remains.
		assertThrows(ExperimentException.class, () -> replacer.replaceExperiments(List.of(experiment("e3"), noStart)));
		assertThrows(ExperimentException.class, () -> replacer.replaceExperiments(List.of(badTime)));
		// With a connector present, a null list is an argument error; with no connector, the
		// absent SDK is reported first, as ExperimentException.
		assertThrows(IllegalArgumentException.class, () -> replacer.replaceExperiments(null));
		assertEquals(List.of("e1"), ids());

		ExperimentReplacer noSdk = new ExperimentReplacer(null, () -> null, "frc");
		assertThrows(ExperimentException.class, () -> noSdk.replaceExperiments(null));
		assertThrows(ExperimentException.class, noSdk::clearAll);
	}
}
