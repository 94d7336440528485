// Stand-in for the Tencent Bugly SDK (not the vendor's code): the app's details for crash reports; kept only.
package com.tencent.bugly;

public class BuglyStrategy {
    private String appChannel;
    private String appVersion;
    private String appPackageName;

    public synchronized BuglyStrategy setAppChannel(String appChannel) {
        this.appChannel = appChannel;
        return this;
    }

    public synchronized BuglyStrategy setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public synchronized BuglyStrategy setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
        return this;
    }
}
