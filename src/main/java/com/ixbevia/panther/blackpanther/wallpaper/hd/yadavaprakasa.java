package com.ixbevia.panther.blackpanther.wallpaper.hd;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Shown before an interstitial: the "accord" text for "foto" milliseconds, then RESULT_OK, on
 * which program.onResult shows the ad. Leaving earlier returns no OK.
 */
public class yadavaprakasa extends Activity {
    private final Handler handler = new Handler();
    private final Runnable done = new Runnable() {
        @Override
        public void run() {
            setResult(RESULT_OK);
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText(getIntent().getStringExtra("accord"));
        setContentView(text);
        handler.postDelayed(done, getIntent().getLongExtra("foto", 0));
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(done);
        super.onDestroy();
    }
}
