/*
 * Handles the rate later button like rate except that no store page opens: it commits
 * PREF_FIRSTTIME_RATE as true and finishes the main activity. Because commit writes synchronously,
 * the flag is stored before the activity closes.
 */
package com.lorlebex.applock;

import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * {@link DialogInterface.OnClickListener} for rate later link.
 * 
 */
final class RateLaterListener implements DialogInterface.OnClickListener{
    final MainActivity activity;
    private final SharedPreferences preferences;
    
    RateLaterListener(final MainActivity activity, final SharedPreferences preferences) {
        this.activity = activity;
        this.preferences = preferences;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.preferences.edit().putBoolean("PREF_FIRSTTIME_RATE", true).commit();
        this.activity.finish();
    }
}
