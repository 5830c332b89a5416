/*
 * Drives the game chooser and the instructions screen through Flow's helpers, as a player would,
 * and checks what each tap stores and which screen it starts. Taps are followed by idling the
 * looper so that posted work runs. The two-second tap lock is crossed by advancing the main
 * looper's simulated clock rather than by waiting.
 */
package com.talleria.guessWhat;

import static android.os.Looper.getMainLooper;
import static com.talleria.guessWhat.Flow.chooser;
import static com.talleria.guessWhat.Flow.dialogWith;
import static com.talleria.guessWhat.Flow.instructions;
import static com.talleria.guessWhat.Flow.navigationButton;
import static com.talleria.guessWhat.Flow.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import app.adapter.ActivityItemAdapter;
import app.dialog.ActItDialog;
import com.talleria.guessWhat.ui.GameChooseActivity;
import com.talleria.guessWhat.ui.InstructionsActivity;
import com.talleria.guessWhat.ui.SpellPronounceActivity;
import com.talleria.guessWhat.ui.WelcomeActivity;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChooseAndInstructionsTest {

    @Test
    public void chooserListsSixGamesAndATapStoresThatGame() throws Exception {
        GameChooseActivity chooser = chooser();
        // The list holds six cards, and position 5, the last one, is Pronounce It.
        assertEquals(6, chooser.itemList.getAdapter().getItemCount());
        assertEquals("Pronounce It", Flow.<TextView>row(chooser.itemList, 5, R.id.item_text).getText().toString());
        tapRow(chooser.itemList, 5, R.id.sq_item);

        // The tap stores a JSON string under "Instructions" with the card's title, its position
        // and the description text kept under "Item" plus the position, here "Item5".
        JSONObject stored = new JSONObject(chooser.preferences.preferences.getString("Instructions", ""));
        assertEquals("Pronounce It", stored.getString("title"));
        assertEquals(5, stored.getInt("pos"));
        assertEquals(chooser.preferences.preferences.getString("Item5", "?"), stored.getString("desc"));
        // The started intent names InstructionsActivity, so one tap both stores the choice and
        // opens the next screen.
        assertEquals(InstructionsActivity.class.getName(),
                shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void chooserIgnoresASecondTapForTwoSeconds() throws Exception {
        GameChooseActivity chooser = chooser();
        tapRow(chooser.itemList, 0, R.id.sq_item);
        tapRow(chooser.itemList, 1, R.id.sq_item);
        // getNextStartedActivity removes the intent it returns, so a null on the second call shows
        // that the tap on row 1 started nothing.
        assertNotNull(shadowOf(chooser).getNextStartedActivity());
        assertNull(shadowOf(chooser).getNextStartedActivity());
        // Two simulated seconds on the main looper lift the lock, after which the same tap does
        // start a screen.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        tapRow(chooser.itemList, 1, R.id.sq_item);
        assertNotNull(shadowOf(chooser).getNextStartedActivity());
    }

    @Test
    public void chooserClosesOnBackAndOnTheArrow() throws Exception {
        GameChooseActivity chooser = chooser();
        // Back and the toolbar's navigation arrow both finish the chooser. A fresh chooser is
        // built for the second check because the first one is already finishing.
        chooser.onBackPressed();
        assertTrue(chooser.isFinishing());
        GameChooseActivity again = chooser();
        navigationButton(again.toolbar).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void instructionsShowTheGameAndBasicOpensTheGroupPicker() throws Exception {
        InstructionsActivity instructions = instructions(0);
        // The stored description for game 0 is three lines: the instructions, the time tag and the
        // time limit, each shown in its own view.
        String[] lines = instructions.preferences.preferences.getString("Item0", "").split("\n");
        assertEquals("Describe It", instructions.contName.getText().toString());
        assertEquals(lines[0], instructions.instructions.getText().toString());
        assertEquals(lines[1], instructions.timeTag.getText().toString());
        assertEquals(lines[2], instructions.timeLimit.getText().toString());
        // The hints button shows only for Act It (game 2), as a later test checks, so it is hidden
        // here.
        assertEquals(View.GONE, instructions.hints.getVisibility());

        // Basic stores level "l1" and swaps the description for the group picker, which offers
        // three group counts starting at "2 Groups".
        instructions.basic.performClick();
        assertEquals("l1", instructions.preferences.getLevel());
        assertEquals(View.VISIBLE, instructions.choosePlayersLayout.getVisibility());
        assertEquals(View.GONE, instructions.descLayout.getVisibility());
        RecyclerView players = instructions.playersList;
        assertEquals(3, players.getAdapter().getItemCount());
        assertEquals("2 Groups", Flow.<TextView>row(players, 0, R.id.item_player_text).getText().toString());

        // The first back only returns from the picker to the description; the second one finishes
        // the screen.
        instructions.onBackPressed();
        assertEquals(View.VISIBLE, instructions.descLayout.getVisibility());
        assertEquals(View.GONE, instructions.choosePlayersLayout.getVisibility());
        assertFalse(instructions.isFinishing());
        instructions.onBackPressed();
        assertTrue(instructions.isFinishing());
    }

    @Test
    public void advancedStoresL2AndTapsWithinTwoSecondsAreIgnored() throws Exception {
        InstructionsActivity instructions = instructions(1);
        // Basic followed by back engages the tap lock, so the Advanced tap that comes within two
        // seconds is dropped: the level stays "l1" and step stays 0.
        instructions.basic.performClick();
        instructions.onBackPressed();
        instructions.advanced.performClick();
        assertEquals("l1", instructions.preferences.getLevel());
        assertEquals(0, instructions.step);

        // After two simulated seconds Advanced is accepted, storing "l2" and opening the picker.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        instructions.advanced.performClick();
        assertEquals("l2", instructions.preferences.getLevel());
        assertEquals(View.VISIBLE, instructions.choosePlayersLayout.getVisibility());
    }

    @Test
    public void spellItAndPronounceItOpenTheirRound() throws Exception {
        // Spell It (4) and Pronounce It (5) skip the group picker. Advanced starts
        // SpellPronounceActivity straight away with the game's position as the "position" extra,
        // and the picker stays hidden.
        for (int game = 4; game <= 5; game++) {
            InstructionsActivity instructions = instructions(game);
            instructions.advanced.performClick();
            Intent round = shadowOf(instructions).getNextStartedActivity();
            assertEquals(SpellPronounceActivity.class.getName(), round.getComponent().getClassName());
            assertEquals(game, round.getIntExtra("position", -1));
            assertEquals(View.GONE, instructions.choosePlayersLayout.getVisibility());
        }
    }

    @Test
    public void logoReturnsToTheWelcomeScreen() throws Exception {
        InstructionsActivity instructions = instructions(3);
        // The logo must finish the screen and bring the welcome screen forward with
        // FLAG_ACTIVITY_CLEAR_TOP.
        instructions.logo.performClick();
        Flow.assertLeftFor(instructions, WelcomeActivity.class);
    }

    @Test
    public void collapsedToolbarShowsTheTitle() throws Exception {
        InstructionsActivity instructions = instructions(1);
        // The toolbar title is empty while the app bar is expanded and reads "Guess It" once it is
        // collapsed. Idling lets the app react to each app bar change before the check.
        assertEquals("", instructions.toolbarTitle.getText().toString());
        android.support.design.widget.AppBarLayout appBar = instructions.findViewById(R.id.appbar);
        appBar.setExpanded(false, false);
        shadowOf(getMainLooper()).idle();
        assertEquals("Guess It", instructions.toolbarTitle.getText().toString());
        appBar.setExpanded(true, false);
        shadowOf(getMainLooper()).idle();
        assertEquals("", instructions.toolbarTitle.getText().toString());
    }

    @Test
    public void actItHintsListTheCategoriesAndShowOne() throws Exception {
        InstructionsActivity instructions = instructions(2);
        // Only Act It shows the hints button. Tapping it shows ActItDialog, whose list holds eight
        // categories.
        assertEquals(View.VISIBLE, instructions.hints.getVisibility());
        instructions.hints.performClick();
        shadowOf(getMainLooper()).idle();
        ActItDialog hints = (ActItDialog) instructions.getSupportFragmentManager().findFragmentByTag("");
        // The dialog is looked up by a view id that only it holds, so that a back key can be sent
        // to it later.
        Dialog dialog = dialogWith(R.id.rec_act_it);
        assertEquals(8, hints.recyclerView.getAdapter().getItemCount());

        // A tap on row 7 leaves the dialog on its list (step 0). So does a tap on the holder of
        // position 1 after it is rebound to position 7, so a rebound holder acts as row 7 does.
        tapRow(hints.recyclerView, 7, R.id.tv_item_act_it);
        assertEquals(0, hints.step);
        RecyclerView.ViewHolder recycled = hints.recyclerView.findViewHolderForAdapterPosition(1);
        ((ActivityItemAdapter) hints.recyclerView.getAdapter()).onBindViewHolder(recycled, 7);
        recycled.itemView.findViewById(R.id.tv_item_act_it).performClick();
        assertEquals(0, hints.step);
        // Row 0 swaps the list for a details panel filled from index 0 of the dialog's titles,
        // descriptions and hints arrays, and Glide loads its image.
        tapRow(hints.recyclerView, 0, R.id.tv_item_act_it);
        assertEquals(View.VISIBLE, hints.detailsLayout.getVisibility());
        assertEquals(View.GONE, hints.recyclerView.getVisibility());
        assertEquals(hints.titles[0], hints.titleText.getText().toString());
        assertEquals(hints.descriptions[0], hints.descriptionText.getText().toString());
        assertEquals(hints.hints[0], hints.additionalText.getText().toString());
        assertNotNull(Flow.loadedImage(hints.image));

        // A back key on the dialog only returns from the details to the list and keeps the dialog
        // showing; the back button dismisses it.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(View.VISIBLE, hints.recyclerView.getVisibility());
        assertEquals(View.GONE, hints.detailsLayout.getVisibility());
        assertTrue(dialog.isShowing());
        hints.backButton.performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
