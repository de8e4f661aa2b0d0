/*
 * Keeps the conditional user properties that the analytics connector holds for one origin in step
 * with a supplied list of experiment maps. replaceExperiments first checks that the provider
 * yields a connector. It then parses each map into an ExperimentConfig and hands the list to
 * syncExperiments. That step clears entries whose names are not among the new experiment IDs and
 * sets only configs whose IDs were not already present. Before each set, addExperiments evicts the
 * earliest listed entries to stay under the connector's maximum, which is fetched once and cached.
 * An empty list clears every entry for the origin.
 */
package app.analytics.experiments;

import android.content.Context;

import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.analytics.connector.AnalyticsConnector.ConditionalUserProperty;
import com.google.firebase.inject.Provider;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Replaces the A/B experiments registered with the analytics SDK for one origin by a given set. */
public class ExperimentReplacer {

  private final Provider<AnalyticsConnector> sdkProvider;
  private final String origin;

  // Default value is null. It caches the maximum number of entries reported by the analytics SDK
  private Integer maxUserPropertiesAllowed;

  public ExperimentReplacer(
      Context context, Provider<AnalyticsConnector> sdkProvider, String origin) {
    this.sdkProvider = sdkProvider;
    this.origin = origin;
    maxUserPropertiesAllowed = null;
  }

  private void setEntry(ConditionalUserProperty cup) {
    this.sdkProvider.get().setConditionalUserProperty(cup);
  }

  /** Attempts to add all experiments based on the given list of {@link ExperimentConfig}s. */
  private void addExperiments(final List<ExperimentConfig> experimentConfigs) {
    // Lists the entries again after syncExperiments has cleared the stale ones, so the deque holds
    // what the connector now reports, in its listing order. The front of the deque is evicted
    // first.
    final Deque<ConditionalUserProperty> existingCups =
        new ArrayDeque<>(listEntries());

    final int maxNumberOfUserProperties = getMaxEntries();
    for (ExperimentConfig config : experimentConfigs) {
      // Keeps the count below the maximum before each set. Example: with a maximum of 3 and
      // entries A, B, C, A is polled and cleared, the new entry D is set and appended, leaving B,
      // C, D. A while rather than an if also handles a list that already exceeds the limit.
      while (existingCups.size() >= maxNumberOfUserProperties) {
        ConditionalUserProperty removeCup = existingCups.pollFirst();
        clearEntry(removeCup.name);
      }
      ConditionalUserProperty cup = config.toConditionalUserProperty(origin);
      setEntry(cup);
      // Appending the entry just set lets it be evicted if later configs in the same call push the
      // count past the limit.
      existingCups.offer(cup);
    }
  }

  /**
   * Converts every map before any entry is cleared or set, so if ExperimentConfig.fromMap throws
   * for one map, the connector is left unchanged.
   */
  private static List<ExperimentConfig> parseConfigs(
      List<Map<String, String>> experimentConfigMap) throws ExperimentException {
    List<ExperimentConfig> experimentConfigs = new ArrayList<>();
    for (Map<String, String> configMap : experimentConfigMap) {
      final ExperimentConfig config = ExperimentConfig.fromMap(configMap);
      experimentConfigs.add(config);
    }
    return experimentConfigs;
  }

  private List<ConditionalUserProperty> listEntries() {
    return sdkProvider.get().getConditionalUserProperties(origin, "");
  }

  /** Filters the new experiments based on the collection of experiement IDs */
  private ArrayList<ExperimentConfig> filterNewConfigs(
      final List<ExperimentConfig> experimentConfigs, final Set<String> newExperimentIds) {
    // Keeps configs whose ID is absent from the given set. syncExperiments passes the IDs already
    // present, so experiments that are already registered are not set again.
    final ArrayList<ExperimentConfig> newConfigs = new ArrayList<>();
    for (ExperimentConfig config : experimentConfigs) {
      if (!newExperimentIds.contains(config.getExperimentId())) {
        newConfigs.add(config);
      }
    }
    return newConfigs;
  }

  /** Filters non-fresh entries based on the collection of experiment IDs */
  private ArrayList<ConditionalUserProperty> filterStaleEntries(
      final List<ConditionalUserProperty> entries, final Set<String> newExperimentIds) {
    final ArrayList<ConditionalUserProperty> staleEntries = new ArrayList<>();
    for (ConditionalUserProperty entry : entries) {
      if (!newExperimentIds.contains(entry.name)) {
        staleEntries.add(entry);
      }
    }
    return staleEntries;
  }

  private int getMaxEntries() {
    // Queried on first use only; later calls on this instance reuse the cached count.
    if (maxUserPropertiesAllowed == null) {
      maxUserPropertiesAllowed = sdkProvider.get().getMaxUserProperties(origin);
    }
    return maxUserPropertiesAllowed;
  }

  private void clearEntry(String experimentId) {
    sdkProvider.get().clearConditionalUserProperty(experimentId, null, null);
  }

  private void clearEntries(Collection<ConditionalUserProperty> entries) {
    for (ConditionalUserProperty cup : entries) {
      clearEntry(cup.name);
    }
  }

  private void syncExperiments(final List<ExperimentConfig> newExperiments)
      throws ExperimentException {
    // An empty replacement list means removing every entry for the origin; clearAll repeats the
    // availability check.
    if (newExperiments.isEmpty()) {
      clearAll();
      return;
    }
    final Set<String> newExperimentIds = new HashSet<>();
    for (ExperimentConfig config : newExperiments) {
      newExperimentIds.add(config.getExperimentId());
    }

    final List<ConditionalUserProperty> currentExperiments = listEntries();

    final Set<String> oldExperimentIds = new HashSet<>();
    for (ConditionalUserProperty cup : currentExperiments) {
      oldExperimentIds.add(cup.name);
    }
    // Clear the old experiments that are not in the list of new experiements
    final ArrayList<ConditionalUserProperty> staleEntries =
        filterStaleEntries(currentExperiments, newExperimentIds);
    clearEntries(staleEntries);

    // Add the new experiemnts that are not in the list of old experiments
    final ArrayList<ExperimentConfig> freshConfigs = filterNewConfigs(newExperiments, oldExperimentIds);

    addExperiments(freshConfigs);
  }

  private void checkAvailable() throws ExperimentException {
    if (this.sdkProvider.get() == null) {
      throw new ExperimentException(
          "The Analytics SDK is not available. Please check that the Analytics SDK is "
              + "included in your app dependencies.");
    }
  }

  public void clearAll() throws ExperimentException {
    checkAvailable();
    clearEntries(listEntries());
  }

  public void replaceExperiments(final List<Map<String, String>> newExperiments)
      throws ExperimentException {
    checkAvailable();
    // Runs after checkAvailable, so a missing SDK is reported ahead of a null list.
    if (newExperiments == null) {
      throw new IllegalArgumentException("The replacementExperiments list is null.");
    }

    final List<ExperimentConfig> experimentConfigs = parseConfigs(newExperiments);
    syncExperiments(experimentConfigs);
  }
}
