/*
 * Handles the broadcast that ends the spelling screen. On both paths the background music is
 * stopped if it is playing. When exitChoice is 0 the screen simply closes. Otherwise the game
 * chooser is opened first, and then the screen closes with a slide animation.
 */
package app.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talleria.guessWhat.R;
import com.talleria.guessWhat.ui.GameChooseActivity;
import com.talleria.guessWhat.ui.SpellPronounceActivity;

public class ExitBroadcastReceiver extends BroadcastReceiver {

    public final SpellPronounceActivity activity;

    public ExitBroadcastReceiver(SpellPronounceActivity spellPronounceActivity) {
        super();
        this.activity = spellPronounceActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // exitChoice 0 only closes this screen, and any other value also returns to the game
        // chooser. Both branches pause and then reset the player, which leaves it idle, so it must
        // be given a source and prepared again before it can play.
        if (activity.exitChoice == 0) {

            if (activity.backgroundPlayer.isPlaying()) {
                try {
                    activity.backgroundPlayer.pause();
                    activity.backgroundPlayer.reset();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else {            // Go back to the game chooser
            if (activity.backgroundPlayer.isPlaying()) {
                try {
                    activity.backgroundPlayer.pause();
                    activity.backgroundPlayer.reset();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            Intent exitIntent = new Intent(activity.getApplicationContext(), GameChooseActivity.class);
            // With CLEAR_TOP, any activities above an existing game chooser in the task are
            // cleared instead of another chooser being stacked over them.
            exitIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(exitIntent);
        }

        // Runs on both paths. The transition override comes right after finish so the screen
        // leaves with the left-in/right-out animations.
        activity.finish();          // Finish current activity
        activity.overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }
}
