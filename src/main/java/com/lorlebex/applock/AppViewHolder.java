/*
 * Bundles the views of one app row; MainAppsAdapter.getView creates a fresh holder for each row it
 * inflates.
 */
package com.lorlebex.applock;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

final class AppViewHolder
{
	AppViewHolder(MainAppsAdapter adapter)
	{
		this.adapter = adapter;
	}
	
	final MainAppsAdapter adapter;

    ImageView appIcon;
    TextView appName;
    TextView appSize;
    ImageButton lockButton;
    TextView recommendedText;
}
