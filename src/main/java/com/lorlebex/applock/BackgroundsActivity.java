/*
 * Lists the selectable backgrounds through BackgroundsAdapter. It first loads the selected index
 * from preferences and the background resource ids from BackgroundHelper into fields of this
 * activity.
 */
package com.lorlebex.applock;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ListView;

public class BackgroundsActivity extends Activity {

	private ListView backgroundList;
	private BackgroundsAdapter adapter;

	int[] backgroundIds;
	SharedPreferences preferences;
	BackgroundHelper backgroundHelper;

	int selected = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_backgrounds);

		backgroundList = (ListView) findViewById(R.id.bg_list);

		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		// The index is stored as a string and defaults to "0". A non-numeric value throws
		// NumberFormatException here.
		selected = Integer.parseInt(preferences.getString("PREF_BACKGROUND", "0"));

		backgroundHelper = new BackgroundHelper(this);
		backgroundIds = backgroundHelper.getBackgroundIds();

		adapter = new BackgroundsAdapter(this);
		backgroundList.setAdapter(adapter);
	}

}
