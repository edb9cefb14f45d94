/*
 * Polls the foreground task every 200 ms in an endless loop and, when the top package is in the
 * service's locked set, starts an unlock screen for it. The loop shares state with the service:
 * unlockPending blocks a second unlock screen while one is outstanding, and missCount counts
 * passes spent on packages that are neither locked nor this app. A locked app is challenged only
 * after more than five such passes, unless alwaysCheck is set, so a quick switch back to a locked
 * app does not prompt again. Each pass also calls doKill and mirrors the outcome into lockStatus.
 */
package com.lorlebex.applock;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import java.util.List;

/**
 * A {@link Thread} which will monitor the foreground running application and check if it's in the list
 * of locked apps. If the application is in lock list popup an unlock screen (PIN or pattern) which the
 * user will have to pass to access the application.
 * 
 */
final class AppMonitorThread extends Thread {

    final LockAppService service;

    AppMonitorThread(final LockAppService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // There is no exit condition; an interrupt during any sleep is only printed and the loop
        // carries on.
        while (true) {
            service.doKill();
            // The top activity of the most recent task is taken as the foreground app;
            // getRunningTasks(1) must return at least one entry or get(0) throws.
            String runningPackage = service.activityManager.getRunningTasks(1).get(0).topActivity.getPackageName();
            List<ActivityManager.RunningTaskInfo> runningTasks = service.activityManager.getRunningTasks(service.maxTasks);
            for (ActivityManager.RunningTaskInfo runningTask : runningTasks) {
                // While an unlock is pending for a locked foreground package, finding this app's
                // own activity on top of any of the first maxTasks tasks clears the pending flag.
                if (service.unlockPending && service.lockedPackages.contains(runningPackage)
                        && !runningTask.equals(null) && runningTask.topActivity.getPackageName().equals(service.getApplicationContext().getPackageName())) {
                    service.unlockPending = false;
                }
            }
            // Example: after 6 passes on an unlocked foreign app missCount is 6, so moving to a
            // locked app starts the unlock screen on the next pass; after 3 passes it is 3 and
            // nothing appears unless alwaysCheck is true.
            if (service.lockedPackages.contains(runningPackage) && !service.unlockPending && (service.missCount > 5 || service.alwaysCheck)) {
                service.setUnlocked(false);
                Intent intent = new Intent();
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(service.context);
                // The stored string is handed to Thread.sleep, so it is milliseconds, default 500;
                // a non-numeric value throws NumberFormatException and ends the thread.
                int delay = Integer.parseInt(preferences.getString("PREF_DELAY_SECONDS", "500"));
                // Only the exact value PIN, or no stored value, selects the PIN screen; any other
                // value selects the pattern screen.
                boolean showPIN = "PIN".equals(preferences.getString("PREF_LOCK_STYLE", "PIN"));
                if(showPIN) {
                    try {
                        Thread.sleep(delay);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    Bundle b = new Bundle();
                    // The locked package travels to the unlock activity under the key
                    // lockedpackage.
                    b.putString("lockedpackage", runningPackage);
                    intent.putExtras(b);
                    intent.setClassName(service.getApplicationContext().getPackageName(), "com.lorlebex.applock.UnlockActivity");
                } else {
                    try {
                        Thread.sleep(delay);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    Bundle b = new Bundle();
                    b.putString("lockedpackage", runningPackage);
                    intent.putExtras(b);
                    intent.setClassName(service.getApplicationContext().getPackageName(), "com.lorlebex.android.pattern.UnlockPatternActivity");
                }
                // NEW_TASK is required when an activity is started from a context outside an
                // activity, as here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                service.context.startActivity(intent);
                // Marks the unlock as outstanding so later passes on the same package do not start
                // another screen.
                service.unlockPending = true;
                service.lockStatus.setLocked(true);
                service.lockStatus.setLockedPackage(runningPackage);
            }

            // A package that is neither locked nor this app clears the pending unlock and counts a
            // miss; a locked app or this app's own screens reset the count to 0.
            if (!service.lockedPackages.contains(runningPackage) && !runningPackage.equals(service.getApplicationContext().getPackageName())) {
                service.unlockPending = false;
                service.missCount++;
                service.lockStatus.setLocked(false);
                service.lockStatus.setLockedPackage("");
            } else {
                service.missCount = 0;
            }
            try {
                // With this pause the threshold of more than five misses means six passes, about
                // 1.2 seconds plus the work of each pass.
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
