/*
 * Plays Spell It and Pronounce It rounds, the two games that skip the group picker and write every
 * answer to a single ScoreCard table. round opens a game from its instructions at either level and
 * runs the counter. The tests then check the answer buttons, the automatic word changes of Spell
 * It, the answers screen at the end, and the sound, home and back controls.
 */
package com.talleria.guessWhat;

import static android.os.Looper.getMainLooper;
import static com.talleria.guessWhat.Flow.instructions;
import static com.talleria.guessWhat.Flow.next;
import static com.talleria.guessWhat.Flow.tapRow;
import static com.talleria.guessWhat.GroupGameTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import app.dialog.CounterDialog;
import app.dialog.WordsDialog;
import com.talleria.guessWhat.ui.GameChooseActivity;
import com.talleria.guessWhat.ui.InstructionsActivity;
import com.talleria.guessWhat.ui.SpellPronounceActivity;
import com.talleria.guessWhat.ui.ViewAnswersActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpellPronounceTest {

    /** Game 4 or 5 at Basic or Advanced, with the 3-2-1-GO counter run out. */
    static SpellPronounceActivity round(int game, boolean advanced) throws Exception {
        InstructionsActivity instructions = instructions(game);
        (advanced ? instructions.advanced : instructions.basic).performClick();
        SpellPronounceActivity round = next(instructions, SpellPronounceActivity.class);
        assertTrue(shown(round, CounterDialog.class) != null);
        // Four simulated seconds run the 3-2-1-GO counter down.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        return round;
    }

    @Test
    public void pronounceItCountsTicksAndCrossesAndEndsWithTheAnswers() throws Exception {
        SpellPronounceActivity round = round(5, false);
        // Pronounce It shows the tick and cross controls and hides the instruction text; each word
        // comes with four hints.
        assertEquals(View.VISIBLE, round.trainingLayout.getVisibility());
        assertEquals(View.GONE, round.instructionText.getVisibility());
        String first = round.titleText.getText().toString();
        assertEquals(4, round.hintAdapter.hints.size());

        // A tick moves to the next word, so second is the word crossed next. ScoreCard then holds
        // first with flag 0 and second with flag 1.
        round.trueImage.performClick();
        String second = round.titleText.getText().toString();
        round.falseImage.performClick();
        assertEquals("1", round.trueCountText.getText().toString());
        assertEquals("1", round.falseCountText.getText().toString());
        assertEquals(Arrays.asList(first), Flow.tableWords(round, "ScoreCard", 0));
        assertEquals(Arrays.asList(second), Flow.tableWords(round, "ScoreCard", 1));

        // When the 90 seconds run out, the round starts ViewAnswersActivity with the table name
        // "ScoreCard" in the "data" extra.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(90));
        Intent answers = shadowOf(round).getNextStartedActivity();
        assertEquals(ViewAnswersActivity.class.getName(), answers.getComponent().getClassName());
        assertEquals(Arrays.asList("ScoreCard"), answers.getStringArrayListExtra("data"));
    }

    @Test
    public void spellItChangesWordsEveryTenSecondsAtBasic() throws Exception {
        SpellPronounceActivity round = round(4, false);
        // Spell It shows the English instruction text in place of the tick and cross controls, so
        // here words only change when their time runs out.
        assertEquals(View.VISIBLE, round.instructionText.getVisibility());
        assertEquals(View.GONE, round.trainingLayout.getVisibility());
        assertEquals(round.instructionsEnglish, round.instructionText.getText().toString());
        String word = round.titleText.getText().toString();

        // Eight seconds in, the word is unchanged and nothing is stored. One second more and the
        // clock reads 80, the word is stored with flag 1 and a new word shows.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertEquals(word, round.titleText.getText().toString());
        assertTrue(Flow.tableWords(round, "ScoreCard", 1).isEmpty());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("80", round.timeText.getText().toString());
        assertEquals(Arrays.asList(word), Flow.tableWords(round, "ScoreCard", 1));
        assertNotEquals(word, round.titleText.getText().toString());
        // Ten seconds later a second word has timed out, and no word has been stored as right.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(2, Flow.tableWords(round, "ScoreCard", 1).size());
        assertTrue(Flow.tableWords(round, "ScoreCard", 0).isEmpty());
    }

    @Test
    public void spellItChangesWordsEveryFiveSecondsAtAdvanced() throws Exception {
        SpellPronounceActivity round = round(4, true);
        // Advanced shows the quick instruction text and changes words sooner: one wrong word after
        // four seconds, and two after five more.
        assertEquals(round.instructionsEnglishQuick, round.instructionText.getText().toString());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(1, Flow.tableWords(round, "ScoreCard", 1).size());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(2, Flow.tableWords(round, "ScoreCard", 1).size());
        // Over the rest of the round more than eight words time out, none of them twice.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(90));
        List<String> words = Flow.tableWords(round, "ScoreCard", 1);
        assertTrue(words.size() > 8);
        assertEquals(words.size(), new HashSet<>(words).size());
    }

    @Test
    public void answersListTheWrongWordsAndOpenTheirHints() throws Exception {
        SpellPronounceActivity round = round(5, false);
        round.trueImage.performClick();
        String wrong = round.titleText.getText().toString();
        round.falseImage.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(90));
        // Only the crossed word is listed, not the ticked one.
        ViewAnswersActivity answers = next(round, ViewAnswersActivity.class);

        assertEquals(1, answers.answerList.getAdapter().getItemCount());
        assertEquals(wrong, answers.scoreCards.get(0).word);
        // Tapping the row opens WordsDialog, titled with the word and holding the hints that the
        // answers screen keeps for that row.
        tapRow(answers.answerList, 0, R.id.item_rec);
        WordsDialog words = shown(answers, WordsDialog.class);
        assertEquals(wrong, words.titleView.getText().toString());
        assertEquals(answers.answerWords.get(0).items, words.hintAdapter.hints);

        // Back from the answers brings the instructions forward with FLAG_ACTIVITY_CLEAR_TOP.
        answers.onBackPressed();
        Flow.assertLeftFor(answers, InstructionsActivity.class);
    }

    @Test
    public void soundTogglesAndHomePausesUntilNo() throws Exception {
        SpellPronounceActivity round = round(5, false);
        // Each sound tap flips the stored muted flag and stops or restarts the background loop.
        round.soundImage.performClick();
        assertTrue(round.preferences.isSoundMuted());
        assertFalse(round.backgroundPlayer.isPlaying());
        round.soundImage.performClick();
        assertFalse(round.preferences.isSoundMuted());
        assertTrue(round.backgroundPlayer.isPlaying());

        // Runs the same home check as the group game, on the round's time text.
        Flow.assertHomePausesUntilNo(round.homeImage, round.timeText);
    }

    @Test
    public void yesOnHomeGoesBackToTheChooser() throws Exception {
        SpellPronounceActivity round = round(5, false);
        // Yes on home finishes the round and brings the chooser forward.
        round.homeImage.performClick();
        Flow.tapInDialog(R.id.tv_yes);
        Flow.assertLeftFor(round, GameChooseActivity.class);
    }

    @Test
    public void yesOnBackLeavesTheRound() throws Exception {
        SpellPronounceActivity round = round(5, false);
        // Yes after the back arrow finishes the round without starting another screen.
        round.backImage.performClick();
        Flow.tapInDialog(R.id.tv_yes);
        assertTrue(round.isFinishing());
        assertNull(shadowOf(round).getNextStartedActivity());
    }
}
