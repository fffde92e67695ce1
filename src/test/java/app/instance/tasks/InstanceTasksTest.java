/*
 * Plain JUnit test of three small tasks: AppInstanceIdCallable, ConfigSyncTask and FlushTask.
 * Every host callback and logger line is appended to one shared log list, so one final assertion
 * checks both the values and the order of calls.
 */
package app.instance.tasks;

import static org.junit.Assert.*;

import org.junit.Test;

import java.util.*;

public class InstanceTasksTest {
    final List<Object> log = new ArrayList<>();
    final AppInfo info = new AppInfo();

    /**
     * Each lookup records the AppInfo it got, and the Logger writes its messages into the same
     * log.
     */
    InstanceIdService service(AppInstance instance) {
        return new InstanceIdService() {
            public AppInstance findAppInstance(AppInfo appInfo) { log.add(appInfo); return instance; }
            public Logger getLogger() { return new Logger(log::add); }
        };
    }

    /** The instance id of the found app instance, or a logged null; config prepares then processes; flush goes to the owner. */
    @Test
    public void tasksRunThroughTheirHosts() {
        assertEquals("id-1", new AppInstanceIdCallable(service(() -> "id-1"), info).call());
        // With no instance found, call returns null and logs the message seen in the expected
        // list.
        assertNull(new AppInstanceIdCallable(service(null), info).call());
        ConfigPayload payload = new ConfigPayload();
        new ConfigSyncTask(new ConfigHost(new ConfigHost.Handler() {
            public void prepare() { log.add("prepare"); }
            public void process(ConfigPayload p, AppInfo a) { log.add(p); log.add(a); }
        }), payload, info).run();
        new FlushTask(new FlushController(() -> log.add("flush")), true).run();
        // info appears twice because both callables log their lookup before the null case logs its
        // message.
        assertEquals(List.of(info, info, "App info was null when attempting to get app instance id",
                "prepare", payload, info, "flush"), log);
    }
}
