/*
 * Passes a tap on a result row to the adapter's ResultListener. The item's flag is read at tap
 * time, so a flag changed after binding still takes effect.
 */
package app.adapter;

import android.view.View;

public class ResultItemClickListener implements View.OnClickListener {

    public final ResultAdapter adapter;

    public final int position;

    public ResultItemClickListener(ResultAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        // only items with status 1 react to a click
        if (adapter.listener!=null && adapter.results.get(position).flag == 1){
            adapter.listener.onSelect(position);
        }
    }
}
