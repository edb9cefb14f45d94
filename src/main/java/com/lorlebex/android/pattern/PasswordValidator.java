package com.lorlebex.android.pattern;

/**
 * A pattern is valid when it joins at least four points.
 */
final class PasswordValidator {

	static boolean isValid(String password) {
		return password != null && password.split(LocusPassWordView.SEPARATOR).length >= 4;
	}
}
