/*
 * Robolectric test of StorageVolumes' storage roots. A wrapped context returns the app's real
 * external files folder plus a null entry, and the roots are checked to be cut just before
 * "Android/data".
 */
package app.storage;

import static org.junit.Assert.assertArrayEquals;

import android.content.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StorageVolumesTest {

    /** Storage roots: the app's external folders cut before "Android/data", unmounted ones skipped. */
    @Test
    public void storageRootsOfTheAppsFolders() {
        Context app = RuntimeEnvironment.getApplication();
        File dir = app.getExternalFilesDirs(null)[0];
        Context ctx = new ContextWrapper(app) {
            // The null entry stands for an unmounted volume and must be left out of the result.
            public File[] getExternalFilesDirs(String type) { return new File[]{dir, null}; }
        };
        String path = dir.getAbsolutePath();
        // The cut keeps the trailing slash, since the substring ends right before "Android/data".
        assertArrayEquals(new String[]{path.substring(0, path.indexOf("Android/data"))},
                StorageVolumes.externalStoragePaths(ctx));
        // Under Robolectric the primary root is the fixed path "/storage/sdcard0".
        assertArrayEquals(new String[]{"/storage/sdcard0"}, StorageVolumes.primaryStoragePaths());
    }
}
