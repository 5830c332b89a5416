/*
 * Loops the background audio. On completion it restarts the same player, but only while sound is
 * not muted, so muting ends the loop after the current play-through.
 */
package app.listeners;

import android.media.MediaPlayer;

import com.talleria.guessWhat.ui.SpellPronounceActivity;

public class SoundLoopListener implements MediaPlayer.OnCompletionListener {

    public final SpellPronounceActivity activity;

    public SoundLoopListener(SpellPronounceActivity spellPronounceActivity) {
        this.activity = spellPronounceActivity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        if (!activity.preferences.isSoundMuted()) {
            mediaPlayer.start();
        }
    }
}
