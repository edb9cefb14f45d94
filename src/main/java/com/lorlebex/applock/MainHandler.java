/*
 * Receives the loader's finish signal; unless the activity still reports loading, it closes the
 * progress dialog and installs a new MainAppsAdapter on the list.
 */
package com.lorlebex.applock;

import android.os.Handler;
import android.os.Message;

final class MainHandler extends Handler {
    
    final MainActivity activity;
    
    MainHandler(final MainActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("synthetic-access")
    public void handleMessage(Message msg) {
        // While loading is true the message is dropped, so no adapter appears until another
        // message arrives.
        if (!this.activity.loading) {
            this.activity.progressDialog.dismiss();
            this.activity.appsAdapter = new MainAppsAdapter(this.activity);
            this.activity.listView.setAdapter(this.activity.appsAdapter);
        }
    }
}
