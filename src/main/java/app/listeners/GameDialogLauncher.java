/*
 * Turns a TurnDialog answer choice into a full-screen, cancelable CounterDialog. Cancelling leads
 * to GameDialogDismissListener. Finishing leads to GameNextWordListener, which carries the chosen
 * position. Both listeners reach the GameActivity through this launcher's activity field.
 */
package app.listeners;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import app.dialog.CounterDialog;
import app.dialog.TurnDialog;
import com.talleria.guessWhat.R;
import com.talleria.guessWhat.ui.GameActivity;

public class GameDialogLauncher implements TurnDialog.AnswerSelectListener{

    public final GameActivity activity;
    public final FragmentManager fragmentManager;

    public GameDialogLauncher(GameActivity activity, FragmentManager fragmentManager){

        this.activity = activity;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void onSelect(int position){

        // A new fragment is created for each selection, so each one carries the listener for its
        // own position.
        CounterDialog fragment = new CounterDialog();

        // The listeners are assigned only after fragment.show(fragmentManager, ""). They stay null
        // until the two lines below run.
        fragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen);
        fragment.setCancelable(true);
        fragment.show(fragmentManager, "");
        fragment.cancelListener = new GameDialogDismissListener(this);
        fragment.finishListener = new GameNextWordListener(this, position);
    }
}
