/*
 * Completion listener with an empty body. createSoundPlayer attaches it to each player it builds,
 * and the activity argument is not stored.
 */
package app.listeners;

import android.media.MediaPlayer;

public class SilentCompletionListener implements MediaPlayer.OnCompletionListener{

    public SilentCompletionListener(BaseActivity activity){

    }

    @Override
    public void onCompletion(MediaPlayer mp){

    }
}
