/*
 * Checks the app list loader and the locked-apps database against apps installed through the
 * shared helpers. The first test installs three launchable apps and expects them back sorted by
 * name, with Contacts marked recommended and each install time carried through. The second locks a
 * package, reads it from the cursor, and expects an empty cursor after unlocking.
 */
package com.lorlebex.applock;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.lorlebex.android.adapter.AppAdapter;
import com.lorlebex.android.database.LockedAppsDatabase;
import com.lorlebex.android.model.AppInfo;

import org.junit.Test;

import java.util.List;

public class AppDataTest extends AppTestCase {

    @Test
    public void loadAppsListsLaunchableAppsSortedWithRecommendedMarked() {
        // Install times differ so each can be matched to its app after sorting. The install order
        // is not the expected order.
        installApp("com.example.zoo", "Zoo", 3000L);
        installApp("com.android.contacts", "Contacts", 2000L);
        installApp("com.example.mail", "Mail", 1000L);

        List<AppInfo> apps = new AppAdapter(context).loadApps();
        // The test's own package is dropped so that only the three installed apps are counted.
        apps.removeIf(app -> app.getPackageName().equals(context.getPackageName()));

        assertEquals(3, apps.size());
        assertArrayEquals(new String[] { "Contacts", "Mail", "Zoo" },
                apps.stream().map(AppInfo::getName).toArray());
        assertTrue(apps.get(0).isRecommended());
        assertFalse(apps.get(1).isRecommended());
        // Contacts at index 0 must carry 2000 and Mail at index 1 must carry 1000, so each
        // firstInstallTime follows its app through the sort.
        assertEquals(2000L, apps.get(0).getTimestamp());
        assertEquals(1000L, apps.get(1).getTimestamp());
    }

    @Test
    public void lockAppKeepsThePackageInColumnOneUntilUnlocked() {
        LockedAppsDatabase database = new LockedAppsDatabase(context);
        database.lockApp("Mail", "com.example.mail");
        Cursor cursor = database.getLockedApps();
        assertTrue(cursor.moveToFirst());
        // Column 1 holds the package name. lockedPackages in the base class reads the same column.
        assertEquals("com.example.mail", cursor.getString(1));
        cursor.close();

        database.unlockApp("com.example.mail");
        cursor = database.getLockedApps();
        // unlockApp takes only the package name, and after it no row is left.
        assertEquals(0, cursor.getCount());
        cursor.close();
        database.close();
    }
}
