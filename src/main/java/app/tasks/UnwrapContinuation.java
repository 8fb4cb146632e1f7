/*
 * Turns a task whose result is a task into that inner task: a faulted or cancelled outer task is
 * returned itself, otherwise its result is cast to Task.
 */
package app.tasks;

class UnwrapContinuation implements Continuation {
    private final Task outer;

    UnwrapContinuation(Task outer) {
        this.outer = outer;
    }

    @Override
    public Object then(Task task) {
        return outer.isFaulted() || outer.isCancelled() ? outer : (Task) outer.getResult();
    }
}
