/*
 * Shows a list of Topic titles in a RecyclerView, one inflated row per entry, and hands taps on
 * rows to CardClickListener, which fills in the detail view of the dialog behind the listener.
 * Every row but the last gets a divider, a 20 sp title and a click listener; the last row gets a
 * 16 sp title and no listener.
 */
package app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.model.Topic;

import com.talleria.guessWhat.R;

import java.util.ArrayList;

public class ActivityItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    public Context context;

    public ArrayList<Topic> items;

    public ItemListener listener;

    public ActivityItemAdapter(Context context, ArrayList<Topic> items) {
        this.context = context;
        this.items = items;
    }


    public interface ItemListener{

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewHome = LayoutInflater.from(context).inflate(R.layout.item_act_it_rec, parent, false);
        return new ActivityItemHolder(viewHome);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ActivityItemHolder.
        ActivityItemHolder activityHolder = (ActivityItemHolder) holder;
        activityHolder.title.setText(items.get(position).title);

        // the last row is not clickable and has no divider
        if (position<items.size()-1){
            activityHolder.divider.setVisibility(View.VISIBLE);
            activityHolder.title.setTextSize(20);
            activityHolder.title.setOnClickListener(new CardClickListener(this,position));
        }else {
            activityHolder.title.setTextSize(16);
            activityHolder.divider.setVisibility(View.GONE);
            // Rows are recycled, so the listener has to be cleared here. Otherwise a view that
            // once showed an earlier row would keep that row's listener and position.
            activityHolder.title.setOnClickListener(null);
        }
    }

    public class ActivityItemHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public View divider;
        public ActivityItemHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.tv_item_act_it);
            divider = itemView.findViewById(R.id.view_line_act_it);
        }
    }
}
