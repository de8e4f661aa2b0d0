package app.tasks;

/**
 * Receives the exception of a {@link Task} that failed.
 */
public interface FailureListener {

    /**
     * Task.setException rejects null, so a failed task always holds an exception.
     */
    void onFailure(Exception exception);
}
