/*
 * Handles a tap on one checkbox in a background grid row: if the box ends up checked, it stores
 * the flat index column + row * 3 as the activity's selection, redraws the grid and commits it to
 * PREF_BACKGROUND as a string.
 */
package com.lorlebex.applock;

import android.view.View;
import android.widget.CheckBox;

final class BackgroundCheckListener implements View.OnClickListener {

    final BackgroundsAdapter adapter;
    private final int column;
    private final int row;
    private final CheckBox[] checkBox;

    BackgroundCheckListener(final BackgroundsAdapter adapter, final CheckBox[] checkBox, final int column, final int row) {
        this.adapter = adapter;
        this.checkBox = checkBox;
        this.column = column;
        this.row = row;
    }

    @Override
    public void onClick(View v) {
        // Unchecking leaves the selection untouched. Example: column 2 of row 4 gives 14.
        if(checkBox[column].isChecked()) {
            adapter.activity.selected = column + row * 3;
            adapter.notifyDataSetChanged();
            // save to preferences
            adapter.activity.preferences.edit().putString("PREF_BACKGROUND", adapter.activity.selected + "").commit();
        }
    }
}
