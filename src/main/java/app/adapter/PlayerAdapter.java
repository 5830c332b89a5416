/*
 * Lists Tally entries by label and sends taps to PlayerClickListener, which stores a group count
 * and starts the game screen. The clicked flag is shared by all rows. Together with
 * PlayerClickLockTimer, it stops a second tap from acting within about 2 s of the first.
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

import app.model.Tally;

import com.talleria.guessWhat.R;

import java.util.ArrayList;

public class PlayerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;

    public ArrayList<Tally> players ;

    public PlayerListener listener;

    public Animation animation;

    /**
     * True from a tap until PlayerClickLockTimer finishes. Taps on any row are ignored in the
     * meantime.
     */
    public boolean clicked = false;

    public PlayerAdapter(Context context, ArrayList<Tally> players) {
        this.context = context;
        this.players = players;
        // Loaded once and shared by every row; it is played on the tapped name.
        animation = AnimationUtils.loadAnimation(this.context, R.anim.button);
    }




    public interface PlayerListener{

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PlayerHolder playerHolder = (PlayerHolder) holder;
        playerHolder.nameText.setText(players.get(position).label);

        // Built anew on each bind so that a recycled holder carries the position it now shows.
        playerHolder.nameText.setOnClickListener(new PlayerClickListener(this,position,playerHolder));
    }

    @Override
    public int getItemCount() {
        return players.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_players_rec,parent,false);
        return new PlayerHolder(view);
    }

    public class PlayerHolder extends RecyclerView.ViewHolder {

        public TextView nameText;

        public PlayerHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.item_player_text);
        }
    }
}
