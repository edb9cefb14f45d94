package com.lorlebex.android.model;

import android.graphics.drawable.Drawable;

/**
 * One installed app as the lists show it.
 * 
 */
public class AppInfo {

	private final String name;
	private final String packageName;
	private final Drawable icon;
	private final long timestamp;
	private final boolean recommended;
	private boolean locked;

	public AppInfo(String name, String packageName, Drawable icon, long timestamp, boolean recommended) {
		this.name = name;
		this.packageName = packageName;
		this.icon = icon;
		this.timestamp = timestamp;
		this.recommended = recommended;
	}

	public String getName() {
		return name;
	}

	public String getPackageName() {
		return packageName;
	}

	public Drawable getIcon() {
		return icon;
	}

	/** The install time in ms. */
	public long getTimestamp() {
		return timestamp;
	}

	public boolean isLocked() {
		return locked;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	public boolean isRecommended() {
		return recommended;
	}

	/** A header row of the list; an app is never one. */
	public boolean isSection() {
		return false;
	}
}
