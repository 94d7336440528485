// Stand-in for the Tencent Bugly SDK (not the vendor's code): a known newer version of the app.
package com.tencent.bugly.beta;

public class UpgradeInfo {
    public int versionCode;
}
