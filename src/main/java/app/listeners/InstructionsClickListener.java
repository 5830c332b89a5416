/*
 * Click handler that calls goBackStep on the InstructionsActivity for each tap on its view.
 */
package app.listeners;

import android.view.View;

import com.talleria.guessWhat.ui.InstructionsActivity;

public class InstructionsClickListener implements View.OnClickListener{

    public final InstructionsActivity activity;

    public InstructionsClickListener(InstructionsActivity activity){

        this.activity = activity;
    }

    @Override
    public void onClick(View v){

        activity.goBackStep();
    }
}
