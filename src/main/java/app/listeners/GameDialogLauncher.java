package app.listeners;

import a.b.g.a.p;
import app.dialog.CounterDialog;
import app.dialog.TurnDialog;
import com.talleria.guessWhat.R;
import com.talleria.guessWhat.ui.GameActivity;

public class GameDialogLauncher implements TurnDialog.AnswerSelectListener{

    public final GameActivity activity;
    public final p fragmentManager;

    public GameDialogLauncher(GameActivity activity, p fragmentManager){

        this.activity = activity;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void onSelect(int position){

        CounterDialog fragment = new CounterDialog();

        // The listeners are assigned only after fragment.a(fragmentManager, ""). They stay null
        // until the two lines below run.
        fragment.a(0, R.style.Dialog_FullScreen);
        fragment.g(true);
        fragment.a(fragmentManager, "");
        fragment.cancelListener = new GameDialogDismissListener(this);
        // position is captured now and used only when the counter finishes.
        fragment.finishListener = new GameNextWordListener(this, position);
    }
}
