/*
 * Runs a timed guessing game. It loads word cards for the stored language and level, shows one
 * random card's title and four hints at a time, and records each right or wrong answer in the word
 * bank before drawing the next card. onCreate sets up views, sounds and groups, then calls
 * loadCards, which calls startTurn to open the TurnDialog whose listeners carry play on. The
 * countdown lives in a GameTimer held in the inherited timer field; timeLeft, running and paused
 * are shared by startTimer, restartTimer, pauseGame and resumeGame. dialogShowing keeps pauseGame
 * and resumeGame from touching the timer or music while the turn dialog is up.
 */
package com.talleria.guessWhat.ui;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.adapter.HintAdapter;
import app.dialog.TurnDialog;
import app.listeners.BaseActivity;
import app.listeners.GameDialogLauncher;
import app.listeners.GameDismissListener;
import app.listeners.GameEmptyListener;
import app.listeners.GameOkListener;
import app.listeners.GameSoundCompletionListener;
import app.listeners.GameStopReceiver;
import app.listeners.GameTimer;
import app.listeners.GameYesListener;
import app.model.Section;
import app.storage.WordBankAdapter;

import com.talleria.guessWhat.R;
import com.talleria.guessWhat.autoTextView.AutofitTextView;
import com.talleria.guessWhat.progress.BarView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

public class GameActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Registered for the local "onYesPress" broadcast only between onResume and onPause.
     */
    public BroadcastReceiver exitReceiver = new GameStopReceiver(GameActivity.this);
    public TextView secondsText;
    public ImageView trueButton, falseButton, homeButton, soundButton, backButton;
    public TextView trueCountText, falseCountText;

    public RelativeLayout newToolLayout;

    /**
     * True while the turn dialog is open; it blocks pause and resume, and stops startTurn from
     * opening a second dialog.
     */
    public boolean dialogShowing;

    public LinearLayout footerLayout, trueFalseLayout;

    public AutofitTextView titleText;
    public BarView timerBar;

    public RecyclerView hintsList;
    public HintAdapter hintsAdapter;

    public WordBankAdapter dbHelper;

    /**
     * groupNames holds the Group_N names made by loadGroups; the last entry of resultList is
     * passed to insertWord with every answer.
     */
    public ArrayList<String> groupNames, resultList;
    public ArrayList<Section> cards;

    public Section currentCard;

    /**
     * Records which button opened the exit dialog: 1 for home, 0 for the back arrow or the back
     * key.
     */
    public int trueCount, falseCount, nextAction;

    public Random random;

    /**
     * Milliseconds left in the turn; onCreate sets it from the timer preference, and restartTimer
     * starts each countdown from it.
     */
    public long timeLeft = 0;

    /**
     * Each row gives a name (column 1), exactly four hints (2 to 5), its language (6) and its
     * level (7); column 0 is not read. Ends by starting a turn.
     */
    public void loadCards(String language, String difficulty) {
        // Replaces the whole deck, so cards removed by earlier draws come back.
        cards = new ArrayList<>();

        dbHelper.open();
        Cursor currentCursor = dbHelper.queryWords(language, difficulty);

        // An empty result leaves cards empty, and showNextCard then shows nothing new.
        if (currentCursor.moveToFirst()) {
            do {
                Section currentSection = new Section();
                currentSection.name = currentCursor.getString(1);

                ArrayList<String> hints = new ArrayList<>();
                hints.add(currentCursor.getString(2));
                hints.add(currentCursor.getString(3));
                hints.add(currentCursor.getString(4));
                hints.add(currentCursor.getString(5));

                currentSection.items = hints;

                currentSection.language = currentCursor.getString(6);
                currentSection.level = currentCursor.getString(7);

                cards.add(currentSection);
            } while (currentCursor.moveToNext());
        }

        currentCursor.close();
        // Closes the database before startTurn, which may open it again through a nested
        // loadCards.
        dbHelper.database.close();
        startTurn();
    }

    public void showNextCard() {
        if (timeLeft > 0) {
            // Drawing removes the card, so none repeats until loadCards rebuilds the list; with no
            // cards left, nothing changes on screen.
            if (cards.size() > 0) {
                random = new Random();

                int index = random.nextInt(cards.size());

                currentCard = cards.get(index);

                // A new adapter per card puts that card's four hints in the list.
                hintsAdapter = new HintAdapter(currentActivity, currentCard.items);

                hintsList.setAdapter(hintsAdapter);
                titleText.setText(currentCard.name);

                cards.remove(index);
            }
        } else {
            // Time is up: only the timer is stopped here, and the current card stays shown.
            if (running) timer.cancel();
        }
    }

    public void startTurn() {

        // Clears and hides the play area; restartTimer later shows the bar and answer buttons
        // again.
        timerBar.setVisibility(View.INVISIBLE);
        trueFalseLayout.setVisibility(View.INVISIBLE);
        titleText.setText("");
        hintsList.setVisibility(View.INVISIBLE);
        secondsText.setText("");
        newToolLayout.setVisibility(View.INVISIBLE);
        footerLayout.setVisibility(View.INVISIBLE);

        if (!dialogShowing) {
            // Must be set before loadCards. loadCards ends by calling startTurn, and this flag
            // makes that nested call only hide views and return, instead of recursing without end.
            dialogShowing = true;

            loadCards(preferences.getLanguage(), preferences.getLevel());

            // Background music pauses while the turn dialog is up, but only when sound is on and
            // playing. An exception from pause is printed and ignored.
            if (!preferences.isSoundMuted() && backgroundPlayer.isPlaying()) {
                try {
                    backgroundPlayer.pause();
                } catch (Exception pE) {
                    pE.printStackTrace();
                }
            }

            FragmentManager fragmentManager = getSupportFragmentManager();

            String title = getResources().getString(R.string.turn);

            TurnDialog turnDialog = new TurnDialog();
            Bundle b = new Bundle();
            // The dialog receives the group names under "array" and the turn title under "title".
            b.putStringArrayList("array", groupNames);
            b.putString("title", title);
            turnDialog.setArguments(b);
            turnDialog.setStyle(DialogFragment.STYLE_NORMAL,R.style.Dialog_FullScreen);
            turnDialog.setCancelable(true);
            turnDialog.show(fragmentManager, "");
            turnDialog.answerListener = new GameDialogLauncher(GameActivity.this, fragmentManager);
            turnDialog.closeListener = new GameEmptyListener(GameActivity.this);
        }
    }

    public void loadGroups() {
        groupNames = new ArrayList<>();
        resultList = new ArrayList<>();

        dbHelper.open();
        // The "group" preference gives the group count. With 3, it recreates tables Group_1,
        // Group_2 and Group_3 and lists the same names; with 0, it makes none and groupNames stays
        // empty.
        for (int i = 0; i < preferences.preferences.getInt("group", 0); i++) {
            int index = i + 1;
            dbHelper.recreateTable("Group_" + index);
            groupNames.add("Group_" + index);
        }
        dbHelper.database.close();
    }

    public void submitAnswer(boolean pIsRight) {
        dbHelper.open();

        if (!pIsRight) {
            // Both branches insert the same card fields, and the last argument is 1 for a wrong
            // answer and 0 for a right one. resultList must not be empty here, or get(size - 1)
            // throws.
            dbHelper.insertWord(resultList.get(resultList.size() - 1),
                    currentCard.name,
                    currentCard.items.get(0),
                    currentCard.items.get(1),
                    currentCard.items.get(2),
                    currentCard.items.get(3),
                    currentCard.language,
                    currentCard.level,
                    1);
            if (!preferences.isSoundMuted()) wrongPlayer.start();
            falseCount++;
            falseCountText.setText(String.valueOf(falseCount));
        } else {
            dbHelper.insertWord(resultList.get(resultList.size() - 1),
                    currentCard.name,
                    currentCard.items.get(0),
                    currentCard.items.get(1),
                    currentCard.items.get(2),
                    currentCard.items.get(3),
                    currentCard.language,
                    currentCard.level,
                    0);
            if (!preferences.isSoundMuted()) rightPlayer.start();
            trueCount++;
            trueCountText.setText(String.valueOf(trueCount));
        }
        dbHelper.database.close();
        // Every answer, right or wrong, moves straight on to another random card while time
        // remains.
        showNextCard();
    }

    /**
     * Method to (re)start timer.
     */
    public void startTimer(long pTimeInMillis) {
        // Ticks every 1000 ms. The new GameTimer replaces the inherited timer reference without
        // cancelling the old one, so callers that may have a timer running go through
        // restartTimer.
        timer = new GameTimer(GameActivity.this, pTimeInMillis, 1000).start();
    }

    /**
     * Shows the exit confirmation dialog.
     */
    public void showCautionDialog(Context pContext) {

        // Show dialog
        final Dialog dialog = new Dialog(pContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.caution_dial);
        dialog.getWindow().getAttributes().windowAnimations = R.style.AlertDialog;

        // Set values
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView textDialHead = (TextView) dialog.findViewById(R.id.tv_dial_head);
        TextView textMessage = (TextView) dialog.findViewById(R.id.tv_message);
        TextView tvYes = (TextView) dialog.findViewById(R.id.tv_yes);
        TextView tvNo = (TextView) dialog.findViewById(R.id.tv_no);

        textMessage.setText(pContext.getResources().getText(R.string.exit));

        // Stops the countdown, keeping the stored timeLeft, and marks the game paused; it does
        // nothing while the turn dialog is open.
        pauseGame();


        // The header and the No button get the level color as background, and Yes gets it as text
        // color; "l1" maps to tool_lv_1 and anything else to tool_lv_2.
        if (preferences.getLevel().equals("l1")) {
            textDialHead.setBackgroundColor(pContext.getResources().getColor(R.color.tool_lv_1));
            tvNo.setBackgroundColor(pContext.getResources().getColor(R.color.tool_lv_1));
            tvYes.setTextColor(pContext.getResources().getColor(R.color.tool_lv_1));

        } else {
            textDialHead.setBackgroundColor(pContext.getResources().getColor(R.color.tool_lv_2));
            tvNo.setBackgroundColor(pContext.getResources().getColor(R.color.tool_lv_2));
            tvYes.setTextColor(pContext.getResources().getColor(R.color.tool_lv_2));
        }


        tvNo.setOnClickListener(new GameOkListener(GameActivity.this, dialog));

        tvYes.setOnClickListener(new GameYesListener(GameActivity.this, pContext, dialog));

        dialog.setOnDismissListener(new GameDismissListener(GameActivity.this));

        dialog.show();
    }

    public MediaPlayer loadSound(String pSoundName) {
        final Uri uri = Uri.parse(soundUri(pSoundName));
        MediaPlayer player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            // prepare() runs synchronously. On IOException the trace is printed, and the player is
            // still returned with its completion listener set.
            player.setDataSource(currentActivity, uri);
            player.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }

        player.setOnCompletionListener(new GameSoundCompletionListener(GameActivity.this));
        return player;
    }

    @Override
    public void onBackPressed() {
        // Back goes through confirmExit, which asks for confirmation only while the timer runs.
        confirmExit();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_true:
                trueButton.startAnimation(buttonAnimation);
                submitAnswer(true);
                break;
            case R.id.img_false:
                falseButton.startAnimation(buttonAnimation);
                submitAnswer(false);
                break;
            case R.id.img_home:

                homeButton.startAnimation(buttonAnimation);

                // Home sets nextAction to 1 before the shared caution dialog opens; the back arrow
                // below uses 0.
                nextAction = 1;

                showCautionDialog(currentActivity);
                break;
            case R.id.img_sound:

                soundButton.startAnimation(buttonAnimation);
                // Turning sound on starts the background loop and muting pauses it.
                if (preferences.isSoundMuted()) {
                    preferences.setSoundMuted(false);
                    soundButton.setImageResource(R.drawable.ic_sound);
                    backgroundPlayer.start();
                } else {
                    preferences.setSoundMuted(true);
                    soundButton.setImageResource(R.drawable.ic_mute);
                    backgroundPlayer.pause();
                }

                break;

            case R.id.iv_back:

                nextAction = 0;

                showCautionDialog(currentActivity);
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_play_game);

        initViews(this);
        dialogShowing = false;

        // Forces a 90-second turn each time the screen opens: timeLeft becomes 90 * 1000 = 90000
        // ms, and the bar max below is the same 90.
        preferences.setTimer(90);
        timeLeft = preferences.getTimer() * 1000;

        trueCount = 0;
        falseCount = 0;

        // The word bank must exist before loadGroups and loadCards, because both open it.
        dbHelper = new WordBankAdapter(this);

        newToolLayout = (RelativeLayout) findViewById(R.id.rel_new_tool);
        footerLayout = (LinearLayout) findViewById(R.id.ll_footer);
        trueFalseLayout = (LinearLayout) findViewById(R.id.ll_tr_fl);

        backButton = (ImageView) findViewById(R.id.iv_back);
        trueButton = (ImageView) findViewById(R.id.img_true);
        falseButton = (ImageView) findViewById(R.id.img_false);
        homeButton = (ImageView) findViewById(R.id.img_home);
        soundButton = (ImageView) findViewById(R.id.img_sound);
        titleText = (AutofitTextView) findViewById(R.id.tv_title);

        secondsText = (TextView) findViewById(R.id.tv_sec);

        trueCountText = (TextView) findViewById(R.id.tv_true);
        falseCountText = (TextView) findViewById(R.id.tv_false);

        trueButton.setOnClickListener(this);
        falseButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);
        soundButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        hintsList = (RecyclerView) findViewById(R.id.rec_hints);
        hintsList.setLayoutManager(new LinearLayoutManager(currentActivity));

        timerBar = (BarView) findViewById(R.id.barview);

        timerBar.setVisibility(View.INVISIBLE);
        trueFalseLayout.setVisibility(View.INVISIBLE);
        // English uses titleTypeface for the card title; other languages use bodyTypeface.
        titleText.setTypeface(preferences.getLanguage().equals("eng") ? titleTypeface : bodyTypeface);


        if (preferences.getLevel().equals("l1")) {
            footerLayout.setBackgroundColor(getResources().getColor(R.color.tool_lv_1));
            newToolLayout.setBackgroundColor(getResources().getColor(R.color.tool_lv_1));
        } else {
            footerLayout.setBackgroundColor(getResources().getColor(R.color.tool_lv_2));
            newToolLayout.setBackgroundColor(getResources().getColor(R.color.tool_lv_2));


        }


        // Sounds are prepared before loadCards, since startTurn may pause backgroundPlayer and
        // submitAnswer plays the right and wrong sounds.
        tickPlayer = createSoundPlayer("tick");
        rightPlayer = createSoundPlayer("right");
        wrongPlayer = createSoundPlayer("wrong");
        createSoundPlayer("winning");
        backgroundPlayer = loadSound("mBack");

        // loadGroups runs first because startTurn, reached through loadCards, hands groupNames to
        // the turn dialog.
        loadGroups();
        loadCards(preferences.getLanguage(), preferences.getLevel());
        // The bar max is in seconds, matching the timer preference, while timeLeft is in
        // milliseconds.
        timerBar.setMax(preferences.getTimer());
        soundButton.setImageResource(preferences.isSoundMuted() ? R.drawable.ic_mute : R.drawable.ic_sound);

    }

    @Override
    public void onDestroy() {

        // Each player is stopped only when active; reset returns the background player to its idle
        // state.
        if (running) {
            timer.cancel();
        }
        if (backgroundPlayer.isPlaying()) {
            backgroundPlayer.reset();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses before the exit receiver is unregistered; pauseGame does nothing while the turn
        // dialog is open.
        pauseGame();
        LocalBroadcastManager.getInstance(currentActivity).unregisterReceiver(exitReceiver);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts only a paused game with no dialog open, then listens for "onYesPress"
        // broadcasts.
        resumeGame();
        LocalBroadcastManager.getInstance(currentActivity).registerReceiver(exitReceiver, new IntentFilter("onYesPress"));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("MyBoolean", true);
        outState.putDouble("myDouble", 1.9);
        outState.putInt("MyInt", 1);
        outState.putString("MyString", "Welcome back to Android");
        // The game is paused here as well when state is saved.
        pauseGame();

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public void confirmExit() {
        // A running timer means a turn is in progress, so leaving needs confirmation, with
        // nextAction set to 0. Otherwise the activity just finishes.
        if (running) {
            nextAction = 0;
            showCautionDialog(currentActivity);
        } else finish();
    }

    public void restartTimer() {
        timerBar.setVisibility(View.VISIBLE);
        trueFalseLayout.setVisibility(View.VISIBLE);
        // Cancels any live timer so the old and new countdowns never tick together, then continues
        // from the stored timeLeft.
        if (running) timer.cancel();
        startTimer(timeLeft);
    }

    public void pauseGame() {
        // Timer and music are left alone while the turn dialog is open. Otherwise the timer stops,
        // and pauseGame itself leaves timeLeft as it is, so a later resume continues from that
        // value.
        if (dialogShowing != true) {
            if (running) timer.cancel();
            paused = true;
            if (backgroundPlayer.isPlaying()) backgroundPlayer.pause();
        }
    }

    public void resumeGame() {
        // Acts only after a pause and outside the dialog, so calling it twice restarts the timer
        // once.
        if (!dialogShowing && paused) {
            restartTimer();
            paused = false;
            if (!preferences.isSoundMuted()) backgroundPlayer.start();
        }
    }

    public void nextRound() {

        // While group names remain, another turn starts. An empty list ends the game and passes
        // resultList to ResultActivity under "data".
        if (groupNames.size() != 0) startTurn();
        else {
            Intent i = new Intent(currentActivity, ResultActivity.class);
            i.putExtra("data", resultList);
            startActivity(i);

            overridePendingTransition(R.anim.right_in, R.anim.left_out);

        }
    }
}
