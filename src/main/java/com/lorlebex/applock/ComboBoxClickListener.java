/*
 * Toggles the combo box dropdown: the first click builds a popup as wide as the box and 350 pixels
 * high and shows it, later clicks dismiss it if showing or show it again.
 */
package com.lorlebex.applock;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.PopupWindow;

final class ComboBoxClickListener implements View.OnClickListener {

    final ComboBox comboBox;

    ComboBoxClickListener(final ComboBox comboBox) {
        this.comboBox = comboBox;
    }

    @Override
    public void onClick(View v) {
        if (comboBox.popup == null) {
            comboBox.popup = new PopupWindow(comboBox.dropdownView, comboBox.getWidth(), 350);
            // A background drawable is set alongside outside touchability so taps outside the
            // popup can close it.
            comboBox.popup.setBackgroundDrawable(new BitmapDrawable());

            comboBox.popup.setFocusable(true);
            comboBox.popup.setOutsideTouchable(true);
            comboBox.popup.showAsDropDown(comboBox, 0, 0);
        } else {
            if (comboBox.popup.isShowing()) {
                comboBox.popup.dismiss();
            } else {
                comboBox.popup.showAsDropDown(comboBox);
            }
        }
    }

}
