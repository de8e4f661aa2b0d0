package app.tasks;

import java.util.concurrent.Executor;

/**
 * A {@link OnCompleteListener} which calls a {@link CancelListener#onCanceled()} method if a
 * {@link Task} is cancelled.
 *
 * @param <TResult> the result type of the {@link Task}
 */
final class CancelDispatcher<TResult>
        implements OnCompleteListener<TResult> {

    private final Executor executor;
    private final Object lock = new Object();
    private CancelListener listener;

    public CancelDispatcher(Executor executor, CancelListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    static CancelListener getListener(CancelDispatcher dispatcher) {
        return dispatcher.listener;
    }

    static Object getLock(CancelDispatcher dispatcher) {
        return dispatcher.lock;
    }

    /**
     * Only a canceled task notifies; success and failure are ignored here.
     */
    @Override
    public final void onComplete(Task<TResult> task) {
        if (!task.isCanceled()) {
            return;
        }

        // The lock is held only for the check; the executor call runs outside it so execute()
        // never runs under the lock.
        synchronized (lock) {
            if (listener == null) {
                return;
            }
        }

        // The notifier repeats the null check under the lock, since the listener can change before
        // it runs.
        executor.execute(new CancelNotifier(this));
    }
}
