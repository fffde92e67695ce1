/*
 * Holds the Delegate whose flush method does the flushing.
 */
package app.instance.tasks;

public class FlushController {
    public final Delegate delegate;

    public FlushController(Delegate delegate) {
        this.delegate = delegate;
    }

    public interface Delegate {
        void flush();
    }
}
