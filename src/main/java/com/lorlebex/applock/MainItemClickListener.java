/*
 * Makes a tap anywhere on a main-list row act like its lock button: it takes the row's AppInfo and
 * its lock_icon_btn view and passes both, with the position, to the activity's toggleAppLock.
 */
package com.lorlebex.applock;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;

import com.lorlebex.android.model.AppInfo;

/**
 * {@link AdapterView.OnItemClickListener} for {@link MainActivity} main list.
 * 
 */
final class MainItemClickListener implements AdapterView.OnItemClickListener {

    final MainActivity activity;

    MainItemClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("synthetic-access")
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast assumes the list's adapter returns AppInfo items.
        AppInfo app = (AppInfo) parent.getItemAtPosition(position);
        ImageButton lockButton = (ImageButton)view.findViewById(R.id.lock_icon_btn);
        this.activity.toggleAppLock(app, position, lockButton);
    }
}
