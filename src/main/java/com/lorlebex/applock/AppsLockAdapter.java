package com.lorlebex.applock;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlebex.android.model.AppInfo;

/**
 * Feeds AppsLockActivity's appList to a list, one row per app showing its icon, its name and a
 * lock or unlock image.
 */
final class AppsLockAdapter extends BaseAdapter
{
	AppsLockAdapter(AppsLockActivity activity)
	{
		this.activity = activity;
	}
	
	final AppsLockActivity activity;

	@Override
	public final int getCount()
	{
		return activity.appList.size();
	}

	@Override
	public final Object getItem(int position)
	{
		return activity.appList.get(position);
	}

	@Override
	public final long getItemId(int position)
	{
		// The position doubles as the id, so ids shift whenever appList changes order.
		return position;
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent)
	{
		AppInfo app = activity.appList.get(position);

		View v = convertView;
		// A recycled row is reused as it is; a new row is inflated only when none is passed in.
		if (convertView == null)
		{
			v = View.inflate(activity.getApplicationContext(), R.layout.list_item_app_lock, null);
		}

		// Store app icon, name in view holder
		final AppRowHolder holder = new AppRowHolder(this);

		holder.icon = (ImageView) v.findViewById(R.id.app_icon_iv);
		holder.label = (TextView) v.findViewById(R.id.app_name_tv);

		holder.lockButton = (ImageButton) v.findViewById(R.id.lock_icon_btn);

		holder.icon.setImageDrawable(app.getIcon());
		holder.label.setText(app.getName());

		if (!app.isLocked())
			holder.lockButton.setImageResource(R.drawable.unlock);
		else
			holder.lockButton.setImageResource(R.drawable.lock);

		// The position travels with the button as text, such as "3", so any reader of the tag must
		// parse it.
		holder.lockButton.setTag(position + "");

		// setOnClickListener replaces the listener a recycled row had, so each button acts for its
		// current row.
		holder.lockButton.setOnClickListener(new LockToggleListener(this));

		return v;
	}
}
