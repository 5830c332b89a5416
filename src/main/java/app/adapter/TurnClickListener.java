/*
 * When a listener is set, moves the turn selection to the tapped row and animates it. Every flag
 * is cleared and then the tapped one is set, so exactly one row stays selected.
 */
package app.adapter;

import android.view.View;

import app.dialog.AnswerClickBinder;

public class TurnClickListener implements View.OnClickListener {

    public final TurnAdapter adapter;

    public final int position;

    public final TurnAdapter.TurnHolder holder;

    public TurnClickListener(TurnAdapter adapter, int position, TurnAdapter.TurnHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener!=null){
            for (int i = 0; i < adapter.items.size(); i++) {
                adapter.selected.set(i,false);
            }
            // The same position is copied to the dialog's selectedIndex through an
            // AnswerClickBinder cast.
            adapter.selected.set(position,true);
            ((AnswerClickBinder) adapter.listener).turnDialog.selectedIndex = position;
            holder.title.startAnimation(adapter.animation);
            // Redraws all rows, since the previously selected row must lose its highlight too.
            adapter.notifyDataSetChanged();
        }

    }
}
