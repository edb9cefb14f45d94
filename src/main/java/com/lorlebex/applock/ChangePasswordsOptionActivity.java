/*
 * Dispatches a change-password request. It reads the lock style, opens the matching check screen
 * (PIN for style 0, pattern for style 1) with action_type 2, then finishes itself.
 */
package com.lorlebex.applock;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.lorlebex.android.pattern.CheckPatternActivity;

public class ChangePasswordsOptionActivity extends Activity {

	int lockStyle = 0;
	int delaySeconds = 500;
	boolean vibrate = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_changepasswords);

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		String style = prefs.getString("PREF_LOCK_STYLE", "PIN");
		// Only the exact string "PIN" gives 0; any other stored value gives 1.
		lockStyle = "PIN".equals(style) ? 0 : 1;

		String delay = prefs.getString("PREF_DELAY_SECONDS", "500");
		// The delay is stored as a string, so a non-numeric value throws NumberFormatException
		// before either screen opens.
		delaySeconds = Integer.parseInt(delay);
		vibrate = prefs.getBoolean("PREF_VIBRATE", false);
		if (lockStyle == 0) {
			Intent intent = new Intent(this, CheckPinActivity.class);
			Bundle bundle = new Bundle();
			// action_type 2 makes the check screen open password setting after a correct entry.
			bundle.putInt("action_type", 2);
			intent.putExtras(bundle);
			this.startActivity(intent);
		}
		if (lockStyle == 1) {
			Intent intent = new Intent(this, CheckPatternActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("action_type", 2);
			intent.putExtras(bundle);
			this.startActivity(intent);
		}

		// Runs right after the start request, so this screen does not stay in the back stack.
		finish();

	}

}
