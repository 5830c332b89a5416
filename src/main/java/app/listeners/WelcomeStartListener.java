/*
 * Click handler that calls closeInfo on the WelcomeActivity for each tap on the view it is
 * attached to.
 */
package app.listeners;

import android.view.View;

import com.talleria.guessWhat.ui.WelcomeActivity;

public class WelcomeStartListener implements View.OnClickListener{

    public final WelcomeActivity activity;

    public WelcomeStartListener(WelcomeActivity activity){

        this.activity = activity;
    }

    @Override
    public void onClick(View v){

        activity.closeInfo();

    }
}
