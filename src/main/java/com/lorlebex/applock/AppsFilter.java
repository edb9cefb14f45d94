/*
 * Filters the activity's full apps list into the adapter's items: performFiltering builds the
 * matching list and publishResults swaps it in and refreshes the list.
 */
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
		FilterResults filterResults = new FilterResults();
		String query = constraint.toString().toLowerCase();
		List results = new ArrayList();
		List items = adapter.activity.apps;
		
		for (Object o : items)
		{
			AppInfo app = (AppInfo)o;
			if (!app.isSection())
			{
				// The query "RecommendToLock", compared in lower case, keeps only recommended apps
				// instead of matching names.
				if (query.equals("RecommendToLock".toLowerCase()))
				{
					if (app.isRecommended())
					{
						results.add(o);					
					}
				}
				else if (app.getName().toLowerCase().contains(query))
				{
					results.add(o);
				}
			}
			else
			{
				// Section headers are kept for every query, even when no app under them matches.
				results.add(o);				
			}
		}

		filterResults.values = results;
		filterResults.count = results.size();
		return filterResults;
	}

	@Override
	protected final void publishResults(CharSequence constraint, FilterResults results)
	{
		adapter.items = (ArrayList) results.values;
		adapter.notifyDataSetChanged();
	}
}
