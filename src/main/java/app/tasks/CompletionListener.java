package app.tasks;

/**
 * Receives a completed {@link Task}, whatever its outcome.
 *
 * @param <TResult> the result type of the {@link Task}
 */
public interface CompletionListener<TResult> {

    /**
     * Runs on success, failure and cancel alike; check the task to tell which.
     */
    void onComplete(Task<TResult> task);
}
