/*
 * Click handler that calls showLanguageDialog on the welcome activity, using its currentActivity
 * as the dialog context.
 */
package app.listeners;

import android.view.View;

import com.talleria.guessWhat.ui.WelcomeActivity;

public class WelcomeLanguageListener implements View.OnClickListener{

    public final WelcomeActivity activity;

    public WelcomeLanguageListener(WelcomeActivity activity){

        this.activity = activity;
    }

    @Override
    public void onClick(View v){

        activity.showLanguageDialog(activity.currentActivity);
    }
}
