/*
 * Robolectric tests of the splash screen that move the main looper's virtual clock by hand to
 * check its timing. At launch the bell is playing. After 2000 ms no activity has started yet. One
 * more second opens WelcomeActivity and the splash is finishing. Muting sound beforehand keeps the
 * bell silent.
 */
package com.talleria.guessWhat;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.storage.SettingsStore;
import com.talleria.guessWhat.ui.SplashActivity;
import com.talleria.guessWhat.ui.WelcomeActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void splashRingsThenOpensWelcomeAfterThreeSecondsAndLeaves() throws Exception {
        SplashActivity splash = (SplashActivity) LaunchApp.launch();
        assertTrue(splash.bellPlayer.isPlaying());

        // 2000 ms is still short of the three-second mark, so nothing may start yet.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2000));
        // peek does not consume the intent, so it is still there to be read after the clock moves
        // on.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        assertFalse(splash.isFinishing());

        // This brings the total to 3000 ms, the point where the handoff to the welcome screen must
        // happen.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void mutedSplashStaysSilent() throws Exception {
        // The mute flag is stored before launch so it is already set when the splash starts.
        new SettingsStore(RuntimeEnvironment.getApplication()).setSoundMuted(true);
        SplashActivity splash = (SplashActivity) LaunchApp.launch();
        assertFalse(splash.bellPlayer.isPlaying());
    }
}
