/*
 * Looks up the AppInstance for an AppInfo and exposes a Logger. The Logger wraps a Channel, and
 * log messages go to that Channel.
 */
package app.instance.tasks;

public interface InstanceIdService {
    AppInstance findAppInstance(AppInfo appInfo);

    Logger getLogger();

    /** Writes through its channel. */
    final class Logger {
        public final Channel channel;

        public Logger(Channel channel) {
            this.channel = channel;
        }
    }

    interface Channel {
        void log(String message);
    }
}
