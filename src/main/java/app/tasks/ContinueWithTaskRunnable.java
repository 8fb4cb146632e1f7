/*
 * Keeps all of the parent's fields and changes only the Task method that then calls.
 */
package app.tasks;

import java.util.concurrent.Executor;

/** ContinueWithRunnable for a continuation that returns a task. */
class ContinueWithTaskRunnable extends ContinueWithRunnable {

    ContinueWithTaskRunnable(Task task, TaskCompletionSource source, Continuation continuation, Executor executor, CancellationToken token) {
        super(task, source, continuation, executor, token);
    }

    @Override
    public Object then(Task completed) {
        // The stored task is passed on, not the completed argument.
        Task.runContinuationTask(source, continuation, task, executor, token);
        return null;
    }
}
