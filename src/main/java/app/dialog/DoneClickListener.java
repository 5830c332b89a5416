package app.dialog;

import android.view.View;

public class DoneClickListener implements View.OnClickListener {
    public final WordsDialog wordsDialog;

    public DoneClickListener(WordsDialog wordsDialog) {
        this.wordsDialog = wordsDialog;
    }

    @Override
    public void onClick(View v) {

        // Only calls dismiss() and never calls any close listener.
        wordsDialog.dismiss();


    }
}
