package app.adapter;

import android.view.View;

import app.dialog.ActItDialog;
import app.dialog.ActItSelectListener;

/**
 * Opens one item's detail view inside the dialog reached through the adapter's listener. Taps do
 * nothing while no listener is set.
 */
public class CardClickListener implements View.OnClickListener {

    public final ActivityItemAdapter adapter;

    public final int position;

    public CardClickListener(ActivityItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener!=null){
            // The cast assumes the listener is an ActItSelectListener. Any other ItemListener
            // throws ClassCastException here.
            ActItSelectListener selectListener = (ActItSelectListener) adapter.listener;
            ActItDialog dialog = selectListener.dialog;
            dialog.page = 1;
            a.b.g.a.l activity = dialog.e();
            c.c.a.c_2.c(activity).a(activity).a(Integer.valueOf(dialog.items.get(position).image)).a(dialog.imageView);
            // position comes from this adapter but indexes dialog.items, so both lists must hold
            // the same entries in the same order.
            dialog.titleText.setText(dialog.items.get(position).title);
            dialog.descriptionText.setText(dialog.items.get(position).description);
            // swap the list for the detail view of the chosen item
            dialog.detailLayout.setVisibility(View.VISIBLE);
            dialog.listLayout.setVisibility(View.GONE);
            dialog.detailLayout.startAnimation(dialog.detailAnimation);
            dialog.captionText.setText(dialog.items.get(position).getCaption());
        }
    }
}
