package app.tasks;

/**
 * Work that runs once a {@link Task} has completed and turns it into the next value.
 *
 * @param <TResult> the result type of the completed {@link Task}
 * @param <TContinuationResult> the type this continuation returns
 */
public interface Continuation<TResult, TContinuationResult> {

    /**
     * An exception thrown here is caught and passed on to the relay.
     */
    TContinuationResult then(Task<TResult> task) throws Exception;
}
