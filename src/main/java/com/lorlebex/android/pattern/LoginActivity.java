/*
 * Shows the pattern login on the shared login layout and passes each finished drawing to
 * LoginPatternListener. The now visible switch button and the forgot button share one
 * LoginClickListener. The caller reads the "start" extra of the result: back sets "quit", and an
 * answer from the PIN login is passed on unchanged.
 */
package com.lorlebex.android.pattern;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlebex.applock.BackgroundHelper;
import com.lorlebex.applock.R;
import com.lorlebex.applock.SoundPlayer;

/**
 * Logs in to the app with the pattern; the result's "start" is "ok", or "quit" on back.
 */
public class LoginActivity extends Activity {

	Button switchButton, forgetPasswordButton;
	SoundPlayer soundPlayer;
	LocusPassWordView passwordView;

	@Override
	public void onCreate(Bundle args) {
		super.onCreate(args);
		setContentView(R.layout.pattern_login_activity);

		RelativeLayout bglayout = (RelativeLayout) findViewById(R.id.bglayout);
		bglayout.setBackgroundResource(new BackgroundHelper(this).getSelectedBackground());
		((TextView) findViewById(R.id.login_toast)).setText("Input password to log in");

		soundPlayer = new SoundPlayer(this);
		passwordView = (LocusPassWordView) findViewById(R.id.mLocusPassWordView);
		passwordView.setOnCompleteListener(new LoginPatternListener(this));

		LoginClickListener listener = new LoginClickListener(this);
		switchButton = (Button) findViewById(R.id.LockswitchBtn);
		forgetPasswordButton = (Button) findViewById(R.id.forgetPasswordBtn);
		switchButton.setVisibility(View.VISIBLE);
		switchButton.setOnClickListener(listener);
		forgetPasswordButton.setOnClickListener(listener);
	}

	/** The PIN login (request 100) answers for this one. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 100 is forwarded; resultCode and data are copied as they are, so the PIN
		// login's "ok" or "quit" becomes this screen's answer and this screen closes.
		if (requestCode == 100) {
			setResult(resultCode, data);
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		// The result is RESULT_OK even on quit, so callers must read the "start" extra, not the
		// result code.
		setResult(RESULT_OK, new Intent().putExtra("start", "quit"));
		finish();
	}

	void buildAlertDialog(int message) {
		new AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
	}
}
