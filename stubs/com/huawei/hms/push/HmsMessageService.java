/**
 * Stand-in for Huawei HMS Push (not served): base of the app's push service. HMS Core would deliver a new
 * token through onNewToken; nothing reaches Huawei's servers here, so it is never called by the stand-in.
 */
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token) {
    }
}
