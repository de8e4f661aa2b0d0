package app.tasks;

import java.util.concurrent.Executor;

/**
 * A {@link Task} continuation which relays its result to a {@link CompletionSource}.
 *
 * @param <TResult> the result type of the {@link Task} wrapped by a completion source
 * @param <TContinuationResult> the result type of the continuation {@link Task}
 */
final class TaskContinuationRelay<TResult, TContinuationResult>
        implements SuccessListener<TContinuationResult>, FailureListener, CancelListener,
        OnCompleteListener<TResult> {

    /**
     * The continuation returns a Task, not a value; its outcome reaches completionSource through
     * this relay's onSuccess, onFailure and onCanceled.
     */
    private final Continuation<TResult, Task<TContinuationResult>> continuation;
    private final CompletionSource<TContinuationResult> completionSource;
    private final Executor executor;

    public TaskContinuationRelay(Executor executor,
                                 Continuation<TResult, Task<TContinuationResult>> continuation,
                                 CompletionSource<TContinuationResult> completionSource) {
        this.executor = executor;
        this.continuation = continuation;
        this.completionSource = completionSource;
    }

    /**
     * Static accessors let the runnable this class builds read the private fields from outside the
     * instance.
     */
    static Continuation getContinuation(TaskContinuationRelay relay) {
        return relay.continuation;
    }

    static CompletionSource getCompletionSource(TaskContinuationRelay relay) {
        return relay.completionSource;
    }

    @Override
    public final void onComplete(Task<TResult> task) {
        // The continuation never runs on the completing thread; it is handed to the executor
        // together with the finished task.
        executor.execute(new ContinuationRunnable(this, task));
    }

    @Override
    public final void onCanceled() {
        // Each callback only forwards one outcome of the continuation's Task to completionSource.
        completionSource.setCanceled();
    }

    @Override
    public final void onSuccess(TContinuationResult result) {
        completionSource.setResult(result);
    }

    @Override
    public final void onFailure(Exception exception) {
        completionSource.setException(exception);
    }
}
