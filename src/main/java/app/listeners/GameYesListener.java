/*
 * Confirm-click handler. It sends a local "onYesPress" broadcast with the stored context and then
 * dismisses the dialog. Only receivers registered with LocalBroadcastManager for that action in
 * this process receive it.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.talleria.guessWhat.ui.GameActivity;

public class GameYesListener implements View.OnClickListener{

    public final Context context;
    public final Dialog dialog;

    public GameYesListener(GameActivity activity, Context context, Dialog dialog){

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
