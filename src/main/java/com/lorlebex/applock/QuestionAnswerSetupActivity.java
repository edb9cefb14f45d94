/*
 * Lets the user pick a security question from a string array resource and type its answer;
 * QuestionSpinnerListener and AnswerSaveListener receive this activity and use its fields.
 */
package com.lorlebex.applock;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

/**
 * Sets the security question and its answer.
 * 
 */
public class QuestionAnswerSetupActivity extends Activity {

	String[] questions;
	String selectedQuestion = "";
	EditText answerText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_question_setup);

		// The spinner lists the questions in array order, so a selected position indexes this
		// array.
		questions = getResources().getStringArray(R.array.security_questions);
		Spinner questionSpinner = (Spinner) findViewById(R.id.question_spinner);
		questionSpinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, questions));
		questionSpinner.setOnItemSelectedListener(new QuestionSpinnerListener(this));

		answerText = (EditText) findViewById(R.id.answer_text);
		answerText.setOnEditorActionListener(new AnswerSaveListener(this));
	}
}
