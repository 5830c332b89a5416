/*
 * Starts a round when the counter dialog finishes. It resets the clock, shows the first word and
 * starts music unless sound is muted. It then picks the visible layout by mode and slides the tool
 * and footer bars in.
 */
package app.listeners;

import android.view.View;

import app.dialog.CounterDialog;
import com.talleria.guessWhat.ui.SpellPronounceActivity;

public class RoundStartListener implements CounterDialog.FinishListener {

    public final SpellPronounceActivity activity;

    public RoundStartListener(SpellPronounceActivity spellPronounceActivity) {
        this.activity = spellPronounceActivity;
    }

    @Override
    public void onFinished() {
        // Writes 90 seconds and then reads it back, so timeLeft becomes 90 × 1000 = 90000 ms
        // before resumeTimer is called.
        activity.preferences.setTimer(90);
        activity.timeLeft = activity.preferences.getTimer() * 1000;
        activity.resumeTimer();
        activity.showNextWord();
        if (!activity.preferences.isSoundMuted()) {
            activity.backgroundPlayer.start();
        }
        // Mode 4 hides the training layout and shows the instruction text, and every other mode
        // does the reverse.
        if (activity.mode == 4) {
            activity.trainingLayout.setVisibility(View.GONE);
            activity.instructionText.setVisibility(View.VISIBLE);
        } else {
            activity.trainingLayout.setVisibility(View.VISIBLE);
            activity.instructionText.setVisibility(View.GONE);
        }
        activity.toolLayout.setVisibility(View.VISIBLE);
        activity.footerLayout.setVisibility(View.VISIBLE);
        activity.toolLayout.startAnimation(activity.slideDownAnimation);
        activity.footerLayout.startAnimation(activity.slideUpAnimation);
        activity.started = false;
    }
}
