/*
 * Shared setup for the Robolectric tests. It takes the application context, gives media playback
 * something to report, installs launchable apps into the shadow package manager, and reads locked
 * packages back from the database. Tests whose results arrive from background threads call
 * waitFor, which idles the main looper in a loop until their condition holds or ten seconds pass.
 */
package com.lorlebex.applock;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;

import com.lorlebex.android.database.LockedAppsDatabase;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the tests share: sounds that play, installed apps, and waiting on the app's threads. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /**
     * Set before each test from the Robolectric application. Subclasses use it for preferences,
     * the database and system services.
     */
    protected Context context;

    @Before
    public void playSounds() {
        context = RuntimeEnvironment.getApplication();
        // Every data source is given a length of 100 ms and no preparation delay, so sounds the
        // app plays can prepare and run.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    /** Installs a launchable app. */
    public static void installApp(String packageName, String label, long installTime) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.firstInstallTime = installTime;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        // The method is static and has no instance context, so it fetches the application itself.
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(context.getPackageManager()).installPackage(info);
        shadowOf(context.getPackageManager()).setApplicationIcon(packageName, new ColorDrawable(Color.BLUE));
        // A .Main activity with a MAIN action and LAUNCHER category filter is registered so that
        // launcher queries return this package, not just an installed package record.
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter("android.intent.action.MAIN");
        filter.addCategory("android.intent.category.LAUNCHER");
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    /** The package names that the database holds as locked. */
    protected List<String> lockedPackages() {
        LockedAppsDatabase database = new LockedAppsDatabase(context);
        Cursor cursor = database.getLockedApps();
        List<String> packages = new ArrayList<String>();
        // moveToNext from the cursor's start position visits every row once. An empty table gives
        // an empty list.
        while (cursor.moveToNext())
            packages.add(cursor.getString(1));
        cursor.close();
        database.close();
        return packages;
    }

    /** Runs what the main looper has queued. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, while the app's threads work. */
    public static void waitFor(BooleanSupplier condition) {
        // Polls about every 10 ms until a ten-second deadline. The looper is idled before each
        // check so that work posted to the main thread by other threads has run.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            idle();
            if (condition.getAsBoolean())
                return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        // Reached only when the condition never held before the deadline.
        fail("timed out");
    }
}
