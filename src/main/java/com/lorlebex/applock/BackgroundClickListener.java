/*
 * Handles a tap on a background image: unlike the checkbox it selects unconditionally, storing
 * column + row * 3 (row 1, column 0 gives 3), redrawing the grid and committing the index to
 * PREF_BACKGROUND as a string.
 */
package com.lorlebex.applock;

import android.view.View;

final class BackgroundClickListener implements View.OnClickListener {

    final BackgroundsAdapter adapter;
    private final int column;
    private final int row;

    BackgroundClickListener(final BackgroundsAdapter adapter, final int column, final int row) {
        this.adapter = adapter;
        this.column = column;
        this.row = row;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.selected = column + row * 3;
        adapter.notifyDataSetChanged();
        // save to preferences
        adapter.activity.preferences.edit().putString("PREF_BACKGROUND", adapter.activity.selected + "").commit();

    }
}
