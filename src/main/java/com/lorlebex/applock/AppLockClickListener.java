/*
 * Toggles one app's lock: parses the row position from the clicked button's tag, takes that item
 * from the adapter's current, possibly filtered, list and hands it to toggleAppLock.
 */
package com.lorlebex.applock;

import android.view.View;
import android.widget.ImageButton;

import com.lorlebex.android.model.AppInfo;

final class AppLockClickListener implements View.OnClickListener
{
	AppLockClickListener(MainAppsAdapter adapter)
	{
		this.adapter = adapter;
	}
	
	final MainAppsAdapter adapter;

	@Override
	public final void onClick(View v)
    {
        int position = Integer.parseInt(v.getTag().toString());
		AppInfo app = (AppInfo)adapter.items.get(position);
        
        adapter.activity.toggleAppLock(app, position, (ImageButton) v);
    }
}
