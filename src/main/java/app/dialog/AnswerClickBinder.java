/*
 * Registers a TurnDialog with TurnAdapter as the adapter's TurnListener, keeping the dialog in a
 * public field.
 */
package app.dialog;

import app.adapter.TurnAdapter;

public class AnswerClickBinder implements TurnAdapter.TurnListener {
    public final TurnDialog turnDialog;

    public AnswerClickBinder(TurnDialog turnDialog) {
        this.turnDialog = turnDialog;
    }


}
