/*
 * Passes Back key presses on the dialog to ActItDialog.handleBack(). Only ACTION_UP is acted on,
 * so one press runs it once.
 */
package app.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

public class BackKeyListener implements DialogInterface.OnKeyListener {

    public final ActItDialog dialog;

    public BackKeyListener(ActItDialog actItDialog) {
        this.dialog = actItDialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    this.dialog.handleBack();
                    break;
            }
        }
        // Returning true for every key and action consumes them all, so the dialog's own Back
        // cancel never runs.
        return true;
    }
}
