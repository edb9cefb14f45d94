/*
 * Closes the main activity when its dialog button is pressed, whatever button index arrives.
 */
package com.lorlebex.applock;

import android.content.DialogInterface;

/**
 * {@link DialogInterface.OnClickListener} for exit button.
 * 
 */
final class ExitDialogListener implements DialogInterface.OnClickListener {

    final MainActivity activity;
    
    ExitDialogListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.activity.finish();
    }
}
