/*
 * Overrides only next, so the continuation's own returned task follows, unwrapped; a value that is
 * not a Task fails the cast and is thrown out of then.
 */
package app.tasks;

/** OnSuccessRunnable for a continuation that returns a task. */
class OnSuccessTaskRunnable extends OnSuccessRunnable {

    OnSuccessTaskRunnable(Task task, CancellationToken token, Continuation continuation) {
        super(task, token, continuation);
    }

    @Override
    Task next(Task task) throws Exception {
        return (Task) continuation.then(task);
    }
}
