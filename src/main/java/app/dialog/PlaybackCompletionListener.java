/*
 * Completion callback set on each counter player; its constructor keeps nothing from the dialog,
 * and onCompletion does nothing.
 */
package app.dialog;

import android.media.MediaPlayer;

public class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

    public PlaybackCompletionListener(CounterDialog counterDialog) {}

    @Override
    public void onCompletion(MediaPlayer mp) {
    }
}
