/*
 * Observes touches on the combo box without handling them; returning false lets normal click
 * handling run.
 */
package com.lorlebex.applock;

import android.view.MotionEvent;
import android.view.View;

final class ComboBoxTouchListener implements View.OnTouchListener {

    final ComboBox comboBox;

    ComboBoxTouchListener(final ComboBox comboBox) {
        this.comboBox = comboBox;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

}
