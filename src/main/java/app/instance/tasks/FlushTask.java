/*
 * Runnable that triggers a flush through its controller's delegate.
 */
package app.instance.tasks;

public final class FlushTask implements Runnable {

    public final boolean force;
    public final FlushController owner;

    public FlushTask(FlushController owner, boolean force) {
        this.owner = owner;
        this.force = force;
    }

    @Override
    public final void run() {
        // The delegate is read when run executes, not when the task is built.
        this.owner.delegate.flush();
    }
}
