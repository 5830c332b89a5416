/*
 * Broadcast receiver that rebuilds the welcome pager by calling setupPager for every broadcast it
 * receives, whatever the intent's action or extras.
 */
package app.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talleria.guessWhat.ui.WelcomeActivity;

public class WelcomeReceiver extends BroadcastReceiver{

    public final WelcomeActivity activity;

    public WelcomeReceiver(WelcomeActivity activity){

        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent){

        activity.setupPager();
    }
}
