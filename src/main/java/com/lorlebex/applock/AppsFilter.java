package com.lorlebex.applock;

import android.widget.Filter;

import com.lorlebex.android.model.AppInfo;

import java.util.ArrayList;
import java.util.List;

final class AppsFilter extends Filter
{
	AppsFilter(MainAppsAdapter adapter)
	{
		this.adapter = adapter;
	}
	
	final MainAppsAdapter adapter;
	
	@Override
	protected final FilterResults performFiltering(CharSequence constraint)
	{
		FilterResults oReturn = new FilterResults();
		String Constraint = constraint.toString().toLowerCase();
		List results = new ArrayList();
		List items = adapter.activity.apps;
		
		for (Object o : items)
		{
			AppInfo app = (AppInfo)o;
			if (!app.isSection())
			{
				if (Constraint.equals("RecommendToLock".toLowerCase()))
				{
					if (app.isRecommended())
					{
						results.add(o);					
					}
				}
				else if (app.getName().toLowerCase().contains(Constraint))
				{
					results.add(o);
				}
			}
			else
			{
				results.add(o);				
			}
		}

		oReturn.values = results;
		oReturn.count = results.size();
		return oReturn;
	}

	@Override
	protected final void publishResults(CharSequence constraint, FilterResults results)
	{
		adapter.items = (ArrayList) results.values;
		adapter.notifyDataSetChanged();
	}
}
