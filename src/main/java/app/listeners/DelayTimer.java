/*
 * CountDownTimer whose ticks do nothing. On finish it sets canAnswer to false on the BaseActivity
 * it holds. startDelayTimer creates it with 2000 ms and 500 ms ticks.
 */
package app.listeners;

import android.os.CountDownTimer;

public class DelayTimer extends CountDownTimer{

    public final BaseActivity activity;

    public DelayTimer(BaseActivity activity, long millisInFuture, long countDownInterval){

        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished){

    }

    @Override
    public void onFinish(){

        // Only the finished countdown acts: taps are taken again.
        activity.canAnswer = false;
    }
}
