/*
 * Ends the GameActivity when its broadcast arrives. It first stops the background player if it is
 * playing. When nextAction is non-zero, it also opens GameChooseActivity with
 * FLAG_ACTIVITY_CLEAR_TOP. In both cases it finishes the activity and applies the
 * left-in/right-out transition.
 */
package app.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talleria.guessWhat.R;
import com.talleria.guessWhat.ui.GameActivity;
import com.talleria.guessWhat.ui.GameChooseActivity;

public class GameStopReceiver extends BroadcastReceiver{

    public final GameActivity activity;

    public GameStopReceiver(GameActivity activity){

        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent){

        // Any non-zero action also returns to the game chooser
        if (activity.nextAction != 0) {
            // The background loop is stopped on both branches. reset returns the player to idle, so it
            // must be prepared again before reuse.
            if (activity.backgroundPlayer.isPlaying()) {
                // pause and reset can throw IllegalStateException when the player is in the wrong
                // state, so any exception is caught and printed.
                try {
                    activity.backgroundPlayer.pause();
                    activity.backgroundPlayer.reset();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            Intent chooserIntent = new Intent(activity.getApplicationContext(), GameChooseActivity.class);

            // If GameChooseActivity is already in the task, the activities above it are cleared
            // instead of a second copy being stacked.
            chooserIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(chooserIntent);
        } else{
            if (activity.backgroundPlayer.isPlaying()) {
                try {
                    activity.backgroundPlayer.pause();
                    activity.backgroundPlayer.reset();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        // Runs after startActivity, so the chooser is already launched when the game closes.
        activity.finish();
        activity.overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }
}
