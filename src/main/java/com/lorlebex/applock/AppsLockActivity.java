package com.lorlebex.applock;

import android.app.Activity;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.ListView;

import com.lorlebex.android.adapter.AppAdapter;
import com.lorlebex.android.database.LockedAppsDatabase;
import com.lorlebex.android.model.AppInfo;

import java.util.ArrayList;
import java.util.List;

public class AppsLockActivity extends Activity {

	LockedAppsDatabase lockDatabase;

	AppsLockAdapter listAdapter;

	AppAdapter appAdapter;

	ListView appListView;
	List lockedPackages;
	List<AppInfo> appList;

	ProgressDialog loadingDialog;

	/**
	 * Gets the view back to UI thread with the help of handlers.
	 */
	Handler handler = new AppsLoadHandler(this);

	/**
	 * Loads saved (locked) package names into the lockedPackages list.
	 */
	private void loadLockedPackages() {
		lockDatabase = new LockedAppsDatabase(getApplicationContext());
		Cursor cursor = lockDatabase.getLockedApps();
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			do {
				String appPackage = cursor.getString(1);
				lockedPackages.add(appPackage);
			} while (cursor.moveToNext());
		}
		cursor.close();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_app_lock);

		appListView = (ListView) findViewById(R.id.lv_app_lock);

		/** Holds the locked package names */
		lockedPackages = new ArrayList();

		/**
		 * Adapter for the app list.
		 */
		appAdapter = new AppAdapter(this);
		loadLockedPackages();
		loadingDialog = new ProgressDialog(AppsLockActivity.this);
		loadingDialog.setCancelable(true);
		loadingDialog.setMessage("Loading...");
		loadingDialog.show();

		/**
		 * Loads apps in new Thread. So avoids freezing of the application.
		 */
		new AppsLoadThread(this).start();

	}

	/**
	 * Closes the database.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		lockDatabase.close();
	}

}
