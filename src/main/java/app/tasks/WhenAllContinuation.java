/*
 * Registered on every task of a group; all its instances share one lock, error list, cancel flag
 * and counter. Each call records its task's fault or cancellation and decrements the counter, and
 * only the call that brings the counter to zero completes allFinished.
 */
package app.tasks;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

class WhenAllContinuation implements Continuation {
    private final Object lock;
    private final ArrayList errors;
    private final AtomicBoolean isCancelled;
    private final AtomicInteger count;
    private final TaskCompletionSource allFinished;

    WhenAllContinuation(Object lock, ArrayList errors, AtomicBoolean isCancelled, AtomicInteger count, TaskCompletionSource allFinished) {
        this.lock = lock;
        this.errors = errors;
        this.isCancelled = isCancelled;
        this.count = count;
        this.allFinished = allFinished;
    }

    @Override
    public Object then(Task task) {
        Exception firstError = null;
        synchronized (lock) {
            if (task.isFaulted()) {
                errors.add(task.getError());
            }
            if (task.isCancelled()) {
                isCancelled.set(true);
            }
            // count must start at the number of tasks: with 3 tasks the calls leave 2, 1 and 0,
            // and only the third goes past here.
            if (count.decrementAndGet() > 0) {
                return null;
            }
            if (!errors.isEmpty()) {
                // Only the first recorded error is reported, in the order the tasks finished.
                firstError = (Exception) errors.get(0);
            }
        }
        // allFinished is completed outside the lock, so its continuations don't run under it. An
        // error wins over cancellation: one faulted and one cancelled task give setError.
        if (firstError != null) {
            allFinished.setError(firstError);
        } else if (isCancelled.get()) {
            allFinished.setCancelled();
        } else {
            allFinished.setResult(null);
        }
        return null;
    }
}
