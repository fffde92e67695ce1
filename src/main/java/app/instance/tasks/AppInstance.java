/*
 * Gives access to the id of an app instance found by InstanceIdService.
 */
package app.instance.tasks;

public interface AppInstance {
    String getAppInstanceId();
}
