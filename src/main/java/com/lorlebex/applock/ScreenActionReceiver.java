package com.lorlebex.applock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * When the screen goes off, the locked app in front asks for its password again once the screen
 * is back, as after more than five misses with no unlock pending.
 */
final class ScreenActionReceiver extends BroadcastReceiver {

    final LockAppService service;

    ScreenActionReceiver(final LockAppService service) {
        this.service = service;
    }

    void register(Context context) {
        context.registerReceiver(this, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    void unregister(Context context) {
        context.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        service.unlockPending = false;
        service.missCount = 6;
    }
}
