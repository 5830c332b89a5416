/*
 * Runs a timed word round: words for the saved language and level are read from the word bank, a
 * countdown dialog is shown, and each true or false tap stores the current word with a flag in the
 * ScoreCard table and then shows a random unused word. onCreate sets up the views and sound
 * players, prepares the ScoreCard table through recordScoreCard, and then calls loadWords, which
 * calls showCountdown. The players must exist before that call because showCountdown reads
 * backgroundPlayer. The timer, running, paused and the players come from BaseActivity, and
 * timeLeft holds the milliseconds that the next timer start uses. Exits go through a confirmation
 * dialog whose buttons and dismissal are handled by separate listener classes, and an exit
 * broadcast receiver is registered only between onResume and onPause.
 */
package com.talleria.guessWhat.ui;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.adapter.HintAdapter;
import app.dialog.CounterDialog;
import app.listeners.BaseActivity;
import app.listeners.ExitBroadcastReceiver;
import app.listeners.PronounceFinishListener;
import app.listeners.RoundStartListener;
import app.listeners.SoundLoopListener;
import app.listeners.SpellCountdownTimer;
import app.listeners.SpellPronounceDismissListener;
import app.listeners.SpellPronounceOkListener;
import app.listeners.SpellPronounceYesListener;
import app.model.Section;
import app.storage.WordBankAdapter;

import com.talleria.guessWhat.R;
import com.talleria.guessWhat.autoTextView.AutofitTextView;
import com.talleria.guessWhat.progress.BarView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

public class SpellPronounceActivity extends BaseActivity implements View.OnClickListener{

    public LinearLayout footerLayout, trainingLayout;
    public RelativeLayout toolLayout;
    public int extraCount;
    public ImageView trueImage, falseImage, homeImage, backImage, soundImage;
    public TextView trueCountText, falseCountText, timeText, instructionText;
    public AutofitTextView titleText;
    public BarView progressBar;
    public RecyclerView hintsList;

    /**
     * Milliseconds handed to startTimer; onCreate sets it to 90 * 1000 = 90000.
     */
    public long timeLeft = 0;
    /**
     * exitChoice is 1 when the home control opens the exit dialog and 0 for the back arrow or the
     * back key; mode comes from the "position" extra, and only the value 5 turns on answer sounds
     * and counters.
     */
    public int exitChoice, mode;
    public int trueCount, falseCount;
    /**
     * Set by the first showCountdown call; pauseGame and resumeGame act only while it is false.
     */
    public boolean started;

    /**
     * The last entry names the table that recordAnswer writes to; recordScoreCard adds
     * "ScoreCard", so it must run before any answer is recorded.
     */
    public ArrayList<String> answers = new ArrayList<>();
    public ArrayList<String> levels = new ArrayList<>();
    /**
     * Words not yet shown in this round; showNextWord removes each word it picks, so a word does
     * not repeat until the list is reloaded.
     */
    public ArrayList<Section> words;

    public HintAdapter hintAdapter;

    public WordBankAdapter database;
    public Section currentWord;

    public Random random;

    public String levelNames [] = {"SLOW", "MEDIUM", "FAST"};

    public String instructionsNative = "S\u00bed[i F)m[ F)m[ bdliti rh[S[.\n\nm&\u00b2y S\u00bed mi[T[Y) vi>cSi[.";

    public String instructionsEnglish = "Words will slowly change\n" +
            "automatically.\n\n" +
            "Just read out the Key Word\n" +
            "to the players";

    public String instructionsNativeQuick = "S\u00bed[i jld)Y) bdliti rh[S[.\n\nm&\u00b2y S\u00bed mi[T[Y) vi>cSi[.";

    public String instructionsEnglishQuick = "Words will change automatically \n" +
            "a little quicker.\n\n" +
            "Just read out the Key Word\n" +
            "to the players";

    /**
     * Registered for the "onYesPress" local broadcast in onResume and removed in onPause.
     */
    public BroadcastReceiver yesPressReceiver = new ExitBroadcastReceiver(this);



    @Override
    public void onBackPressed() {
        onExitRequested();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_game);
        initViews(this);
        started = false;

        // The timer preference is overwritten with 90 on every creation, so a round always starts
        // from 90 seconds.
        preferences.setTimer(90);
        timeLeft = preferences.getTimer() * 1000;

        // Without the extra, mode keeps its default of 0, and recordAnswer then skips sounds and
        // counters.
        if(getIntent().hasExtra("position"))
            mode = getIntent().getIntExtra("position", 0);

        levels.addAll(Arrays.asList(levelNames));
        database = new WordBankAdapter(this);
        toolLayout = findViewById(R.id.rel_new_tool);
        footerLayout = findViewById(R.id.ll_footer);
        trainingLayout = findViewById(R.id.ll_tr_fl);
        backImage = findViewById(R.id.iv_back);
        trueImage = findViewById(R.id.img_true);
        falseImage = findViewById(R.id.img_false);
        homeImage = findViewById(R.id.img_home);
        soundImage = findViewById(R.id.img_sound);
        titleText = findViewById(R.id.tv_title);
        timeText = findViewById(R.id.tv_sec);
        trueCountText = findViewById(R.id.tv_true);
        falseCountText = findViewById(R.id.tv_false);
        instructionText = findViewById(R.id.inst_spell);

        trueImage.setOnClickListener(this);
        falseImage.setOnClickListener(this);
        homeImage.setOnClickListener(this);
        soundImage.setOnClickListener(this);
        backImage.setOnClickListener(this);

        hintsList = findViewById(R.id.rec_hints);
        hintsList.setLayoutManager(new LinearLayoutManager(currentActivity));

        progressBar = findViewById(R.id.barview);
        progressBar.setVisibility(View.INVISIBLE);
        trainingLayout.setVisibility(View.INVISIBLE);

        // Any language other than "eng" gets the body typeface, the native instructions and a text
        // size of 25; any level other than "l1" gets the quicker instructions.
        if (preferences.getLanguage().equals("eng")) {
            titleText.setTypeface(titleTypeface);
            instructionText.setTypeface(titleTypeface);

            if (preferences.getLevel().equals("l1"))
                instructionText.setText(instructionsEnglish);
             else
                instructionText.setText(instructionsEnglishQuick);

        } else {
            titleText.setTypeface(bodyTypeface);

            instructionText.setTypeface(bodyTypeface);

            if (preferences.getLevel().equals("l1"))
                instructionText.setText(instructionsNative);
            else
                instructionText.setText(instructionsNativeQuick);

            instructionText.setTextSize(25);
        }

        // Level "l1" colours the header and footer with tool_lv_1, and every other level uses
        // tool_lv_2, the same choice the exit dialog makes.
        if (preferences.getLevel().equals("l1")) {
            footerLayout.setBackgroundColor(getResources().getColor(R.color.tool_lv_1));
            toolLayout.setBackgroundColor(getResources().getColor(R.color.tool_lv_1));
        } else {
            footerLayout.setBackgroundColor(getResources().getColor(R.color.tool_lv_2));
            toolLayout.setBackgroundColor(getResources().getColor(R.color.tool_lv_2));
        }

        // The players are built before loadWords because loadWords calls showCountdown, which
        // reads backgroundPlayer; the winning player is created but not kept.
        tickPlayer = createSoundPlayer("tick");
        rightPlayer = createSoundPlayer("right");
        wrongPlayer = createSoundPlayer("wrong");
        createSoundPlayer("winning");
        backgroundPlayer = createLoopingPlayer("mBack");

        // Prepares the ScoreCard table and records its name before any word can be answered.
        recordScoreCard();
        // Fills words and, through showCountdown, opens the countdown dialog.
        loadWords(preferences.getLanguage(), preferences.getLevel());

        // The bar's maximum is in seconds (90), while timeLeft is in milliseconds.
        progressBar.setMax(preferences.getTimer());

        if (preferences.isSoundMuted())
            soundImage.setImageResource(R.drawable.ic_mute);
        else
            soundImage.setImageResource(R.drawable.ic_sound);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The timer and music stop before the receiver is removed, so no exit broadcast is handled
        // while the screen is in the background.
        pauseGame();
        LocalBroadcastManager.getInstance(currentActivity).unregisterReceiver(yesPressReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeGame();
        LocalBroadcastManager.getInstance(currentActivity).registerReceiver(yesPressReceiver, new IntentFilter("onYesPress"));
    }

    @Override
    public void onDestroy() {

        if (running) timer.cancel();

        // reset returns the player to its idle state, so it would have to be prepared again before
        // it could play.
        if (backgroundPlayer.isPlaying()) backgroundPlayer.reset();

        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.img_true:
                trueImage.startAnimation(buttonAnimation);
                // Both buttons record the current word; only the stored flag differs.
                recordAnswer(true);
                break;

            case R.id.img_false:
                falseImage.startAnimation(buttonAnimation);
                recordAnswer(false);
                break;

            case R.id.img_sound:
                soundImage.startAnimation(buttonAnimation);

                // Flips the stored mute setting and keeps the icon and the background music in
                // step with it.
                if (preferences.isSoundMuted()) {
                    preferences.setSoundMuted(false);
                    soundImage.setImageResource(R.drawable.ic_sound);
                    backgroundPlayer.start();
                } else {
                    preferences.setSoundMuted(true);
                    soundImage.setImageResource(R.drawable.ic_mute);
                    backgroundPlayer.pause();
                }
                break;

            case R.id.img_home:
                homeImage.startAnimation(buttonAnimation);
                exitChoice = 1;
                showExitDialog(currentActivity);
                break;

            case R.id.iv_back:
                exitChoice = 0;
                showExitDialog(currentActivity);
                break;
        }
    }

    public void showCountdown() {
        // The header and footer are hidden on every call, including the nested call made by
        // loadWords.
        toolLayout.setVisibility(View.INVISIBLE);
        footerLayout.setVisibility(View.INVISIBLE);

        // only the first call reloads the words and shows the countdown dialog
        if (!started) {
            // Set before loadWords so that the nested showCountdown call made by loadWords only
            // hides the bars and does not recurse again.
            started = true;

            // Reloading restores any words removed earlier, so the round starts with the full
            // list.
            loadWords(preferences.getLanguage(), preferences.getLevel());

            // Background music is paused during the countdown; the try only logs a failure to
            // pause.
            if (!preferences.isSoundMuted() && backgroundPlayer.isPlaying()) {
                try { backgroundPlayer.pause(); } catch (Exception e) { e.printStackTrace(); }
            }

            FragmentManager fm = getSupportFragmentManager();
            CounterDialog counterDialog = new CounterDialog();
            counterDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen);
            counterDialog.setCancelable(true);
            counterDialog.show(fm ,"");
            // Cancelling the dialog goes to PronounceFinishListener and finishing it goes to
            // RoundStartListener; both receive this activity.
            counterDialog.cancelListener = new PronounceFinishListener(this);
            counterDialog.finishListener = new RoundStartListener(this);
        }
    }


    /**
     * This replaces the word list with the rows for the language and level. Column 1 is the name,
     * columns 2 to 5 are the four hints, 6 is the language and 7 is the level. An empty
     * result leaves the list empty.
     */
    public void loadWords(String language, String level) {
        // A new list is made on each call, so earlier picks and removals are dropped.
        words = new ArrayList<>();
        database.open();
        Cursor c = database.queryWords(language, level);

        if (c.moveToFirst()) {
            do {
                Section dataBean = new Section();
                dataBean.name = c.getString(1);
                dataBean.items = new ArrayList<>();
                dataBean.items.add(c.getString(2));
                dataBean.items.add(c.getString(3));
                dataBean.items.add(c.getString(4));
                dataBean.items.add(c.getString(5));
                dataBean.language = c.getString(6);
                dataBean.level = c.getString(7);

                words.add(dataBean);
            } while (c.moveToNext());
        }

        // The cursor and the helper are closed before showCountdown, so the database stays closed
        // while the dialog is shown.
        c.close();
        database.dbHelper.close();

        showCountdown();
    }

    public void showNextWord() {

        // Does nothing once timeLeft is 1 ms or less, except cancel the timer if it is running.
        // With no words left, nothing changes and the last word stays on screen.
        if (timeLeft > 1) {
            if (words.size() > 0) {
                random = new Random();
                // Example: with 4 words left, nextInt(4) returns 0 to 3, and the word at that
                // index is shown and removed, leaving 3.
                int pos = random.nextInt(words.size());
                currentWord = words.get(pos);

                // A new HintAdapter is built for each word to show that word's four hints.
                hintAdapter = new HintAdapter(currentActivity, currentWord.items);
                hintsList.setAdapter(hintAdapter);

                titleText.setText(currentWord.name);
                words.remove(pos);
            }
        } else if (running) timer.cancel();
    }


    public void recordAnswer(boolean isTrue) {
        // Needs currentWord set by showNextWord and a non-empty answers list; the row is written
        // in every mode.
        database.open();

        // the last argument stores 0 for a true answer and 1 for a false one
        if(isTrue) {

            database.insertWord(answers.get(answers.size()-1), currentWord.name, currentWord.items.get(0),
                    currentWord.items.get(1), currentWord.items.get(2), currentWord.items.get(3),
                    currentWord.language, currentWord.level, 0);

            // Sounds and counters run only in mode 5, and sounds only when not muted.
            if (mode == 5) {
                if (!preferences.isSoundMuted())  rightPlayer.start();

                trueCount++;
                trueCountText.setText(String.valueOf(trueCount));
            }
        } else {

            database.insertWord(answers.get(answers.size()-1), currentWord.name, currentWord.items.get(0),
                    currentWord.items.get(1), currentWord.items.get(2), currentWord.items.get(3),
                    currentWord.language, currentWord.level, 1);

            if (mode == 5) {
                if (!preferences.isSoundMuted())  wrongPlayer.start();

                falseCount++;
                falseCountText.setText(String.valueOf(falseCount));
            }
        }

        database.dbHelper.close();

        // The next word is shown after the database is closed, so each answer moves the round on.
        showNextWord();
    }

    public void recordScoreCard() {
        database.open();
        // Runs once per activity creation, before any recordAnswer call, and then adds the table
        // name that recordAnswer reads from answers.
        database.recreateTable("ScoreCard");
        answers.add("ScoreCard");
        database.dbHelper.close();
    }

    public void startTimer(long time) {
        // Ticks every 1000 ms for the given length; the returned timer is kept so that it can be
        // cancelled later.
        timer = new SpellCountdownTimer(this, time, 1000).start();
    }

    public void showExitDialog(Context context) {
        final Dialog dialog = new Dialog(context);
        // A plain dialog with no title and a transparent window background, so only the caution
        // layout shows.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.caution_dial);
        dialog.getWindow().getAttributes().windowAnimations = R.style.AlertDialog;
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        final TextView header = dialog.findViewById(R.id.tv_dial_head);
        final TextView message = dialog.findViewById(R.id.tv_message);
        final TextView yes = dialog.findViewById(R.id.tv_yes);
        final TextView cancel = dialog.findViewById(R.id.tv_no);

        message.setText(context.getResources().getText(R.string.exit));

        // The game is paused before the dialog appears; what happens when it closes is left to the
        // dismiss listener set below.
        pauseGame();

        if (preferences.getLevel().equals("l1")) {
            header.setBackgroundColor(context.getResources().getColor(R.color.tool_lv_1));
            cancel.setBackgroundColor(context.getResources().getColor(R.color.tool_lv_1));
            yes.setTextColor(context.getResources().getColor(R.color.tool_lv_1));
        } else {
            header.setBackgroundColor(context.getResources().getColor(R.color.tool_lv_2));
            cancel.setBackgroundColor(context.getResources().getColor(R.color.tool_lv_2));
            yes.setTextColor(context.getResources().getColor(R.color.tool_lv_2));
        }

        // cancel is the tv_no view. Both button listeners receive this activity and the dialog,
        // and the yes listener also receives the context.
        cancel.setOnClickListener(new SpellPronounceOkListener(this, dialog));

        yes.setOnClickListener(new SpellPronounceYesListener(this, context, dialog));

        dialog.setOnDismissListener(new SpellPronounceDismissListener(this));

        dialog.show();
    }

    public void onExitRequested() {
        // While the timer runs, the exit goes through the confirmation dialog; otherwise the
        // activity finishes at once.
        if(running) {
            exitChoice = 0;
            showExitDialog(currentActivity);
        } else finish();
    }

    public void resumeTimer() {
        progressBar.setVisibility(View.VISIBLE);
        // An active timer is cancelled first so that the restart does not leave two timers
        // counting down.
        if (running) timer.cancel();
        // Restarts from whatever timeLeft holds, with 1000 ms ticks.
        startTimer(timeLeft);
    }

    public void pauseGame() {

        // Acts only before the first showCountdown call; paused tells resumeGame that it must
        // restart the timer.
        if (!started) {
            if (running) timer.cancel();
            paused = true;

            if (backgroundPlayer.isPlaying()) backgroundPlayer.pause();
        }

    }

    public void resumeGame() {

        // Needs both a recorded pause and a round not yet started; music resumes only when sound
        // is not muted.
        if (!started && paused) {
            resumeTimer();
            paused = false;

            if (!preferences.isSoundMuted()) backgroundPlayer.start();
        }

    }

    public MediaPlayer createLoopingPlayer(String soundName) {
        Uri mediaPath = Uri.parse(soundUri(soundName));

        MediaPlayer mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        try {
            mediaPlayer.setDataSource(currentActivity, mediaPath);
            // prepare runs synchronously; on IOException the error is only logged and the
            // unprepared player is still returned.
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Completion of playback goes to SoundLoopListener, which receives this activity.
        mediaPlayer.setOnCompletionListener(new SoundLoopListener(this));

        return mediaPlayer;
    }
}
