/*
 * Sends a click on the dialog's back button to ActItDialog.handleBack(), the same path the Back
 * key takes.
 */
package app.dialog;

import android.view.View;

public class BackClickListener implements View.OnClickListener {

    public final ActItDialog dialog;

    public BackClickListener(ActItDialog actItDialog) {
        this.dialog = actItDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.handleBack();
    }
}
