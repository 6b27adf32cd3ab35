/*
 * Loads sound, timed mode, difficulty level and theme from the "info" preferences and shows them
 * on two toggles and two groups of three check boxes. Each toggle saves as soon as it is clicked.
 * The check boxes share one click handler that records the choice, keeps one box per group checked
 * and repaints the backgrounds. It then saves only the values that differ from what is stored. A
 * banner ad loads at startup, and Back returns to MainActivity.
 */
package abdul.maajsol.org.myapplication;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ToggleButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Serves as the shared click listener for the six level and theme check boxes; the two toggles use
 * their own anonymous listeners.
 */
public class Setings extends Activity implements View.OnClickListener {

    /**
     * Preferences file "info" holding the sound, time mode, level and theme settings.
     */

    SharedPreferences sp;


    ToggleButton soundToggle, timeModeToggle;
    CheckBox easy, hard, medium, thm1st, thm2nd, thm3rd;
    /**
     * level and theme hold the on-screen choice; savedLevel and savedTheme hold the last value read
     * back from preferences.
     */
    private int level, savedLevel, savedTheme, theme;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init, because init looks up every widget by id.
        setContentView(R.layout.activity_setings);
        init();








    }

    /**
     * Applies each stored setting to its widget and wires the listeners; a missing key falls back
     * to sound on, timed mode off, level 1 and theme 1.
     */
    private void init() {



            soundToggle = findViewById(R.id.tgs);

        timeModeToggle = findViewById(R.id.tmd);

        sp = getSharedPreferences("info", MODE_PRIVATE);
        boolean soundOn = sp.getBoolean("tgpref", true);
        if (soundOn) {
            soundToggle.setChecked(true);
        } else {
            soundToggle.setChecked(false);
        }

        // Stores the toggle's new state at once; apply writes to disk in the background.
        soundToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences.Editor editor = sp.edit();
                editor.putBoolean("tgpref", soundToggle.isChecked());
                editor.apply();
            }
        });



        sp = getSharedPreferences("info", MODE_PRIVATE);
        boolean timeMode = sp.getBoolean("timemod", false);
        if (timeMode) {
            timeModeToggle.setChecked(true);
        } else {
            timeModeToggle.setChecked(false);
        }

        // Saves timed mode the same way, under the key "timemod".
        timeModeToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences.Editor editor = sp.edit();
                editor.putBoolean("timemod", timeModeToggle.isChecked());
                editor.apply();
            }
        });

        loadBanner();

        sp = getSharedPreferences("info", MODE_PRIVATE);
        // Both copies start equal; a stored value outside 1 to 3 leaves every level box unchecked
        // below, and the same holds for theme.
        level = savedLevel = sp.getInt("level", 1);

        sp = getSharedPreferences("info", MODE_PRIVATE);
        theme = savedTheme = sp.getInt("thmslt", 1);


        easy = findViewById(R.id.easy1);
        medium = findViewById(R.id.medium1);
        hard = findViewById(R.id.hard1);

        thm1st = findViewById(R.id.thm1st);
        thm2nd = findViewById(R.id.thm2nd);
        thm3rd = findViewById(R.id.thm3rd);

        easy.setOnClickListener(this);
        medium.setOnClickListener(this);
        hard.setOnClickListener(this);


        thm1st.setOnClickListener(this);
        thm2nd.setOnClickListener(this);
        thm3rd.setOnClickListener(this);

        // Checks only the box matching the stored level, so the three boxes act like a radio
        // group.
        if (level == 1) {
            easy.setChecked(true);
            medium.setChecked(false);
            hard.setChecked(false);
        } else if (level == 2) {
            medium.setChecked(true);
            hard.setChecked(false);
            easy.setChecked(false);

        } else if (level == 3) {
            hard.setChecked(true);
            medium.setChecked(false);
            easy.setChecked(false);
        }

        // Each theme pairs one check box with one drawable, applied to both rtlay and sbstlayout;
        // onClick repeats this mapping, so the two places must change together.
        if (theme == 1) {
            thm1st.setChecked(true);
            findViewById(R.id.rtlay).setBackgroundResource(R.drawable.bggg);
            findViewById(R.id.sbstlayout).setBackgroundResource(R.drawable.bggg);
            thm2nd.setChecked(false);
            thm3rd.setChecked(false);

        } else if (theme == 2) {
            thm2nd.setChecked(true);
            findViewById(R.id.rtlay).setBackgroundResource(R.drawable.bgg);
            findViewById(R.id.sbstlayout).setBackgroundResource(R.drawable.bgg);
            thm1st.setChecked(false);
            thm3rd.setChecked(false);


        } else if (theme == 3) {
            thm3rd.setChecked(true);
            findViewById(R.id.rtlay).setBackgroundResource(R.drawable.bg);
            findViewById(R.id.sbstlayout).setBackgroundResource(R.drawable.bg);
            thm2nd.setChecked(false);
            thm1st.setChecked(false);

        }

    }


    /**
     * Loads a default ad request into the bnrad banner, which must already be inflated.
     */
    private void loadBanner() {
        AdView banner = findViewById(R.id.bnrad);
        AdRequest adRequest = new AdRequest.Builder().build();
        banner.loadAd(adRequest);

    }

    int i = 1;

    /**
     * Sets level or theme for the clicked box, then checks both against preferences; for example,
     * with level 1 stored, clicking hard sets level to 3, which differs from 1 and is written,
     * while the unchanged theme is skipped.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.easy1:

                level = 1;
                easy.setChecked(true);
                medium.setChecked(false);
                hard.setChecked(false);
                break;
            case R.id.medium1:

                level = 2;
                medium.setChecked(true);
                easy.setChecked(false);
                hard.setChecked(false);
                break;
            case R.id.hard1:

                level = 3;
                hard.setChecked(true);
                medium.setChecked(false);
                easy.setChecked(false);
                break;

            case R.id.thm1st:

                theme = 1;
                thm1st.setChecked(true);
                findViewById(R.id.rtlay).setBackgroundResource(R.drawable.bggg);
                findViewById(R.id.sbstlayout).setBackgroundResource(R.drawable.bggg);
                thm2nd.setChecked(false);
                thm3rd.setChecked(false);

                break;

            case R.id.thm2nd:

                theme = 2;
                thm2nd.setChecked(true);
                findViewById(R.id.rtlay).setBackgroundResource(R.drawable.bgg);
                findViewById(R.id.sbstlayout).setBackgroundResource(R.drawable.bgg);
                thm1st.setChecked(false);
                thm3rd.setChecked(false);

                break;

            case R.id.thm3rd:

                theme = 3;
                thm3rd.setChecked(true);
                findViewById(R.id.rtlay).setBackgroundResource(R.drawable.bg);
                findViewById(R.id.sbstlayout).setBackgroundResource(R.drawable.bg);
                thm2nd.setChecked(false);
                thm1st.setChecked(false);

                break;

        }

        // Persist the selected level only when it changed
        sp = getSharedPreferences("info", MODE_PRIVATE);
        // Compares against the stored value rather than the field, so a repeat click on the
        // current choice writes nothing.
        savedLevel = sp.getInt("level", 1);
        if (level != savedLevel) {
            SharedPreferences.Editor se = sp.edit();
            se.putInt("level", level);

            se.apply();
        }


        // Persist the selected theme only when it changed
        sp = getSharedPreferences("info", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // The editor is created up front but applied only when the theme changed.
        savedTheme = sp.getInt("thmslt", 1);
        if (theme != savedTheme) {
            editor.putInt("thmslt", theme);

            editor.apply();
        }

    }


    /**
     * Starts MainActivity explicitly and finishes this screen so it does not stay on the back
     * stack.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(this, MainActivity.class);
        startActivity(i);
        finish();
    }
}
