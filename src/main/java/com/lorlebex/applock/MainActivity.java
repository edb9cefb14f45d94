/*
 * Runs the main app list. onCreate starts LockAppService and opens either the PIN setter, when no
 * PIN is saved, or the PIN or pattern login for a result. It then shows a progress dialog while
 * AppLoaderThread loads the apps. A login answer of "quit" closes the activity. Lock changes go to
 * LockedAppsDatabase and restart the service. The search view and the locked checkbox both drive
 * the list adapter's filter, and loading stays true until loadLockStatuses has marked every app.
 */
package com.lorlebex.applock;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SearchView;

import com.lorlebex.android.adapter.AppAdapter;
import com.lorlebex.android.database.LockedAppsDatabase;
import com.lorlebex.android.model.AppInfo;
import com.lorlebex.android.pattern.LoginActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app list: lock and unlock the installed apps.
 * 
 */
public class MainActivity extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	/**
	 * Set to each new instance in onCreate, so it points at the last one created.
	 */
	public static MainActivity instance;

	static String[] fontPaths = { "fonts/roboto_thin.ttf", "fonts/roboto_regular.ttf", "fonts/roboto_bold.ttf",
			"fonts/roboto_condensed.ttf" };

	Typeface typeface;

	List<AppInfo> apps = new ArrayList<AppInfo>();

	AppAdapter appRepository;

	String[] excludedPackages;

	/**
	 * volatile, so a change made on one thread is seen on others without locking.
	 */
	volatile boolean loading = true;

	Handler handler = new MainHandler(this);

	ProgressDialog progressDialog;

	MainAppsAdapter appsAdapter;

	ListView listView;

	String filterText = "";

	CheckBox lockedFilter;

	private LockedAppsDatabase lockDatabase;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.activity_main);

		lockDatabase = new LockedAppsDatabase(getApplicationContext());
		appRepository = new AppAdapter(this);
		// Holds only this app's own package.
		excludedPackages = new String[] { getPackageName() };

		listView = (ListView) findViewById(R.id.app_list);
		listView.setOnItemClickListener(new MainItemClickListener(this));
		SearchView searchView = (SearchView) findViewById(R.id.search_view);
		searchView.setOnQueryTextListener(new SearchQueryListener(this));
		searchView.setOnCloseListener(new SearchCloseListener(this));
		lockedFilter = (CheckBox) findViewById(R.id.locked_filter);
		lockedFilter.setOnCheckedChangeListener(this);
		findViewById(R.id.feedback_btn).setOnClickListener(new FeedbackClickListener(this));
		findViewById(R.id.settings_btn).setOnClickListener(this);

		startService(new Intent(this, LockAppService.class));

		// the lock comes first
		String pin = getSharedPreferences("Passwords_Setting", Context.MODE_PRIVATE).getString("Pin", "");
		// Any style value other than "PIN" picks the pattern login.
		String style = PreferenceManager.getDefaultSharedPreferences(this).getString("PREF_LOCK_STYLE", "PIN");
		// An empty PIN means no password yet, so the setter opens instead of a login and no result
		// comes back.
		if (pin.equals(""))
			startActivity(new Intent(this, SetPasswordActivity.class));
		else
			startActivityForResult(new Intent(this, "PIN".equals(style) ? LoginPinActivity.class : LoginActivity.class), 0);

		progressDialog = ProgressDialog.show(this, null, "Loading...");
		new AppLoaderThread(this).start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// data is null when the login returns no intent; only an explicit "quit" closes the list.
		if (data != null && "quit".equals(data.getStringExtra("start")))
			finish();
	}

	/**
	 * Marks the apps that the database holds as locked.
	 */
	void loadLockStatuses() {
		Cursor cursor = lockDatabase.getLockedApps();
		List<String> lockedPackages = new ArrayList<String>();
		// Column 1 is the package column.
		while (cursor.moveToNext())
			lockedPackages.add(cursor.getString(1));
		cursor.close();
		for (AppInfo app : apps)
			app.setLocked(lockedPackages.contains(app.getPackageName()));
		// Cleared only after every app has been marked.
		loading = false;
	}

	/**
	 * Locks an unlocked app or unlocks a locked one, and has the service reload the locked apps.
	 */
	void toggleAppLock(AppInfo app, int position, ImageButton lockButton) {
		// The branch reads the old state, so the flag is flipped only after the database has been
		// changed.
		if (app.isLocked()) {
			lockDatabase.unlockApp(app.getPackageName());
			lockButton.setBackgroundResource(R.drawable.ic_action_not_secure);
		} else {
			lockDatabase.lockApp(app.getName(), app.getPackageName());
			lockButton.setBackgroundResource(R.drawable.ic_action_secure2);
		}
		app.setLocked(!app.isLocked());
		// The service is started again after both locking and unlocking.
		startService(new Intent(this, LockAppService.class));
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// appsAdapter is null until the list is built, and a change before then is ignored. When
		// checked, the filter gets the token "RecommendToLock"; when unchecked, it goes back to
		// the current search text.
		if (appsAdapter != null)
			appsAdapter.getFilter().filter(isChecked ? "RecommendToLock" : filterText);
	}

	@Override
	public void onClick(View v) {
		// Only the settings button is registered with this listener.
		startActivity(new Intent(this, FragmentPreferences.class));
	}

	@Override
	public void onBackPressed() {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Until PREF_FIRSTTIME_RATE is true, back asks for a rating instead of offering to exit.
		if (!preferences.getBoolean("PREF_FIRSTTIME_RATE", false))
			builder.setMessage("Do you like this app? Please rate it.")
					.setPositiveButton("Rate", new RateDialogListener(this, preferences))
					.setNegativeButton("Later", new RateLaterListener(this, preferences));
		else
			builder.setMessage("Exit?").setPositiveButton("Yes", new ExitDialogListener(this))
					.setNegativeButton("No", null);
		builder.show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the database helper created in onCreate.
		lockDatabase.close();
	}
}
