/**
 * Stand-in for Huawei HMS Push (not served; a service of Huawei's servers). Push can be switched on only
 * where HMS Core (package com.huawei.hwid) is installed; otherwise the task fails.
 */
package com.huawei.hms.push;

import android.content.Context;
import android.content.pm.PackageManager;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;

public class HmsMessaging {
    /** Status code of the stand-in when HMS Core is missing. */
    public static final int HMS_CORE_MISSING = 907135000;
    static final String HMS_CORE_PACKAGE = "com.huawei.hwid";

    private final Context context;
    private boolean autoInitEnabled;

    private HmsMessaging(Context context) {
        this.context = context.getApplicationContext();
    }

    public static HmsMessaging getInstance(Context context) {
        return new HmsMessaging(context);
    }

    public void setAutoInitEnabled(boolean enabled) {
        autoInitEnabled = enabled;
    }

    public Task<Void> turnOnPush() {
        if (!hmsCoreInstalled(context)) {
            return Task.completed(new ApiException(HMS_CORE_MISSING, "HMS Core is not installed"));
        }
        return Task.completed(null);
    }

    public static boolean hmsCoreInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(HMS_CORE_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
