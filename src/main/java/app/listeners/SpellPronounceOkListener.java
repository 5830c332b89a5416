/*
 * Click handler for a dialog's OK view on the spell/pronounce screen. It calls resumeGame on the
 * activity first and then dismisses the stored dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.talleria.guessWhat.ui.SpellPronounceActivity;

public class SpellPronounceOkListener implements View.OnClickListener{

    public final SpellPronounceActivity activity;
    public final Dialog dialog;

    public SpellPronounceOkListener(SpellPronounceActivity activity, Dialog dialog){

        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v){

        activity.resumeGame();
        dialog.dismiss();
    }
}
