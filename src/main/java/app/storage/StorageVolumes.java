/*
 * Estimates which storage directories the device exposes, using two sources. mountedVolumes runs
 * the shell mount command and keeps read-write vold mount points. externalStoragePaths and
 * primaryStoragePaths read the EXTERNAL_STORAGE, SECONDARY_STORAGE and EMULATED_STORAGE_TARGET
 * environment variables and fall back to app files directories or the fixed knownSdCardPaths list.
 * Paths are gathered in HashSets, so duplicates collapse and the order of the result is
 * unspecified; errors in the collecting methods are caught rather than thrown.
 */
package app.storage;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

public class StorageVolumes {

    /**
     * Collects read-write vold mount points from the output of the mount command.
     */
    public static HashSet<String> mountedVolumes() {
        // If the command cannot start or its output cannot be read, the error is printed and
        // parsing runs on whatever text was gathered, possibly none, giving an empty set; only
        // failures after that point make the method return null.
        try {
            HashSet<String> external = new HashSet<>();
            String sVolumeList = "";
            try {
                Process process = new ProcessBuilder().command("mount").redirectErrorStream(true).start();
                InputStream is = process.getInputStream();
                byte[] buffer = new byte[1024];
                int read;
                while ((read = is.read(buffer)) != -1) {
                    // Each chunk is decoded with the platform default charset and appended, so the
                    // full listing is held in memory before any line is examined.
                    sVolumeList = sVolumeList + new String(buffer, 0, read);
                }
                is.close();
                // Waited for only once its output is read, so a long listing cannot fill the pipe.
                process.waitFor();
            }
            catch (OutOfMemoryError e) {}
            catch(Exception e){
                e.printStackTrace();
            }
            String[] mountLines = sVolumeList.split("\n");
            for (int i = 0; i < mountLines.length; i++) {
                // A line qualifies when it mentions vold, then one of the listed filesystem types,
                // then "rw" anywhere after it, case-insensitively, and does not mention asec.
                if (!(mountLines[i].toLowerCase(Locale.US).contains("asec"))
                        && (mountLines[i].matches("(?i).*vold.*(vfat|ntfs|exfat|fat32|ext3|ext4).*rw.*"))) {
                    /// This line contains the secondary storage mount-point.
                    String[] Args = mountLines[i].split(" ");
                    for (String arg : Args) {
                        // Only absolute paths without vold survive, so for "/dev/block/vold/179:65
                        // /mnt/media_rw/sdcard1 vfat rw" the device node is dropped and
                        // "/mnt/media_rw/sdcard1" is kept.
                        if (!arg.startsWith("/")
                                || arg.toLowerCase(Locale.US).contains("vold"))
                            continue;
                        external.add(arg);
                    }
                }
            }
            return external;
        }catch (OutOfMemoryError | Exception e) {return null;}
    }


    /**
     * Pattern.split drops trailing empty strings, so the last element it returns is the final real
     * folder name.
     */
    public static final Pattern SLASH = Pattern.compile("/");

    /**
     * Without an emulated-storage target, Android M and later derive each volume root from the
     * app's external files directories, while older releases use EXTERNAL_STORAGE or, if that is
     * unset, every known SD card path. With a target, the target is suffixed with the numeric user
     * folder when one is found.
     */
    public static String[] externalStoragePaths(Context context) {
        try {
            Set<String> mStoragePaths = new HashSet<>();
            final String sEXTERNAL_STORAGE = System.getenv("EXTERNAL_STORAGE");
            final String sSECONDARY_STORAGE = System.getenv("SECONDARY_STORAGE");
            final String sEMULATED_STORAGE_TARGET = System.getenv("EMULATED_STORAGE_TARGET");
            if (TextUtils.isEmpty(sEMULATED_STORAGE_TARGET)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    for (File mfile : context.getExternalFilesDirs(null)) {
                        if (mfile != null) {
                            String file = mfile.getAbsolutePath();
                            int index = file.indexOf("Android/data");
                            // Cutting at "Android/data" turns
                            // "/storage/emulated/0/Android/data/<pkg>/files" into
                            // "/storage/emulated/0/". A directory without that segment gives index
                            // -1, so the substring throws and the whole call returns null.
                            file = file.substring(0, index);
                            mStoragePaths.add(file);
                        }
                    }
                } else {
                    if (TextUtils.isEmpty(sEXTERNAL_STORAGE))
                        mStoragePaths.addAll(Arrays.asList(knownSdCardPaths()));
                    else mStoragePaths.add(sEXTERNAL_STORAGE);
                }
            }
            else {
                String userActual = "";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    String path = Environment.getExternalStorageDirectory().getAbsolutePath();
                    String[] folders = SLASH.split(path);
                    // For "/storage/emulated/0" the last folder is "0", which parses as an integer
                    // and becomes the user suffix; a non-numeric last folder leaves the target
                    // unsuffixed.
                    String lastFolder = folders[folders.length - 1];
                    boolean isDigit = false;
                    try {
                        Integer.valueOf(lastFolder);
                        isDigit = true;
                    } catch (NumberFormatException e) {
                    }
                    userActual = isDigit ? lastFolder : "";
                }
                if (TextUtils.isEmpty(userActual)) mStoragePaths.add(sEMULATED_STORAGE_TARGET);
                else mStoragePaths.add(sEMULATED_STORAGE_TARGET + File.separator + userActual);
            }
            if (!TextUtils.isEmpty(sSECONDARY_STORAGE))
                Collections.addAll(mStoragePaths, sSECONDARY_STORAGE.split(File.pathSeparator));
            return mStoragePaths.toArray(new String[mStoragePaths.size()]);
        } catch (OutOfMemoryError | Exception e) {
            return null;
        }
    }

    /**
     * Fixed candidate mount points, returned as a new array on each call; nothing here checks that
     * they exist.
     */
    public static String[] knownSdCardPaths() {
        return new String[] {
                "/storage/sdcard0",
                "/storage/sdcard1",
                "/storage/sdcard2",
                "/storage/sdcard3",
                "/storage/microsd",
                "/storage/extsdcard",
                "/storage/sdcard0/external_sdcard",
                "/storage/external_SD",
                "/storage/ext_sd",
                "/storage/removable/sdcard1",
                "/storage/extSdCard",
                "/storage/usbcard1",
                "/storage/usbcard2",
                "/storage/usbcard3",
                "/removable/microsd",
                "/mnt/extsdcard",
                "/mnt/sdcard/external_sd",
                "/mnt/external_sd",
                "/mnt/media_rw/sdcard1",
                "/mnt/emmc",
                "/mnt/extSdCard",
                "/mnt/external",
                "/mnt/external0",
                "/mnt/external1",
                "/mnt/external2",
                "/data/sdext",
                "/data/sdext0",
                "/data/sdext1",
                "/data/sdext2",
                "/data/sdext3",
                "/data/sdext4",
                "/sdcard1",
                "/sdcard2"
        };
    }

    /**
     * Uses the same environment logic as externalStoragePaths but skips the files-directory probe.
     * With no emulated target it yields EXTERNAL_STORAGE, or "/storage/sdcard0" when that is
     * unset, followed by any SECONDARY_STORAGE entries.
     */
    public static String[] primaryStoragePaths() {
        try {
            Set<String> mStoragePaths = new HashSet<>();
            final String sEXTERNAL_STORAGE = System.getenv("EXTERNAL_STORAGE");
            final String sSECONDARY_STORAGE = System.getenv("SECONDARY_STORAGE");
            final String sEMULATED_STORAGE_TARGET = System.getenv("EMULATED_STORAGE_TARGET");
            if (TextUtils.isEmpty(sEMULATED_STORAGE_TARGET)) {
                String EXTERNAL_STORAGE = TextUtils.isEmpty(sEXTERNAL_STORAGE) ? "/storage/sdcard0" : sEXTERNAL_STORAGE;
                mStoragePaths.add(EXTERNAL_STORAGE);
            }
            else {
                String USER_ACTUAL = "";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    String path = Environment.getExternalStorageDirectory().getAbsolutePath();
                    String[] folders = SLASH.split(path);
                    String lastFolder = folders[folders.length - 1];
                    boolean isDigit = false;
                    try {
                        Integer.valueOf(lastFolder);
                        isDigit = true;
                    } catch (NumberFormatException ignored) {
                    }
                    USER_ACTUAL = isDigit ? lastFolder : "";
                }
                if (TextUtils.isEmpty(USER_ACTUAL)) mStoragePaths.add(sEMULATED_STORAGE_TARGET);
                else mStoragePaths.add(sEMULATED_STORAGE_TARGET + File.separator + USER_ACTUAL);
            }
            if (!TextUtils.isEmpty(sSECONDARY_STORAGE))
                Collections.addAll(mStoragePaths, sSECONDARY_STORAGE.split(File.pathSeparator));
            return mStoragePaths.toArray(new String[mStoragePaths.size()]);
        }catch (OutOfMemoryError | Exception e) {return null;}
    }


}
