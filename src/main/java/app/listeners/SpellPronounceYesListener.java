/*
 * Confirm-click handler that sends a local "onYesPress" broadcast with the stored context and
 * dismisses the dialog. GameYesListener sends the same action, so any receiver registered for it
 * reacts to both.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.talleria.guessWhat.ui.SpellPronounceActivity;

public class SpellPronounceYesListener implements View.OnClickListener{

    public final Context context;
    public final Dialog dialog;

    public SpellPronounceYesListener(SpellPronounceActivity activity, Context context, Dialog dialog){

        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v){

        Intent intent = new Intent("onYesPress");

        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        dialog.dismiss();
    }
}
