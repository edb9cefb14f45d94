/*
 * Flips the lock state of one row's app: reads the row index from the button's tag, then updates
 * the icon, the in-memory flag and the lock database together, and starts LockAppService on both
 * paths.
 */
package com.lorlebex.applock;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;

/**
 * Event handler for when lock button on the row is pressed.
 * 
 */
final class LockToggleListener implements View.OnClickListener {

    final AppsLockAdapter owner;

    LockToggleListener(final AppsLockAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View view) {
        // The tag must hold the row position as text; a missing tag throws NullPointerException
        // and a non-number NumberFormatException.
        final int pos = Integer.parseInt(view.getTag().toString());
        if(!owner.activity.appList.get(pos).isLocked()) {
           // lock the application
            ((ImageButton) view).setImageResource(R.drawable.lock);
            owner.activity.appList.get(pos).setLocked(true);
            // Locking stores name and package while unlocking passes only the package, so the
            // package name is the key in the database.
            owner.activity.lockDatabase.lockApp(owner.activity.appList.get(pos).getName(), owner.activity.appList.get(pos).getPackageName());
        } else {
            // unlock the application
            ((ImageButton) view).setImageResource(R.drawable.unlock);
            owner.activity.appList.get(pos).setLocked(false);
            owner.activity.lockDatabase.unlockApp(owner.activity.appList.get(pos).getPackageName());
        }
        // A service that is already running gets another start request rather than a second
        // instance.
        owner.activity.startService(new Intent(owner.activity, LockAppService.class));
    }
}
