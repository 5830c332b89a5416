/*
 * Click handler for a dialog's OK view. It calls resumeGame on the GameActivity first and then
 * dismisses the stored dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.talleria.guessWhat.ui.GameActivity;

public class GameOkListener implements View.OnClickListener{

    public final GameActivity activity;
    public final Dialog dialog;

    public GameOkListener(GameActivity activity, Dialog dialog){

        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v){

        activity.resumeGame();
        dialog.dismiss();
    }
}
