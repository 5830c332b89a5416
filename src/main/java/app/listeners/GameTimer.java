/*
 * Drives the game clock. Each tick marks the game as running. If the game is paused, the tick
 * cancels activity.timer. Otherwise it shows the seconds left, updates the progress bar, plays the
 * tick sound unless muted, and stores the remaining milliseconds. Finishing clears running and
 * calls nextRound.
 */
package app.listeners;

import android.os.CountDownTimer;

import com.talleria.guessWhat.ui.GameActivity;

public class GameTimer extends CountDownTimer{

    public final GameActivity activity;

    public GameTimer(GameActivity activity, long millisInFuture, long countDownInterval){

        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished){

        activity.running = true;

        if (activity.paused){

            activity.timer.cancel();
        }
        else{

            // Integer division truncates: 45300 ms shows "45".
            activity.secondsText.setText(String.valueOf(millisUntilFinished / 1000));
            // Uses timeLeft from the previous tick, because it is only updated below.
            activity.timerBar.setProgress((int)activity.timeLeft / 1000);

            if (!activity.preferences.isSoundMuted()){

                activity.tickPlayer.start();
            }

            activity.timeLeft = millisUntilFinished;
        }
    }

    @Override
    public void onFinish(){

        activity.running = false;
        activity.nextRound();
    }
}
