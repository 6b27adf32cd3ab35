/*
 * Robolectric tests that play Game through its own views. Each test may seed the shared "info"
 * preferences, builds the activity, then taps colour buttons by matching the word's ink against a
 * colour table. It advances the main looper's clock so the per-word bar or the sixty-second clock
 * can run out, then reads the score, lives, end board and saved preferences. The media players are
 * registered before every test so the game's sounds can be prepared and played.
 */
package abdul.maajsol.org.myapplication;

import static android.content.Context.MODE_PRIVATE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    /**
     * INKS and BUTTONS are parallel arrays: the colour at index i belongs to the button at the
     * same index, and tap depends on that order.
     */
    private static final int[] INKS = {R.color.RED, R.color.GREEN, R.color.BLUE, R.color.YELLOW,
            R.color.PINK, R.color.BLACK, R.color.GREY, R.color.ORANGE};
    private static final int[] BUTTONS = {R.id.redbtn, R.id.greenbtn, R.id.bluebtn, R.id.yellowbtn,
            R.id.pinkbtn, R.id.blackbtn, R.id.greybtn, R.id.orangebtn};

    /**
     * This is the file the game reads, so values are committed before start() for the activity to
     * see them when it is created.
     */
    private final SharedPreferences prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences("info", MODE_PRIVATE);

    @Before
    public void registerSounds() {
        // ShadowMediaPlayer only prepares sources it has info for; MediaInfo(100, 0) gives each
        // sound a 100 ms length and no preparation delay.
        for (int sound : new int[] {R.raw.right, R.raw.wrong}) {
            // This is the android.resource URI form under which a raw resource id is opened as a
            // data source.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                    + RuntimeEnvironment.getApplication().getPackageName() + "/" + sound),
                    new ShadowMediaPlayer.MediaInfo(100, 0));
        }
    }

    private Game start() {
        // setup() takes the activity through create, start, resume and visible, so the first word
        // and its timer are already running.
        return Robolectric.buildActivity(Game.class).setup().get();
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    /** Taps the button of the word's ink colour, or the next one when right is false. */
    private static View tap(Game game, boolean right) {
        int ink = ((TextView) game.findViewById(R.id.colortv)).getCurrentTextColor();
        int i = 0;
        // The loop has no bound, so an ink outside INKS runs past the array and throws; for
        // example, BLUE stops at i = 2.
        while (game.getColor(INKS[i]) != ink) {
            i++;
        }
        // A wrong tap uses the next index, wrapping round: BLUE at 2 taps yellowbtn (3), and
        // ORANGE at 7 taps redbtn because (7 + 1) % 8 = 0.
        View button = game.findViewById(BUTTONS[right ? i : (i + 1) % 8]);
        button.performClick();
        return button;
    }

    /** Runs the main looper's clock on; a word's bar takes a little over 2.5 s to run out. */
    private static void waitFor(long millis) {
        // idleFor moves the paused looper's clock on and runs every task that falls due within
        // that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static Dialog board() {
        // This gives the dialog shown most recently, or null before any, which is why the
        // time-mode test checks for null.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void rightTapScoresAndWrongTapCostsAPointAndALife() {
        List<ShadowMediaPlayer> sounds = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(shadow));
        Game game = start();
        waitFor(1000);
        // A right tap animates the button, scores 1 and starts a new word, so the bar is back at 0
        // even after a second has passed.
        assertNotNull(tap(game, true).getAnimation());
        assertEquals("1", text(game.findViewById(R.id.scorevalue)));
        assertEquals(0, ((ProgressBar) game.findViewById(R.id.progressBar)).getProgress());
        tap(game, false);
        // A wrong tap at score 1 drops it to 0 and lives from 3 to 2; the next wrong tap leaves
        // the score at 0 while lives fall to 1.
        assertEquals("0", text(game.findViewById(R.id.scorevalue)));
        assertEquals("2", text(game.findViewById(R.id.left)));
        tap(game, false);
        assertEquals("0", text(game.findViewById(R.id.scorevalue)));
        assertEquals("1", text(game.findViewById(R.id.left)));
        assertEquals(R.raw.right, sounds.get(0).getSourceResId());
        assertEquals(R.raw.wrong, sounds.get(1).getSourceResId());
        assertTrue(sounds.get(1).isReallyPlaying());
        // 200 ms is past the 100 ms length, so every player has completed and reached END.
        waitFor(200);
        for (ShadowMediaPlayer sound : sounds) {
            assertEquals(ShadowMediaPlayer.State.END, sound.getState());
        }
    }

    @Test
    public void anUnansweredWordCostsALifeAndNoLivesEndTheGame() {
        prefs.edit().putInt("HighScore", 1).commit();
        Game game = start();
        tap(game, true);
        tap(game, true);
        // Each 3000 ms step outlasts one word's bar: lives go 3 to 2, then two more steps reach 0
        // and bring up the board.
        waitFor(3000);
        assertEquals("2", text(game.findViewById(R.id.left)));
        waitFor(2 * 3000);
        assertEquals("0", text(game.findViewById(R.id.left)));
        assertTrue(board().isShowing());
        // The board shows this game's score over the best as it stood before the game (2 / 1),
        // even though the preferences already hold the new best of 2.
        assertEquals("2 / 1", text(board().findViewById(R.id.scorevalue)));
        assertEquals(game.getString(R.string.gameover), text(board().findViewById(R.id.gameabt)));
        assertEquals(R.drawable.reset, shadowOf(board().findViewById(R.id.reset).getBackground()).getCreatedFromResId());
        assertEquals(2, prefs.getInt("HighScore", 0));
        // On the game-over board the reset button restarts Game and finishes this one.
        board().findViewById(R.id.reset).performClick();
        assertEquals(Game.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        assertTrue(game.isFinishing());
    }

    @Test
    public void aBestThatIsNotBeatenStays() {
        prefs.edit().putInt("HighScore", 5).commit();
        start();
        waitFor(3 * 3000);
        assertEquals("0 / 5", text(board().findViewById(R.id.scorevalue)));
        assertEquals(5, prefs.getInt("HighScore", 0));
    }

    @Test
    public void timeModeRunsSixtySecondsAndMissesCostOnlyPoints() {
        prefs.edit().putBoolean("timemod", true).commit();
        Game game = start();
        // In time mode the lives counter shows seconds left and its label reads the time string.
        assertEquals("60", text(game.findViewById(R.id.left)));
        assertEquals(game.getString(R.string.time), text(game.findViewById(R.id.life)));
        waitFor(500);
        // Back pauses the game, and the board's reset button resumes it.
        game.onBackPressed();
        board().findViewById(R.id.reset).performClick();
        tap(game, false);
        tap(game, true);
        assertEquals("1", text(game.findViewById(R.id.scorevalue)));
        // The wrong tap cost no life and no point below 0; the counter still reads 60 about half a
        // second in.
        assertEquals("60", text(game.findViewById(R.id.left)));
        // At about 58.5 s the clock has not yet run out; three more seconds pass 60 s and end the
        // game with 1 over a best of 0.
        waitFor(58_000);
        assertFalse(board() != null && board().isShowing());
        waitFor(3000);
        assertEquals("1 / 0", text(board().findViewById(R.id.scorevalue)));
        assertEquals(game.getString(R.string.gameover), text(board().findViewById(R.id.gameabt)));
        // Time mode keeps its best under its own key, apart from HighScore.
        assertEquals(1, prefs.getInt("THighscore", 0));
    }

    @Test
    public void levelBoxesRestyleTheButtonsAndSaveTheLevel() {
        Game game = start();
        game.findViewById(R.id.medium).performClick();
        Button red = game.findViewById(R.id.redbtn);
        // Medium draws each button's label in its own colour on the BTN background and saves level
        // 2.
        assertEquals(game.getColor(R.color.RED), red.getCurrentTextColor());
        assertEquals(game.getColor(R.color.BTN), ((ColorDrawable) red.getBackground()).getColor());
        assertTrue(((CheckBox) game.findViewById(R.id.medium)).isChecked());
        assertFalse(((CheckBox) game.findViewById(R.id.easy)).isChecked());
        assertEquals(2, prefs.getInt("level", 0));
        // Tapping a level that is already checked leaves it checked.
        game.findViewById(R.id.medium).performClick();
        assertTrue(((CheckBox) game.findViewById(R.id.medium)).isChecked());
    }

    @Test
    public void backPausesTheClockAndPlayResumesIt() {
        ActivityController<Game> controller = Robolectric.buildActivity(Game.class).setup();
        Game game = controller.get();
        game.onBackPressed();
        // While paused, the reset button carries the play picture instead of the reset one.
        assertEquals(R.drawable.playg, shadowOf(board().findViewById(R.id.reset).getBackground()).getCreatedFromResId());
        // Ten seconds go by while paused and no life is lost.
        waitFor(10_000);
        assertEquals("3", text(game.findViewById(R.id.left)));
        board().findViewById(R.id.reset).performClick();
        assertFalse(board().isShowing());
        waitFor(3000);
        assertEquals("2", text(game.findViewById(R.id.left)));
        assertNull(shadowOf(game).getNextStartedActivity());
        // Leaving the foreground also holds the clock; only after resume does a word time out
        // again.
        controller.pause().stop();
        waitFor(10_000);
        assertEquals("2", text(game.findViewById(R.id.left)));
        controller.start().resume();
        waitFor(3000);
        assertEquals("1", text(game.findViewById(R.id.left)));
    }

    @Test
    public void boardButtons() {
        Game game = start();
        // Three word timeouts with no taps end the game, so the board shows its share, rate, exit
        // and home buttons.
        waitFor(3 * 3000);
        Dialog board = board();

        board.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Share wraps an ACTION_SEND text holding the store link in a chooser.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("store/apps/details?id="));

        board.findViewById(R.id.rateus).performClick();
        Intent rate = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=abdul.maajsol.org.myapplication", rate.getDataString());

        board.findViewById(R.id.exit).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(confirm.isShowing());
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // This runs the dismissal that the negative button posted, after which the confirm dialog
        // is closed.
        waitFor(0);
        assertFalse(confirm.isShowing());

        board.findViewById(R.id.home).performClick();
        // Home starts the menu and finishes the game.
        assertEquals(MainActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        assertTrue(game.isFinishing());
    }
}
