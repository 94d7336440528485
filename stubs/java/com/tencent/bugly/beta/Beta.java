// Stand-in for the Tencent Bugly SDK (not the vendor's code): an upgrade check reports the version the setting bugly.upgrade.versionCode gives, else none.
package com.tencent.bugly.beta;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class Beta {
    public static boolean autoCheckUpgrade = true;
    public static long initDelay;
    public static List<Class<? extends Activity>> canShowUpgradeActs = new ArrayList<>();

    private static UpgradeInfo upgradeInfo;

    public static void checkUpgrade(boolean isManual, boolean isSilence) {
        Integer versionCode = Integer.getInteger("bugly.upgrade.versionCode");
        if (versionCode == null) {
            upgradeInfo = null;
        } else {
            upgradeInfo = new UpgradeInfo();
            upgradeInfo.versionCode = versionCode;
        }
    }

    /** The result of the last check; null before any check or when no upgrade is known. */
    public static UpgradeInfo getUpgradeInfo() {
        return upgradeInfo;
    }
}
