/*
 * Lists the words that were answered false in the last round and opens any of them in a
 * full-screen dialog. loadAnswers reads every row of the ScoreCard table that
 * SpellPronounceActivity.recordAnswer fills and keeps the rows flagged 1. It builds answerWords in
 * the same order as scoreCards, so one index reaches the same word in both. Item taps go to
 * ViewAnswersItemListener and the toolbar arrow goes to ViewAnswersClickListener, while the back
 * key leads to goToInstructions.
 */
package com.talleria.guessWhat.ui;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import app.adapter.ResultAdapter;
import app.dialog.WordsDialog;
import app.listeners.BaseActivity;
import app.listeners.ViewAnswersClickListener;
import app.listeners.ViewAnswersEmptyListener;
import app.listeners.ViewAnswersItemListener;
import app.model.ResultItem;
import app.model.Section;
import app.storage.WordBankAdapter;

import com.talleria.guessWhat.R;

import java.util.ArrayList;

public class ViewAnswersActivity extends BaseActivity {

    public WordBankAdapter database;
    /**
     * Holds only the rows flagged 1; answerWords holds the same words as Section objects at
     * matching indexes.
     */
    public ArrayList<ResultItem> scoreCards;
    public ArrayList<Section> answerWords;

    public ResultAdapter resultAdapter;

    public RecyclerView answerList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_answer);
        initViews(this);

        // Sets the timer preference back to 90 seconds.
        preferences.setTimer(90);

        toolbarTitle.setText(getResources().getString(R.string.get_hint));

        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back));

        toolbar.setNavigationOnClickListener(new ViewAnswersClickListener(this));

        database = new WordBankAdapter(this);

        answerList = findViewById(R.id.rec_result);
        answerList.setLayoutManager(new LinearLayoutManager(currentActivity));

        database = new WordBankAdapter(currentActivity);

        loadAnswers();
    }

    public void loadAnswers() {
        scoreCards = new ArrayList<>();
        answerWords = new ArrayList<>();
        database.open();

        // Column 0 is the id, 1 the word, 2 to 5 the hints, 6 the language, 7 the level
        // and 8 the flag. Only rows flagged 1, the false answers, are kept. An empty table gives
        // an empty list.
        Cursor c = database.queryTable("ScoreCard");

        if (c.moveToFirst()) {
            do {
                ResultItem item = new ResultItem();
                item.id = c.getInt(0);
                item.word = c.getString(1);
                item.hint1 = c.getString(2);
                item.hint2 = c.getString(3);
                item.hint3 = c.getString(4);
                item.hint4 = c.getString(5);
                item.language = c.getString(6);
                item.level = c.getString(7);
                item.flag = c.getInt(8);
                // Every field is read, but the item is kept only when column 8 is 1. Example: rows
                // flagged 0, 1, 1 keep the second and third rows as indexes 0 and 1.
                if (c.getInt(8) == 1) scoreCards.add(item);
            } while (c.moveToNext());
        }

        c.close();
        database.dbHelper.close();

        // Copies in order, so index i of answerWords is the same word as index i of scoreCards.
        for (int i = 0; i < scoreCards.size(); i++) {
            Section dataBean = new Section();
            dataBean.name = scoreCards.get(i).word;
            dataBean.items = new ArrayList<>();
            dataBean.items.add(scoreCards.get(i).hint1);
            dataBean.items.add(scoreCards.get(i).hint2);
            dataBean.items.add(scoreCards.get(i).hint3);
            dataBean.items.add(scoreCards.get(i).hint4);
            dataBean.language = scoreCards.get(i).language;
            dataBean.level = scoreCards.get(i).level;

            answerWords.add(dataBean);
        }

        // The adapter shows scoreCards, and taps on its items go to ViewAnswersItemListener.
        resultAdapter = new ResultAdapter(currentActivity, scoreCards, "ViewAns");

        resultAdapter.listener = new ViewAnswersItemListener(this);
        answerList.setAdapter(resultAdapter);
    }

    public void showWords(int position, Section item) {

        FragmentManager fm = getSupportFragmentManager();
        WordsDialog wordsDialog = new WordsDialog();
        Bundle args = new Bundle();
        // The position is stored under "pos" and the word under "dataBean"; putSerializable
        // requires Section to be Serializable.
        args.putInt("pos", position);
        args.putSerializable("dataBean", item);
        wordsDialog.setArguments(args);
        wordsDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen);
        wordsDialog.setCancelable(true);
        wordsDialog.show(fm ,"");

        // Closing the dialog is handled by ViewAnswersEmptyListener, which receives this activity.
        wordsDialog.closeListener = new ViewAnswersEmptyListener(this);
    }

    public void goToInstructions() {
        Intent intent = new Intent(getApplicationContext(), InstructionsActivity.class);
        // CLEAR_TOP removes any activities above an existing InstructionsActivity in the task;
        // finish then closes this screen, and the transition plays the left_in and right_out
        // animations.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    @Override
    public void onBackPressed() {
        // Back leads to the instructions screen instead of simply closing this one.
        goToInstructions();
    }
}
