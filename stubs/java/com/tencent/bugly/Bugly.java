// Stand-in for the Tencent Bugly SDK (not the vendor's code): start-up keeps the app and follows which screen is in
// front (where the upgrade check answers); no report leaves the device.
package com.tencent.bugly;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

public class Bugly {
    /** The app, and the screen in front (null while none is). */
    public static Context context;
    public static Activity front;

    public static void init(Context context, String appId, boolean isDebug, BuglyStrategy strategy) {
        Bugly.context = context;
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityResumed(Activity activity) {
                front = activity;
            }

            public void onActivityPaused(Activity activity) {
                if (front == activity) {
                    front = null;
                }
            }

            public void onActivityCreated(Activity activity, Bundle state) {
            }

            public void onActivityStarted(Activity activity) {
            }

            public void onActivityStopped(Activity activity) {
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }

            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
