/*
 * A started service that registers its connectivity receiver on the first start command and
 * broadcasts the current online state on every start and on every connectivity change. The
 * registered flag is the only state: it keeps a repeated start from registering the receiver twice
 * and keeps onDestroy from unregistering a receiver that was never registered.
 */
package com.selriren.selriren.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.IBinder;

import com.selriren.selriren.helper.GlobalVariable;

/**
 * Watches the connection while a screen runs and tells the screens about it: each change (and the
 * state when started) is broadcast as GlobalVariable.BroadcastStringForAction_check_internet with
 * the extra "online_status" = "true" or "false".
 */
public class CheckInternetConnection extends Service {

    private final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            send_status();
        }
    };
    private boolean registered = false;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!registered) {
            registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            registered = true;
        }
        send_status();
        // START_STICKY asks the system to recreate the service after it is killed; the new
        // instance starts with the flag false, so it registers again.
        return START_STICKY;
    }

    private void send_status() {
        Intent broadcastIntent = new Intent(GlobalVariable.BroadcastStringForAction_check_internet);
        // Limiting the broadcast to this package keeps other apps from receiving it.
        broadcastIntent.setPackage(getPackageName());
        broadcastIntent.putExtra("online_status", GlobalVariable.isNetworkAvailable(this) ? "true" : "false");
        sendBroadcast(broadcastIntent);
    }

    @Override
    public void onDestroy() {
        if (registered) {
            unregisterReceiver(connectivityReceiver);
            registered = false;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
