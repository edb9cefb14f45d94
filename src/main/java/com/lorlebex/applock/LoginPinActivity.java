/*
 * Takes a four-digit PIN on the PIN screen that AppUtils builds and compares it with the saved
 * "Pin" once the fourth digit is in. A match ends with "ok", and a miss posts
 * LoginPinWrongRunnable. The forgot button opens the security question screen in PIN mode.
 */
package com.lorlebex.applock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;

/**
 * Logs in to the app with the PIN; the result's "start" is "ok", or "quit" on back.
 * 
 */
public class LoginPinActivity extends Activity implements View.OnClickListener {

	String pin = "";
	TextView pinField;
	/**
	 * One image per digit, handed to AppUtils, which updates them as digits are pressed.
	 */
	ImageView[] passwordImages = new ImageView[4];

	private Button[] numberButtons;
	private Button forgetPasswordButton;
	private SoundPlayer soundPlayer;
	private Handler handler = new Handler();
	private Runnable wrongPinRunnable = new LoginPinWrongRunnable(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		numberButtons = AppUtils.initPinScreen(this, this, passwordImages);
		soundPlayer = new SoundPlayer(this);
		pinField = (TextView) findViewById(R.id.passwordText);
		((TextView) findViewById(R.id.descriptionText)).setText("Input password to log in");
		forgetPasswordButton = (Button) findViewById(R.id.forgetPasswordBtn);
		forgetPasswordButton.setVisibility(View.VISIBLE);
		forgetPasswordButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The click sound plays for the forgot button too.
		soundPlayer.play(R.raw.number);
		if (v.equals(forgetPasswordButton)) {
			Intent intent = new Intent(this, QuestionAnswerFetchActivity.class);
			intent.putExtra("lock_style", 0);
			startActivity(intent);
			return;
		}
		// indexOf gives the pressed button's place in numberButtons, or -1 for a view that is not
		// one of them.
		pin = AppUtils.pressNumber(Arrays.asList(numberButtons).indexOf(v), pin, pinField, passwordImages);

		// Checked only at exactly four digits; on a miss, wrongPinRunnable runs 100 ms later and
		// pin is not touched here.
		if (pin.length() == 4) {
			if (pin.equals(getSharedPreferences("Passwords_Setting", Context.MODE_PRIVATE).getString("Pin", "")))
				finishWith("ok");
			else
				handler.postDelayed(wrongPinRunnable, 100);
		}
	}

	@Override
	public void onBackPressed() {
		finishWith("quit");
	}

	private void finishWith(String start) {
		Intent callbackIntent = new Intent();
		callbackIntent.putExtra("start", start);
		// RESULT_OK is used in both cases; the "start" extra carries the answer.
		setResult(RESULT_OK, callbackIntent);
		finish();
	}
}
