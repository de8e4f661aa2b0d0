package app.analytics.experiments;

import com.google.firebase.analytics.connector.AnalyticsConnector.ConditionalUserProperty;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/** One A/B experiment the app takes part in, read from a map of strings. */
public class ExperimentConfig {

  /**
   * These keys name the entries of the config map; fromMap reads only these six.
   */
  static final String EXPERIMENT_ID_KEY = "experimentId";
  static final String VARIANT_ID_KEY = "variantId";
  static final String TRIGGER_EVENT_KEY = "triggerEvent";
  static final String EXPERIMENT_START_TIME_KEY = "experimentStartTime";
  static final String TRIGGER_TIMEOUT_KEY = "triggerTimeoutMillis";
  static final String TIME_TO_LIVE_KEY = "timeToLiveMillis";

  /** Every key a config map must hold; the trigger event is optional. */
  private static final String[] REQUIRED_KEYS = {
    EXPERIMENT_ID_KEY,
    VARIANT_ID_KEY,
    EXPERIMENT_START_TIME_KEY,
    TRIGGER_TIMEOUT_KEY,
    TIME_TO_LIVE_KEY
  };

  /** Start times are given in UTC, e.g. 2024-01-31T12:00:00. */
  private static final String START_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";

  private final String experimentId;
  private final String variantId;
  /** Empty when the experiment starts without waiting for an event. */
  private final String triggerEventName;
  private final Date experimentStartTime;
  private final long triggerTimeoutInMillis;
  private final long timeToLiveInMillis;

  ExperimentConfig(
      String experimentId,
      String variantId,
      String triggerEventName,
      Date experimentStartTime,
      long triggerTimeoutInMillis,
      long timeToLiveInMillis) {
    this.experimentId = experimentId;
    this.variantId = variantId;
    this.triggerEventName = triggerEventName;
    this.experimentStartTime = experimentStartTime;
    this.triggerTimeoutInMillis = triggerTimeoutInMillis;
    this.timeToLiveInMillis = timeToLiveInMillis;
  }

  /** Reads a config from its map, or throws if a required key is missing or a value is malformed. */
  static ExperimentConfig fromMap(Map<String, String> configMap) throws ExperimentException {
    // Presence is checked first so a missing key fails with its name. A key mapped to null still
    // passes this check.
    for (String key : REQUIRED_KEYS) {
      if (!configMap.containsKey(key)) {
        throw new ExperimentException("The experiment map is missing the key " + key + ".");
      }
    }

    // A new format on each call, with the US locale and UTC zone, so parsing does not depend on
    // the device's locale or zone. For example, 2024-01-31T12:00:00 is read as noon UTC.
    SimpleDateFormat format = new SimpleDateFormat(START_TIME_FORMAT, Locale.US);
    format.setTimeZone(TimeZone.getTimeZone("UTC"));
    try {
      Date startTime = format.parse(configMap.get(EXPERIMENT_START_TIME_KEY));
      // The trigger event is optional. An absent one becomes the empty string, which
      // toConditionalUserProperty turns back into null.
      String triggerEvent = configMap.get(TRIGGER_EVENT_KEY);
      // Both numbers are milliseconds. A value that is not a whole number surfaces as the
      // NumberFormatException caught below.
      return new ExperimentConfig(
          configMap.get(EXPERIMENT_ID_KEY),
          configMap.get(VARIANT_ID_KEY),
          triggerEvent != null ? triggerEvent : "",
          startTime,
          Long.parseLong(configMap.get(TRIGGER_TIMEOUT_KEY)),
          Long.parseLong(configMap.get(TIME_TO_LIVE_KEY)));
    } catch (ParseException e) {
      throw new ExperimentException("Could not read the experiment start time.", e);
    } catch (NumberFormatException e) {
      throw new ExperimentException("Could not read a number in the experiment map.", e);
    }
  }

  /** The experiment id. */
  String getExperimentId() {
    return experimentId;
  }

  /** The entry that registers this experiment with the analytics connector under the origin. */
  ConditionalUserProperty toConditionalUserProperty(String origin) {
    ConditionalUserProperty cup = new ConditionalUserProperty();
    cup.origin = origin;
    cup.name = experimentId;
    cup.value = variantId;
    // An empty trigger event means the experiment is active from its start time.
    cup.triggerEventName = triggerEventName.isEmpty() ? null : triggerEventName;
    cup.triggerTimeout = triggerTimeoutInMillis;
    cup.timeToLive = timeToLiveInMillis;
    // Epoch milliseconds of the start time. For example, 2024-01-31T12:00:00 UTC gives
    // 1706702400000.
    cup.creationTimestamp = experimentStartTime.getTime();
    return cup;
  }
}
