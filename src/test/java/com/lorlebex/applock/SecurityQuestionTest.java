/*
 * Tests saving a security question and answer and using them to recover the PIN or pattern. fetch
 * stores the pet question with the answer Rex, opens the recovery screen with the given lock
 * style, and submits the answer through the text field's editor action. The tests expect
 * lower-case rex to match, style 0 to reveal the PIN, and style 1 to replay the pattern cell by
 * cell on the main looper. Without a saved question no answer field is shown.
 */
package com.lorlebex.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class SecurityQuestionTest extends AppTestCase {

    private static final String QUESTION = "What was the name of your first pet?";

    private QuestionAnswerFetchActivity fetch(int lockStyle, String answer) {
        context.getSharedPreferences("security_setting", 0).edit().putString("question", QUESTION)
                .putString("answer", "Rex").commit();
        Intent intent = new Intent(context, QuestionAnswerFetchActivity.class).putExtra("lock_style", lockStyle);
        QuestionAnswerFetchActivity activity = Robolectric.buildActivity(QuestionAnswerFetchActivity.class, intent).setup().get();
        activity.answerText.setText(answer);
        // The editor action with IME_NULL is how the answer is submitted, the same path the
        // keyboard's action key takes.
        activity.answerText.onEditorAction(EditorInfo.IME_NULL);
        return activity;
    }

    @Test
    public void setupSavesTheChosenQuestionAndAnswer() {
        QuestionAnswerSetupActivity activity = Robolectric.buildActivity(QuestionAnswerSetupActivity.class).setup().get();
        Spinner spinner = (Spinner) activity.findViewById(R.id.question_spinner);
        // Submitting with no answer typed shows the toast and stores no answer.
        spinner.setSelection(1, false);
        // Idling lets the spinner's selection callback run before the answer is submitted.
        idle();
        activity.answerText.onEditorAction(EditorInfo.IME_NULL);
        assertEquals("Please type in both question and answer.", ShadowToast.getTextOfLatestToast());
        SharedPreferences settings = context.getSharedPreferences("security_setting", 0);
        assertFalse(settings.contains("answer"));

        // Index 0 is expected to be the pet question. With Rex typed, both values are saved and
        // the screen finishes.
        spinner.setSelection(0, false);
        idle();
        activity.answerText.setText("Rex");
        activity.answerText.onEditorAction(EditorInfo.IME_NULL);
        assertEquals(QUESTION, settings.getString("question", ""));
        assertEquals("Rex", settings.getString("answer", ""));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rightAnswerShowsThePinAndAWrongOneSaysSo() {
        context.getSharedPreferences("Passwords_Setting", 0).edit().putString("Pin", "1234").commit();
        // Lower-case rex still matches the saved Rex.
        QuestionAnswerFetchActivity activity = fetch(0, "rex");
        assertEquals(QUESTION, ((TextView) activity.findViewById(R.id.question_text)).getText().toString());
        assertEquals("1234", activity.passwordText.getText().toString());
        assertEquals(View.VISIBLE, activity.passwordText.getVisibility());
        // After a right answer the action button reads Close and finishes the screen.
        assertEquals("Close", activity.actionButton.getText().toString());
        activity.actionButton.performClick();
        assertTrue(activity.isFinishing());

        QuestionAnswerFetchActivity wrong = fetch(0, "Tom");
        assertEquals("Wrong Answer!", ShadowToast.getTextOfLatestToast());
        // A wrong answer keeps the PIN hidden.
        assertEquals(View.INVISIBLE, wrong.passwordText.getVisibility());
    }

    @Test
    public void rightAnswerPlaysThePatternBack() {
        context.getSharedPreferences("Passwords_Setting", 0).edit().putString("Pattern", "0▶4▶8▶5").commit();
        QuestionAnswerFetchActivity activity = fetch(1, "Rex");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.patternlayout).getVisibility());
        // Playback runs on the main looper. At 650 ms cells 0 and 4 are lit, and a second later
        // cell 5, last in the saved order, is lit too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(650));
        List<Integer> lit = new ArrayList<Integer>();
        for (int i = 0; i < 9; i++)
            if (shadowOf(activity.patternCells[i].getBackground()).getCreatedFromResId() == R.drawable.locus_round_click)
                lit.add(i);
        assertEquals(List.of(0, 4), lit);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(shadowOf(activity.patternCells[5].getBackground()).getCreatedFromResId() == R.drawable.locus_round_click);
    }

    @Test
    public void withNoQuestionSavedNoAnswerIsOffered() {
        // There is no lock_style extra and no saved question here.
        QuestionAnswerFetchActivity activity = Robolectric.buildActivity(QuestionAnswerFetchActivity.class).setup().get();
        assertEquals(View.GONE, activity.answerText.getVisibility());
    }
}
