/*
 * Screen for drawing a new pattern, which runs in two steps: startTime 1 asks for the new pattern
 * and any other startTime asks the user to confirm it. SetPatternListener receives each drawn
 * pattern, and SetPasswordClickListener handles save and reset; both use the package-visible
 * fields here. The back key is consumed and does nothing, and the volume keys adjust the music
 * stream.
 */
package com.lorlebex.android.pattern;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlebex.applock.BackgroundHelper;
import com.lorlebex.applock.R;
import com.lorlebex.applock.SoundPlayer;

public class SetPasswordActivity extends Activity {

	LocusPassWordView passwordView;
	/**
	 * Pattern waiting to be saved. The save handler checks it with PasswordValidator before
	 * storing it.
	 */
	String pendingPassword;
	/**
	 * Ends up false for startTime 1 and stays true for any other start.
	 */
	boolean firstRun = true;
	SoundPlayer player;
	private TextView descriptionView;

	@Override
	public void onCreate(Bundle args) {
		super.onCreate(args);

		setContentView(R.layout.pattern_setpassword_activity);

		BackgroundHelper helper = new BackgroundHelper(this);
		RelativeLayout bglayout = (RelativeLayout) findViewById(R.id.bglayout);
		bglayout.setBackgroundResource(helper.getSelectedBackground());

		player = new SoundPlayer(this);

		// Requires an extras bundle. A missing startTime key reads as 0, which takes the confirm
		// wording.
		Bundle bundle = getIntent().getExtras();
		int startTime = bundle.getInt("startTime");

		descriptionView = (TextView) findViewById(R.id.descripotionText);
		if (startTime == 1) {
			descriptionView.setText("Please input new password");
		} else {
			descriptionView.setText("Please confirm new password");
		}

		passwordView = (LocusPassWordView) findViewById(R.id.mLocusPassWordView);
		// The listener keeps this activity, so the fields it reads are the ones set in this
		// method.
		passwordView.setOnCompleteListener(new SetPatternListener(this));

		SetPasswordClickListener listener = new SetPasswordClickListener(this);
		Button saveButton = (Button) findViewById(R.id.tvSave);
		Button resetButton = (Button) findViewById(R.id.tvReset);

		saveButton.setOnClickListener(listener);
		resetButton.setOnClickListener(listener);

		if (startTime == 1) {
			firstRun = false;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean keyConsumed = false;
		AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		// Back is reported as handled without finishing, so the user stays on this screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			keyConsumed = true;
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			// Volume keys are handled here and always reported as consumed, with the system volume
			// UI shown.
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			keyConsumed = true;
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			keyConsumed = true;
		} else {
			// All other keys get the default handling.
			keyConsumed = super.onKeyDown(keyCode, event);
		}

		return keyConsumed;

	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

}
