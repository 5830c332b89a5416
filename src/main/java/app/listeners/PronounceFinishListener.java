/*
 * When the counter dialog is cancelled, marks the round as not started and then asks the activity
 * to handle the exit, clearing the flag first.
 */
package app.listeners;

import app.dialog.CounterDialog;
import com.talleria.guessWhat.ui.SpellPronounceActivity;

public class PronounceFinishListener implements CounterDialog.CancelListener {

    public final SpellPronounceActivity activity;

    public PronounceFinishListener(SpellPronounceActivity spellPronounceActivity) {
        this.activity = spellPronounceActivity;
    }

    @Override
    public void onCancelled() {
        activity.started = false;
        activity.onExitRequested();
    }
}
