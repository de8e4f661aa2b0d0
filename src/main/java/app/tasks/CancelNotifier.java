/*
 * Runs on the dispatcher's executor and calls its cancel listener, checking for null and making
 * the call while holding the dispatcher's lock.
 */
package app.tasks;

/**
 * A {@link Runnable} which notifies a {@link CancelListener}.
 */
final class CancelNotifier
        implements Runnable {

    final CancelDispatcher dispatcher;

    CancelNotifier(CancelDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public final void run() {
        synchronized (CancelDispatcher.getLock(dispatcher)) {
            if (CancelDispatcher.getListener(dispatcher) == null) {
                return;
            }

            CancelDispatcher.getListener(dispatcher).onCanceled();
        }
    }
}
