package app.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import app.dialog.ActItDialog;
import app.dialog.ActItSelectListener;

import com.bumptech.glide.Glide;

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
            dialog.step = 1;
            FragmentActivity activity = dialog.getActivity();
            Glide.with(activity).load(dialog.topics.get(position).imageResId).into(dialog.image);
            // position comes from this adapter but indexes dialog.topics, so both lists must hold
            // the same entries in the same order.
            dialog.titleText.setText(dialog.topics.get(position).title);
            dialog.descriptionText.setText(dialog.topics.get(position).description);
            // swap the list for the detail view of the chosen item
            dialog.detailsLayout.setVisibility(View.VISIBLE);
            dialog.recyclerView.setVisibility(View.GONE);
            dialog.detailsLayout.startAnimation(dialog.slideUpAnimation);
            dialog.additionalText.setText(dialog.topics.get(position).hint);
        }
    }
}
