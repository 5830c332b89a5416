/*
 * Drives CounterDialog's display once per second. Whole seconds left are shown with the zoom-out
 * animation and the tick sound; under one second, GO is shown with the zoom-in animation and the
 * go sound. onFinish then notifies the listener and closes the dialog.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;

public class CounterTimer extends CountDownTimer {

    public final CounterDialog dialog;

    public CounterTimer(CounterDialog counterDialog, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.dialog = counterDialog;
    }
    @SuppressLint("SetTextI18n")
    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates: 2980 ms left shows 2, and any value below 1000 falls to the
        // GO branch.
        long counter = millisUntilFinished / 1000;
        if (counter > 0) {
            // The tick and go sounds play only while sound is not muted.
            if (!dialog.preferences.isSoundMuted())
                dialog.tickPlayer.start();
            dialog.counterText.startAnimation(dialog.zoomOutAnimation);
            dialog.counterText.setText(String.valueOf(counter));
        } else {

            if (!dialog.preferences.isSoundMuted())
                dialog.goPlayer.start();
            dialog.counterText.startAnimation(dialog.zoomInAnimation);
            dialog.counterText.setText("GO");
        }
    }

    @Override
    public void onFinish() {
        // finishListener is optional; dismiss() runs either way.
        if (dialog.finishListener != null) {
            dialog.finishListener.onFinished();
        }
        dialog.dismiss();
    }
}
