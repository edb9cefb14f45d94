/*
 * Routes the two buttons of the pattern login screen. The switch button either opens the PIN login
 * for a result or returns a quit result, depending on the stored lock style. The forgot-password
 * button opens the security-question screen with lock_style 1.
 */
package com.lorlebex.android.pattern;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import com.lorlebex.applock.LoginPinActivity;
import com.lorlebex.applock.QuestionAnswerFetchActivity;
import com.lorlebex.applock.R;

final class LoginClickListener implements View.OnClickListener {

	final LoginActivity activity;

	LoginClickListener(final LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		if (v.equals(activity.switchButton)) {
			activity.soundPlayer.play(R.raw.number);

			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
			String style = prefs.getString("PREF_LOCK_STYLE", "PIN");
			// Any stored style other than "PIN", including "Pattern", maps to 1. A missing key
			// defaults to "PIN" and so to 0.
			int lockStyle = "PIN".equals(style) ? 0 : 1;

			// With style 1 the PIN login is opened with request code 100. With style 0 this screen
			// finishes and returns RESULT_OK with start=quit to its caller.
			if (lockStyle == 1) {
				Intent intent = new Intent(activity, LoginPinActivity.class);
				activity.startActivityForResult(intent, 100);

			} else {
				Intent callbackIntent = new Intent();
				callbackIntent.putExtra("start", "quit");
				activity.setResult(Activity.RESULT_OK, callbackIntent);
				activity.finish();
			}
		}
		if (v.equals(activity.forgetPasswordButton)) {
			activity.soundPlayer.play(R.raw.number);
			Intent intent = new Intent(activity, QuestionAnswerFetchActivity.class);
			Bundle bundle = new Bundle();
			// The value 1 matches the value lockStyle takes for a non-PIN style above.
			bundle.putInt("lock_style", 1);
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}

	}
}
