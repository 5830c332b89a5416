/*
 * Started by GridClickListener for 2000 ms with 500 ms ticks that do nothing. On finish it reaches
 * the adapter through owner and clears its clicked flag.
 */
package app.adapter;

import android.os.CountDownTimer;

// Re-enables clicks on the grid when the countdown ends.
public class GridClickLockTimer extends CountDownTimer {

    public final GridClickListener owner;

    public GridClickLockTimer(GridClickListener owner, long millisInFuture, long countDownInterval) {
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
