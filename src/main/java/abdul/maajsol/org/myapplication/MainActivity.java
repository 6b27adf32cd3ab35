/*
 * Shows the start menu and sends each of its three buttons to its screen, with this activity as
 * the one click listener for all of them, so every tap goes through onClick below.
 */
package abdul.maajsol.org.myapplication;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Launcher menu that opens the game, the settings and the about screen. Each of those screens
 * starts a new MainActivity to come back, so this one finishes once it has opened another.
 */
public class MainActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.play).setOnClickListener(this);
        findViewById(R.id.setings).setOnClickListener(this);
        findViewById(R.id.about).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.play:
                startActivity(new Intent(this, Game.class));
                break;
            case R.id.setings:
                startActivity(new Intent(this, Setings.class));
                break;
            case R.id.about:
                startActivity(new Intent(this, About.class));
                break;
        }
        // This runs after every click this listener gets, even one whose id matches no case, so
        // the menu closes whatever was tapped.
        finish();
    }
}
