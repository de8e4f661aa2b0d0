/*
 * Forwards every completed task, whatever its outcome, to a CompletionListener on the given
 * executor. onComplete checks for a listener under the lock and hands the task to a
 * CompletionNotifier. The notifier rechecks under the same lock, through the static getters,
 * before calling the listener.
 */
package app.tasks;

import java.util.concurrent.Executor;

/**
 * A {@link OnCompleteListener} which passes every completed {@link Task} to a
 * {@link CompletionListener}.
 */
final class CompletionDispatcher<TResult>
        implements OnCompleteListener<TResult> {

    private final Executor executor;
    private final Object lock = new Object();
    private CompletionListener<TResult> listener;

    public CompletionDispatcher(Executor executor, CompletionListener<TResult> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    static CompletionListener getListener(CompletionDispatcher dispatcher) {
        return dispatcher.listener;
    }

    static Object getLock(CompletionDispatcher dispatcher) {
        return dispatcher.lock;
    }

    @Override
    public final void onComplete(Task<TResult> task) {
        synchronized (lock) {
            if (listener == null) {
                return;
            }
        }

        // The executor call is made after the lock is released.
        executor.execute(new CompletionNotifier(this, task));
    }
}
