package app.tasks;

/**
 * Receives a {@link Task} once it has completed; the form used inside this package by the
 * dispatchers and the continuation relay.
 *
 * @param <TResult> the result type of the {@link Task}
 */
interface OnCompleteListener<TResult> {

    /**
     * Called once per registration, by whichever thread completes or registers.
     */
    void onComplete(Task<TResult> task);
}
