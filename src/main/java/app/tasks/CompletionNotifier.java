package app.tasks;

/**
 * A {@link Runnable} which passes a completed {@link Task} to a {@link CompletionListener}.
 */
final class CompletionNotifier
        implements Runnable {

    /**
     * The task is already complete when this is made, and completion is final, so its outcome
     * cannot change before run.
     */
    final CompletionDispatcher dispatcher;
    final Task task;

    CompletionNotifier(CompletionDispatcher dispatcher, Task task) {
        this.dispatcher = dispatcher;
        this.task = task;
    }

    @Override
    public final void run() {
        // The listener is read and called under the dispatcher's lock, so it cannot change between
        // the null check and the call.
        synchronized (CompletionDispatcher.getLock(dispatcher)) {
            // A listener cleared after scheduling makes this a no-op.
            if (CompletionDispatcher.getListener(dispatcher) == null) {
                return;
            }

            CompletionDispatcher.getListener(dispatcher).onComplete(task);
        }
    }
}
