/*
 * Runs one config sync through the host's handler, using the payload and AppInfo captured at
 * construction.
 */
package app.instance.tasks;

public final class ConfigSyncTask implements Runnable {
    public final AppInfo appInfo;
    public final ConfigHost host;
    public final ConfigPayload payload;

    public ConfigSyncTask(ConfigHost host, ConfigPayload payload, AppInfo appInfo) {
        this.host = host;
        this.payload = payload;
        this.appInfo = appInfo;
    }

    @Override
    public final void run() {
        // Each run calls prepare before process on the same handler.
        this.host.handler.prepare();
        this.host.handler.process(this.payload, this.appInfo);
    }
}
