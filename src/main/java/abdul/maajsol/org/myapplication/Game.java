/*
 * Runs a color-word game: a color name appears in a random ink color, and the player must tap the
 * button matching the ink, not the word. onCreate reads theme, level, sound and mode from the
 * "info" preferences, draws the first prompt and starts a Handler timer chain. Each tap goes
 * through onClick to checkColor, which updates score, lives and the next prompt. Classic mode
 * fills a fast progress bar that costs a life when full, while time mode counts 60 one-second
 * ticks. Both modes end in a score board dialog that keeps a per-mode high score and offers
 * restart, resume, home, share, rate and exit.
 */
package abdul.maajsol.org.myapplication;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class Game extends Activity implements View.OnClickListener {
    /**
     * Current score. addScore clamps it so it never drops below 0.
     */
    private int score = 0;
    /**
     * Classic-mode countdown counter. It rises by 2 on each 10 ms tick and goes back to 0 after a
     * correct tap or when it reaches 500.
     */
    private int timeout = 0;
    /**
     * Classic-mode lives. Each wrong tap and each countdown timeout take one, and at 0 addLives
     * ends the game.
     */
    private int lives = 3;
    /**
     * Set by the back button, which also cancels the pending tick. It keeps the timer chain stopped
     * until the score board's play button clears it.
     */
    boolean paused = false;
    boolean back=true;
    /**
     * Cleared by addLives or takeSeconds when the game ends. The score board then shows the reset
     * icon and game-over text instead of the play icon.
     */
    boolean playing=true;
    /**
     * Seconds left in time mode, counted down once per tick by takeSeconds.
     */
    int time=60;
    /**
     * One-second ticks counted in time mode. The chain stops once this passes 60.
     */
    int ticks=0;
    /**
     * Read from "timemod" (default false) and kept for the activity's life. It picks the timer
     * branch, whether wrong taps cost lives, and which high score the board keeps.
     */
    boolean timeMode;
    private TextView colortv;
    private Button redbtn, greenbtn, bluebtn, yellowbtn, pinkbtn, blackbtn, greybtn, orangebtn;
    private TextView scorevalue, left, life;
    /**
     * Index 0..7 of the current ink color. It follows the same order as the ids that onClick
     * passes to checkColor, from 0 for red to 7 for orange.
     */
    private int inkColor;
    /**
     * Holds 1..8 for the last tapped button. It is used only to pick which button bounces.
     */
    int tappedButton;
    private ImageView imageview;
    private ProgressBar progressBar;
    /**
     * Difficulty 1..3 from the "level" preference. styleButtons changes the buttons only for these
     * three values.
     */
    private int level;
    CheckBox easy,medium,hard;
    /**
     * Read from "tgpref" (default true). When false, checkColor plays no sounds.
     */
    boolean sound;
    SharedPreferences sp;
    private int theme;
    /**
     * A single interstitial shared by the board's reset and home buttons. It is shown only if
     * already loaded; otherwise those buttons navigate at once.
     */
    InterstitialAd mInterstitialAd;
    private View main;
    /**
     * Runs the timer chain. Its pending tick is cancelled on pause and on back, so only one chain
     * ever runs.
     */
    private final Handler handler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);

        imageview = findViewById(R.id.imageview);
        sp=getSharedPreferences("info",MODE_PRIVATE);
        theme=sp.getInt("thmslt",1);
        // Starts loading the interstitial early, so it may be ready by the time the score board
        // opens.
        setUpInterstitial();

        loadBanner();
        sp=getSharedPreferences("info",MODE_PRIVATE);
        timeMode =sp.getBoolean("timemod",false);
        if(theme==1)
        {
           RelativeLayout rt=findViewById(R.id.rtl);
            rt.setBackgroundResource(R.drawable.bggg);
        } else  if(theme==2)
        {
            RelativeLayout rt=findViewById(R.id.rtl);
            rt.setBackgroundResource(R.drawable.bgg);
        }
        else if(theme==3)
        {
            RelativeLayout rt=findViewById(R.id.rtl);
            rt.setBackgroundResource(R.drawable.bg);
        }

        // initialize must run first, because it finds colortv, the buttons and the checkboxes that
        // the following calls use. setRandomColor runs before setRandomText because the word's
        // range depends on the new inkColor.
        initialize();
        setRandomColor();
        setRandomText();
        // timeMode is already read here, so the correct branch of the chain starts. onResume later
        // cancels this tick and posts a new one.
        timeOutProgress();
        styleButtons();
        // In time mode the "left" field shows seconds instead of lives, and the bar's maximum
        // matches the 60 ticks it counts.
        if(timeMode)
        {
            left.setText("60");
            progressBar.setMax(59);
            life.setText(R.string.time);
        }
    }

    private void setUpInterstitial() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.New_interstitial));
        requestNewInterstitial();
    }
    /**
     * Loads a new ad into the same InterstitialAd object, so a later isLoaded check can succeed
     * again.
     */
    public  void  requestNewInterstitial(){
        AdRequest adRequest=new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    private void loadBanner() {
        AdView banner=findViewById(R.id.bnrad);
        AdRequest adRequest=new AdRequest.Builder().build();
        banner.loadAd(adRequest);
    }

    /**
     * Keeps exactly one of the three boxes checked, sets level to match, restyles the buttons at
     * once and stores the choice.
     */
    public void onCheckboxClicked(View view) {
        switch (view.getId()) {
            case R.id.easy:
                level=1;
                easy.setChecked(true);
                medium.setChecked(false);
                hard.setChecked(false);
                styleButtons();
                break;
            case R.id.medium:
                level=2;
                medium.setChecked(true);
                easy.setChecked(false);
                hard.setChecked(false);
                styleButtons();
                break;
            case R.id.hard:
                level=3;
                hard.setChecked(true);
                medium.setChecked(false);
                easy.setChecked(false);
                styleButtons();
                break;
        }
        saveLevel();
    }

    /**
     * Writes only when the level differs from the stored one. The default of 0 here never equals a
     * level of 1 to 3, so the first save always writes.
     */
    private void saveLevel() {
        sp=getSharedPreferences("info",MODE_PRIVATE);
        int  savedLevel=sp.getInt("level",0);
        if(level!=savedLevel) {
            SharedPreferences.Editor editor=sp.edit();
            editor.putInt("level",level);
            editor.apply();
        }
    }

    /**
     * Sets how hard the buttons are to read, and only for levels 1 to 3.
     */
    private void styleButtons() {
        // Easy: each button is filled with its own color, with white text.
        if(level==1){
            redbtn.setBackgroundColor(getResources().getColor(R.color.RED));
            redbtn.setTextColor(Color.WHITE);
            greenbtn.setBackgroundColor(getResources().getColor(R.color.GREEN));
            greenbtn.setTextColor(Color.WHITE);
            bluebtn.setBackgroundColor(getResources().getColor(R.color.BLUE));
            bluebtn.setTextColor(Color.WHITE);
            yellowbtn.setBackgroundColor(getResources().getColor(R.color.YELLOW));
            yellowbtn.setTextColor(Color.WHITE);
            pinkbtn.setBackgroundColor(getResources().getColor(R.color.PINK));
            pinkbtn.setTextColor(Color.WHITE);
            blackbtn.setBackgroundColor(getResources().getColor(R.color.BLACK));
            blackbtn.setTextColor(Color.WHITE);
            greybtn.setBackgroundColor(getResources().getColor(R.color.GREY));
            greybtn.setTextColor(Color.WHITE);
            orangebtn.setBackgroundColor(getResources().getColor(R.color.ORANGE));
            orangebtn.setTextColor(Color.WHITE);
        } else if(level==2) {
            redbtn.setBackgroundColor(getResources().getColor(R.color.BTN));
            redbtn.setTextColor(getResources().getColor(R.color.RED));
            greenbtn.setBackgroundColor(getResources().getColor(R.color.BTN));
            greenbtn.setTextColor(getResources().getColor(R.color.GREEN));
            bluebtn.setBackgroundColor(getResources().getColor(R.color.BTN));
            bluebtn.setTextColor(getResources().getColor(R.color.BLUE));
            yellowbtn.setBackgroundColor(getResources().getColor(R.color.BTN));
            yellowbtn.setTextColor(getResources().getColor(R.color.YELLOW));
            pinkbtn.setBackgroundColor(getResources().getColor(R.color.BTN));
            pinkbtn.setTextColor(getResources().getColor(R.color.PINK));
            blackbtn.setBackgroundColor(getResources().getColor(R.color.BTN));
            blackbtn.setTextColor(getResources().getColor(R.color.BLACK));
            greybtn.setBackgroundColor(getResources().getColor(R.color.BTN));
            greybtn.setTextColor(getResources().getColor(R.color.GREY));
            orangebtn.setBackgroundColor(getResources().getColor(R.color.BTN));
            orangebtn.setTextColor(getResources().getColor(R.color.ORANGE));
        }else if(level==3){
            redbtn.setBackgroundColor(getResources().getColor(R.color.BTN));
            redbtn.setTextColor(Color.BLACK);
            greenbtn.setBackgroundColor(getResources().getColor(R.color.BTN));
            greenbtn.setTextColor(Color.BLACK);
            bluebtn.setBackgroundColor(getResources().getColor(R.color.BTN));
            bluebtn.setTextColor(Color.BLACK);
            yellowbtn.setBackgroundColor(getResources().getColor(R.color.BTN));
            yellowbtn.setTextColor(Color.BLACK);
            pinkbtn.setBackgroundColor(getResources().getColor(R.color.BTN));
            pinkbtn.setTextColor(Color.BLACK);
            blackbtn.setBackgroundColor(getResources().getColor(R.color.BTN));
            blackbtn.setTextColor(Color.BLACK);
            greybtn.setBackgroundColor(getResources().getColor(R.color.BTN));
            greybtn.setTextColor(Color.BLACK);
            orangebtn.setBackgroundColor(getResources().getColor(R.color.BTN));
            orangebtn.setTextColor(Color.BLACK);
        }
    }

    /**
     * Loads the level and sound setting, caches every view the game uses, and routes all eight
     * color buttons to onClick.
     */
    private void initialize() {
        // Reads the saved level (default 1) and ticks its checkbox, and styleButtons later styles
        // the buttons from it.
        loadLevel();

        //call preferences and set sound;
        sp = getSharedPreferences("info", MODE_PRIVATE);
        sound = sp.getBoolean("tgpref", true);

        progressBar = findViewById(R.id.progressBar);
        scorevalue = findViewById(R.id.scorevalue);
        left = findViewById(R.id.left);
        life=findViewById(R.id.life);
        colortv = findViewById(R.id.colortv);

        redbtn = findViewById(R.id.redbtn);
        greenbtn = findViewById(R.id.greenbtn);
        bluebtn = findViewById(R.id.bluebtn);
        yellowbtn = findViewById(R.id.yellowbtn);
        pinkbtn = findViewById(R.id.pinkbtn);
        blackbtn = findViewById(R.id.blackbtn);
        greybtn = findViewById(R.id.greybtn);
        orangebtn = findViewById(R.id.orangebtn);

        redbtn.setOnClickListener(this);
        greenbtn.setOnClickListener(this);
        bluebtn.setOnClickListener(this);
        yellowbtn.setOnClickListener(this);
        pinkbtn.setOnClickListener(this);
        blackbtn.setOnClickListener(this);
        greybtn.setOnClickListener(this);
        orangebtn.setOnClickListener(this);
    }

    /**
     * Also caches the three checkbox views, which onCheckboxClicked needs. A stored level outside
     * 1 to 3 leaves the boxes as the layout sets them.
     */
    private void loadLevel() {
        sp=getSharedPreferences("info",MODE_PRIVATE);
        level=sp.getInt("level",1);
        easy=findViewById(R.id.easy);
        medium=findViewById(R.id.medium);
        hard=findViewById(R.id.hard);

        if(level==1){
            easy.setChecked(true);
            medium.setChecked(false);
            hard.setChecked(false);
        }else if(level==2){
            easy.setChecked(false);
            medium.setChecked(true);
            hard.setChecked(false);
        }else if(level==3){
            easy.setChecked(false);
            medium.setChecked(false);
            hard.setChecked(true);
        }
    }

    @Override
    public void onClick(View view) {
        // If lives are already 0, the board opens again and a point is taken, and the tap is still
        // judged below.
        if (lives == 0) {
         showScoreBoard();
            score -= 1;
        }
        switch (view.getId()) {
            case R.id.redbtn:
                tappedButton = 1;
                checkColor(0);
                break;
            case R.id.greenbtn:
                tappedButton = 2;
                checkColor(1);
                break;
            case R.id.bluebtn:
                tappedButton = 3;
                checkColor(2);
                break;
            case R.id.yellowbtn:
                tappedButton = 4;
                checkColor(3);
                break;
            case R.id.pinkbtn:
                tappedButton = 5;
                checkColor(4);
                break;
            case R.id.blackbtn:
                tappedButton = 6;
                checkColor(5);
                break;
            case R.id.greybtn:
                tappedButton = 7;
                checkColor(6);
                break;
            case R.id.orangebtn:
                tappedButton = 8;
                checkColor(7);
                break;
        }
    }
    private void checkColor(int id) {
        // Button ids and inkColor share the 0..7 order, so a tap is right when the button's color
        // equals the ink, whatever the word says.
        if (id == inkColor) {
            //animation
            Animation anim = AnimationUtils.loadAnimation(Game.this, R.anim.bounce);
            // tappedButton decides which button bounces, because the id alone does not say which
            // view to animate.
            switch (tappedButton) {
                case 1:
                    redbtn.startAnimation(anim);
                    break;
                case 2:
                    greenbtn.startAnimation(anim);
                    break;
                case 3:
                    bluebtn.startAnimation(anim);
                    break;
                case 4:
                    yellowbtn.startAnimation(anim);
                    break;
                case 5:
                    pinkbtn.startAnimation(anim);
                    break;
                case 6:
                    blackbtn.startAnimation(anim);
                    break;
                case 7:
                    greybtn.startAnimation(anim);
                    break;
                case 8:
                    orangebtn.startAnimation(anim);
                    break;
            }
            //play the sound when it is enabled
            if (sound) {
                // Each sound gets its own MediaPlayer that releases itself when playback
                // completes, so quick taps can overlap.
                MediaPlayer right = MediaPlayer.create(this, R.raw.right);
                right.setOnCompletionListener(MediaPlayer::release);
                right.start();
            }

            // The color is drawn first because setRandomText bases its word range on the new
            // inkColor.
            setRandomColor();
            setRandomText();
            addScore(1);
           // In classic mode a right answer restarts the countdown bar. Time mode keeps its bar,
           // which tracks seconds rather than the countdown.
           if(!timeMode){
            progressBar.setProgress(0);}
            timeout = 0;
        } else {
            if (sound) {
                MediaPlayer wrong = MediaPlayer.create(this, R.raw.wrong);
                wrong.setOnCompletionListener(MediaPlayer::release);
                wrong.start();
            }
            // A wrong tap always costs a point, down to 0. Only classic mode also takes a life,
            // which may end the game.
            addScore(-1);
            if(!timeMode){
                addLives(-1);}
        }
    }
    /**
     * Draws the word from the first 8 - inkColor names. With ink 0 any of the eight can appear,
     * with ink 5 only red, green or blue (0..2), and with ink 7 nextInt(1) always gives red. The
     * word may match the ink.
     */
    private void setRandomText() {
        Random random=new Random();
        switch (random.nextInt(8-inkColor)){
            case 0:
                colortv.setText(R.string.red);
                break;
            case 1:
                colortv.setText(R.string.green);
                break;
            case 2:
                colortv.setText(R.string.blue);
                break;
            case 3:
                colortv.setText(R.string.yellow);
                break;
            case 4:
                colortv.setText(R.string.pink);
                break;
            case 5:
                colortv.setText(R.string.black);
                break;
            case 6:
                colortv.setText(R.string.gray);
                break;
            case 7:
                colortv.setText(R.string.orange);
                break;
        }
        // Resetting the rotation to 0 makes each new prompt spin a full turn to 360 over 300 ms.
        colortv.setRotation(0);
        colortv.animate().rotation(360).setDuration(300);
    }

    private void setRandomColor() {
        Random r = new Random();
        // Stores the drawn index in inkColor in the same expression that chooses the text color.
        switch (inkColor = r.nextInt(8)) {
            case 0:
                colortv.setTextColor(getResources().getColor(R.color.RED));
                break;
            case 1:
                colortv.setTextColor(getResources().getColor(R.color.GREEN));
                break;
            case 2:
                colortv.setTextColor(getResources().getColor(R.color.BLUE));
                break;
            case 3:
                colortv.setTextColor(getResources().getColor(R.color.YELLOW));
                break;
            case 4:
                colortv.setTextColor(getResources().getColor(R.color.PINK));
                break;
            case 5:
                colortv.setTextColor(getResources().getColor(R.color.BLACK));
                break;
            case 6:
                colortv.setTextColor(getResources().getColor(R.color.GREY));
                break;
            case 7:
                colortv.setTextColor(getResources().getColor(R.color.ORANGE));
                break;
        }
        colortv.setRotation(0);
        colortv.animate().rotation(360).setDuration(300);
    }
    /**
     * Adds change and clamps the result at 0. For example, a score of 0 with change -1 stays 0,
     * and the label is updated either way.
     */
    private void addScore(int change) {
        score = score + change;
        if (score < 0) {
            score = 0;
        }
        scorevalue.setText(String.valueOf(score));
    }

    /**
     * Adds change to the lives. At 0 or below it shows 0, marks the game over and opens the board.
     */
    public void addLives(int change) {
        this.lives=this.lives+change;
            if (lives > 0) {
                left.setText(String.valueOf(lives));
            } else {
                left.setText("0");
                playing=false;
                showScoreBoard();
         }
    }
    /**
     * Subtracts the given seconds. At 0 or below it shows 0, marks the game over and opens the board.
     */
    public void takeSeconds(int seconds) {
        this.time=this.time-seconds;
        if (time > 0) {
            left.setText(String.valueOf(time));
        } else {
            left.setText("0");
            playing=false;
            showScoreBoard();
        }
    }
    /**
     * Posts one tick at a time, and each tick posts the next. The chain is therefore one pending
     * message that removeCallbacksAndMessages can cancel. While paused, nothing is posted.
     */
    private void timeOutProgress() {
        if (!paused) {
            if(!timeMode) {
                // Classic mode: every 10 ms timeout grows by 2, so the bar reaches 500 after 250
                // ticks, about 2.5 s. Below 500 the chain continues only while lives remain.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        timeout = timeout + 2;
                        if (timeout < 500) {
                            progressBar.setProgress(timeout);
                            if (lives > 0) {
                                timeOutProgress();

                            }
                        } else {
                            // On timeout the chain is reposted first, then a life is taken and a
                            // new prompt drawn. If that was the last life, addLives opens the
                            // board.
                            timeout = 0;
                            timeOutProgress();
                            progressBar.setProgress(0);
                            addLives(-1);
                            setRandomColor();
                            setRandomText();
                        }
                    }
                }, 10);
            }else {
                // Time mode: each second raises ticks and takes one second. Tick 1 leaves 59 on
                // screen, and tick 60 brings time to 0, where takeSeconds opens the board. The
                // next tick reaches 61, does nothing and ends the chain.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ticks = ticks + 1;
                        if (ticks<61) {
                            progressBar.setProgress(ticks);
                            if (ticks > 0) {
                                takeSeconds(1);
                                timeOutProgress();
                            } else {
                                progressBar.setProgress(0);
                                showScoreBoard();
                            }
                        }
                    }
                }, 1000);


            }
        }
    }

    // set score board
    private void showScoreBoard() {
        // A new dialog is built on each call, and it is not cancelable, so only its own buttons
        // close it.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.scoreboard_layout);

        dialog.setCancelable(false);


        sp = getSharedPreferences("info", MODE_PRIVATE);
        // Both best scores are read before saving, so the text shows the previous best. A score of
        // 12 over a stored 9 shows "12 / 9" and stores 12.
        int highScore = sp.getInt("HighScore", 0);
        int timeHighScore=sp.getInt("THighscore",0);
        // Classic mode uses "HighScore" and time mode uses "THighscore", so each mode keeps its
        // own best.
        if(!timeMode) {
            if (score > highScore) {
                SharedPreferences.Editor edit = sp.edit();
              edit.putInt("HighScore", score);
              edit.apply();
            }
            TextView scoreText = dialog.findViewById(R.id.scorevalue);
            scoreText.setText(score + " / " + highScore);
        }else
        {
            if (score > timeHighScore) {
                SharedPreferences.Editor edit = sp.edit();
                edit.putInt("THighscore", score);
                edit.apply();
            }
            TextView scoreText = dialog.findViewById(R.id.scorevalue);
            scoreText.setText(score + " / " + timeHighScore);
        }

       // The play icon is the default, used when back opened the board in the middle of a game.
       final ImageView reset = dialog.findViewById(R.id.reset);
        reset.setBackgroundResource(R.drawable.playg);
        // After the game ends, the same button becomes a restart with game-over text.
        if(!playing)
        {
            reset.setBackgroundResource(R.drawable.reset);
            TextView text=dialog.findViewById(R.id.gameabt);
            text.setText(R.string.gameover);
        }
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Not paused means the board opened at game end, so a new Game activity replaces
                // this one. Paused means back opened it, so the button clears the flag and resumes
                // the timer chain.
                if (!paused) {
                    if(mInterstitialAd.isLoaded()){
                        mInterstitialAd.show();
                        // When the ad shows, the restart waits until the ad is closed.
                        mInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();
                                Intent in = new Intent(Game.this, Game.class);
                                startActivity(in);
                                finish();
                                requestNewInterstitial();
                            }
                        });
                    }else{
                        Intent in = new Intent(Game.this, Game.class);
                        startActivity(in);
                        finish();
                        requestNewInterstitial();}
                } else {
                    paused = false;
                    timeOutProgress();
                }
                dialog.dismiss();
            }
        });

        ImageView homeButton = dialog.findViewById(R.id.home);
        // Goes back to MainActivity and finishes the game, after the interstitial closes if one is
        // loaded.
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mInterstitialAd.isLoaded()){
                    mInterstitialAd.show();
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            Intent in = new Intent(Game.this, MainActivity.class);
                            startActivity(in);
                            finish();
                            dialog.dismiss();
                        }
                    });
                }else {
                    Intent in = new Intent(Game.this, MainActivity.class);
                    startActivity(in);
                    finish();
                    dialog.dismiss();
                }
            }
        });

        ImageView exit = dialog.findViewById(R.id.exit);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks for confirmation first. Yes finishes the activity, moves the task to the
                // back and ends the app's process, while No only closes the prompt.
                final AlertDialog.Builder alert = new AlertDialog.Builder(Game.this);
                alert.setMessage("Are you sure you want to exit ");
                alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        finish();
                        moveTaskToBack(true);
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(1);
                        dialog.dismiss();
                    }
                });
                alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                });
                alert.create().show();
            }
        });

        ImageView share = dialog.findViewById(R.id.share);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shares a fixed store link and subject as plain text through the system chooser.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                String shareBodyText = "https://play.google.com/store/apps/details?id=org.example.colorpuzzle";
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Color Puzzle Game");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBodyText);
                startActivity(Intent.createChooser(sharingIntent, "Share using"));
            }
        });

        ImageView rate = dialog.findViewById(R.id.rateus);
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the app's own store page through a market URI built from the package name.
                Intent in = new Intent(Intent.ACTION_VIEW);
                in.setData(Uri.parse("market://details?id=" + getPackageName()));
                startActivity(in);
            }
        });

        dialog.show();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the chain that onPause stopped, unless back has paused the game. On the first
        // start it replaces onCreate's tick, so only one chain runs.
        handler.removeCallbacksAndMessages(null);
        timeOutProgress();
    }

    @Override
    protected void onPause() {
        // Cancels the pending tick so the timer does not run while the activity is in the
        // background. onResume restarts it.
        super.onPause();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBackPressed(){
        // Back never leaves the game directly. It freezes the timer, and the board's play button
        // resumes it, while the other buttons leave the game.
        paused = true;
        handler.removeCallbacksAndMessages(null);
        showScoreBoard();
    }
}
