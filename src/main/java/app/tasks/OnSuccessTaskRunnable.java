package app.tasks;

class OnSuccessTaskRunnable implements Continuation {
    private final Task task;
    private final CancellationToken token;
    private final Continuation continuation;

    OnSuccessTaskRunnable(Task task, CancellationToken token, Continuation continuation) {
        this.task = task;
        this.token = token;
        this.continuation = continuation;
    }

    @Override
    public Object then(Task completed) throws Exception {
        if (token != null && token.isCancellationRequested() || task.isCancelled()) {
            return Task.forCancelled();
        }
        if (task.isFaulted()) {
            return Task.forError(task.getError());
        }
        return continuation.then(task);
    }
}
