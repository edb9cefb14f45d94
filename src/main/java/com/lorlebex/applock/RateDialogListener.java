/*
 * Handles the rate button: commits PREF_FIRSTTIME_RATE as true, finishes the main activity and
 * opens this app's store page through a market URI.
 */
package com.lorlebex.applock;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * {@link DialogInterface.OnClickListener} for rate link.
 * 
 */
final class RateDialogListener implements DialogInterface.OnClickListener {
    private final SharedPreferences preferences;
    final MainActivity activity;
    
    RateDialogListener(final MainActivity activity, final SharedPreferences preferences) {
        this.activity = activity;
        this.preferences = preferences;
    }

    @Override
	public void onClick(DialogInterface dialogInterface, int i) {
        this.preferences.edit().putBoolean("PREF_FIRSTTIME_RATE", true).commit();
        this.activity.finish();
        // The market scheme needs an installed store app to handle it; with none, startActivity
        // throws ActivityNotFoundException.
        Uri uri = Uri.parse("market://details?id=com.lorlebex.applock");
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        this.activity.startActivity(goToMarket);
    }
}
