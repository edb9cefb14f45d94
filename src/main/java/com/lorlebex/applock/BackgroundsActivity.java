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
	SharedPreferences prefs;
	BackgroundHelper backgroundHelper;

	int selectedBackground = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_backgrounds);

		backgroundList = (ListView) findViewById(R.id.bg_list);

		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		selectedBackground = Integer.parseInt(prefs.getString("PREF_BACKGROUND", "0"));

		backgroundHelper = new BackgroundHelper(this);
		backgroundIds = backgroundHelper.getBackgroundIds();

		adapter = new BackgroundsAdapter(this);
		backgroundList.setAdapter(adapter);
	}

}
