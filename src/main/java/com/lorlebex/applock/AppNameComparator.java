package com.lorlebex.applock;

import java.util.Comparator;

import com.lorlebex.android.model.AppInfo;

/**
 * Comparator to establish the application name ordering.
 * 
 */
public final class AppNameComparator implements Comparator<Object> {

    /**
     * Both arguments must be AppInfo with non-null names, or this throws.
     */
    @SuppressWarnings("synthetic-access")
    @Override
    public int compare(final Object o1, final Object o2) {
        AppInfo p1 = (AppInfo) o1;
        AppInfo p2 = (AppInfo) o2;
        String app1 = p1.getName();
        String app2 = p2.getName();
        // Plain string order, case-sensitive: upper-case names sort before lower-case ones.
        return app1.compareTo(app2);
    }
}
