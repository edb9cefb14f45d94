/*
 * Applies a tapped dropdown entry by closing the popup and showing the chosen string from the
 * box's items as its text.
 */
package com.lorlebex.applock;

import android.view.View;
import android.widget.AdapterView;

final class ComboBoxItemListener implements AdapterView.OnItemClickListener {

    final ComboBox comboBox;

    ComboBoxItemListener(final ComboBox comboBox) {
        this.comboBox = comboBox;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Relies on the popup built by the first click on the box.
        comboBox.popup.dismiss();
        comboBox.setText(comboBox.items[position]);
        ComboBoxSelectionListener listener = comboBox.listener;
        if (listener != null) {
        }
    }

}
