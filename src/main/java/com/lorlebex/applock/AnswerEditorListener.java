/*
 * Handles the Enter action on the recovery answer field of QuestionAnswerFetchActivity. A correct
 * answer reveals the stored PIN or pattern text from "Passwords_Setting", chosen by the activity's
 * lockStyle, and for a pattern also starts replaying it through the activity's handler; a wrong
 * answer only shows a toast.
 */
package com.lorlebex.applock;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

final class AnswerEditorListener implements TextView.OnEditorActionListener
{	
	AnswerEditorListener(QuestionAnswerFetchActivity activity)
	{
		this.activity = activity;
	}
	
	final QuestionAnswerFetchActivity activity;

	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event)
	{
        // Only IME_NULL, the action passed when the Enter key is pressed, is handled; other editor
        // actions fall through.
        if (actionId == EditorInfo.IME_NULL)
        {
        	String answer = activity.securitySettings.getString("answer","");

        	// The typed text is compared ignoring case but untrimmed, so "Blue" matches a stored
        	// "blue" while "blue " does not.
        	if (activity.answerText.getText().toString().equalsIgnoreCase(answer))
            {
                ((TextView) activity.findViewById(R.id.id_passwordDesc)).setVisibility(View.VISIBLE);

                SharedPreferences settings = activity.getSharedPreferences("Passwords_Setting",Context.MODE_PRIVATE);

                if (activity.lockStyle == 0)
                { 
                	activity.passwordText.setText(settings.getString("Pin", ""));
                }
                if (activity.lockStyle == 1)
                { 
                	activity.passwordText.setText(settings.getString("Pattern", ""));
                    ((LinearLayout) activity.findViewById(R.id.patternlayout)).setVisibility(View.VISIBLE);
                    // The pattern string is split on "▶" into cell indexes that
                    // PatternPlaybackRunnable lights one at a time; resetting the index and
                    // posting after 300 ms starts that replay from the first cell.
                    activity.patternSteps = settings.getString("Pattern", "").split("▶");
                    activity.patternIndex = 0;
                    activity.handler.postDelayed(activity.patternRunnable, 300);
                }

                ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(activity.answerText.getWindowToken(), 0);

                activity.actionButton.setText("Close");
            } 
            else 
            {
                Toast.makeText(activity.getApplicationContext(), "Wrong Answer!", Toast.LENGTH_SHORT).show();
            }
        }

        return false;
	}
}
