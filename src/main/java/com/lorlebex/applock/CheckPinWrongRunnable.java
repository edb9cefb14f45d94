/*
 * Resets the check screen after a wrong PIN: shows a short Wrong password toast, then clears the
 * typed PIN, its text field and the dots; it touches views, so it must run on the UI thread.
 */
package com.lorlebex.applock;

import android.widget.Toast;

final class CheckPinWrongRunnable implements Runnable {

    final CheckPinActivity activity;

    CheckPinWrongRunnable(final CheckPinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity.getApplicationContext(), "Wrong password!", Toast.LENGTH_SHORT).show();
        activity.inputPin = "";
        activity.passwordText.setText(activity.inputPin);
        // Dots are redrawn from the new length, 0.
        AppUtils.updatePasswordDots(activity.inputPin.length(), activity.passwordImages);
    }
}
