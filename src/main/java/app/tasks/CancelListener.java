package app.tasks;

/**
 * Told when a {@link Task} is cancelled.
 */
public interface CancelListener {

    /**
     * Takes no arguments, since a cancelled task has neither a result nor an exception.
     */
    void onCanceled();
}
