/*
 * Shows the about screen with a background picked from the saved theme and a banner ad, and
 * returns to MainActivity on back.
 */
package abdul.maajsol.org.myapplication;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class About extends Activity {
 SharedPreferences sp;
    private int theme;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        sp=getSharedPreferences("info",MODE_PRIVATE);
        theme=sp.getInt("thmslt",1);
        LinearLayout ln=findViewById(R.id.lnt);

        // The theme comes from the "thmslt" key of the "info" preferences (default 1). Values
        // other than 1 to 3 keep the layout's own background.
        if(theme==1)
        {
            ln.setBackgroundResource(R.drawable.bggg);
        }  else if(theme==2)
        {
            ln.setBackgroundResource(R.drawable.bgg);
        }
        else if(theme==3)
        {
            ln.setBackgroundResource(R.drawable.bg);
        }

        loadBanner();
    }

    private void loadBanner() {
        AdView banner=findViewById(R.id.bnrad);
        AdRequest adRequest=new AdRequest.Builder().build();
        banner.loadAd(adRequest);
    }

    @Override
    public void onBackPressed(){
        // Back starts MainActivity explicitly and finishes this screen, so the about screen does
        // not stay on the stack.
        Intent in = new Intent(this,MainActivity.class);
        startActivity(in);
        finish();
    }
}
