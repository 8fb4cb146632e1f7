/*
 * Wraps the continuation in a Callable that calls then on the given task, so CallRunnable's
 * cancel, error and result handling applies unchanged.
 */
package app.tasks;

/** CallRunnable whose work is a continuation of a task. */
class ContinuationRunnable extends CallRunnable {

    ContinuationRunnable(CancellationToken token, TaskCompletionSource source, Continuation continuation, Task task) {
        super(token, source, () -> continuation.then(task));
    }
}
