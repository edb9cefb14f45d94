/*
 * Shows the saved security question from the "security_setting" preferences, or a notice and no
 * answer field when none is saved. AnswerEditorListener handles the typed answer. patternRunnable,
 * posted on handler, and the pattern fields are package-private so these helpers can reach them.
 * The action button only closes the screen.
 */
package com.lorlebex.applock;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Shows the forgotten password (lock_style 0 PIN, 1 pattern) once the security question is
 * answered.
 * 
 */
public class QuestionAnswerFetchActivity extends Activity implements View.OnClickListener {

	SharedPreferences securitySettings;
	int lockStyle;
	EditText answerText;
	TextView passwordText;
	Button actionButton;

	Handler handler = new Handler();
	Runnable patternRunnable = new PatternPlaybackRunnable(this);
	String[] patternSteps;
	int patternIndex;
	// the nine cells of patternlayout, in order 0-8
	View[] patternCells = new View[9];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_question_fetch);

		securitySettings = getSharedPreferences("security_setting", Context.MODE_PRIVATE);
		// A missing extra means PIN (0).
		lockStyle = getIntent().getIntExtra("lock_style", 0);

		answerText = (EditText) findViewById(R.id.answer_text);
		answerText.setOnEditorActionListener(new AnswerEditorListener(this));
		passwordText = (TextView) findViewById(R.id.id_passwordDesc);
		actionButton = (Button) findViewById(R.id.action_btn);
		actionButton.setOnClickListener(this);

		ViewGroup patternLayout = (ViewGroup) findViewById(R.id.patternlayout);
		for (int i = 0; i < patternCells.length; i++)
			patternCells[i] = ((ViewGroup) patternLayout.getChildAt(i / 3)).getChildAt(i % 3);

		String question = securitySettings.getString("question", "");
		TextView questionText = (TextView) findViewById(R.id.question_text);
		// With no question saved there is nothing to answer, so the answer field is hidden.
		if (question.equals("")) {
			questionText.setText("No security question has been set.");
			answerText.setVisibility(View.GONE);
		} else {
			questionText.setText(question);
		}
	}

	@Override
	public void onClick(View v) {
		// Only actionButton is registered with this listener.
		finish();
	}
}
