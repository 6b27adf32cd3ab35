/*
 * Robolectric tests for the menu, settings and about screens and for what they save in the shared
 * "info" preferences. A Setings instance writes choices there, a second instance and a Game read
 * them back, and About and Game pick their background from the saved theme number.
 */
package abdul.maajsol.org.myapplication;

import static android.content.Context.MODE_PRIVATE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private final SharedPreferences prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences("info", MODE_PRIVATE);

    private static String next(Activity activity) {
        // This pops the next started intent; if nothing was started it is null and the call
        // throws.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static int background(Activity activity, int id) {
        // Robolectric records which drawable resource a background was inflated from, so the theme
        // can be checked by id.
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    private static boolean checked(Activity activity, int id) {
        return ((CompoundButton) activity.findViewById(id)).isChecked();
    }

    @Test
    public void menuButtonsOpenTheirScreens() {
        int[] buttons = {R.id.play, R.id.setings, R.id.about};
        Class<?>[] screens = {Game.class, Setings.class, About.class};
        for (int i = 0; i < 3; i++) {
            // A new menu is built each round because every click finishes the one that got it.
            MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
            menu.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), next(menu));
        }
    }

    @Test
    public void settingsAreSavedShownAgainAndReadByTheGame() {
        Setings setings = Robolectric.buildActivity(Setings.class).setup().get();
        // With empty preferences tgs and easy1 start checked and the layout uses bggg.
        assertTrue(checked(setings, R.id.tgs));
        assertTrue(checked(setings, R.id.easy1));
        assertEquals(R.drawable.bggg, background(setings, R.id.rtlay));
        // These taps turn tgs off, time mode on, select level 2 and select theme 2, which is drawn
        // with bgg.
        int[] clicks = {R.id.tgs, R.id.tmd, R.id.medium1, R.id.thm2nd};
        for (int id : clicks) {
            setings.findViewById(id).performClick();
        }
        assertEquals(R.drawable.bgg, background(setings, R.id.rtlay));
        assertEquals(R.drawable.bgg, background(setings, R.id.sbstlayout));
        assertFalse(prefs.getBoolean("tgpref", true));
        assertTrue(prefs.getBoolean("timemod", false));
        assertEquals(2, prefs.getInt("level", 0));
        assertEquals(2, prefs.getInt("thmslt", 0));

        // A new instance shows the saved choices, so state comes only from the preferences.
        Setings again = Robolectric.buildActivity(Setings.class).setup().get();
        assertFalse(checked(again, R.id.tgs));
        assertTrue(checked(again, R.id.tmd));
        // Level and theme boxes act as groups: choosing one unchecks the other.
        assertTrue(checked(again, R.id.medium1) && !checked(again, R.id.easy1));
        assertTrue(checked(again, R.id.thm2nd) && !checked(again, R.id.thm1st));
        again.findViewById(R.id.medium1).performClick();
        assertTrue(checked(again, R.id.medium1));
        // Back starts a new menu and finishes the settings screen.
        again.onBackPressed();
        assertEquals(MainActivity.class.getName(), next(again));
        assertTrue(again.isFinishing());

        // The game picks up the theme, the level and time mode saved above.
        Game game = Robolectric.buildActivity(Game.class).setup().get();
        assertEquals(R.drawable.bgg, background(game, R.id.rtl));
        assertTrue(checked(game, R.id.medium));
        assertEquals(game.getString(R.string.time), ((TextView) game.findViewById(R.id.life)).getText().toString());
    }

    @Test
    public void aboutShowsTheSavedThemeAndBackGoesHome() {
        prefs.edit().putInt("thmslt", 3).commit();
        About about = Robolectric.buildActivity(About.class).setup().get();
        // Theme 3 gives About the bg background.
        assertEquals(R.drawable.bg, background(about, R.id.lnt));
        about.onBackPressed();
        assertEquals(MainActivity.class.getName(), next(about));
        assertTrue(about.isFinishing());
    }

    @Test
    public void anUnknownThemeKeepsTheLayoutsBackground() {
        // Theme 7 matches no theme, so no background is set and these views report null.
        prefs.edit().putInt("thmslt", 7).commit();
        assertNull(Robolectric.buildActivity(About.class).setup().get().findViewById(R.id.lnt).getBackground());
        assertNull(Robolectric.buildActivity(Game.class).setup().get().findViewById(R.id.rtl).getBackground());
    }
}
