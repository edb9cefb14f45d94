/*
 * Checks a finished unlock pattern. A match plays the unlock sound and finishes with a slide-up
 * exit animation; a mismatch shows a short wrong-password toast and clears the drawing.
 */
package com.lorlebex.android.pattern;

import android.widget.Toast;

import com.lorlebex.applock.R;

final class UnlockPatternListener implements PatternCallback {

	final UnlockPatternActivity activity;

	UnlockPatternListener(final UnlockPatternActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPatternComplete(final String pattern) {
		if (activity.passwordView.checkPassword(pattern)) {

			activity.soundPlayer.play(R.raw.unlock_app);

			activity.finish();
			// The call comes after finish() so it applies to this exit. The value 0 leaves the
			// incoming screen unanimated.
			activity.overridePendingTransition(0, R.anim.slide_up);
		} else {
			if (activity.toast == null)
				activity.toast = Toast.makeText(activity, R.string.wrong_password, Toast.LENGTH_SHORT);
			else
				activity.toast.setText(R.string.wrong_password);

			activity.toast.show();
			activity.passwordView.clearPassword();
		}
	}

}
