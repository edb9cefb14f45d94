/*
 * Handles taps on the password-setting screen: every tap plays a sound, reset clears the pattern
 * view, and save checks the activity's pending password. A valid one is stored in private
 * preferences under "New", after which SetPasswordActivity is started again with startTime 2 and
 * this instance finishes; an invalid one is only cleared.
 */
package com.lorlebex.android.pattern;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.lorlebex.applock.R;

final class SetPasswordClickListener implements View.OnClickListener {

	final SetPasswordActivity activity;

	SetPasswordClickListener(final SetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		// Placed before the switch, so taps on any other view id also play the sound.
		activity.player.play(R.raw.number);
		switch (v.getId()) {
		case R.id.tvReset:
			activity.passwordView.clearPassword();
			break;
		case R.id.tvSave:
			if (PasswordValidator.isValid(activity.pendingPassword)) {
				// done. save pattern
				SharedPreferences settings = activity.getApplicationContext().getSharedPreferences("Passwords_Setting", Context.MODE_PRIVATE);
				// commit writes synchronously, so the value is stored before the next activity is
				// started.
				settings.edit().putString("New", activity.pendingPassword).commit();
				activity.passwordView.clearPassword();

				Intent intent = new Intent(activity, SetPasswordActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("startTime", 2);
				intent.putExtras(bundle);
				activity.startActivity(intent);
				// Finishing removes this instance, so back does not return to it.
				activity.finish();
			} else {
				// invalid pattern; clear the view
				activity.passwordView.clearPassword();
			}
			break;
		}
	}
}
