/*
 * Receives WordsDialog close events for ViewAnswersActivity and ignores them, since onClosed has
 * an empty body.
 */
package app.listeners;

import app.dialog.WordsDialog;
import com.talleria.guessWhat.ui.ViewAnswersActivity;

public class ViewAnswersEmptyListener implements WordsDialog.WordsCloseListener{

    public final ViewAnswersActivity activity;

    public ViewAnswersEmptyListener(ViewAnswersActivity activity){

        this.activity = activity;
    }

    @Override
    public void onClosed(){

    }
}
