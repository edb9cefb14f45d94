package com.lorlebex.applock;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

final class AppViewHolder
{
	private AppViewHolder(MainAppsAdapter adapter)
	{
		this.adapter = adapter;
	}

	AppViewHolder(MainAppsAdapter adapter, byte marker)
	{
		this(adapter);
	}
	
	final MainAppsAdapter adapter;

    ImageView appIcon;
    TextView appName;
    TextView appSize;
    ImageButton lockButton;
    TextView recommendedText;
}
