/*
 * Acts on a tap only when no earlier tap is locking the adapter. It reads the count of the tapped
 * entry from the InstructionsActivity behind the listener and saves it as the int preference
 * "group". It then opens GameActivity with a slide transition and plays the tap animation. The
 * 2000 ms lock starts even when no listener is set.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import app.listeners.InstructionsEmptyListener;
import app.storage.SettingsStore;

import com.talleria.guessWhat.R;
import com.talleria.guessWhat.ui.GameActivity;
import com.talleria.guessWhat.ui.InstructionsActivity;

public class PlayerClickListener implements View.OnClickListener {

    public final PlayerAdapter adapter;

    public final int position;

    public final PlayerAdapter.PlayerHolder holder;

    public PlayerClickListener(PlayerAdapter adapter, int position, PlayerAdapter.PlayerHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (!adapter.clicked) {
            adapter.clicked = true;
            if (adapter.listener != null) {

                InstructionsEmptyListener selectListener = (InstructionsEmptyListener) adapter.listener;
                InstructionsActivity activity = selectListener.activity;
                SettingsStore settingsStore = activity.preferences;
                // position indexes activity.playerItems, not adapter.players, so both lists must
                // hold the same entries in the same order.
                int group = activity.playerItems.get(position).count;
                // apply writes to disk in the background but updates the in-memory preferences at
                // once, so GameActivity can read "group" as soon as it starts.
                settingsStore.preferences.edit().putInt("group", group).apply();
                Intent intent = new Intent(selectListener.activity.currentActivity, GameActivity.class);
                selectListener.activity.startActivity(intent);
                // overridePendingTransition must come right after startActivity to apply to this
                // launch.
                selectListener.activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                holder.nameText.startAnimation(adapter.animation);
            }
            PlayerClickLockTimer clickLockTimer = new PlayerClickLockTimer(this, 2000, 500);
            clickLockTimer.start();
        }

    }
}
