package com.lorlebex.applock;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.IBinder;

import com.lorlebex.android.database.LockedAppsDatabase;

import java.util.ArrayList;
import java.util.List;

public class LockAppService extends Service {

	Context context;

	List lockedPackages;

	LockedAppsDatabase lockDatabase;

	ActivityManager activityManager;

	ScreenActionReceiver screenReceiver;

	private AppMonitorThread monitorThread;

	boolean isRunning = false;

	int checkInterval = 10;

	/** How many running tasks the monitor reads. */
	int maxTasks = 10;

	volatile boolean unlockPending = false;

	/**
	 * Passes with an unlocked app in front; it starts past five so that a locked app already in
	 * front when the service starts is asked for at once.
	 */
	volatile int missCount = 6;

	boolean alwaysCheck = false;

	boolean unlocked = true;

	final LockStatus lockStatus = new LockStatus();

	/** The locked app whose unlock screen is up, or was left with back. */
	static final class LockStatus {
		volatile boolean locked;
		volatile String lockedPackage = "";

		void setLocked(boolean locked) {
			this.locked = locked;
		}

		void setLockedPackage(String lockedPackage) {
			this.lockedPackage = lockedPackage;
		}
	}

	void setUnlocked(boolean unlocked) {
		this.unlocked = unlocked;
	}

	/**
	 * While a locked app waits behind its unlock screen, its background processes are ended.
	 */
	void doKill() {
		if (lockStatus.locked)
			activityManager.killBackgroundProcesses(lockStatus.lockedPackage);
	}

	/**
	 * Reloads the locked package names from the database.
	 */
	void loadLockedPackages() {
		lockedPackages = new ArrayList();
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
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		context = this;
		activityManager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);

		monitorThread = new AppMonitorThread(this);

		lockDatabase = new LockedAppsDatabase(getApplicationContext());

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		screenReceiver.unregister(getApplicationContext());
		if (restartIntent != null)
			startService(restartIntent);
	}

	private Intent restartIntent = null;
	int counter = 0;
	boolean enabled = true;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		restartIntent = intent;
		loadLockedPackages();
		if (!isRunning) {
			isRunning = true;
			screenReceiver = new ScreenActionReceiver(this);
			screenReceiver.register(getApplicationContext());
			monitorThread.start();
		}

		return super.onStartCommand(intent, Service.START_STICKY, startId);
	}

}
