/*
 * Passes the task's exception to the dispatcher's failure listener, checking for a listener and
 * making the call while holding the dispatcher's lock.
 */
package app.tasks;

import com.google.android.gms.common.internal.Preconditions;

/**
 * A {@link Runnable} which notifies a {@link FailureListener}.
 */
final class FailureNotifier
        implements Runnable {

    final FailureDispatcher dispatcher;
    final Task task;

    FailureNotifier(FailureDispatcher dispatcher, Task task) {
        this.dispatcher = dispatcher;
        this.task = task;
    }

    @Override
    public final void run() {
        // checkNotNull throws if the task has no exception, instead of passing null to onFailure.
        synchronized (FailureDispatcher.getLock(dispatcher)) {
            if (FailureDispatcher.getListener(dispatcher) == null) {
                return;
            }

            ((FailureListener) FailureDispatcher.getListener(dispatcher)).onFailure(Preconditions.checkNotNull(task
                    .getException()));
        }
    }
}
