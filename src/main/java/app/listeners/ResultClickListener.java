/*
 * Forwards any click on the view it is attached to, so the result screen opens its instructions.
 */
package app.listeners;

import android.view.View;

import com.talleria.guessWhat.ui.ResultActivity;

public class ResultClickListener implements View.OnClickListener {

    public final ResultActivity activity;

    public ResultClickListener(ResultActivity resultActivity) {
        this.activity = resultActivity;
    }

    @Override
    public void onClick(View view) {
        activity.openInstructions();
    }
}
