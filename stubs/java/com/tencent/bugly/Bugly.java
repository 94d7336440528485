// Stand-in for the Tencent Bugly SDK (not the vendor's code): start-up does nothing; no report leaves the device.
package com.tencent.bugly;

import android.content.Context;

public class Bugly {

    public static void init(Context context, String appId, boolean isDebug, BuglyStrategy strategy) {
    }
}
