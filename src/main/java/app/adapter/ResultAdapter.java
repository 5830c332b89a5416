/*
 * Binds ResultItem entries into rows that show a number, a word and four hints. All of them use
 * one typeface and size, chosen from the stored language when the adapter is built. When the
 * language passed to the constructor is empty, each row also shows an icon chosen by the item's
 * flag; otherwise the icon is removed from the layout. Taps go to ResultItemClickListener, which
 * forwards only items whose flag is 1.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.model.ResultItem;
import app.storage.SettingsStore;

import com.bumptech.glide.Glide;
import com.talleria.guessWhat.R;

import java.util.ArrayList;

public class ResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;

    public ArrayList<ResultItem> results ;

    /**
     * Applied only to the word; the hint texts keep the size set in the layout.
     */
    public float textSize;

    /**
     * Decides only whether the flag icon is shown. The typeface and size come from the stored
     * setting instead.
     */
    public String language;

    public ResultListener listener;

    public SettingsStore preferences;
    public Typeface typeface;

    public ResultAdapter(Context context, ArrayList<ResultItem> results,String language) {
        this.context = context;
        this.results = results;
        this.language = language;
        preferences = new SettingsStore(context);
        // The setting is read once here, so a language change after construction does not restyle
        // the rows until a new adapter is made. "eng" gives 20 sp text; anything else gives 25 sp
        // text with the second typeface.
        if (preferences.getLanguage().equals("eng")){
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/unicode.arialr.ttf");
            textSize = 20;
        }else {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/HARIKRIS.TTF");
            textSize = 25;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_result_disp,parent,false);
        return new ResultHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ResultHolder resultHolder = (ResultHolder) holder;

        // The icon's visibility is set on both branches because a recycled row may carry the other
        // state.
        if (language.equals("")){
            resultHolder.trueFalseIcon.setVisibility(View.VISIBLE);
            // Flag 0 gets ic_true. Every other flag, including 1, gets ic_false.
            if (results.get(position).flag == 0){
                Glide.with(context).load(R.drawable.ic_true).into(resultHolder.trueFalseIcon);
            }else {
                Glide.with(context).load(R.drawable.ic_false).into(resultHolder.trueFalseIcon);
            }
        }else {
            resultHolder.trueFalseIcon.setVisibility(View.GONE);
        }

        resultHolder.title.setTypeface(typeface);
        resultHolder.title.setTextSize(textSize);

        resultHolder.hint1.setTypeface(typeface);
        resultHolder.hint2.setTypeface(typeface);
        resultHolder.hint3.setTypeface(typeface);
        resultHolder.hint4.setTypeface(typeface);

        // id is a number, so it is turned into text first. An int passed to setText would be
        // read as a resource id.
        resultHolder.index.setText(String.valueOf(results.get(position).id));
        resultHolder.title.setText(results.get(position).word);
        resultHolder.hint1.setText(results.get(position).hint1);
        resultHolder.hint2.setText(results.get(position).hint2);
        resultHolder.hint3.setText(results.get(position).hint3);
        resultHolder.hint4.setText(results.get(position).hint4);

        // Every row gets a click listener, but ResultItemClickListener checks the flag before
        // passing the position on.
        resultHolder.itemLayout.setOnClickListener(new ResultItemClickListener(this,position));
    }

    @Override
    public int getItemCount() {
        return results.size();
    }


    public class ResultHolder extends RecyclerView.ViewHolder {

        public TextView index, title, hint1, hint2, hint3, hint4;
        public ImageView trueFalseIcon;
        public LinearLayout itemLayout;

        public ResultHolder( View itemView) {
            super(itemView);

            index = itemView.findViewById(R.id.tv_index);
            title = itemView.findViewById(R.id.tv_title);
            hint1 = itemView.findViewById(R.id.tv_hint1);
            hint2 = itemView.findViewById(R.id.tv_hint2);
            hint3 = itemView.findViewById(R.id.tv_hint3);
            hint4 = itemView.findViewById(R.id.tv_hint4);
            trueFalseIcon = itemView.findViewById(R.id.img_tf);
            itemLayout = itemView.findViewById(R.id.item_rec);
        }
    }

    public interface ResultListener{
        void onSelect(int position);
    }


}
