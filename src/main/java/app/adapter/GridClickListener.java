/*
 * Handles a tap on a grid card when no earlier tap is pending. It locks the adapter, reports the
 * position through listener and replays the card animation, then starts a 2000 ms timer whose end
 * unlocks the adapter again.
 */
package app.adapter;

import android.view.View;

import app.listeners.InstructionsOpenListener;

public class GridClickListener implements View.OnClickListener {

    public final GridAdapter adapter;

    public final int position;

    public final GridAdapter.GridHolder holder;

    public GridClickListener(GridAdapter adapter, int position, GridAdapter.GridHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (!adapter.clicked) {
            adapter.clicked = true;
            if (adapter.listener != null) {

                ((InstructionsOpenListener) adapter.listener).onSelect(position);

                holder.card.startAnimation(adapter.animation);
            }
            // The lock and timer are set even when no listener is attached.
            GridClickLockTimer clickLockTimer = new GridClickLockTimer(this,2000, 500);
            clickLockTimer.start();
        }

    }
}
