/*
 * Wraps one app-instance-id lookup as a Callable: call asks the service for the instance matching
 * the stored AppInfo and returns its id.
 */
package app.instance.tasks;

import java.util.concurrent.Callable;

public final class AppInstanceIdCallable implements Callable {
    public final AppInfo appInfo;
    public final InstanceIdService service;

    public AppInstanceIdCallable(InstanceIdService service, AppInfo appInfo) {
        this.service = service;
        this.appInfo = appInfo;
    }

    @Override
    public final Object call() {
        AppInstance appInstance = this.service.findAppInstance(this.appInfo);
        if (appInstance != null) {
            return appInstance.getAppInstanceId();
        }
        // Reached when findAppInstance returns null, so callers get null rather than an exception.
        this.service.getLogger().channel.log("App info was null when attempting to get app instance id");
        return null;
    }
}
