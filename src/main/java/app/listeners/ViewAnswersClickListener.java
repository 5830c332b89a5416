/*
 * Click handler that calls goToInstructions on the ViewAnswersActivity for each tap on the view it
 * is set on.
 */
package app.listeners;

import android.view.View;

import com.talleria.guessWhat.ui.ViewAnswersActivity;

public class ViewAnswersClickListener implements View.OnClickListener{

    public final ViewAnswersActivity activity;

    public ViewAnswersClickListener(ViewAnswersActivity activity){

        this.activity = activity;
    }

    @Override
    public void onClick(View v){

        activity.goToInstructions();
    }
}
