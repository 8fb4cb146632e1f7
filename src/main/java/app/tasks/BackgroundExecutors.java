/*
 * Supplies the two executors the task code runs work on: a pool of daemon threads that grows as
 * needed, and one that runs each command at once on the calling thread.
 */
package app.tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class BackgroundExecutors {
    static ExecutorService create() {
        return Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "app-tasks-background");
            // Daemon threads don't keep the process alive once every other thread has ended.
            thread.setDaemon(true);
            return thread;
        });
    }

    static Executor immediate() {
        return Runnable::run;
    }
}
