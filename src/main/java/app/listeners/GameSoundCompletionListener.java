/*
 * Starts a finished MediaPlayer again unless the activity's preferences report sound as muted, so
 * the sound repeats until muting stops it.
 */
package app.listeners;

import android.media.MediaPlayer;

import com.talleria.guessWhat.ui.GameActivity;

public class GameSoundCompletionListener implements MediaPlayer.OnCompletionListener{

    public final GameActivity activity;

    public GameSoundCompletionListener(GameActivity activity){

        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer player){

        if (!activity.preferences.isSoundMuted()){

            player.start();
        }
    }
}
