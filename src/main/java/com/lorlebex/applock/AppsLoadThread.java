/*
 * Loads apps off the UI thread, marks those whose package is in lockedPackages as locked, then
 * messages activity.handler to build the list.
 */
package com.lorlebex.applock;

import java.util.ArrayList;
import java.util.List;

final class AppsLoadThread extends Thread
{
	AppsLoadThread(AppsLockActivity activity)
	{
		this.activity = activity;
	}

	final AppsLockActivity activity;

	@Override
	public final void run()
	{
		activity.appList = activity.appAdapter.loadApps();
		
		List packages = new ArrayList();
		
		for (int i = 0; i < activity.appList.size(); i++)
			packages.add(activity.appList.get(i).getPackageName());
			
		// mark the apps whose package is already locked
		for (int i = 0; i < activity.lockedPackages.size(); i++)
		{
			// indexOf finds only the first app with a given package name, so only that one is
			// marked.
			int index = packages.indexOf(activity.lockedPackages.get(i));
			if (index >= 0)
				activity.appList.get(index).setLocked(true);
		}

		activity.handler.sendEmptyMessage(0);
	}
}
