/*
 * Passes the dialog's selectedIndex to its answer listener when one is set, then dismisses the
 * dialog in every case, so Start closes it even when no listener is attached.
 */
package app.dialog;

import android.view.View;

import app.listeners.GameDialogLauncher;

public class StartClickListener implements View.OnClickListener {
    public final TurnDialog turnDialog;

    public StartClickListener(TurnDialog turnDialog) {
        this.turnDialog = turnDialog;
    }

    @Override
    public void onClick(View v) {
        // The listener must really be a GameDialogLauncher, or this cast throws
        // ClassCastException.
        if(turnDialog.answerListener!=null) {
            ((GameDialogLauncher) turnDialog.answerListener)
                    .onSelect(turnDialog.selectedIndex);

        }
        turnDialog.dismiss();
    }
}
