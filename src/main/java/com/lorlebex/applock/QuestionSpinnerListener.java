/*
 * Tracks the spinner choice on QuestionAnswerSetupActivity: the selected position indexes
 * questions into selectedQuestion, which AnswerSaveListener requires to be non-empty, and the
 * chosen item's text is turned white.
 */
package com.lorlebex.applock;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

final class QuestionSpinnerListener implements AdapterView.OnItemSelectedListener
{
	QuestionSpinnerListener(QuestionAnswerSetupActivity activity)
	{
		this.activity = activity;
	}
	
	final QuestionAnswerSetupActivity activity;

	@Override
	public final void onItemSelected(AdapterView parent, View view, int position, long id)
    {
        ((TextView) view).setTextColor(Color.WHITE);
        activity.selectedQuestion=activity.questions[position];
    }

	@Override
	public final void onNothingSelected(AdapterView parent) { }
}
