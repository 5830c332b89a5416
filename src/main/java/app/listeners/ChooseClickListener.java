/*
 * Click handler that passes every tap on its view to goBack on the GameChooseActivity it was built
 * with.
 */
package app.listeners;

import android.view.View;

import com.talleria.guessWhat.ui.GameChooseActivity;

public class ChooseClickListener implements View.OnClickListener{

    public final GameChooseActivity activity;

    public ChooseClickListener(GameChooseActivity activity){

        this.activity = activity;
    }

    @Override
    public void onClick(View v){

        activity.goBack();
    }
}
