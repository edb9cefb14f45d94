/*
 * Receives AppsLoadThread's completion message on the thread that created the handler, then
 * dismisses the loading dialog and attaches a new AppsLockAdapter to the list.
 */
package com.lorlebex.applock;

import android.os.Handler;
import android.os.Message;

final class AppsLoadHandler extends Handler
{
	AppsLoadHandler(AppsLockActivity activity)
	{
		this.activity = activity;
	}

	final AppsLockActivity activity;
	
	@Override
	public final void handleMessage(Message msg)
	{
		activity.loadingDialog.dismiss();
		activity.listAdapter = new AppsLockAdapter(activity);

		activity.appListView.setAdapter(activity.listAdapter);
	}
}
