package app.tasks;

/**
 * Receives the result of a {@link Task} that completed successfully.
 *
 * @param <TResult> the result type of the {@link Task}
 */
public interface SuccessListener<TResult> {

    /**
     * The result may be null, since setResult accepts null.
     */
    void onSuccess(TResult result);
}
