/*
 * Checks a finished pattern on the login screen. A match returns RESULT_OK with the extra start=ok
 * to the caller and finishes; a mismatch shows an alert and clears the drawing for another
 * attempt.
 */
package com.lorlebex.android.pattern;

import android.app.Activity;
import android.content.Intent;

import com.lorlebex.applock.R;

final class LoginPatternListener implements PatternCallback {

	final LoginActivity activity;

	LoginPatternListener(final LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPatternComplete(final String password) {
		if (activity.passwordView.checkPassword(password)) {
			Intent callbackIntent = new Intent();
			callbackIntent.putExtra("start", "ok");
			activity.setResult(Activity.RESULT_OK, callbackIntent);
			activity.finish();
		} else {
			activity.buildAlertDialog(R.string.wrong_password);
			activity.passwordView.clearPassword();
		}
	}

}
