/*
 * Represents the eventual outcome of asynchronous work (a result, an error or cancellation) and
 * lets callers attach follow-up work to it. Every instance is made through create(), which pairs
 * it with a TaskCompletionSource, and its state sits in fields that the getters read under one
 * lock. Continuations attached while the task is pending are queued in a list and later run in
 * order by runContinuations. Continuations attached after completion are sent straight to their
 * executor. Static helpers build already-finished tasks, start a Callable on an executor, or
 * combine several tasks into one through whenAll.
 */
package app.tasks;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class Task {

    /**
     * Shared executors: one for background work, one that runs work inline and is the default for
     * continuations, and one for the UI thread.
     */
    public static final ExecutorService backgroundExecutor = BackgroundExecutors.create();
    private static final Executor immediateExecutor = BackgroundExecutors.immediate();
    public static final Executor uiExecutor = UiExecutors.ui();

    /**
     * completed, cancelled, result and error are read by the getters here only while holding lock.
     */
    boolean completed;

    boolean cancelled;

    Object result;

    Exception error;

    final Object lock = new Object();

    /**
     * Continuations registered while the task is pending; runContinuations sets this to null after
     * running them.
     */
    private List continuations = new ArrayList<>();
    
    /**
     * Private, so every Task is created through create() together with its TaskCompletionSource.
     */
    private Task() {}

    public static TaskCompletionSource create() {
        return new TaskCompletionSource(new Task());
    }

    public boolean isCompleted() {
        synchronized (lock) {
            return completed;
        }
    }


    public boolean isCancelled() {
        synchronized (lock) {
            return cancelled;
        }
    }


    /**
     * Faulted depends only on error being non-null, regardless of the completed flag.
     */
    public boolean isFaulted() {
        synchronized (lock) {
            return error != null;
        }
    }


    public Object getResult() {
        synchronized (lock) {
            return result;
        }
    }


    public Exception getError() {
        synchronized (lock) {
            return error;
        }
    }

    /**
     * Waits on lock until completed reads true, and the loop re-checks after every wakeup so an
     * early notify cannot end the wait too soon. Calling isCompleted re-enters lock, which is
     * allowed because Java monitors are reentrant.
     */
    public void waitForCompletion() throws InterruptedException {
        synchronized (lock) {
            while (!isCompleted()) {
                lock.wait();
            }
        }
    }

    /**
     * Builds a task that is already finished by completing its source before handing the task out.
     */
    public static Task forResult(Object result) {
        TaskCompletionSource source = Task.create();
        source.setResult(result);
        return source.getTask();
    }


    public static Task forError(Exception error) {
        TaskCompletionSource source = Task.create();
        source.setError(error);
        return source.getTask();
    }


    public static Task forCancelled() {
        TaskCompletionSource source = Task.create();
        source.setCancelled();
        return source.getTask();
    }

    public Task getTask() {
        return this;
    }

    public Task unwrap() {
        return this.continueWithTask(new UnwrapContinuation(this));
    }

    public static Task call(Callable callable, Executor executor) {
        return callWithToken(callable, executor, null);
    }

    /**
     * Returns a pending task at once; the CallRunnable scheduled on executor is given the source
     * it will complete.
     */
    public static Task callWithToken(Callable callable, Executor executor, CancellationToken cancellationToken) {
        TaskCompletionSource source = Task.create();
        executor.execute(new CallRunnable(cancellationToken, source, callable));
        return source.getTask();
    }

    /**
     * An empty collection gives a task already finished with a null result. Otherwise each task
     * gets a WhenAllContinuation that shares one lock, one error list, one cancelled flag, one
     * allFinished source and one countdown starting at the collection size, for example 3 for
     * three tasks.
     */
    public static Task whenAll(Collection tasks) {
        Task task;
        if (tasks.size() == 0) {
            task = Task.forResult(null);
        } else {
            TaskCompletionSource allFinished = Task.create();
            ArrayList errors = new ArrayList<>();
            Object lock = new Object();
            AtomicInteger count = new AtomicInteger(tasks.size());
            AtomicBoolean isCancelled = new AtomicBoolean(false);
            for (Task t : (Collection<Task>) tasks) {
                t.continueWith(new WhenAllContinuation(lock, errors, isCancelled, count, allFinished));
            }
            task = allFinished.getTask();
        }
        return task;
    }

    public Task chainCallable(Callable callable, Continuation continuation) {
        return chainCallableWith(callable, continuation, immediateExecutor, null);
    }

    public Task chainCallableWith(Callable callable, Continuation continuation, Executor executor, CancellationToken cancellationToken) {
        // The holder lets the ChainCallableRunnable reach its own continuation; it is filled here
        // before it is read on the next line.
        final ContinuationHolder holder = new ContinuationHolder();
        holder.setContinuation(new ChainCallableRunnable(this, cancellationToken, callable, continuation, executor, holder));
        return unwrap().continueWithTask(holder.getContinuation(), executor);
    }

    public Task continueWith(Continuation continuation, Executor executor) {
        return continueWithToken(continuation, executor, null);
    }

    public Task continueWith(Continuation continuation) {
        return continueWithToken(continuation, immediateExecutor, null);
    }

    /**
     * The completion check and the queueing happen under one lock, so the continuation is either
     * queued or, if the task is already done, run at once. That immediate run happens outside the
     * lock, so an inline executor does not run the continuation while lock is held.
     */
    public Task continueWithToken(Continuation continuation, Executor executor, CancellationToken cancellationToken) {
        boolean completed;
        TaskCompletionSource source = Task.create();
        synchronized (lock) {
            completed = isCompleted();
            if (!completed) {
                continuations.add(new ContinueWithRunnable(this, source, continuation, executor, cancellationToken));
            }
        }
        if (completed) {
            Task.runContinuation(source, continuation, this, executor, cancellationToken);
        }
        return source.getTask();
    }

    public Task continueWithTask(Continuation continuation) {
        return continueWithTaskToken(continuation, immediateExecutor, null);
    }

    public Task continueWithTask(Continuation continuation, Executor executor) {
        return continueWithTaskToken(continuation, executor, null);
    }

    /**
     * Same scheme as continueWithToken, but an already-completed task is handed to
     * runContinuationTask, which wraps the continuation in a ContinuationTaskRunnable.
     */
    public Task continueWithTaskToken(Continuation continuation, Executor executor, CancellationToken cancellationToken) {
        boolean completed;
        TaskCompletionSource source = Task.create();
        synchronized (lock) {
            completed = isCompleted();
            if (!completed) {
                continuations.add(new ContinueWithTaskRunnable(this, source, continuation, executor, cancellationToken));
            }
        }
        if (completed) {
            Task.runContinuationTask(source, continuation, this, executor, cancellationToken);
        }
        return source.getTask();
    }

    public Task onSuccess(Continuation continuation) {
        return onSuccess(continuation, immediateExecutor, null);
    }

    public Task onSuccess(Continuation continuation, Executor executor) {
        return onSuccess(continuation, executor, null);
    }

    /**
     * The token goes to OnSuccessRunnable; continueWithTask itself is called without one.
     */
    public Task onSuccess(Continuation continuation, Executor executor, CancellationToken cancellationToken) {
        return continueWithTask(new OnSuccessRunnable(this, cancellationToken, continuation), executor);
    }

    public Task onSuccessTask(Continuation continuation) {
        return onSuccessTask(continuation, immediateExecutor);
    }

    public Task onSuccessTask(Continuation continuation, Executor executor) {
        return onSuccessTaskToken(continuation, executor, null);
    }

    public Task onSuccessTaskToken(Continuation continuation, Executor executor, CancellationToken cancellationToken) {
        return continueWithTask(new OnSuccessTaskRunnable(this, cancellationToken, continuation), executor);
    }

    static void runContinuation(TaskCompletionSource source, Continuation continuation, Task task, Executor executor, CancellationToken cancellationToken) {
        executor.execute(new ContinuationRunnable(cancellationToken, source, continuation, task));
    }

    static void runContinuationTask(TaskCompletionSource source, Continuation continuation, Task task, Executor executor, CancellationToken cancellationToken) {
        executor.execute(new ContinuationTaskRunnable(cancellationToken, source, continuation, task));
    }

    /**
     * Runs each queued continuation in registration order on the calling thread while holding
     * lock. Checked exceptions are wrapped in RuntimeException, and any throw stops the remaining
     * continuations and skips the null assignment below.
     */
    final void runContinuations() {
        synchronized (lock) {
            for (Continuation continuation : (List<Continuation>) continuations) {
                try {
                    continuation.then(this);
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
            continuations = null;
        }
    }
}
