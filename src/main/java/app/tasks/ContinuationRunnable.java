package app.tasks;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

/**
 * A {@link Runnable} which runs the continuation of a {@link TaskContinuationRelay} on a completed
 * {@link Task} and relays the outcome of the {@link Task} it returns.
 */
final class ContinuationRunnable
        implements Runnable {

    /**
     * The returned task's outcome is handed to the relay on the thread that completes it.
     */
    private static final Executor IMMEDIATE = Runnable::run;

    final TaskContinuationRelay relay;
    final Task task;

    ContinuationRunnable(TaskContinuationRelay relay, Task task) {
        this.relay = relay;
        this.task = task;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void run() {
        Task next;
        try {
            // A CancellationException, such as from getResult on a cancelled task, is relayed as a
            // cancel. Any other exception is relayed as a failure.
            next = (Task) TaskContinuationRelay.getContinuation(relay).then(task);
        } catch (CancellationException e) {
            relay.onCanceled();
            return;
        } catch (Exception e) {
            relay.onFailure(e);
            return;
        }

        // A null task cannot take listeners, so it is turned into a failure.
        if (next == null) {
            relay.onFailure(new NullPointerException("Continuation returned null"));
            return;
        }

        // The relay listens for all three outcomes. A task that is already complete tells it at
        // once on this thread.
        next.addOnSuccessListener(IMMEDIATE, relay);
        next.addOnFailureListener(IMMEDIATE, relay);
        next.addOnCanceledListener(IMMEDIATE, relay);
    }
}
