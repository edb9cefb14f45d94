/*
 * Loads the installed apps off the UI thread, removes the excluded packages, has the activity load
 * lock statuses, then sends empty message 0 to the activity's handler so the list can be shown.
 */
package com.lorlebex.applock;

import java.util.Arrays;
import java.util.Iterator;

import com.lorlebex.android.model.AppInfo;

/**
 * Application loader.
 * 
 */
final class AppLoaderThread extends Thread {

    final MainActivity activity;

    AppLoaderThread(final MainActivity activity) {
        this.activity = activity;            
    }

    @SuppressWarnings("synthetic-access")
    @Override
    public void run() {
        activity.apps = activity.appRepository.loadApps();
        
        // remove not allowed applications
        for (Iterator<AppInfo> iterator = activity.apps.iterator(); iterator.hasNext();) {
            AppInfo appInfo = iterator.next();
           // Removing through the iterator is what keeps the walk valid while the list shrinks;
           // each app rebuilds the list view of the excluded array and scans it.
           if (Arrays.asList(activity.excludedPackages).contains(appInfo.getPackageName())) {
                iterator.remove();
            }
        }
       

        activity.loadLockStatuses();
        activity.handler.sendEmptyMessage(0);
        
    }
}
