/*
 * A continuation registered on a task; when called it hands its stored source, continuation, task,
 * executor and token to Task.runContinuation. The fields are package-visible so the subclass can
 * pass the same values to a different Task method.
 */
package app.tasks;

import java.util.concurrent.Executor;

class ContinueWithRunnable implements Continuation {
    final Task task;
    final TaskCompletionSource source;
    final Continuation continuation;
    final Executor executor;
    final CancellationToken token;

    ContinueWithRunnable(Task task, TaskCompletionSource source, Continuation continuation, Executor executor, CancellationToken token) {
        this.task = task;
        this.source = source;
        this.continuation = continuation;
        this.executor = executor;
        this.token = token;
    }

    @Override
    public Object then(Task completed) {
        // The completed argument is ignored; the stored task is the one passed on.
        Task.runContinuation(source, continuation, task, executor, token);
        // The result reaches callers only through source, so null is returned here.
        return null;
    }
}
