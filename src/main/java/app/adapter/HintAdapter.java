/*
 * Lists hint strings, trimmed, in auto-fitting text rows. Each row's typeface and background
 * colour follow the language and level stored in SettingsStore. Both settings are read again on
 * every bind, so a rebind picks up a changed setting. Taps go through HintItemClickListener to
 * HintSelectListener.onSelect with the row position.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.storage.SettingsStore;

import com.talleria.guessWhat.R;
import com.talleria.guessWhat.autoTextView.AutofitTextView;

import java.util.ArrayList;

public class HintAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;

    public ArrayList<String> hints ;

    public HintSelectListener listener;

    public SettingsStore preferences;
    /**
     * Both typefaces are created from assets once, in the constructor, and reused for every row.
     */
    public Typeface englishTypeface, gujaratiTypeface;

    public HintAdapter(Context context, ArrayList<String> hints) {
        this.context = context;
        this.hints = hints;
        preferences = new SettingsStore(context);
        englishTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/unicode.arialr.ttf");
        gujaratiTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/HARIKRIS.TTF");
    }

    @Override
    public int getItemCount() {
        return hints.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_hints_rec,parent,false);
        return new HintHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HintHolder hintHolder = (HintHolder) holder;

        // Any language other than "eng" gets the second typeface.
        if (preferences.getLanguage().equals("eng")){
            hintHolder.hintText.setTypeface(englishTypeface);
        }else {
            hintHolder.hintText.setTypeface(gujaratiTypeface);
        }

        // Level "l1" gets the part_lv1 colour; every other level gets part_lv2.
        if (preferences.getLevel().equals("l1")){
            hintHolder.background.setBackgroundColor(context.getResources().getColor(R.color.part_lv1));
        }else {
            hintHolder.background.setBackgroundColor(context.getResources().getColor(R.color.part_lv2));
        }

        // trim drops leading and trailing whitespace, so "  clue " shows as "clue". The list entry
        // itself is left unchanged.
        hintHolder.hintText.setText(hints.get(position).trim());

        // The listener is replaced on each bind so that a recycled row reports its current
        // position.
        hintHolder.hintText.setOnClickListener(new HintItemClickListener(this,position));
    }

    public class HintHolder extends RecyclerView.ViewHolder {

        public LinearLayout background;

        public AutofitTextView hintText;
        public HintHolder(View itemView) {
            super(itemView);

            background = itemView.findViewById(R.id.ll_hint_back);
            hintText = itemView.findViewById(R.id.item_hint_text);

        }
    }

    public interface HintSelectListener{
        void onSelect(int position);
    }
}
