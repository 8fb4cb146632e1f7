package app.tasks;

class ContinuationRunnable implements Runnable {
    private final CancellationToken token;
    private final TaskCompletionSource source;
    private final Continuation continuation;
    private final Task task;

    ContinuationRunnable(CancellationToken token, TaskCompletionSource source, Continuation continuation, Task task) {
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
        Object result;
        try {
            result = continuation.then(task);
        } catch (Exception e) {
            source.setError(e);
            return;
        }
        source.setResult(result);
    }
}
