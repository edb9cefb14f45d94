/*
 * Collects four-digit entries on the PIN screen that AppUtils builds. The first complete entry is
 * kept in newPassword, and clearRunnable is posted. A later entry equal to it is saved as "Pin"
 * and closes the screen. A different entry only posts clearRunnable again, so the first entry
 * remains the one to match.
 */
package com.lorlebex.applock;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;

/**
 * Sets a new PIN: four digits, then the same four again to confirm.
 * 
 */
public class SetPasswordActivity extends Activity implements View.OnClickListener {

	// holds the input password
	String inputPassword = "";
	TextView passwordText;
	ImageView[] passwordImages = new ImageView[4];

	// the first entry, waiting for its confirmation
	private String newPassword;

	private Button[] numberButtons;
	private SoundPlayer soundPlayer;
	private Handler handler = new Handler();
	private Runnable clearRunnable = new ClearPasswordRunnable(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		numberButtons = AppUtils.initPinScreen(this, this, passwordImages);
		soundPlayer = new SoundPlayer(this);
		passwordText = (TextView) findViewById(R.id.passwordText);
		((TextView) findViewById(R.id.descriptionText)).setText("Please input new password");
	}

	@Override
	public void onClick(View v) {
		soundPlayer.play(R.raw.number);
		// indexOf gives -1 for a view that is not a number button.
		inputPassword = AppUtils.pressNumber(Arrays.asList(numberButtons).indexOf(v), inputPassword, passwordText, passwordImages);

		if (inputPassword.length() == 4) {
			if (inputPassword.equals(newPassword)) {
				// commit writes synchronously, so "Pin" is stored before the screen finishes.
				getSharedPreferences("Passwords_Setting", Context.MODE_PRIVATE).edit().putString("Pin", inputPassword).commit();
				finish();
			} else {
				// Set only once: with 1234 entered first and 5678 second, newPassword stays 1234,
				// and typing 1234 next saves it.
				if (newPassword == null)
					newPassword = inputPassword;
				handler.postDelayed(clearRunnable, 100);
			}
		}
	}
}
