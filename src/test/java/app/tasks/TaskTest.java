/*
 * Tests the Task library under Robolectric, where the main looper only runs when the test idles
 * it. Most continuation tests loop over BOTH, so each rule is checked once with the overloads that
 * take no executor and once with the background executor. outcome folds a task's state into one
 * string, so a single assertEquals checks status and value together. done polls until a task
 * completes, because background continuations finish on other threads.
 */
package app.tasks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskTest {

    /**
     * The background executor that the bg branches and the explicit-executor calls pass in.
     */
    private static final Executor BG = Task.backgroundExecutor;
    /** false: the no-executor overloads (immediate executor); true: Task.backgroundExecutor. */
    private static final boolean[] BOTH = {false, true};

    /**
     * Polls up to 5000 × 1 ms, about 5 s. It fails the test if the task is still incomplete, and
     * returns the same task so calls can chain.
     */
    private static Task done(Task task) throws InterruptedException {
        for (int i = 0; i < 5000 && !task.isCompleted(); i++) {
            Thread.sleep(1);
        }
        assertTrue("task did not complete", task.isCompleted());
        return task;
    }

    /**
     * Cancellation is checked before fault, so each task maps to exactly one label. For example, a
     * task with result 1 gives "result:1" and a null result gives "result:null".
     */
    private static String outcome(Task task) {
        if (!task.isCompleted()) return "pending";
        if (task.isCancelled()) return "cancelled";
        if (task.isFaulted()) return "error:" + task.getError().getMessage();
        return "result:" + task.getResult();
    }

    private static Task continueWith(Task t, Continuation c, boolean bg) {
        // With bg false the no-executor overload is used. The test at 551 shows it runs the
        // continuation on the thread that completes the antecedent.
        return bg ? t.continueWith(c, BG) : t.continueWith(c);
    }

    private static Task continueWithTask(Task t, Continuation c, boolean bg) {
        return bg ? t.continueWithTask(c, BG) : t.continueWithTask(c);
    }

    private static Task onSuccess(Task t, Continuation c, boolean bg) {
        return bg ? t.onSuccess(c, BG) : t.onSuccess(c);
    }

    private static Task onSuccessTask(Task t, Continuation c, boolean bg) {
        return bg ? t.onSuccessTask(c, BG) : t.onSuccessTask(c);
    }

    @Test
    public void sourceCompletesItsTaskOnceAndWakesWaiters() throws Exception {
        TaskCompletionSource source = Task.create();
        Task task = source.getTask();
        // The waiter blocks in waitForCompletion until the task completes.
        Thread waiter = new Thread(() -> {
            try {
                task.waitForCompletion();
            } catch (InterruptedException ignored) {
            }
        });
        waiter.start();
        // Waits until the waiter is really blocked, so setResult comes after waitForCompletion
        // started. The isAlive check fails fast if the call returned before any result existed.
        while (waiter.getState() != Thread.State.WAITING) {
            assertTrue("waitForCompletion returned early", waiter.isAlive());
            Thread.sleep(1);
        }
        source.setResult("r");
        // The 5 s limit keeps a missed wake-up from hanging the test; the next assertion then
        // reports it.
        waiter.join(5000);
        assertFalse("waiter not woken", waiter.isAlive());
        // Once a result is set, later attempts to cancel or fail throw IllegalStateException, and
        // the result stays "r".
        assertThrows(IllegalStateException.class, source::setCancelled);
        assertThrows(IllegalStateException.class, () -> source.setError(new Exception("late")));
        assertEquals("result:r", outcome(task));
    }

    @Test
    public void callRunsOnTheExecutorAndCompletesWithItsOutcome() throws Exception {
        // Task.call's result here is the thread that ran the callable. It must differ from the
        // test thread and be a daemon.
        Thread runner = (Thread) done(Task.call(Thread::currentThread, BG)).getResult();
        assertNotSame(Thread.currentThread(), runner);
        assertTrue("background threads must not keep the JVM alive", runner.isDaemon());
        // An exception thrown by the callable becomes the task's error, and its message "boom" is
        // kept.
        assertEquals("error:boom", outcome(done(Task.call(() -> { throw new Exception("boom"); }, BG))));
        CancellationToken token = new CancellationToken();
        token.cancel();
        AtomicBoolean ran = new AtomicBoolean();
        // A token cancelled before the call makes the task cancelled, and the callable never runs.
        assertEquals("cancelled", outcome(done(Task.callWithToken(() -> ran.getAndSet(true), BG, token))));
        assertFalse(ran.get());
    }

    @Test
    public void continueWithRunsAfterAnyOutcomeAndFaultsWhenItThrows() throws Exception {
        for (boolean bg : BOTH) {
            TaskCompletionSource source = Task.create();
            // Two continuations on the same pending task. Both run once the task completes,
            // whichever way it completes.
            Task seen = continueWith(source.getTask(), TaskTest::outcome, bg);
            Task thread = continueWith(source.getTask(), t -> Thread.currentThread(), bg);
            // Nothing runs before the antecedent completes.
            assertEquals("pending", outcome(seen));
            source.setError(new Exception("boom"));
            // The continuation receives the faulted task and its own result is outcome's string,
            // which is why the prefixes nest as "result:error:boom".
            assertEquals("result:error:boom", outcome(done(seen)));
            assertEquals("ran on the calling thread", !bg, done(thread).getResult() == Thread.currentThread());

            assertEquals("result:result:1", outcome(done(continueWith(Task.forResult(1), TaskTest::outcome, bg))));
            assertEquals("result:cancelled", outcome(done(continueWith(Task.forCancelled(), TaskTest::outcome, bg))));
            Continuation throwing = t -> { throw new Exception("oops"); };
            // A continuation that throws faults its own task with that exception.
            assertEquals("error:oops", outcome(done(continueWith(Task.forResult(1), throwing, bg))));
        }
    }

    @Test
    public void taskContinuationsAndUnwrapFollowTheReturnedTask() throws Exception {
        for (boolean bg : BOTH) {
            TaskCompletionSource inner = Task.create();
            // continueWithTask runs even after an error. The task it returns follows inner rather
            // than the error.
            Task viaContinue = continueWithTask(Task.forError(new Exception("x")), t -> inner.getTask(), bg);
            Task viaSuccess = onSuccessTask(Task.forResult(1), t -> inner.getTask(), bg);
            // unwrap on a task whose result is itself a task follows that inner task.
            Task unwrapped = Task.forResult(inner.getTask()).unwrap();
            // All three stay pending until inner completes.
            assertEquals("pending,pending,pending", outcome(viaContinue) + "," + outcome(viaSuccess) + "," + outcome(unwrapped));
            inner.setResult("in");
            assertEquals("result:in", outcome(done(viaContinue)));
            assertEquals("result:in", outcome(done(viaSuccess)));
            assertEquals("result:in", outcome(done(unwrapped)));

            // A task continuation that returns null completes with a null result rather than
            // faulting.
            assertEquals("result:null", outcome(done(continueWithTask(Task.forResult(1), t -> null, bg))));
            assertEquals("result:null", outcome(done(onSuccessTask(Task.forResult(1), t -> null, bg))));
            assertEquals("error:e", outcome(done(continueWithTask(Task.forResult(1), t -> Task.forError(new Exception("e")), bg))));
            // A cancelled inner task makes the outer task cancelled too.
            assertEquals("cancelled", outcome(done(onSuccessTask(Task.forResult(1), t -> Task.forCancelled(), bg))));
        }
    }

    @Test
    public void onSuccessRunsOnlyAfterSuccessAndHandsOnFailures() throws Exception {
        for (boolean bg : BOTH) {
            AtomicInteger runs = new AtomicInteger();
            Continuation counting = t -> { runs.incrementAndGet(); return null; };
            // The continuation sees the completed antecedent, so 1 + 1 gives "result:2".
            assertEquals("result:2", outcome(done(onSuccess(Task.forResult(1), t -> (Integer) t.getResult() + 1, bg))));
            assertEquals("error:e", outcome(done(onSuccess(Task.forError(new Exception("e")), counting, bg))));
            assertEquals("cancelled", outcome(done(onSuccess(Task.forCancelled(), counting, bg))));
            assertEquals("error:e", outcome(done(onSuccessTask(Task.forError(new Exception("e")), counting, bg))));
            assertEquals("cancelled", outcome(done(onSuccessTask(Task.forCancelled(), counting, bg))));
            // Zero runs proves that onSuccess and onSuccessTask skip the continuation for errors
            // and cancellations and pass them through unchanged.
            assertEquals(0, runs.get());
        }
    }

    @Test
    public void tokenCancelledBeforeTheContinuationRunsCancelsIt() throws Exception {
        CancellationToken token = new CancellationToken();
        TaskCompletionSource source = Task.create();
        AtomicBoolean ran = new AtomicBoolean();
        Continuation c = t -> { ran.set(true); return null; };
        // All five continuations are registered while the source is still pending.
        List<Task> tasks = List.of(
                source.getTask().continueWithToken(c, BG, token),
                source.getTask().continueWithTaskToken(c, BG, token),
                source.getTask().onSuccess(c, BG, token),
                source.getTask().onSuccessTaskToken(c, BG, token),
                source.getTask().chainCallableWith(() -> true, c, BG, token));
        // The token is cancelled before the source completes, so at run time every continuation
        // finds it cancelled.
        token.cancel();
        source.setResult(1);
        for (Task task : tasks) {
            assertEquals("cancelled", outcome(done(task)));
        }
        // No continuation body ran; cancellation stops the call itself, not only the reported
        // status.
        assertFalse(ran.get());
    }

    @Test
    public void whenAllCompletesWhenAllHaveAndPrefersErrorsOverCancellation() throws Exception {
        // An empty list completes at once with a null result, without done.
        assertEquals("result:null", outcome(Task.whenAll(List.of())));
        TaskCompletionSource a = Task.create();
        TaskCompletionSource b = Task.create();
        Task all = Task.whenAll(List.of(a.getTask(), b.getTask()));
        a.setResult(1);
        // Still pending after one of the two tasks completes.
        assertEquals("pending", outcome(all));
        b.setResult(2);
        assertEquals("result:null", outcome(all));

        Exception first = new Exception("first");
        // The cancelled and successful tasks are complete already and the error comes later from
        // BG. The error still wins, and assertSame shows it is the very exception object.
        Task failed = Task.whenAll(List.of(Task.forCancelled(), Task.call(() -> { throw first; }, BG), Task.forResult(1)));
        assertSame(first, done(failed).getError());
        Task several = Task.whenAll(List.of(Task.forError(first), Task.forError(new Exception("second"))));
        // With several errors, the first in list order is kept.
        assertSame(first, several.getError());
        // The result is cancelled only when no task failed.
        assertEquals("cancelled", outcome(Task.whenAll(List.of(Task.forResult(1), Task.forCancelled()))));
    }

    @Test
    public void chainCallableRepeatsTheContinuationWhileTheCallableAnswersTrue() throws Exception {
        for (boolean bg : BOTH) {
            AtomicInteger rounds = new AtomicInteger();
            // The chain stops once the callable answers false. Rounds counts 1, 2, 3 after each
            // continuation, and at 3 the callable answers false, so there are exactly 3 rounds.
            Callable<Boolean> belowThree = () -> rounds.get() < 3;
            Continuation round = t -> { rounds.incrementAndGet(); return null; };
            Task start = Task.forResult(null);
            // The background variant takes a token; null means the chain cannot be cancelled.
            Task chain = bg ? start.chainCallableWith(belowThree, round, BG, null) : start.chainCallable(belowThree, round);
            assertEquals("result:null", outcome(done(chain)));
            assertEquals(3, rounds.get());
        }
    }

    @Test
    public void uiExecutorRunsWorkOnTheMainLooper() throws Exception {
        // uiExecutor posts to the main looper, which Robolectric keeps paused, so the callable has
        // not run yet.
        Task ui = Task.call(Thread::currentThread, Task.uiExecutor);
        assertEquals("posted, not run at once", "pending", outcome(ui));
        shadowOf(Looper.getMainLooper()).idle();
        // Idling the looper runs the posted work on the main looper's thread.
        assertSame(Looper.getMainLooper().getThread(), done(ui).getResult());
    }
}
