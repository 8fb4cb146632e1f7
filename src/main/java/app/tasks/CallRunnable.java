/*
 * Runs a Callable once and settles a TaskCompletionSource with the outcome: cancelled if the token
 * was cancelled before it started, otherwise the thrown exception or the returned value.
 */
package app.tasks;

import java.util.concurrent.Callable;

class CallRunnable implements Runnable {
    private final CancellationToken token;
    private final TaskCompletionSource source;
    private final Callable callable;

    CallRunnable(CancellationToken token, TaskCompletionSource source, Callable callable) {
        this.token = token;
        this.source = source;
        this.callable = callable;
    }

    @Override
    public void run() {
        // A null token means the work can never be cancelled.
        if (token != null && token.isCancellationRequested()) {
            source.setCancelled();
            return;
        }
        Object result;
        try {
            result = callable.call();
        } catch (Exception e) {
            source.setError(e);
            return;
        }
        // setResult sits outside the try, so an exception thrown while completing is never passed
        // to setError, which would try to complete the source a second time.
        source.setResult(result);
    }
}
