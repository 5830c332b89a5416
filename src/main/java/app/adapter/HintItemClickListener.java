/*
 * Forwards a tap on a hint row to the adapter's HintSelectListener, using the position captured at
 * bind time. It does nothing while no listener is set.
 */
package app.adapter;

import android.view.View;

public class HintItemClickListener implements View.OnClickListener {

    public final HintAdapter adapter;

    public final int position;

    public HintItemClickListener(HintAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener!=null){
            adapter.listener.onSelect(position);
        }
    }
}
