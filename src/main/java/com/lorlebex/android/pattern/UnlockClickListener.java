/*
 * Handles the two buttons of the pattern unlock screen. The switch button closes this screen and
 * opens UnlockActivity for the same locked package. The forgot-password button opens the
 * security-question screen with lock_style 1.
 */
package com.lorlebex.android.pattern;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lorlebex.applock.QuestionAnswerFetchActivity;
import com.lorlebex.applock.R;
import com.lorlebex.applock.UnlockActivity;

final class UnlockClickListener implements View.OnClickListener {

	final UnlockPatternActivity activity;

	UnlockClickListener(final UnlockPatternActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		if (v.equals(activity.switchButton)) {
			activity.soundPlayer.play(R.raw.number);
			// finish() only schedules the close, so lockedPackage is still readable for the new
			// intent below.
			activity.finish();
			Intent intent = new Intent(activity, UnlockActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("lockedpackage", activity.lockedPackage);
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}
		if (v.equals(activity.forgetPasswordButton)) {
			activity.soundPlayer.play(R.raw.number);
			Intent intent = new Intent(activity, QuestionAnswerFetchActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("lock_style", 1);
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}
	}
}
