/*
 * Four-digit PIN check screen. Each digit key press appends a digit, and at four digits the entry
 * is compared with the Pin value in the Passwords_Setting preferences. A match finishes the screen
 * and then, by action_type, saves PIN as the lock style (1) or opens SetPasswordActivity (2). A
 * mismatch posts CheckPinWrongRunnable through the handler after 100 ms. The last keypad button
 * deletes one digit, and the dot images are redrawn after every press.
 */
package com.lorlebex.applock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class CheckPinActivity extends Activity implements View.OnClickListener {

	/**
	 * Digits entered so far; its length drives the four dot images.
	 */
	String inputPin = "";

	private Button[] numberButtons;
	/**
	 * Indexed in step with numberButtons, so button i adds DIGITS[i]. Only the first ten entries
	 * are ever appended.
	 */
	private static final String[] DIGITS = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "#", "*" };

	private Typeface typeface;
	/**
	 * Index 0 styles every key, then index 1 restyles the last key.
	 */
	private static String[] FONT_PATHS = { "fonts/roboto_thin.ttf", "fonts/roboto_regular.ttf", "fonts/roboto_bold.ttf" };
	TextView passwordText;
	ImageView[] passwordImages;

	private SoundPlayer soundPlayer;

	private int actionType;
	private Handler handler;
	private Runnable resetRunnable;

	@Override
	public void onClick(View v) {
		soundPlayer.play(R.raw.number);

		SharedPreferences settings = getApplicationContext().getSharedPreferences("Passwords_Setting", Context.MODE_PRIVATE);
		// The loop stops before length - 2, so the # and * buttons (indices 10 and 11) never add a
		// digit.
		for (int i = 0; i < numberButtons.length - 2; i++) {
			if (v.equals(numberButtons[i])) {
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
				boolean vibrate = prefs.getBoolean("PREF_VIBRATE", false);

				if (vibrate) {
					Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
					vibrator.vibrate(100);
				}

				// For example, pressing 2, 5, 0, 7 builds "2507" while the text shows "****".
				inputPin += DIGITS[i];
				passwordText.setText(passwordText.getText().toString() + "*");

				// Only an entry of exactly four digits is compared.
				if (inputPin.length() == 4) {

					// An unset Pin reads as the empty string, which a four-digit entry never
					// equals.
					if (inputPin.equals(settings.getString("Pin", ""))) {
						// finish() only schedules the close, so the action below still runs and
						// can start the next screen.
						finish();
						if (actionType == 1) { // change lock style
							SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
							preferences.edit().putString("PREF_LOCK_STYLE", "PIN").commit();
						}
						// The intent carries no extras here.
						if (actionType == 2) { // change password
							Intent intent = new Intent(this, SetPasswordActivity.class);
							startActivity(intent);
						}

					} else {
						handler.postDelayed(resetRunnable, 100);
					}
				}

			}
		}
		// The last button, * at index 11, deletes the last digit instead of adding one. With an
		// empty entry it does nothing.
		if (v.equals(numberButtons[numberButtons.length - 1])) {
			if (inputPin.length() > 0) {
				inputPin = inputPin.substring(0, inputPin.length() - 1);
				// Cuts the star text to the new digit count. For example, "***" becomes "**" when
				// the entry drops from 3 digits to 2.
				passwordText.setText(passwordText.getText().toString().substring(0, inputPin.length()));
			}
		}

		// Runs after every press, including # which leaves the entry unchanged.
		AppUtils.updatePasswordDots(inputPin.length(), passwordImages);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_unlock);

		BackgroundHelper helper = new BackgroundHelper(this);
		RelativeLayout bglayout = (RelativeLayout) findViewById(R.id.bglayout);
		bglayout.setBackgroundResource(helper.getSelectedBackground());

		Bundle bundle = getIntent().getExtras();
		// Requires an extras bundle. A missing action_type defaults to 1, the lock-style change.
		actionType = bundle.getInt("action_type", 1);

		soundPlayer = new SoundPlayer(this);

		passwordImages = new ImageView[4];
		passwordImages[0] = (ImageView) findViewById(R.id.passwordImg1);
		passwordImages[1] = (ImageView) findViewById(R.id.passwordImg2);
		passwordImages[2] = (ImageView) findViewById(R.id.passwordImg3);
		passwordImages[3] = (ImageView) findViewById(R.id.passwordImg4);
		AppUtils.updatePasswordDots(0, passwordImages);

		// The button order must match DIGITS: indices 0 to 9 are the digits, 10 is # and 11 is *.
		numberButtons = new Button[12];
		numberButtons[0] = (Button) findViewById(R.id.number0Btn);
		numberButtons[1] = (Button) findViewById(R.id.number1Btn);
		numberButtons[2] = (Button) findViewById(R.id.number2Btn);
		numberButtons[3] = (Button) findViewById(R.id.number3Btn);
		numberButtons[4] = (Button) findViewById(R.id.number4Btn);
		numberButtons[5] = (Button) findViewById(R.id.number5Btn);
		numberButtons[6] = (Button) findViewById(R.id.number6Btn);
		numberButtons[7] = (Button) findViewById(R.id.number7Btn);
		numberButtons[8] = (Button) findViewById(R.id.number8Btn);
		numberButtons[9] = (Button) findViewById(R.id.number9Btn);
		numberButtons[10] = (Button) findViewById(R.id.numberpoundBtn);
		numberButtons[11] = (Button) findViewById(R.id.numberstarBtn);

		passwordText = (TextView) findViewById(R.id.passwordText);

		typeface = Typeface.createFromAsset(getAssets(), FONT_PATHS[0]);

		for (int i = 0; i < numberButtons.length; i++) {
			numberButtons[i].setOnClickListener(this);
			numberButtons[i].setTypeface(typeface);
		}

		typeface = Typeface.createFromAsset(getAssets(), FONT_PATHS[1]);
		numberButtons[numberButtons.length - 1].setTypeface(typeface);
		handler = new Handler();
		// Created once and reused for every wrong entry that onClick posts.
		resetRunnable = new CheckPinWrongRunnable(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean keyConsumed = false;
		AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		// Unlike the pattern screens, back keeps its default handling here.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			keyConsumed = super.onKeyDown(keyCode, event);
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			keyConsumed = true;
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			keyConsumed = true;
		} else {
			keyConsumed = super.onKeyDown(keyCode, event);
		}

		return keyConsumed;

	}
}
