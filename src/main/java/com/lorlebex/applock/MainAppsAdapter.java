/*
 * Feeds the main screen's app list: items starts as the activity's full apps list and AppsFilter
 * may replace it with a filtered one, so counts and positions refer to the list currently shown.
 * Each row is either a section header showing its name or an app row with icon, name, date,
 * recommended tag and a lock button whose click goes to AppLockClickListener.
 */
package com.lorlebex.applock;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlebex.android.model.AppInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

final class MainAppsAdapter extends BaseAdapter
{
	final MainActivity activity;	
	AppsFilter filter = new AppsFilter(this);
	List items = null;
	
	public MainAppsAdapter(MainActivity activity)
	{
		this.activity = activity;
		items = activity.apps;
	}
	
	public final Filter getFilter()
	{
		return filter;
	}
	
	@Override
	public final int getCount()
	{
		return items.size();
	}

	@Override
	public final Object getItem(int position)
	{
		return items.get(position);
	}

	@Override
	public final long getItemId(int position)
	{	
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		// convertView is ignored: every call inflates a new header or app row.
		View v = convertView;
		
		AppInfo app = (AppInfo)items.get(position);
		
		// Separator
		if(app.isSection())
		{
		    LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		    v = inflater.inflate(R.layout.list_item_section, null);
		    // Headers carry no click action.
		    v.setOnClickListener(null);
		    TextView layoutText = (TextView)v.findViewById(R.id.list_item_section_text);
		    layoutText.setText(app.getName());

		}
		else
		{
			// init view holder
			v = View.inflate(activity.getApplicationContext(), R.layout.list_item_app_lock, null);
			
			final AppViewHolder viewHolder = new AppViewHolder(this);
			viewHolder.appIcon = (ImageView) v.findViewById(R.id.app_icon_iv);
			viewHolder.appName = (TextView) v.findViewById(R.id.app_name_tv);
			viewHolder.appSize = (TextView) v.findViewById(R.id.app_size_tv);
			viewHolder.lockButton = (ImageButton) v.findViewById(R.id.lock_icon_btn);

			// Store recommended indicator
			viewHolder.recommendedText = (TextView) v.findViewById(R.id.recommended_tv);
			
			// update the view holder
			viewHolder.appIcon.setImageDrawable(app.getIcon());
			viewHolder.appName.setText(app.getName());
	
			// The app's timestamp is formatted as month/day/year in the local time zone and shown
			// in the field named appSize.
			Date d = new Date(app.getTimestamp());
			SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
			String dateStr = sdf.format(d);
	
			viewHolder.appSize.setText(dateStr);
			
			// The font at fontPaths[3] is loaded from assets for every app row and also stored on
			// the activity's typeface field.
			activity.typeface = Typeface.createFromAsset(activity.getApplicationContext().getAssets(), MainActivity.fontPaths[3]);
			viewHolder.appName.setTypeface(activity.typeface);
			
			// Only unlocked rows set the recommended tag and name colour; locked rows keep the
			// layout's defaults and only get the secure icon.
			if (!app.isLocked())
			{
                // App is not locked
				viewHolder.lockButton.setBackgroundResource(R.drawable.ic_action_not_secure);
                
                // Recommended Apps
                if (app.isRecommended())
                {
                	viewHolder.recommendedText.setVisibility(View.VISIBLE);
                }
                else
                {
                	viewHolder.recommendedText.setVisibility(View.INVISIBLE);		
                	viewHolder.appName.setTextColor(Color.WHITE);
                }
			}
			else
	            // App is locked
				viewHolder.lockButton.setBackgroundResource(R.drawable.ic_action_secure2);
	            
			// position tag
			viewHolder.lockButton.setTag(position + "");

			viewHolder.lockButton.setOnClickListener(new AppLockClickListener(this));
		}

		return v;
	}
}
