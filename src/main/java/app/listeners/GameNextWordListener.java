/*
 * Runs when a CounterDialog finishes. It moves the chosen group into resultList, resets the clock
 * to 90 seconds and restarts it, and shows the next card. It also restarts the background music
 * unless sound is muted, clears the true/false counts, and slides the game views back in.
 */
package app.listeners;

import android.view.View;

import app.dialog.CounterDialog;
import com.talleria.guessWhat.ui.GameActivity;

public class GameNextWordListener implements CounterDialog.FinishListener{

    public final GameDialogLauncher launcher;
    public final int index;

    public GameNextWordListener(GameDialogLauncher launcher, int index){

        this.launcher = launcher;
        this.index = index;
    }

    @Override
    public void onFinished(){

        // Add before remove: remove(index) shifts the later entries down. For example, with index
        // 1 and [A, B, C], B is recorded and the list becomes [A, C].
        launcher.activity.resultList.add(launcher.activity.groupNames.get(index));
        launcher.activity.groupNames.remove(index);
        launcher.activity.preferences.setTimer(90);
        // The stored 90 is read back and converted to milliseconds: 90 * 1000 = 90000.
        launcher.activity.timeLeft = launcher.activity.preferences.getTimer() * 1000;
        launcher.activity.restartTimer();
        launcher.activity.showNextCard();

        if (!launcher.activity.preferences.isSoundMuted()){

            launcher.activity.backgroundPlayer.start();
        }

        launcher.activity.falseCount = 0;
        launcher.activity.trueCount = 0;
        launcher.activity.falseCountText.setText("");
        launcher.activity.trueCountText.setText("");
        launcher.activity.trueFalseLayout.setVisibility(View.VISIBLE);
        launcher.activity.hintsList.setVisibility(View.VISIBLE);
        launcher.activity.newToolLayout.setVisibility(View.VISIBLE);
        launcher.activity.footerLayout.setVisibility(View.VISIBLE);
        launcher.activity.newToolLayout.startAnimation(launcher.activity.slideDownAnimation);
        launcher.activity.footerLayout.startAnimation(launcher.activity.slideUpAnimation);

        // Cleared last, after the views are visible again.
        launcher.activity.dialogShowing = false;
    }
}
