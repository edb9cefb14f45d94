package com.lorlebex.android.pattern;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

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
			if (activity.actionType == 1) {

				SharedPreferences settings = activity.getApplicationContext().getSharedPreferences("lock_style", 0);
				settings.edit().putInt("lock_style", 1).commit();

			}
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
