// Stand-in for the Tencent Bugly SDK (not the vendor's code): an upgrade check reports the version the setting
// bugly.upgrade.versionCode gives when it is newer than the installed one, else none; its answer arrives on the main
// thread: the upgrade dialog on a screen of canShowUpgradeActs, or on a manual, not silent check "已经是最新版本".
package com.tencent.bugly.beta;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.tencent.bugly.Bugly;

import java.util.ArrayList;
import java.util.List;

public class Beta {
    public static boolean autoCheckUpgrade = true;
    public static long initDelay;
    public static List<Class<? extends Activity>> canShowUpgradeActs = new ArrayList<>();

    private static UpgradeInfo upgradeInfo;

    public static void checkUpgrade(boolean isManual, boolean isSilence) {
        Integer versionCode = Integer.getInteger("bugly.upgrade.versionCode");
        UpgradeInfo found = null;
        try {
            if (versionCode != null && versionCode > Bugly.context.getPackageManager().getPackageInfo(Bugly.context.getPackageName(), 0).versionCode) {
                found = new UpgradeInfo();
                found.versionCode = versionCode;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        upgradeInfo = found;
        UpgradeInfo answer = found;
        new Handler(Looper.getMainLooper()).post(() -> {
            Activity front = Bugly.front;
            if (front == null) {
                return;
            }
            if (answer != null && canShowUpgradeActs.contains(front.getClass())) {
                new AlertDialog.Builder(front).setTitle("发现新版本").setMessage("新版本号：" + answer.versionCode)
                        .setPositiveButton("确定", null).show();
            } else if (answer == null && isManual && !isSilence) {
                Toast.makeText(front, "已经是最新版本", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** The result of the last check; null before any check or when no upgrade is known. */
    public static UpgradeInfo getUpgradeInfo() {
        return upgradeInfo;
    }
}
