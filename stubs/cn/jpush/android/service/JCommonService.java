/** Stand-in for the JPush SDK (cn.jpush.android, not served on Maven Central): the service apps extend to host the push connection. */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * With no push connection to host, the service binds to nothing and, when started, stops itself
 * (START_NOT_STICKY).
 */
public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
