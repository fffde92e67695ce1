/*
 * Manual run that starts the StubServer, opens an activity chosen by the screen property, and
 * prints its visible texts. Extra words in the property become intent extras. After a fixed wait
 * it prints the text of every visible TextView and the bottom-navigation item that is selected,
 * when the screen has one.
 */
package app.start;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;

import app.testing.Screens;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.clashlinks.cocbase.pro.R;
import com.mellaren.of.clans.baselinks.MainHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start example (not part of `mvn -q test`): starts the stand-in server on a free loopback port,
 * points the app at it, launches MainHomeActivity (or the screen given as -Dscreen="HomeActivity rootId=units_th")
 * and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    /**
     * Searched in order; the first package that holds a class of that name wins.
     */
    private static final String[] PACKAGES = {"com.mellaren.of.clans.baselinks.", "com.mellaren.of.clans.baselinks._activities.",
            "com.mellaren.of.clans.baselinks._activities.main.", "com.mellaren.of.clans.baselinks._activities.compare.",
            "com.mellaren.of.clans.baselinks.coc._coc_stats.", "com.mellaren.of.clans.baselinks.coc._coc_mapper."};

    @Test
    public void start() throws Exception {
        System.out.println("server: " + Screens.startServer());
        // The first word is the class name and the remaining words are key=value extras.
        String[] screen = System.getProperty("screen", "MainHomeActivity").trim().split("\\s+");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), activityClass(screen[0]));
        for (int i = 1; i < screen.length; i++) {
            // Limit 2 keeps any later "=" inside the value. Each extra word must contain "=", or
            // kv[1] does not exist.
            String[] kv = screen[i].split("=", 2);
            // Whole numbers, negative included, become int extras; anything else stays a String,
            // so rootId=units_th is a String.
            if (kv[1].matches("-?\\d+")) intent.putExtra(kv[0], Integer.parseInt(kv[1]));
            else intent.putExtra(kv[0], kv[1]);
        }
        Activity activity = Robolectric.buildActivity(activityClass(screen[0]), intent).setup().get();
        // The condition is never true, so this always idles for the full wait: 3000 ms unless
        // -Dwait is set.
        Screens.idleUntil(() -> false, Long.getLong("wait", 3000));
        System.out.println("== " + screen[0]);
        for (String text : Screens.texts(activity.getWindow().getDecorView())) System.out.println("  " + text);
        // Screens without R.id.nav_view skip the navigation line.
        BottomNavigationView nav = activity.findViewById(R.id.nav_view);
        if (nav != null) {
            MenuItem selected = nav.getMenu().findItem(nav.getSelectedItemId());
            System.out.println("== bottom navigation selected: " + selected.getTitle());
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(String name) throws ClassNotFoundException {
        for (String pkg : PACKAGES) {
            try {
                return (Class<? extends Activity>) Class.forName(pkg + name);
            } catch (ClassNotFoundException ignored) {
            }
        }
        // Reached only when no listed package holds the class.
        throw new ClassNotFoundException(name);
    }
}
