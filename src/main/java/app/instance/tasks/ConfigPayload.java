package app.instance.tasks;

/** A config update handed to ConfigSyncTask; the host's handler processes it. */
public class ConfigPayload {
}
