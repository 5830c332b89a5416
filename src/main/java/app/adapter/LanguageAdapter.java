/*
 * Lists language names as tappable rows separated by lines, with the separator hidden only on the
 * last row. Taps go to LanguageClickListener, which maps the row position to a stored language
 * code, so the order of the languages matters.
 */
package app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talleria.guessWhat.R;

import java.util.ArrayList;

public class LanguageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;

    public ArrayList<String> languages;

    public LanguageListener listener;

    public LanguageAdapter(Context context, ArrayList<String> languages) {
        this.context = context;
        this.languages = languages;
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_language_rec,parent,false);
        return new LanguageHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LanguageHolder languageHolder = (LanguageHolder) holder;
        // Example: with three languages, rows 0 and 1 show the separator and row 2 hides it.
        // INVISIBLE keeps the space the line took, unlike GONE.
        languageHolder.separator.setVisibility((languages.size()-1==position?View.INVISIBLE:View.VISIBLE));
        languageHolder.languageText.setText(languages.get(position));

        // The whole row layout takes the tap. A fresh listener is made per bind so that recycled
        // rows report their current position.
        languageHolder.itemLayout.setOnClickListener(new LanguageClickListener(this,position));
    }

    public class LanguageHolder extends RecyclerView.ViewHolder{

        public View separator;
        public TextView languageText;

        public LinearLayout itemLayout;
        public LanguageHolder(View itemView) {
            super(itemView);
            separator = itemView.findViewById(R.id.view_sep);
            languageText = itemView.findViewById(R.id.item_lang_text);
            itemLayout = itemView.findViewById(R.id.ll_item);

        }
    }

    public interface LanguageListener{
        
    }
}
