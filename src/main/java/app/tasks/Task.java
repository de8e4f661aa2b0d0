package app.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

/**
 * The outcome of some asynchronous work: it completes once, with a result, an exception or a
 * cancel. Listeners added before or after completion are each told once, on their executor.
 * A task is made and completed through a {@link CompletionSource}.
 *
 * @param <TResult> the result type
 */
public class Task<TResult> {

    /**
     * One lock guards all the state below. Listeners are always called outside it.
     */
    private final Object lock = new Object();
    private final ArrayDeque<OnCompleteListener<TResult>> listeners = new ArrayDeque<>();
    /**
     * complete is set by exactly one setter and is never cleared. After that, canceled, a non-null
     * exception, or neither tells the outcome.
     */
    private boolean complete;
    private boolean canceled;
    private TResult result;
    private Exception exception;

    Task() {
    }

    /**
     * @return true once the task has a result, an exception or has been cancelled.
     */
    public boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    /**
     * @return true if the task completed with a result.
     */
    public boolean isSuccessful() {
        synchronized (lock) {
            return complete && !canceled && exception == null;
        }
    }

    public boolean isCanceled() {
        synchronized (lock) {
            return canceled;
        }
    }

    /**
     * @return the result of a successful task.
     * @throws IllegalStateException if the task is not complete
     * @throws CancellationException if the task was cancelled
     * @throws RuntimeException wrapping the exception of a failed task
     */
    public TResult getResult() {
        synchronized (lock) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (canceled) {
                throw new CancellationException("Task is already canceled");
            }
            if (exception != null) {
                throw new RuntimeException(exception);
            }
            return result;
        }
    }

    /**
     * @return the exception of a failed task, else null.
     */
    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    /**
     * The listener runs on the main thread.
     */
    public Task<TResult> addOnCompleteListener(CompletionListener<TResult> listener) {
        return addOnCompleteListener(MainThreadExecutor.INSTANCE, listener);
    }

    public Task<TResult> addOnCompleteListener(Executor executor, CompletionListener<TResult> listener) {
        addListener(new CompletionDispatcher<>(executor, listener));
        return this;
    }

    public Task<TResult> addOnSuccessListener(Executor executor, SuccessListener<? super TResult> listener) {
        // Wrapped in a completion listener that ignores failures and cancels, so getResult is only
        // called on success.
        return addOnCompleteListener(executor, task -> {
            if (task.isSuccessful()) {
                listener.onSuccess(task.getResult());
            }
        });
    }

    public Task<TResult> addOnFailureListener(Executor executor, FailureListener listener) {
        addListener(new FailureDispatcher<>(executor, listener));
        return this;
    }

    public Task<TResult> addOnCanceledListener(Executor executor, CancelListener listener) {
        addListener(new CancelDispatcher<>(executor, listener));
        return this;
    }

    /**
     * Once this task completes, runs the continuation on the executor; the returned task takes
     * the outcome of the task the continuation returns.
     */
    public <TContinuationResult> Task<TContinuationResult> continueWithTask(Executor executor,
            Continuation<TResult, Task<TContinuationResult>> continuation) {
        CompletionSource<TContinuationResult> completionSource = new CompletionSource<>();
        addListener(new TaskContinuationRelay<>(executor, continuation, completionSource));
        return completionSource.getTask();
    }

    /**
     * Queues the listener, or tells it at once if the task is already complete.
     */
    void addListener(OnCompleteListener<TResult> listener) {
        // The check and the add share the lock with completion, so a listener is either queued
        // before notifyListeners drains it or called here, never both. A late listener may run
        // before queued ones.
        synchronized (lock) {
            if (!complete) {
                listeners.add(listener);
                return;
            }
        }
        // Called on the adding thread, outside the lock, so listener code never holds it.
        listener.onComplete(this);
    }

    void setResult(TResult result) {
        synchronized (lock) {
            checkNotComplete();
            this.result = result;
            complete = true;
        }
        notifyListeners();
    }

    void setException(Exception exception) {
        // Checked before locking, because a task completed with a null exception would report
        // itself as successful.
        if (exception == null) {
            throw new NullPointerException("Exception must not be null");
        }
        synchronized (lock) {
            checkNotComplete();
            this.exception = exception;
            complete = true;
        }
        notifyListeners();
    }

    void setCanceled() {
        synchronized (lock) {
            checkNotComplete();
            canceled = true;
            complete = true;
        }
        notifyListeners();
    }

    /**
     * Callers hold the lock. A second completion throws before any field is written, so the first
     * outcome stays.
     */
    private void checkNotComplete() {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    /**
     * Takes one listener at a time under the lock and calls it outside the lock. Each listener is
     * removed when taken, so it is told only once.
     */
    private void notifyListeners() {
        while (true) {
            OnCompleteListener<TResult> listener;
            synchronized (lock) {
                listener = listeners.poll();
            }
            if (listener == null) {
                return;
            }
            listener.onComplete(this);
        }
    }

    /**
     * Runs work on the main thread's looper.
     */
    private static final class MainThreadExecutor implements Executor {

        static final MainThreadExecutor INSTANCE = new MainThreadExecutor();

        /**
         * Posting always queues the work, even when the caller is already on the main thread.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    }
}
