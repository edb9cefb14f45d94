/*
 * Run by UnlockActivity's handler 100 ms after a wrong four-digit PIN: shows a toast, clears the
 * typed PIN and its stars, and turns every dot gray.
 */
package com.lorlebex.applock;

import android.widget.Toast;

final class WrongPasswordRunnable implements Runnable
{
	final UnlockActivity activity;
	
	WrongPasswordRunnable(UnlockActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void run()
	{
		Toast.makeText(activity.getApplicationContext(), "Wrong password!", Toast.LENGTH_SHORT).show();

        // init the input password
		activity.inputPassword = "";
		activity.passwordText.setText(activity.inputPassword);
		AppUtils.updatePasswordDots(activity.inputPassword.length(), activity.passwordImages);
	}
}
