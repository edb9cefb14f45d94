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

    final AppsLockAdapter owner;

    AppRowHolder(final AppsLockAdapter owner) {
        this.owner = owner;
    }
}
