/*
 * Clears the search when the search view closes: empties filterText and reruns the adapter's
 * filter on that empty text. Returning false lets the view perform its own close handling.
 */
package com.lorlebex.applock;

import android.widget.SearchView;

/**
 * Search text view close listener to reset the filter.
 * 
 */
final class SearchCloseListener implements SearchView.OnCloseListener {

    final MainActivity activity;
    
    SearchCloseListener(final MainActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("synthetic-access")
    @Override
    public boolean onClose() {
        this.activity.filterText = "";
        this.activity.appsAdapter.getFilter().filter(this.activity.filterText);
        return false;
    }
}
