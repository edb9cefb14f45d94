/*
 * Settings screen built from preference headers. GeneralFragment loads the general preferences.
 */
package com.lorlebex.applock;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;

import java.util.List;

public class FragmentPreferences extends PreferenceActivity {

	@Override
	public void onBuildHeaders(List<Header> target) {
		loadHeadersFromResource(R.xml.preference_headers, target);
	}

	@Override
	protected boolean isValidFragment(String fragmentName) {
		// Only GeneralFragment may be opened from a header; any other fragment name is refused.
		return GeneralFragment.class.getName().equals(fragmentName);
	}

	/** The delay, vibration and sound settings. */
	public static class GeneralFragment extends PreferenceFragment {

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			addPreferencesFromResource(R.xml.general_preferences);
		}
	}
}
