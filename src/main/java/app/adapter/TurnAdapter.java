/*
 * Lists turn names, with underscores shown as spaces, and keeps one selection flag per entry in
 * selected. A selected row gets white text on a filled background; other rows get a level colour
 * on a plain background. Which pair is used depends on whether the stored level is "l1".
 * TurnClickListener changes the selection and rebinds every row.
 */
package app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import app.storage.SettingsStore;

import com.talleria.guessWhat.R;

import java.util.ArrayList;

public class TurnAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;

    public ArrayList<String> items;

    public TurnListener listener;

    public Animation animation;

    public SettingsStore preferences;

    /**
     * Runs parallel to items and is sized once, in the constructor. onBindViewHolder indexes it by
     * position, so items must not grow unless this list is rebuilt.
     */
    public ArrayList<Boolean> selected;

    public TurnAdapter(Context context, ArrayList<String> items) {
        this.context = context;
        this.items = items;
        // With three items the list becomes [true, false, false]; with no items it stays empty.
        selected = new ArrayList<>();
        // the first entry starts out selected
        for (int i = 0; i < this.items.size(); i++) {
            if (i==0) {
                selected.add(true);
            }else {
                selected.add(false);
            }
        }
        preferences = new SettingsStore(context);
        animation = AnimationUtils.loadAnimation(context, R.anim.button);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_turn_dial,parent,false);
        return new TurnHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TurnHolder turnHolder = (TurnHolder) holder;

        // Only the display changes: "Team_A" shows as "Team A", while items keeps the underscore.
        turnHolder.title.setText(items.get(position).replace("_"," "));
        if (selected.get(position)){
            turnHolder.title.setTextColor(context.getResources().getColor(R.color.white));

            // The level is read on every bind, so a level changed in SettingsStore shows after the
            // next rebind.
            if (preferences.getLevel().equals("l1")){
                turnHolder.title.setBackground(context.getResources().getDrawable(R.drawable.ic_purple));
            }else {
                turnHolder.title.setBackground(context.getResources().getDrawable(R.drawable.ic_blue));
            }
        }else {
            // Both the text colour and the background are set in each branch because a recycled
            // view may carry the other state.
            if (preferences.getLevel().equals("l1")){
                turnHolder.title.setTextColor(context.getResources().getColor(R.color.tool_lv_1));
                turnHolder.title.setBackground(context.getResources().getDrawable(R.drawable.ic_purple_plain));
            }else {
                turnHolder.title.setTextColor(context.getResources().getColor(R.color.tool_lv_2));
                turnHolder.title.setBackground(context.getResources().getDrawable(R.drawable.ic_blue_plain));
            }
        }
        turnHolder.title.setOnClickListener(new TurnClickListener(this,position,turnHolder));
    }


    public class TurnHolder extends RecyclerView.ViewHolder {

        public TextView title;

        public TurnHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.item_turn);

        }
    }

    public interface TurnListener{

    }
}
