package app.tasks;

/**
 * Makes a {@link Task} and completes it once: with a result, an exception or a cancel.
 *
 * @param <TResult> the result type of the {@link Task}
 */
public class CompletionSource<TResult> {

    /**
     * Made with the source and never replaced, so every getTask call returns the same task. Only
     * the first of the three setters succeeds; a second call throws.
     */
    private final Task<TResult> task = new Task<>();

    public CompletionSource() {
    }

    /**
     * @return the task this source completes.
     */
    public Task<TResult> getTask() {
        return task;
    }

    /**
     * Completes the task with a result.
     *
     * @throws IllegalStateException if the task is already complete
     */
    public void setResult(TResult result) {
        task.setResult(result);
    }

    /**
     * Completes the task as failed.
     *
     * @throws IllegalStateException if the task is already complete
     */
    public void setException(Exception exception) {
        task.setException(exception);
    }

    /**
     * Completes the task as cancelled.
     *
     * @throws IllegalStateException if the task is already complete
     */
    public void setCanceled() {
        task.setCanceled();
    }
}
