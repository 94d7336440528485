// Stand-in for the Tencent X5 (TBS) SDK (not the vendor's code): no X5 core is downloaded or loaded; start-up reports at once that the system engine is used.
package com.tencent.smtt.sdk;

import android.content.Context;

import java.io.File;
import java.util.HashMap;

public class QbSdk {
    private static String readerFilePath;

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5);
    }

    public static void setDownloadWithoutWifi(boolean enable) {
    }

    public static void setNeedInitX5FirstTime(boolean need) {
    }

    public static void setOnlyDownload(boolean onlyDownload) {
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }

    /** No mini browser is installed. */
    public static String getMiniQBVersion(Context context) {
        return null;
    }

    public static void clearAllWebViewCache(Context context, boolean includeCookie) {
    }

    /** Keeps the file to show and answers the callback with its path; -1 when there is no such file. */
    public static int openFileReader(Context context, String filePath, HashMap<String, String> params,
            ValueCallback<String> callback) {
        if (filePath == null || !new File(filePath).isFile()) {
            return -1;
        }
        readerFilePath = filePath;
        if (callback != null) {
            callback.onReceiveValue(filePath);
        }
        return 0;
    }
}
