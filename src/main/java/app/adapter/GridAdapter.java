/*
 * Shows Badge cards in a grid. Each card's image is loaded with Glide, and one shared button
 * animation is replayed on each card as it is bound. Taps go to GridClickListener, which uses the
 * clicked flag and GridClickLockTimer to accept one tap at a time, then passes the position on
 * through listener.
 */
package app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.Badge;

import com.bumptech.glide.Glide;
import com.talleria.guessWhat.R;
import com.talleria.guessWhat.utils.SquareLayout;

import java.util.ArrayList;

public class GridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;

    public ArrayList<Badge> cards;

    public GridListener listener;

    /**
     * Set by GridClickListener on a tap and cleared by GridClickLockTimer about 2 s later. While
     * it is true, taps on any card of this adapter are ignored.
     */
    public boolean clicked = false;

    /**
     * Loaded once and started on every card, both when the card is bound and when it is tapped.
     */
    public Animation animation;

    public GridAdapter(Context context, ArrayList<Badge> cards) {
        this.context = context;
        this.cards = cards;

        animation = AnimationUtils.loadAnimation(context, R.anim.button);
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_grid_rec,parent,false);
       return new GridHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GridHolder gridHolder = (GridHolder) holder;
        Glide.with(context).load(cards.get(position).imageId).into(gridHolder.image);
        gridHolder.label.setText(cards.get(position).label);

        gridHolder.card.startAnimation(animation);
        // A new listener is made on each bind so that its position matches the row the recycled
        // holder now shows.
        gridHolder.card.setOnClickListener(new GridClickListener(this,position,gridHolder));
    }

    public class GridHolder extends RecyclerView.ViewHolder{

        public ImageView image;

        public TextView label;

        public SquareLayout card;
        public GridHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.item_img);
            label = itemView.findViewById(R.id.item_text);
            card = itemView.findViewById(R.id.sq_item);

        }
    }

    /**
     * Told the tapped position. GridClickListener casts it to InstructionsOpenListener.
     */
    public interface GridListener{
        void onSelect(int position);
    }
}
