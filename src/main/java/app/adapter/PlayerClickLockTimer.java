/*
 * Started by PlayerClickListener for 2000 ms, with 500 ms ticks that do nothing. On finish it
 * clears the clicked flag of the adapter it reaches through owner.
 */
package app.adapter;

import android.os.CountDownTimer;

// Re-enables clicks on the player list when the countdown ends.
public class PlayerClickLockTimer extends CountDownTimer {

    public final PlayerClickListener owner;

    public PlayerClickLockTimer(PlayerClickListener owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);

        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        owner.adapter.clicked = false;
    }
}
