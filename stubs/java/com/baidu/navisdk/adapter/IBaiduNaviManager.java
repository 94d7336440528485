// Stand-in for the Baidu Navi SDK (not the vendor's code): the navigation engine.
package com.baidu.navisdk.adapter;

import android.content.Context;

public interface IBaiduNaviManager {

    void init(Context context, String sdcardRootPath, String appFolderName, INaviInitListener listener);

    interface INaviInitListener {
        void onAuthResult(int status, String msg);

        void initStart();

        void initSuccess();

        void initFailed(int code);
    }
}
