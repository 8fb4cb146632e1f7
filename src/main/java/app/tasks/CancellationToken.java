/*
 * A cancel flag that one thread sets and others poll; volatile makes the write visible to the
 * polling threads.
 */
package app.tasks;

public class CancellationToken {
    private volatile boolean cancellationRequested;

    public void cancel() {
        cancellationRequested = true;
    }

    public boolean isCancellationRequested() {
        return cancellationRequested;
    }
}
