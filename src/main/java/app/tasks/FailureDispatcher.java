package app.tasks;

import java.util.concurrent.Executor;

/**
 * A {@link OnCompleteListener} which calls a {@link FailureListener#onFailure(Exception)} method
 * if a {@link Task} fails.
 *
 * @param <TResult> the result type of the {@link Task}
 */
final class FailureDispatcher<TResult>
        implements OnCompleteListener<TResult> {

    private final Executor executor;
    private final Object lock = new Object();
    private FailureListener listener;

    public FailureDispatcher(Executor executor, FailureListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    static FailureListener getListener(FailureDispatcher dispatcher) {
        return dispatcher.listener;
    }

    static Object getLock(FailureDispatcher dispatcher) {
        return dispatcher.lock;
    }

    /**
     * Only a failed task notifies; success and cancellation are ignored here.
     */
    @Override
    public final void onComplete(Task<TResult> task) {
        // This runs only after completion, so a task that is neither successful nor cancelled
        // holds an exception.
        if (task.isSuccessful() || task.isCanceled()) {
            return;
        }

        // The listener is checked under its lock; a null listener schedules nothing.
        synchronized (lock) {
            if (listener == null) {
                return;
            }
        }

        executor.execute(new FailureNotifier(this, task));
    }
}
