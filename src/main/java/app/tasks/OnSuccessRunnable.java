/*
 * A continuation that passes a cancellation or fault on unchanged and calls the wrapped
 * continuation only when the stored task succeeded; it returns a Task in every case.
 */
package app.tasks;

class OnSuccessRunnable implements Continuation {
    private final Task task;
    private final CancellationToken token;
    final Continuation continuation;

    OnSuccessRunnable(Task task, CancellationToken token, Continuation continuation) {
        this.task = task;
        this.token = token;
        this.continuation = continuation;
    }

    @Override
    public Object then(Task completed) throws Exception {
        // && binds tighter than ||, so either a cancelled token or a cancelled task gives a
        // cancelled task, checked before any fault.
        if (token != null && token.isCancellationRequested() || task.isCancelled()) {
            return Task.forCancelled();
        }
        if (task.isFaulted()) {
            return Task.forError(task.getError());
        }
        // next is the step the subclass overrides; here the continuation's plain value is wrapped
        // as a finished task.
        return next(task);
    }

    /** The task that follows a successful one. */
    Task next(Task task) throws Exception {
        return Task.forResult(continuation.then(task));
    }
}
