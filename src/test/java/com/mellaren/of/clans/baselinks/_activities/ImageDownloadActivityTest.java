/*
 * Starts ImageDownloadActivity through Robolectric with a saved-image path and a message, then
 * checks what its window shows and whether the activity closes itself.
 */
package com.mellaren.of.clans.baselinks._activities;

import static org.junit.Assert.*;

import android.content.Intent;

import app.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ImageDownloadActivityTest {
    /**
     * Puts the path under "img_path" and a message whose trailing space the screen drops, and runs
     * the full create, start and resume cycle before returning the activity.
     */
    ImageDownloadActivity start(String path) {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ImageDownloadActivity.class)
                .putExtra("img_path", path).putExtra("text", "Image saved successfully! at: ");
        return Robolectric.buildActivity(ImageDownloadActivity.class, in).setup().get();
    }

    /** The saved path, without the storage prefix, and the text are shown; a path that is only the prefix closes it. */
    @Test
    public void showsSavedPathAndText() {
        ImageDownloadActivity a = start("/storage/emulated/0/Pictures/cynotro_us_down/Base.jpg");
        assertTrue(Screens.texts(a.getWindow().getDecorView()).containsAll(
                List.of("Download Photo", "Pictures/cynotro_us_down/Base.jpg", "Image saved successfully! at:")));
        assertFalse(a.isFinishing());
        // A path that holds nothing past the storage prefix leaves no file part to show, so the
        // activity finishes during setup.
        assertTrue(start("/storage/emulated/1/").isFinishing());
    }
}
