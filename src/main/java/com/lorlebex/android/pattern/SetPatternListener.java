/*
 * Handles drawings on the pattern setter. On the first screen it only keeps the drawing in
 * pendingPassword. On the confirm screen it saves a drawing equal to "New" as "Pattern"; otherwise
 * it toasts and clears the view for another try.
 */
package com.lorlebex.android.pattern;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.lorlebex.applock.R;

final class SetPatternListener implements PatternCallback {

	final SetPasswordActivity activity;

	SetPatternListener(final SetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPatternComplete(final String password) {
		// firstRun is false on the first screen (startTime 1), true on the confirm screen
		if (!activity.firstRun) {
			activity.pendingPassword = password;
			return;
		}
		SharedPreferences settings = activity.getApplicationContext().getSharedPreferences("Passwords_Setting", Context.MODE_PRIVATE);
		if (password.equals(settings.getString("New", ""))) {
			// commit writes synchronously, so the pattern is stored before the screen finishes.
			settings.edit().putString("Pattern", password).commit();
			activity.finish();
		} else {
			Toast.makeText(activity, R.string.wrong_password, Toast.LENGTH_SHORT).show();
			activity.passwordView.clearPassword();
		}
	}
}
