package com.lorlebex.applock;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A view holding the row for specific application.
 * 
 */
final class AppRowHolder {
    TextView label;
    ImageView icon;
    ImageButton lockButton;

    final AppListActivity owner;

    private AppRowHolder(final AppListActivity owner) {
        this.owner = owner;
    }

    /**
     * The byte argument is ignored; it only gives other classes in the package a way to reach the
     * private constructor.
     */
    AppRowHolder(final AppListActivity owner, byte unused) {
        this(owner);
    }
}
