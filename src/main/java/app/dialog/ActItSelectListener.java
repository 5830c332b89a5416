/*
 * Item listener for ActivityItemAdapter; it holds the ActItDialog it was built with and declares
 * no methods.
 */
package app.dialog;

import app.adapter.ActivityItemAdapter;

public class ActItSelectListener implements ActivityItemAdapter.ItemListener {

    public final ActItDialog dialog;

    public ActItSelectListener(ActItDialog actItDialog) {
        this.dialog = actItDialog;
    }
}
