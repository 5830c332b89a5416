/*
 * Implements TurnDialog.CloseListener and keeps a GameActivity reference. Its body declares no
 * methods.
 */
package app.listeners;

import app.dialog.TurnDialog;
import com.talleria.guessWhat.ui.GameActivity;

public class GameEmptyListener implements TurnDialog.CloseListener{

    public final GameActivity activity;

    public GameEmptyListener(GameActivity activity){

        this.activity = activity;
    }
}
