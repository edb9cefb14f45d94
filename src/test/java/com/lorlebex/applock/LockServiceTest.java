/*
 * Exercises LockAppService by faking the task in front through the shadow ActivityManager and
 * watching which unlock screen the application is asked to start. startService locks the mail
 * package before creating and starting the service, so each test sets the front task and
 * preferences first. Results arrive from the service's thread and are awaited with waitFor. After
 * each test the task list is emptied and every AppMonitorThread is joined.
 */
package com.lorlebex.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.lorlebex.android.database.LockedAppsDatabase;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.util.List;

public class LockServiceTest extends AppTestCase {

    /**
     * Replaces the task list with a single task whose top and base activity are the package's
     * .Main.
     */
    private void putInFront(String packageName) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(packageName, packageName + ".Main");
        task.baseActivity = task.topActivity;
        ActivityManager manager = (ActivityManager) context.getSystemService(ActivityManager.class);
        shadowOf(manager).setTasks(List.of(task));
    }

    /**
     * Started activities are recorded on the application, not on the service. Peeking waits
     * without consuming, then the intent is taken off the queue.
     */
    private Intent nextUnlockScreen() {
        waitFor(() -> shadowOf((Application) context).peekNextStartedActivity() != null);
        return shadowOf((Application) context).getNextStartedActivity();
    }

    private void lock(String packageName) {
        LockedAppsDatabase database = new LockedAppsDatabase(context);
        database.lockApp("", packageName);
        database.close();
    }

    private ServiceController<LockAppService> startService() {
        lock("com.example.mail");
        // Passes flags 0 and start id 1. A later command in a test uses id 2.
        return Robolectric.buildService(LockAppService.class).create().startCommand(0, 1);
    }

    /** No task in front ends the monitor thread. */
    @After
    public void stopMonitor() throws InterruptedException {
        shadowOf((ActivityManager) context.getSystemService(ActivityManager.class)).setTasks(List.of());
        // Joining every AppMonitorThread keeps one test's thread from starting screens during the
        // next test.
        for (Thread thread : Thread.getAllStackTraces().keySet())
            if (thread instanceof AppMonitorThread)
                thread.join();
    }

    @Test
    public void lockedAppInFrontAsksForItsPasswordAfterTheDelay() {
        // The delay is stored as a string. The check below only requires that at least 300 ms pass
        // between starting the service and the unlock request.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("PREF_DELAY_SECONDS", "300").commit();
        putInFront("com.example.mail");
        long start = System.currentTimeMillis();
        startService();
        Intent unlock = nextUnlockScreen();
        // Without a lock style preference set, the PIN screen UnlockActivity is asked for, naming
        // the locked package in its extra.
        assertEquals(UnlockActivity.class.getName(), unlock.getComponent().getClassName());
        assertEquals("com.example.mail", unlock.getStringExtra("lockedpackage"));
        assertTrue(System.currentTimeMillis() - start >= 300);
    }

    @Test
    public void anUnlockedAppOpensNothingUntilLockedThenThePatternScreen() throws InterruptedException {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("PREF_LOCK_STYLE", "Pattern").commit();
        putInFront("com.example.notes");
        ServiceController<LockAppService> service = startService();
        // Only mail is locked at this point, so 600 ms with notes in front must start nothing.
        Thread.sleep(600);
        idle();
        assertNull(shadowOf((Application) context).getNextStartedActivity());
        // locked from the main screen, which starts the service again
        lock("com.example.notes");
        service.startCommand(0, 2);
        // With PREF_LOCK_STYLE set to Pattern, the screen asked for is the pattern unlock rather
        // than UnlockActivity.
        assertEquals("com.lorlebex.android.pattern.UnlockPatternActivity", nextUnlockScreen().getComponent().getClassName());
    }

    @Test
    public void screenOffAsksAgain() throws InterruptedException {
        putInFront("com.example.mail");
        startService();
        nextUnlockScreen();
        Thread.sleep(300);
        context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        // The first unlock intent was consumed above, so this one is a second request for the same
        // package after the screen-off broadcast.
        assertEquals("com.example.mail", nextUnlockScreen().getStringExtra("lockedpackage"));
    }
}
