/*
 * Opens a system chooser titled Feedback ... over the intent built by AppUtils, so the user picks
 * the app that sends it.
 */
package com.lorlebex.applock;

import android.content.Intent;
import android.view.View;

/**
 * OnClickListener for feedback link.
 * 
 */
final class FeedbackClickListener implements View.OnClickListener {

    final MainActivity activity;
    
    FeedbackClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.startActivity(Intent.createChooser(AppUtils.createFeedbackIntent(this.activity), "Feedback ..."));
    }
}
