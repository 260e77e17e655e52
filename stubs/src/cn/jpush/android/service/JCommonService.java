// Stand-in for the JPush client SDK (cn.jpush.android, not served by any Maven repository):
// the base of the app's push service, which the SDK binds to keep its connection. This stand-in
// has no connection, so the service offers no binding.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
