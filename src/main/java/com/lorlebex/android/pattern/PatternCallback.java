package com.lorlebex.android.pattern;

/**
 * Told of each pattern that the user finishes on a {@link LocusPassWordView}.
 */
interface PatternCallback {

	/**
	 * @param password the points touched, as their indices 0-8 joined by "▶"
	 */
	void onPatternComplete(String password);
}
