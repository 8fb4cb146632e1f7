/*
 * A continuation that checks the token, calls the callable, and only when it returns Boolean.TRUE
 * chains onSuccessTask with the body continuation and then with the holder's continuation, both on
 * the stored executor.
 */
package app.tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

class ChainCallableRunnable implements Continuation {
    private final CancellationToken token;
    private final Callable callable;
    private final Continuation continuation;
    private final Executor executor;
    private final ContinuationHolder holder;

    ChainCallableRunnable(Task task, CancellationToken token, Callable callable, Continuation continuation, Executor executor, ContinuationHolder holder) {
        this.token = token;
        this.callable = callable;
        this.continuation = continuation;
        this.executor = executor;
        this.holder = holder;
    }

    @Override
    public Object then(Task task) throws Exception {
        // A cancelled token yields a cancelled task, and the callable is never called.
        if (token != null && token.isCancellationRequested()) {
            return Task.forCancelled();
        }
        // Only Boolean.TRUE goes on; false, null or any other value ends with a task holding null.
        if (Boolean.TRUE.equals(callable.call())) {
            // The holder is read at this point and not at construction, so its continuation can be
            // set after this object is built.
            return Task.forResult(null).onSuccessTask(continuation, executor).onSuccessTask(holder.getContinuation(), executor);
        }
        return Task.forResult(null);
    }
}
