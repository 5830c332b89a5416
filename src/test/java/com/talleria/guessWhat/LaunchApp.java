/*
 * Gives every screen test its starting point. launch resets Glide, makes every sound playable and
 * starts whichever activity the manifest marks as launcher. welcome then advances the clock past
 * the splash and builds the screen it started.
 */
package com.talleria.guessWhat;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.bumptech.glide.Glide;
import com.talleria.guessWhat.ui.WelcomeActivity;

import java.lang.reflect.Method;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The host's part under Robolectric, which stands in for a phone: starts the manifest's launcher
 * activity as the launcher does, lets the splash run out on simulated time and prints the welcome
 * screen. Media info is registered because Robolectric's media player otherwise refuses every
 * sound. Run: mvn -B -q test -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    /**
     * Registers the media, then starts the launcher activity as the phone's launcher does. A phone
     * starts the app in a new process; Robolectric keeps static state between runs, so Glide's
     * singleton, whose unfinished loads would hold up later ones, is torn down first.
     */
    public static Activity launch() throws Exception {
        // tearDown is not public, so it is reached by reflection and made accessible before the
        // static call with a null receiver.
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
        // Every source gets the same info: a 1000 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The package manager resolves the launch intent, and its component names the class to
        // build, so nothing here names the first screen directly.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    /** Starts the app and returns the welcome screen that the splash opens after 3 s. */
    public static WelcomeActivity welcome() throws Exception {
        Activity splash = launch();
        // Three simulated seconds let the splash run out and start its next screen.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The welcome screen is built from the very intent the splash started, so any extras it
        // set reach it.
        return Robolectric.buildActivity(WelcomeActivity.class, next).setup().get();
    }

    @Test
    public void start() throws Exception {
        WelcomeActivity welcome = welcome();
        // Printing the toolbar title and the welcome text shows that the screen came up with its
        // texts in place.
        System.out.println("Toolbar: " + welcome.toolbarTitle.getText());
        System.out.println("Welcome text: " + welcome.welcomeText.getText());
    }
}
