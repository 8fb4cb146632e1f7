/*
 * A mutable slot for a continuation, so code can refer to one that is set later; it holds null
 * until setContinuation runs and has no synchronization.
 */
package app.tasks;

class ContinuationHolder {
    private Continuation continuation;

    void setContinuation(Continuation continuation) {
        this.continuation = continuation;
    }

    Continuation getContinuation() {
        return continuation;
    }
}
