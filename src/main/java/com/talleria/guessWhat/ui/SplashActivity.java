/*
 * Shows the launch screen: two images animate in, a bell plays unless sound is muted, and a
 * SplashTimer given this activity runs for 3000 ms with 1000 ms ticks.
 */
package com.talleria.guessWhat.ui;

import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import app.listeners.BaseActivity;
import app.listeners.SplashTimer;

import com.talleria.guessWhat.R;

public class SplashActivity extends BaseActivity {

    public ImageView splashAkImage;
    public ImageView splashGsImage;

    /**
     * The empty body ignores the back key, so the splash cannot be skipped with it.
     */
    @Override
    public void onBackPressed() {}


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        initViews(this);
        splashAkImage = findViewById(R.id.img_ak);
        splashGsImage = findViewById(R.id.img_gs_wt);

        Animation animSlideDown = AnimationUtils.loadAnimation(currentActivity, R.anim.anticipate_overshoot_down);
        splashAkImage.startAnimation(animSlideDown);
        splashGsImage.startAnimation(buttonAnimation);

        bellPlayer = createSoundPlayer("bell");

        // The player is always created, but it plays only when sound is not muted.
        if (!preferences.isSoundMuted()) bellPlayer.start();

        new SplashTimer(this, 3000, 1000).start();
    }

}
