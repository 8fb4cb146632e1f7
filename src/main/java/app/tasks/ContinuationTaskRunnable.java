/*
 * Runs a continuation that returns a task and settles the source from that task, not from the
 * returned value. run checks the token and calls the continuation, then registers itself on the
 * returned task through continueWith; then is called later with that finished task and copies its
 * cancelled, faulted or successful state into the source.
 */
package app.tasks;

class ContinuationTaskRunnable implements Runnable, Continuation {
    private final CancellationToken token;
    private final TaskCompletionSource source;
    private final Continuation continuation;
    private final Task task;

    ContinuationTaskRunnable(CancellationToken token, TaskCompletionSource source, Continuation continuation, Task task) {
        this.token = token;
        this.source = source;
        this.continuation = continuation;
        this.task = task;
    }

    @Override
    public void run() {
        if (token != null && token.isCancellationRequested()) {
            source.setCancelled();
            return;
        }
        Task next;
        try {
            // A return value that is not a Task fails the cast, and the ClassCastException is
            // passed to setError like any other exception.
            next = (Task) continuation.then(task);
        } catch (Exception e) {
            source.setError(e);
            return;
        }
        // A null task counts as success with a null result.
        if (next == null) {
            source.setResult(null);
        } else {
            // Registering this object makes the then method below run once next has finished.
            next.continueWith(this);
        }
    }

    @Override
    public Object then(Task next) {
        // Cancellation is checked first, then fault; anything else passes next's result on.
        if (next.isCancelled()) {
            source.setCancelled();
        } else if (next.isFaulted()) {
            source.setError(next.getError());
        } else {
            source.setResult(next.getResult());
        }
        return null;
    }
}
