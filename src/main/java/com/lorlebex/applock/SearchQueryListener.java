/*
 * Filters the main list live as the query text changes: it first unchecks lockedFilter, then
 * stores the text and runs the adapter's filter with it.
 */
package com.lorlebex.applock;

import android.widget.SearchView;

/**
 * Search view query text listener.
 * 
 */
final class SearchQueryListener implements SearchView.OnQueryTextListener {

    final MainActivity activity;

    SearchQueryListener(final MainActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("synthetic-access")
    @Override
    public boolean onQueryTextChange(String newText) {
        this.activity.lockedFilter.setChecked(false);
        this.activity.filterText = newText;
        this.activity.appsAdapter.getFilter().filter(this.activity.filterText);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting adds nothing, since filtering already ran on each change; returning true
        // marks the submit as handled.
        return true;
    }
}
