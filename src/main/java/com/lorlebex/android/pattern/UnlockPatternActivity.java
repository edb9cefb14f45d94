/*
 * Unlock screen shown in front of a locked app. It shows that app's icon and label, passes each
 * drawn pattern to UnlockPatternListener and sends the switch and forgot-password buttons to
 * UnlockClickListener. Both helpers read the fields kept here, and those fields are assigned in
 * onCreate. Back opens the home screen and closes this one. Each resume also finishes
 * MainActivity's static instance if it is the base activity of a running task.
 */
package com.lorlebex.android.pattern;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlebex.applock.BackgroundHelper;
import com.lorlebex.applock.MainActivity;
import com.lorlebex.applock.R;
import com.lorlebex.applock.SoundPlayer;

/**
 * This activity is used to get the user input and then unlock the app.
 * 
 */
public class UnlockPatternActivity extends Activity {

	/**
	 * Package name taken from the lockedpackage extra and handed on by the switch button.
	 */
	String lockedPackage;

	Button switchButton, forgetPasswordButton;

	LocusPassWordView passwordView;
	/**
	 * Created on the first wrong attempt and reused afterwards. Repeated failures update one toast
	 * instead of creating new ones.
	 */
	Toast toast;
	SoundPlayer soundPlayer;

	@Override
	public void onCreate(Bundle args) {
		super.onCreate(args);

		setContentView(R.layout.pattern_login_activity);

		BackgroundHelper helper = new BackgroundHelper(this);
		RelativeLayout bglayout = (RelativeLayout) findViewById(R.id.bglayout);
		bglayout.setBackgroundResource(helper.getSelectedBackground());

		soundPlayer = new SoundPlayer(this);
		
		Bundle bundle = getIntent().getExtras();
		// Requires an extras bundle carrying lockedpackage.
		lockedPackage = bundle.getString("lockedpackage");

		// The views are made visible before the lookup. If the package is not found,
		// NameNotFoundException skips the icon and label, and both views stay visible but empty.
		try {
			ImageView appIconImgView = (ImageView) findViewById(R.id.lockedappiconImgView);
			TextView appTextView = (TextView) findViewById(R.id.lockedappnameText);
			appIconImgView.setVisibility(View.VISIBLE);
			appTextView.setVisibility(View.VISIBLE);
			Drawable appIcon = getPackageManager().getApplicationIcon(lockedPackage);
			appIconImgView.setImageDrawable(appIcon);
			appTextView.setText(getPackageManager().getApplicationLabel(getPackageManager().getApplicationInfo(lockedPackage, 0)).toString());
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		passwordView = (LocusPassWordView) findViewById(R.id.mLocusPassWordView);
		passwordView.setOnCompleteListener(new UnlockPatternListener(this));

		UnlockClickListener listener = new UnlockClickListener(this);
		switchButton = (Button) findViewById(R.id.LockswitchBtn);
		forgetPasswordButton = (Button) findViewById(R.id.forgetPasswordBtn);

		switchButton.setVisibility(View.VISIBLE);

		switchButton.setOnClickListener(listener);
		forgetPasswordButton.setOnClickListener(listener);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean keyConsumed = false;
		AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		// Back starts the home screen rather than returning to whatever lies beneath, and closes
		// this activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent homeIntent = new Intent(Intent.ACTION_MAIN);
			homeIntent.addCategory(Intent.CATEGORY_HOME);
			startActivity(homeIntent);
			finish();
			// The default handler's result is still returned after finish().
			keyConsumed = super.onKeyDown(keyCode, event);
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			keyConsumed = true;
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			keyConsumed = true;
		} else
			keyConsumed = super.onKeyDown(keyCode, event);

		return keyConsumed;

	}

	@Override
	protected void onResume() {
		super.onResume();
		ActivityManager am = (ActivityManager) getSystemService(Activity.ACTIVITY_SERVICE);
		// Scans up to ten running tasks. Any task whose base activity is the app's MainActivity
		// causes that activity's static instance to be finished.
		for (int i = 0; i < am.getRunningTasks(10).size(); i++) {
			String className = am.getRunningTasks(10).get(i).baseActivity.getClassName();
			if (className.equals("com.lorlebex.applock.MainActivity")) {
				MainActivity.instance.finish();
			}
		}
	}

	@Override
	protected void onStart() {

		super.onStart();

		// onStart runs after onCreate, so passwordView is already bound. The prompt text is reset
		// on every start.
		TextView textView = (TextView) findViewById(R.id.login_toast);
		textView.setText("Input password to unlock");
		passwordView.setVisibility(View.VISIBLE);

	}

	@Override
	protected void onStop() {
		super.onStop();
	}

}
