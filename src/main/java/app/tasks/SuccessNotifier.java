package app.tasks;

/**
 * A {@link Runnable} which passes a completed {@link Task} to a {@link CompletionListener}.
 */
final class SuccessNotifier
        implements Runnable {

    final SuccessDispatcher dispatcher;
    final Task task;

    SuccessNotifier(SuccessDispatcher dispatcher, Task task) {
        this.dispatcher = dispatcher;
        this.task = task;
    }

    @Override
    public final void run() {
        // The listener is read and called under the dispatcher's lock, so it cannot change between
        // the null check and the call.
        synchronized (SuccessDispatcher.getLock(dispatcher)) {
            // A listener cleared after scheduling makes this a no-op.
            if (SuccessDispatcher.getListener(dispatcher) == null) {
                return;
            }

            SuccessDispatcher.getListener(dispatcher).onComplete(task);
        }
    }
}
