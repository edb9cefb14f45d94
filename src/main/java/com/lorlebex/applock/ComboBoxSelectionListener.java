package com.lorlebex.applock;

/**
 * This listener will be used to handle the listener the ComboBox item is
 * selected.
 * 
 * 
 */
public interface ComboBoxSelectionListener {

}
