/*
 * The write side of a Task: exactly one of setResult, setError or setCancelled may complete it,
 * and a second call of any of them throws IllegalStateException.
 */
package app.tasks;

public class TaskCompletionSource {
    private final Task task;

    TaskCompletionSource(Task task) {
        this.task = task;
    }

    public Task getTask() {
        return task;
    }

    public void setResult(Object result) {
        complete(false, result, null);
    }

    public void setError(Exception error) {
        complete(false, null, error);
    }

    public void setCancelled() {
        complete(true, null, null);
    }

    private void complete(boolean cancelled, Object result, Exception error) {
        // All four fields are written under task.lock, and notifyAll wakes every thread waiting on
        // that lock.
        synchronized (task.lock) {
            if (task.completed) {
                throw new IllegalStateException("Task is already completed");
            }
            task.completed = true;
            task.cancelled = cancelled;
            task.result = result;
            task.error = error;
            task.lock.notifyAll();
        }
        // Continuations run after the lock is released, so none of them runs while holding it.
        task.runContinuations();
    }
}
