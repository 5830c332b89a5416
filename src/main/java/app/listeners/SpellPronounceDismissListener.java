/*
 * Calls resumeGame on the SpellPronounceActivity whenever the dialog it is attached to is
 * dismissed, by any route.
 */
package app.listeners;

import android.content.DialogInterface;

import com.talleria.guessWhat.ui.SpellPronounceActivity;

public class SpellPronounceDismissListener implements DialogInterface.OnDismissListener{

    public final SpellPronounceActivity activity;

    public SpellPronounceDismissListener(SpellPronounceActivity activity){

        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog){

        activity.resumeGame();
    }
}
