/*
 * Drives the round clock for the spelling screen. Each tick updates the seconds text and progress
 * bar, may record an answer, plays a tick sound and stores the remaining milliseconds in the
 * activity. When the countdown ends, it opens the answers screen with the collected answers.
 * Pausing works by cancelling the timer from inside a tick.
 */
package app.listeners;

import android.content.Intent;
import android.os.CountDownTimer;

import com.talleria.guessWhat.R;
import com.talleria.guessWhat.ui.SpellPronounceActivity;
import com.talleria.guessWhat.ui.ViewAnswersActivity;

public class SpellCountdownTimer extends CountDownTimer {

    public final SpellPronounceActivity activity;

    public SpellCountdownTimer(SpellPronounceActivity spellPronounceActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = spellPronounceActivity;
    }

    @Override
    public void onFinish() {
        // Clears running and opens the answers screen; this activity itself is not finished here.
        activity.running = false;
        Intent intent = new Intent(activity.currentActivity, ViewAnswersActivity.class);
        intent.putExtra("data", activity.answers);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.running = true;
        // When paused, this tick cancels the timer without touching the display or timeLeft, so
        // timeLeft keeps the value stored by the previous tick.
        if (activity.paused) {
            activity.timer.cancel();
        } else {
            activity.timeText.setText(String.valueOf(millisUntilFinished / 1000));
            activity.progressBar.setProgress((int) activity.timeLeft / 1000);
            if (activity.mode == 4) {
                // In this mode an answer is recorded every extraCount seconds
                if (activity.preferences.getLevel().equals("l1")) {
                    activity.extraCount = 10;
                } else {
                    activity.extraCount = 5;
                }
                // Seconds are read back from the text just set. At level l1 with 40 s left, 40 %
                // 10 == 0 records an answer while 35 does not. Other levels record at every
                // multiple of 5.
                int seconds = Integer.parseInt(activity.timeText.getText().toString().trim());
                if (seconds % activity.extraCount == 0) {
                    activity.recordAnswer(false);
                }
            }
            if (!activity.preferences.isSoundMuted()) {
                activity.tickPlayer.start();
            }
            // Stored last, so the activity holds the milliseconds still left after each unpaused
            // tick.
            activity.timeLeft = millisUntilFinished;
        }
    }
}
