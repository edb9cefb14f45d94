/*
 * Saves the recovery question and answer from QuestionAnswerSetupActivity when Enter is pressed,
 * then closes that screen.
 */
package com.lorlebex.applock;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

final class AnswerSaveListener implements TextView.OnEditorActionListener
{
	AnswerSaveListener(QuestionAnswerSetupActivity activity)
	{
		this.activity = activity;
	}

	final QuestionAnswerSetupActivity activity;

	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event)
	{
		if (actionId == EditorInfo.IME_NULL)
        {
        	// An answer that is blank after trimming, or an empty selected question, is rejected
        	// with a toast and nothing is stored.
        	if (activity.answerText.getText().toString().trim().equals("") || activity.selectedQuestion.equals(""))
        		Toast.makeText(activity.getApplicationContext(),
			    			   "Please type in both question and answer.",
			    			   Toast.LENGTH_SHORT).show();
        	else
        	{
        		SharedPreferences sharedPreferences = activity.getSharedPreferences("security_setting", Context.MODE_PRIVATE);
        		sharedPreferences.edit().putString("question", activity.selectedQuestion).commit();
        		// The answer is stored trimmed, and both commits complete before finish() closes
        		// the screen.
        		sharedPreferences.edit().putString("answer", activity.answerText.getText().toString().trim()).commit();
        		activity.finish();
        	}
        }

        return false;
	}
}
