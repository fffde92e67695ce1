/*
 * Holds the Handler whose prepare and process methods receive config payloads together with their
 * AppInfo.
 */
package app.instance.tasks;

public class ConfigHost {
    public final Handler handler;

    public ConfigHost(Handler handler) {
        this.handler = handler;
    }

    public interface Handler {
        void prepare();

        void process(ConfigPayload payload, AppInfo appInfo);
    }
}
