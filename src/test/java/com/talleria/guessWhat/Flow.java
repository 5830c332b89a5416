/*
 * Holds the steps that the screen tests build on. chooser starts from LaunchApp's welcome screen,
 * instructions opens one game from the chooser, and next checks the last started intent and builds
 * that screen. The tap helpers idle the main looper after each click so posted work runs before
 * the caller checks anything. The lookup helpers return views from laid-out lists and showing
 * dialogs.
 */
package com.talleria.guessWhat;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.storage.WordBankAdapter;

import com.talleria.guessWhat.ui.GameChooseActivity;
import com.talleria.guessWhat.ui.InstructionsActivity;
import com.talleria.guessWhat.ui.WelcomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Test steps that take the app from screen to screen as a player does. */
final class Flow {

    /** The newest showing dialog that holds the given view id, or null. */
    static Dialog dialogWith(int id) {
        // A later match replaces an earlier one, so the last holder in ShadowDialog's list wins;
        // dismissed dialogs are skipped.
        Dialog found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) found = dialog;
        }
        return found;
    }

    /** Taps the view with the given id in the newest dialog that holds it. */
    static void tapInDialog(int id) {
        // Fails with a NullPointerException when no showing dialog holds the id.
        dialogWith(id).findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Taps home: the seconds stand still while the exit dialog asks, and run again after No. */
    static void assertHomePausesUntilNo(View home, TextView seconds) {
        home.performClick();
        // The text before and after five simulated seconds must match while the dialog is up;
        // after No, five more seconds must change it.
        String paused = seconds.getText().toString();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(paused, seconds.getText().toString());
        tapInDialog(R.id.tv_no);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNotEquals(paused, seconds.getText().toString());
    }

    /** Lays out the list and returns the view with the given id in one of its rows. */
    static <T extends View> T row(RecyclerView list, int position, int id) {
        // RecyclerView only makes holders for the rows it lays out, so the list is first measured
        // 1080 px wide and up to 4000 px tall. A row outside that height has no holder, and the
        // lookup throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** Taps the view with the given id in one of the list's rows. */
    static void tapRow(RecyclerView list, int position, int id) {
        row(list, position, id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Waits for Glide, which loads on its own threads, to hand the image over. */
    static Drawable loadedImage(ImageView view) throws InterruptedException {
        // Runs at most 500 rounds of 20 ms, about ten seconds of real time. Each round also
        // advances the looper so that Glide's main-thread callbacks can set the drawable. Returns
        // null if the image never arrives.
        for (int i = 0; i < 500 && view.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return view.getDrawable();
    }

    /** The toolbar's navigation arrow. */
    static View navigationButton(ViewGroup toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // The first ImageButton child is taken to be the arrow.
            if (toolbar.getChildAt(i) instanceof ImageButton) return toolbar.getChildAt(i);
        }
        throw new AssertionError("no navigation button");
    }

    /** Checks that the given screen was started last, and starts it. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // The intent is removed from the queue, so each started screen can be checked only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup runs the new screen through create, start and resume with the same intent.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Checks that the screen finished and brought the given one forward, clearing what was above it. */
    static void assertLeftFor(Activity from, Class<? extends Activity> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The CLEAR_TOP flag shows that the target is brought forward rather than stacked on top.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(from.isFinishing());
    }

    /** The words stored in a result table with the given flag (0 right, 1 wrong). */
    static List<String> tableWords(Context context, String table, int flag) {
        List<String> words = new ArrayList<>();
        WordBankAdapter bank = new WordBankAdapter(context).open();
        Cursor cursor = bank.queryTable(table);
        while (cursor.moveToNext()) {
            // Column 8 holds the flag and column 1 the word.
            if (cursor.getInt(8) == flag) words.add(cursor.getString(1));
        }
        // The database is closed before returning so that the connection opened by this call is
        // not left open.
        bank.database.close();
        return words;
    }

    /** Welcome screen, English chosen, storage granted, start: the game chooser. */
    static GameChooseActivity chooser() throws Exception {
        WelcomeActivity welcome = LaunchApp.welcome();
        Dialog language = dialogWith(R.id.rec_lang);
        // The language dialog may not show; when it does, its first row is tapped.
        if (language != null) tapRow(language.findViewById(R.id.rec_lang), 0, R.id.ll_item);
        // Storage is granted before the Start tap.
        shadowOf(welcome.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        welcome.startView.performClick();
        return next(welcome, GameChooseActivity.class);
    }

    /** The instructions of one game, opened by a tap on its card. */
    static InstructionsActivity instructions(int game) throws Exception {
        GameChooseActivity chooser = chooser();
        tapRow(chooser.itemList, game, R.id.sq_item);
        return next(chooser, InstructionsActivity.class);
    }
}
