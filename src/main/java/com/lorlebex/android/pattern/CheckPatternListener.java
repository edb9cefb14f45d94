/*
 * Handles a finished pattern on the check screen. A pattern that passes checkPassword closes the
 * activity and then acts on its actionType; a wrong one shows an alert and clears the drawing so
 * the user can retry.
 */
package com.lorlebex.android.pattern;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.lorlebex.applock.R;

final class CheckPatternListener implements PatternCallback {

	final CheckPatternActivity activity;

	CheckPatternListener(final CheckPatternActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPatternComplete(final String password) {
		if (activity.passwordView.checkPassword(password)) {
			activity.finish();
			// Action type 1 records "Pattern" as the chosen lock style in the default preferences.
			if (activity.actionType == 1) {

				SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
				settings.edit().putString("PREF_LOCK_STYLE", "Pattern").commit();

			}
			// Action type 2 opens the pattern-setting screen with startTime 1, its first entry
			// step.
			if (activity.actionType == 2) {
				Intent intent = new Intent(activity, SetPasswordActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("startTime", 1);
				intent.putExtras(bundle);
				activity.startActivity(intent);
			}
		} else {
			activity.buildAlertDialog(R.string.wrong_password);
			activity.passwordView.clearPassword();
		}
	}

}
