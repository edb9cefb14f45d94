/*
 * Builds the list of apps that can be started from the launcher, with one entry per package. The
 * raw resource's "recommended" property is a comma-separated list of package names, and it marks
 * matching entries as recommended. The result comes back sorted by AppNameComparator.
 */
package com.lorlebex.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.lorlebex.android.model.AppInfo;
import com.lorlebex.applock.AppNameComparator;
import com.lorlebex.applock.AppUtils;
import com.lorlebex.applock.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Loads the launchable apps from the package manager.
 * 
 */
public class AppAdapter {

	private final Context context;

	public AppAdapter(Context context) {
		this.context = context;
	}

	/**
	 * @return the launchable apps, one each, sorted by name
	 */
	public List<AppInfo> loadApps() {
		PackageManager pm = context.getPackageManager();
		// Entries are compared exactly with package names, so "a,b" gives "a" and "b", while a
		// space after a comma would stay part of the next name.
		List<String> recommended = Arrays.asList(AppUtils.getProperty(context, R.raw.app, "recommended").split(","));
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		List<String> packages = new ArrayList<String>();
		List<AppInfo> apps = new ArrayList<AppInfo>();
		for (ResolveInfo info : pm.queryIntentActivities(launcher, 0)) {
			String packageName = info.activityInfo.packageName;
			// A package with several launcher activities is kept once, with the label and icon of
			// the first activity the query returns.
			if (packages.contains(packageName))
				continue;
			packages.add(packageName);
			// Stays 0 when the package can't be found, so such an app reads as installed at time
			// 0.
			long installed = 0;
			try {
				installed = pm.getPackageInfo(packageName, 0).firstInstallTime;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			apps.add(new AppInfo(info.loadLabel(pm).toString(), packageName, info.loadIcon(pm), installed,
					recommended.contains(packageName)));
		}
		Collections.sort(apps, new AppNameComparator());
		return apps;
	}
}
