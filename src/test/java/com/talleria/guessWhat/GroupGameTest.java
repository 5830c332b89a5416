/*
 * Plays Describe It at Basic with two groups from start to finish. game opens the game screen,
 * startTurn picks a group and runs the counter, and shown finds the dialog fragment now on screen.
 * The main test follows both groups' timed turns, the words they answer and the tables those words
 * land in. Other tests cover sound, home, back, and the results screen that results builds from a
 * short two-turn game. All timing runs on the main looper's simulated clock, so each 90-second
 * turn passes at once.
 */
package com.talleria.guessWhat;

import static android.os.Looper.getMainLooper;
import static com.talleria.guessWhat.Flow.instructions;
import static com.talleria.guessWhat.Flow.next;
import static com.talleria.guessWhat.Flow.row;
import static com.talleria.guessWhat.Flow.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import app.adapter.FragmentTabAdapter;
import app.dialog.CounterDialog;
import app.dialog.ResultFragment;
import app.dialog.WordsDialog;
import app.model.ResultItem;
import app.dialog.TurnDialog;
import app.storage.WordBankAdapter;
import com.talleria.guessWhat.ui.GameActivity;
import com.talleria.guessWhat.ui.GameChooseActivity;
import com.talleria.guessWhat.ui.InstructionsActivity;
import com.talleria.guessWhat.ui.ResultActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GroupGameTest {

    /** Describe It at Basic, a tap on "2 Groups": the game screen. */
    static GameActivity game() throws Exception {
        InstructionsActivity instructions = instructions(0);
        instructions.basic.performClick();
        // Row 0 of the picker is "2 Groups", as ChooseAndInstructionsTest checks.
        tapRow(instructions.playersList, 0, R.id.item_player_text);
        return next(instructions, GameActivity.class);
    }

    static <T extends Fragment> T shown(FragmentActivity game, Class<T> type) {
        // Idling first lets pending fragment transactions commit, so a dialog shown by the last
        // tap is already in the manager's list. Only added fragments count, and null means that no
        // fragment of that type is showing.
        shadowOf(getMainLooper()).idle();
        for (Fragment fragment : game.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isAdded()) return type.cast(fragment);
        }
        return null;
    }

    /** Picks a group in the turn dialog, starts, and lets the 3-2-1-GO counter run. */
    static void startTurn(GameActivity game, int group) {
        TurnDialog turn = shown(game, TurnDialog.class);
        tapRow(turn.answerList, group, R.id.item_turn);
        turn.startButton.performClick();
        assertTrue(shown(game, CounterDialog.class) != null);
        // Four simulated seconds cover the counter's 3, 2, 1 and GO steps, after which the turn is
        // running.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
    }

    @Test
    public void groupsTakeTimedTurnsAndAnswersLandInTheirTables() throws Exception {
        GameActivity game = game();
        TurnDialog turn = shown(game, TurnDialog.class);
        // The stored names use underscores while the row shows a space: "Group_2" appears as
        // "Group 2".
        assertEquals(Arrays.asList("Group_1", "Group_2"), turn.answers);
        assertEquals("Group 2", row(turn.answerList, 1, R.id.item_turn).<TextView>findViewById(R.id.item_turn).getText().toString());

        // Picking row 1 starts Group 2's turn. Once it starts, that group is gone from groupNames,
        // leaving only "Group_1" for the next pick.
        tapRow(turn.answerList, 1, R.id.item_turn);
        turn.startButton.performClick();
        CounterDialog counter = shown(game, CounterDialog.class);
        // The counter shows 3 at once and GO after three seconds.
        assertEquals("3", counter.counterText.getText().toString());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("GO", counter.counterText.getText().toString());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Arrays.asList("Group_1"), game.groupNames);
        String first = game.titleText.getText().toString();
        // The shown word must be one of the bank's English level-1 words, and the hints list must
        // hold its columns 2 and 5 as the first and fourth hints.
        Cursor bank = new WordBankAdapter(game).open().queryWords("eng", "l1");
        boolean found = false;
        while (bank.moveToNext()) {
            if (bank.getString(1).equals(first)) {
                found = true;
                assertEquals(bank.getString(2), game.hintsAdapter.hints.get(0));
                assertEquals(bank.getString(5), game.hintsAdapter.hints.get(3));
            }
        }
        assertTrue(found);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Two seconds into a turn, the countdown already reads below 90.
        assertTrue(Integer.parseInt(game.secondsText.getText().toString()) < 90);

        // Each answer moves on to the next word, so second is the word after the right one. The
        // right word lands in Group_2's table with flag 0, the wrong one with flag 1, and
        // Group_1's table stays empty.
        game.trueButton.performClick();
        String second = game.titleText.getText().toString();
        game.falseButton.performClick();
        assertEquals("1", game.trueCountText.getText().toString());
        assertEquals("1", game.falseCountText.getText().toString());
        assertEquals(Arrays.asList(first), Flow.tableWords(game, "Group_2", 0));
        assertEquals(Arrays.asList(second), Flow.tableWords(game, "Group_2", 1));
        assertTrue(Flow.tableWords(game, "Group_1", 0).isEmpty());

        // Six more right answers must each show a word not seen before, so the turn gives eight
        // distinct words.
        Set<String> seen = new HashSet<>(Arrays.asList(first, second));
        for (int i = 0; i < 6; i++) {
            assertTrue(seen.add(game.titleText.getText().toString()));
            game.trueButton.performClick();
        }

        // Ninety seconds end the turn, and the turn dialog then offers only Group_1.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(90));
        assertEquals(Arrays.asList("Group_1"), shown(game, TurnDialog.class).answers);
        startTurn(game, 0);
        game.falseButton.performClick();
        assertEquals(1, Flow.tableWords(game, "Group_1", 1).size());

        // Once both turns end, the results screen starts, and its items list the groups' tables in
        // the order they played, with Group_2 first.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(90));
        ResultActivity results = next(game, ResultActivity.class);
        assertEquals(Arrays.asList("Group_2", "Group_1"), results.items);
    }

    @Test
    public void soundButtonTogglesTheStoredFlagAndTheLoop() throws Exception {
        GameActivity game = game();
        startTurn(game, 0);
        // The background loop plays once the turn starts. Each sound tap flips the stored muted
        // flag, the button's icon and the loop together.
        assertTrue(game.backgroundPlayer.isPlaying());
        game.soundButton.performClick();
        assertTrue(game.preferences.isSoundMuted());
        assertEquals(R.drawable.ic_mute, shadowOf(game.soundButton.getDrawable()).getCreatedFromResId());
        assertFalse(game.backgroundPlayer.isPlaying());
        game.soundButton.performClick();
        assertFalse(game.preferences.isSoundMuted());
        assertEquals(R.drawable.ic_sound, shadowOf(game.soundButton.getDrawable()).getCreatedFromResId());
        assertTrue(game.backgroundPlayer.isPlaying());
    }

    @Test
    public void homePausesAndNoResumesTheCountdown() throws Exception {
        GameActivity game = game();
        startTurn(game, 0);
        // Home must freeze the seconds while the exit dialog asks, and No must let them run again
        // without finishing the game.
        Flow.assertHomePausesUntilNo(game.homeButton, game.secondsText);
        assertFalse(game.isFinishing());
    }

    @Test
    public void yesOnHomeGoesBackToTheChooser() throws Exception {
        GameActivity game = game();
        startTurn(game, 0);
        // Yes on home finishes the game and brings the chooser forward with
        // FLAG_ACTIVITY_CLEAR_TOP.
        game.homeButton.performClick();
        Flow.tapInDialog(R.id.tv_yes);
        Flow.assertLeftFor(game, GameChooseActivity.class);
    }

    @Test
    public void yesOnBackLeavesTheGame() throws Exception {
        GameActivity other = game();
        startTurn(other, 0);
        // Yes after back finishes the game without starting any screen.
        other.onBackPressed();
        Flow.tapInDialog(R.id.tv_yes);
        assertTrue(other.isFinishing());
        assertEquals(null, shadowOf(other).getNextStartedActivity());
    }

    /** Group 1 answers right then wrong, Group 2 wrong, both turns run out: the results. */
    static ResultActivity results() throws Exception {
        GameActivity game = game();
        // Group 1 is row 0 and gives one right and one wrong answer. After 90 seconds Group 2
        // gives one wrong answer before its turn also runs out.
        startTurn(game, 0);
        game.trueButton.performClick();
        game.falseButton.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(90));
        startTurn(game, 0);
        game.falseButton.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(90));
        ResultActivity results = next(game, ResultActivity.class);
        // Idling lets the results screen attach its tab fragments before they are read.
        shadowOf(getMainLooper()).idle();
        return results;
    }

    @Test
    public void resultsShowATabPerGroupWithItsWordsAndScore() throws Exception {
        ResultActivity results = results();
        // There is one tab per group, Group 1 first, each backed by a ResultFragment from the
        // pager's adapter.
        assertEquals(2, results.tabs.getTabCount());
        assertEquals("Group 1", results.tabs.getTabAt(0).getText().toString());
        assertEquals("Group 2", results.tabs.getTabAt(1).getText().toString());

        ResultFragment group1 = (ResultFragment) ((FragmentTabAdapter) results.viewPager.getAdapter()).fragments.get(0);
        // Group 1's score is "1", matching its one right answer. Its list holds both words, with
        // the right one first.
        assertEquals("1", group1.scoreText.getText().toString());
        assertEquals(2, group1.resultList.getAdapter().getItemCount());
        ResultItem right = group1.resultItems.get(0);
        assertEquals(0, right.flag);
        // Row numbers start at 1. The row shows the word and its fourth hint, and Glide loads the
        // right/wrong image for the wrong row.
        assertEquals("1", row(group1.resultList, 0, R.id.tv_index).<TextView>findViewById(R.id.tv_index).getText().toString());
        assertEquals(right.word, Flow.<TextView>row(group1.resultList, 0, R.id.tv_title).getText().toString());
        assertEquals(right.hint4, Flow.<TextView>row(group1.resultList, 0, R.id.tv_hint4).getText().toString());
        assertNotNull(Flow.loadedImage(row(group1.resultList, 1, R.id.img_tf)));

        // A right word opens nothing. A wrong word opens WordsDialog with the word as its title
        // and its four hints in order, and Done closes it.
        tapRow(group1.resultList, 0, R.id.item_rec);
        assertNull(shown(results, WordsDialog.class));
        tapRow(group1.resultList, 1, R.id.item_rec);
        WordsDialog words = shown(results, WordsDialog.class);
        assertEquals(group1.resultItems.get(1).word, words.titleView.getText().toString());
        assertEquals(Arrays.asList(group1.resultItems.get(1).hint1, group1.resultItems.get(1).hint2,
                group1.resultItems.get(1).hint3, group1.resultItems.get(1).hint4), words.hintAdapter.hints);
        words.doneButton.performClick();
        assertNull(shown(results, WordsDialog.class));
    }

    @Test
    public void backFromTheResultsGoesToTheInstructions() throws Exception {
        ResultActivity results = results();
        // Back from the results finishes them and brings the instructions forward with
        // FLAG_ACTIVITY_CLEAR_TOP.
        results.onBackPressed();
        Flow.assertLeftFor(results, InstructionsActivity.class);
    }
}
