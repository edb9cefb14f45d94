/*
 * Resets the login screen after a wrong PIN: shows a short toast, empties the stored PIN and its
 * field, and redraws the dots for length 0; it touches views, so it belongs on the UI thread.
 */
package com.lorlebex.applock;

import android.widget.Toast;

final class LoginPinWrongRunnable implements Runnable {

    final LoginPinActivity activity;

    LoginPinWrongRunnable(final LoginPinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity.getApplicationContext(), "Wrong password!", Toast.LENGTH_SHORT).show();
        activity.pin = "";
        activity.pinField.setText(activity.pin);
        AppUtils.updatePasswordDots(activity.pin.length(), activity.passwordImages);
    }
}
