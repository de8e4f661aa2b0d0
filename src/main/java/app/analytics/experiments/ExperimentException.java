package app.analytics.experiments;

/** Thrown when experiments cannot be read or registered with the analytics SDK. */
public class ExperimentException extends Exception {

  public ExperimentException(String message) {
    super(message);
  }

  /**
   * Keeps the parse error as the cause, so its stack trace is kept.
   */
  public ExperimentException(String message, Exception cause) {
    super(message, cause);
  }
}
