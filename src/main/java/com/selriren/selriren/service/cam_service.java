/*
 * Stand-in for the camera service the payment screens start just before a transaction (on a
 * device it would take the agent's picture). There is no camera here: it starts and stops.
 */
package com.selriren.selriren.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class cam_service extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The service stops at once for this start id, and START_NOT_STICKY keeps the system from
        // restarting it.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
