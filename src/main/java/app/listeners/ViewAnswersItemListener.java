/*
 * Opens the word list for a tapped result row by passing the position and its answerWords entry to
 * showWords. The position must be within answerWords.
 */
package app.listeners;

import app.adapter.ResultAdapter;
import com.talleria.guessWhat.ui.ViewAnswersActivity;

public class ViewAnswersItemListener implements ResultAdapter.ResultListener{

    public final ViewAnswersActivity activity;

    public ViewAnswersItemListener(ViewAnswersActivity activity){

        this.activity = activity;
    }

    @Override
    public void onSelect(int position){

        activity.showWords(position, activity.answerWords.get(position));
    }
}
