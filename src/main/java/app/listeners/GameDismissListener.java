/*
 * Calls resumeGame on the GameActivity whenever the dialog it is attached to is dismissed, by any
 * route.
 */
package app.listeners;

import android.content.DialogInterface;

import com.talleria.guessWhat.ui.GameActivity;

public class GameDismissListener implements DialogInterface.OnDismissListener{

    public final GameActivity activity;

    public GameDismissListener(GameActivity activity){

        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog){

        activity.resumeGame();
    }
}
