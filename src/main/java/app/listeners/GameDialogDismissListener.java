/*
 * When the CounterDialog is cancelled, clears the game activity's dialogShowing flag through the
 * launcher and then calls confirmExit.
 */
package app.listeners;

import app.dialog.CounterDialog;

public class GameDialogDismissListener implements CounterDialog.CancelListener{

    public final GameDialogLauncher launcher;

    public GameDialogDismissListener(GameDialogLauncher launcher){

        this.launcher = launcher;
    }

    @Override
    public void onCancelled(){

        launcher.activity.dialogShowing = false;
        launcher.activity.confirmExit();
    }
}
