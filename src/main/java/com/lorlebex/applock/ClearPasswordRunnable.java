/*
 * Prompts for confirmation of the new password on SetPasswordActivity, then empties its typed PIN
 * and star text and turns every password dot gray.
 */
package com.lorlebex.applock;

import android.widget.Toast;

final class ClearPasswordRunnable implements Runnable
{
	final SetPasswordActivity activity;
	
	ClearPasswordRunnable(SetPasswordActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void run()
	{
		Toast.makeText(activity.getApplicationContext(), "Please confirm the new password!", Toast.LENGTH_SHORT).show();
		activity.inputPassword = "";
		activity.passwordText.setText(activity.inputPassword);
		AppUtils.updatePasswordDots(activity.inputPassword.length(), activity.passwordImages);
	}
}
