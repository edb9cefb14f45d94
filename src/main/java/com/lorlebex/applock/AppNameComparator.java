package com.lorlebex.applock;

import java.util.Comparator;

import com.lorlebex.android.model.AppInfo;

/**
 * Comparator to establish the application name ordering.
 * 
 */
public final class AppNameComparator implements Comparator<AppInfo> {

    /**
     * Both arguments must have non-null names, or this throws.
     */
    @SuppressWarnings("synthetic-access")
    @Override
    public int compare(final AppInfo o1, final AppInfo o2) {
        // Plain string order, case-sensitive: upper-case names sort before lower-case ones.
        return o1.getName().compareTo(o2.getName());
    }
}
