/*
 * Asks for the saved pattern on the pattern login layout and hands each finished drawing to
 * CheckPatternListener, which gets this activity and so can read actionType and call
 * buildAlertDialog. With no saved pattern it forwards to the pattern setter and shows nothing
 * itself.
 */
package com.lorlebex.android.pattern;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlebex.applock.BackgroundHelper;
import com.lorlebex.applock.R;

/**
 * Checks the pattern before it is changed (action_type 2) or made the lock style (action_type 1).
 * With no pattern saved yet, the pattern setter opens instead.
 */
public class CheckPatternActivity extends Activity {

	LocusPassWordView passwordView;
	int actionType;

	@Override
	public void onCreate(Bundle args) {
		super.onCreate(args);
		// A missing extra falls back to 1.
		actionType = getIntent().getIntExtra("action_type", 1);

		if (getSharedPreferences("Passwords_Setting", Context.MODE_PRIVATE).getString("Pattern", "").equals("")) {
			startActivity(new Intent(this, SetPasswordActivity.class).putExtra("startTime", 1));
			finish();
			// Returning here keeps the layout from being inflated for an activity that is already
			// finishing.
			return;
		}

		setContentView(R.layout.pattern_login_activity);
		RelativeLayout bglayout = (RelativeLayout) findViewById(R.id.bglayout);
		bglayout.setBackgroundResource(new BackgroundHelper(this).getSelectedBackground());
		((TextView) findViewById(R.id.login_toast)).setText("Input current password");
		// The layout is shared with the login screen, so its forgot button has to be hidden here.
		findViewById(R.id.forgetPasswordBtn).setVisibility(View.GONE);

		passwordView = (LocusPassWordView) findViewById(R.id.mLocusPassWordView);
		passwordView.setOnCompleteListener(new CheckPatternListener(this));
	}

	void buildAlertDialog(int message) {
		// message is a string resource id; the OK button has no listener, so it only dismisses the
		// dialog.
		new AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
	}
}
