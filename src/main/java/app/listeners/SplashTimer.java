/*
 * Splash countdown whose ticks do nothing. When it finishes, it starts WelcomeActivity from the
 * splash's currentActivity. It then finishes the splash so that Back does not return to it and
 * applies the right-in/left-out slide.
 */
package app.listeners;

import android.content.Intent;
import android.os.CountDownTimer;

import com.talleria.guessWhat.R;
import com.talleria.guessWhat.ui.SplashActivity;
import com.talleria.guessWhat.ui.WelcomeActivity;

public class SplashTimer extends CountDownTimer{

    public final SplashActivity activity;

    public SplashTimer(SplashActivity activity, long millisInFuture, long countDownInterval){

        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished){

    }

    @Override
    public void onFinish(){

        Intent intent = new Intent(activity.currentActivity, WelcomeActivity.class);

        activity.startActivity(intent);
        activity.finish();
        activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }
}
