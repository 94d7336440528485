/*
 * Sets up the app's third-party services once, in the main process only, and keeps a static,
 * insertion-ordered registry of open activities that screens add themselves to and that the
 * navigation helpers walk to finish parts of the back stack. Startup runs crash reporting and
 * upgrade settings first, then the X5 web core, push, and the map and navigation engine, whose
 * success callback starts speech. The registry is one static map shared by every caller, so its
 * order is the order keys were first added. Helpers match entries either by key or by the last
 * dot-separated part of each activity's local class name. The class also holds a car type list and
 * copies two bundled documents to app storage.
 */
package com.jallerio.yongche.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.baidu.navisdk.adapter.IBNTTSManager;
import com.baidu.navisdk.adapter.IBaiduNaviManager;
import com.jallerio.yongche.activity.login.OrganListActivity;
import com.jallerio.yongche.activity.main.MainTabAppActivity;
import com.jallerio.yongche.activity.main.MainTabMyActivity;
import com.jallerio.yongche.activity.my.VerInfoActivity;
import com.jallerio.yongche.bean.CarTypeBeanNew;
import com.jallerio.yongche.bean.UserInfoBean;
import com.jallerio.yongche.http.file.FilePathUtil;
import com.jallerio.yongche.utils.FileUtils;
import com.jallerio.yongche.utils.Ulog;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class BaseApplication extends Application {
    public static UserInfoBean userInfo;
       /**
        * Insertion-ordered, so the helpers can treat it as a stack: later entries in iteration
        * were added later. Putting an existing key again replaces the activity but keeps the key's
        * original position. Lookups for RouteActivity expect keys RouteActivity##0,
        * RouteActivity##1 and so on, numbered without gaps.
        */
       private static Map<String, Activity> activitys = new LinkedHashMap<>();//存储Activity
    @SuppressLint("StaticFieldLeak")
    public static Context context;
    public static double lat;
    public static double lon;
    public static String address;
    public static String teamId;
    /**
     * Null until setCarTypeList is given a non-null list.
     */
    private ArrayList<CarTypeBeanNew> carTypeList;
    @Override
    public void onCreate() {
        super.onCreate();
        // Other processes of the app also create this Application; returning here keeps the SDKs
        // from initializing in them and leaves context null.
        if (!isMainProcess()) {
            return;
        }
        context = getApplicationContext();
        // Crash reporting goes first, so errors thrown during the later SDK setup happen after it
        // is installed.
        initBugly();
        initX5Kenal();
        //初始化推送
        initJpush();
        //初始化百度地图
        initBdMap();



    }

    /**
     * Returns false when the current process isn't found, because getCurrentProcessName then
     * yields an empty string, which never equals the package name.
     */
    public boolean isMainProcess() {
        return getApplicationContext().getPackageName().equals(getCurrentProcessName());
    }


    private void initBugly() {
        //初始化全局异常捕获处理
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(getApplicationContext());
        // The reported version and channel are fixed strings, not read from the build.
        strategy.setAppVersion("1.0");
        strategy.setAppChannel("xiaomi");
        strategy.setAppPackageName(getPackageName());
        //设置Beta功能
        Beta.autoCheckUpgrade = false;
        // Upgrade checks are not automatic. When they run they wait 2000 ms, and upgrade dialogs
        // may only show over VerInfoActivity.
        Beta.initDelay = 2000;
        Beta.canShowUpgradeActs.add(VerInfoActivity.class);
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false, strategy);
    }

    private void initJpush() {
        //对setDebugMode(true)这个api的解释是：建议在调试阶段开启debug模式，打印详细日志,发布后去掉，以加快SDK运行速度
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);

    }

    private void initBdMap() {
        //在使用SDK各组件之前初始化
        SDKInitializer.initialize(this);
        //设置使用的坐标类型为BD09LL
        SDKInitializer.setCoordType(CoordType.BD09LL);

        // The engine reports through this listener. Speech is set up only from initSuccess, so a
        // failed init leaves TTS uninitialized and just shows a toast with the error code.
        BaiduNaviManagerFactory.getBaiduNaviManager().init(context,
                Environment.getDataDirectory().getPath(),
                getPackageName(),
                new IBaiduNaviManager.INaviInitListener() {
                    @Override
                    public void onAuthResult(int status, String msg) {

                    }

                    @Override
                    public void initStart() {

                    }

                    @Override
                    public void initSuccess() {
                        initTTS();

                    }

                    @Override
                    public void initFailed(int code) {
                        Toast.makeText(getApplicationContext(), "百度导航引擎初始化失败 " + code, Toast.LENGTH_SHORT).show();

                    }
                });
    }

    private void initX5Kenal() {
        //x5内核初始化接口
        QbSdk.setDownloadWithoutWifi(true);
        // All three flags are set before initX5Environment is called. The callback only logs
        // whether the X5 core ended up in use.
        QbSdk.setNeedInitX5FirstTime(true);
        QbSdk.setOnlyDownload(true);
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onCoreInitFinished() {

            }

            /**
             * x5內核初始化完成回调接口
             *
             * @param isX5 是否使用x5内核
             */
            @Override
            public void onViewInitFinished(boolean isX5) {
                Log.d("QbSdk init---", String.valueOf(isX5));
            }
        };
        QbSdk.initX5Environment(getApplicationContext(), cb);

    }

    /**
     * Called only from the navigation engine's initSuccess callback. The listener logs play start
     * and end, and play errors are ignored.
     */
    private void initTTS() {
        //百度导航语音模块初始化
        BaiduNaviManagerFactory.getTTSManager().initTTS(context,
                Environment.getDataDirectory().getAbsolutePath(),
                getPackageName(), "YOUR_TTS_APP_ID");
        //百度导航设置语音回调
        BaiduNaviManagerFactory.getTTSManager().setOnTTSStateChangedListener(new IBNTTSManager.IOnTTSPlayStateChangedListener() {
            @Override
            public void onPlayStart() {
                Log.e("BNSDKDemo", "ttsCallback.onPlayStart");
            }

            @Override
            public void onPlayEnd(String speechId) {
                Log.e("BNSDKDemo", "ttsCallback.onPlayEnd");
            }

            @Override
            public void onPlayError(int errorCode, String message) {
            }
        });
    }


    /**
     * The cast holds because context is the application context, which is this Application object.
     * It returns null before onCreate and outside the main process.
     */
    public static BaseApplication getInstance() {
        return (BaseApplication) context;
    }


    /**
     * Scans every running process for the current pid. If several match, the last one wins; if
     * none matches, an empty string is returned.
     */
    private String getCurrentProcessName() {
        int pid = android.os.Process.myPid();
        String processName = "";
        ActivityManager manager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == pid) {
                processName = process.processName;
            }
        }
        return processName;
    }

    /**
     * For RouteActivity this returns the newest instance: with keys RouteActivity##0 and
     * RouteActivity##1 the count is 2, so the lookup key is RouteActivity##1. Any other key is a
     * plain map lookup and gives null when absent.
     */
    public Activity getActivity(String key) {
        //用于查找RouteActivity,并且ID最大的的activity
        if ("RouteActivity".equals(key)) {
            int count = getContainsActivityCount();
            int id = count - 1;
            // Logged before the empty check, so with no instances it logs index -1.
            Ulog.show("包含"+key+"##"+id);
            if(count==0){
                return null;
            }
            return activitys.get(key + "##" + id);
        }
        return activitys.get(key);
    }

    /**
     * 进入一个activity
     *
     * @param key:activity名
     * @param value：activity对象
     */
    public void enterActivity(String key, Activity value) {
        // OrganListActivity instances are never tracked, so none of the helpers can find or finish
        // them.
        if (value instanceof OrganListActivity) {
            return;
        }
        // Reusing a key finishes the activity already stored under it. The new one then takes its
        // place, at the old key's position in iteration order.
        if (activitys.containsKey(key)) {
            Activity activity = activitys.get(key);
            activity.finish();
        }
        activitys.put(key, value);
    }


    /**
     * Counts every key that begins with RouteActivity, including a bare RouteActivity key if one
     * was stored.
     */
    private int getContainsActivityCount() {
        int count = 0;
        for (String key :activitys.keySet()){
            if(key.startsWith("RouteActivity")){
                count++;
            }
        }
        return count;

    }

    /**
     * 退出界面
     *
     * @param key与enterActivity()中一致
     */
    public void backActivity(String key) {
        // Only removes the entry; the activity is not finished here, and an absent key changes
        // nothing. For RouteActivity it drops the highest-numbered key, count-1, so instances must
        // leave newest first to keep the numbering gap-free.
        if ("RouteActivity".equals(key)) {
            int count = getContainsActivityCount();
            int id = count - 1;
            Ulog.show("退出"+key+"##"+id);
            activitys.remove(key + "##" + id);
        } else {
            activitys.remove(key);
        }
    }

    /**
     * 判断界面是否打开
     *
     * @return：true 已经打开，false：未打开
     */
    public boolean isOpenActivity(String key) {
        // True if at least one key starting with RouteActivity is present.
        if ("RouteActivity".equals(key)) {
            return getContainsActivityCount() > 0;
        } else {
            Activity activity = activitys.get(key);
            return activity != null;
        }

    }


    /**
     * 判断一个activity 是否存在Activitys 中
     *
     * @param activity activity类名
     * @return true 存在
     */
    public boolean iscontainsActivity(String activity) {
        boolean isContainsActivity = false;
        Set<Map.Entry<String, Activity>> entries = activitys.entrySet();
        for (Map.Entry<String, Activity> mapVal : entries) {
            Activity value = mapVal.getValue();
            // getLocalClassName is the class name relative to the package, such as
            // activity.main.MainTabAppActivity. Only the last dot-separated part is compared, so
            // callers pass a simple name like MainTabAppActivity.
            String[] split = value.getLocalClassName().split("\\.");
            String activit = split[split.length - 1];
            if (activit.equals(activity)) {
                isContainsActivity = true;
                break;
            }
        }
        return isContainsActivity;
    }

    /**
     * Keeps every entry up to and including the first whose simple class name matches, and
     * finishes and removes every entry after it. With A, B, C and D and a match on B, only C and D
     * are finished. If nothing matches, nothing changes.
     */
    public void backtoActivityStopCurrent(String activity) {
        boolean isgo = false;
        Set<Map.Entry<String, Activity>> entries = activitys.entrySet();
        // Iterating a copy lets the loop remove from the map without a
        // ConcurrentModificationException.
        for (Map.Entry<String, Activity> mapVal : new ArrayList<>(entries)) {
            Activity value = mapVal.getValue();
            String[] split = value.getLocalClassName().split("\\.");
            String activit = split[split.length - 1];
            if (activit.equals(activity) && !isgo) {
                isgo = true;
                continue;

            }
            if (isgo) {
                activitys.remove(mapVal.getKey());
                value.finish();
            }
        }

    }

    /**
     * Finishes and removes every tracked activity that isn't one of the two main tab screens,
     * including ac itself if it is tracked. MainTabAppActivity is started from ac only when no
     * main tab screen was found.
     */
    public void goMainActivity(Activity ac) {
        boolean isgo = false;
        Set<Map.Entry<String, Activity>> entries = activitys.entrySet();
        for (Map.Entry<String, Activity> mapVal : new ArrayList<>(entries)) {
            Activity value = mapVal.getValue();
            if (value instanceof MainTabAppActivity || value instanceof MainTabMyActivity) {
                isgo = true;
            } else {
                activitys.remove(mapVal.getKey());
                value.finish();
            }
        }
        if (!isgo) {
            Intent intent=new Intent();
            intent.setClass(ac,MainTabAppActivity.class);
            ac.startActivity(intent);
        }
    }

    /**
     * 跳转主界面，中断activity
     */
    public void goMainActivityStopCurrent(Activity ac) {
        Set<Map.Entry<String, Activity>> entries = activitys.entrySet();
        Iterator<Map.Entry<String, Activity>> iterator = entries.iterator();
        // The first entry in insertion order is skipped and kept, whatever it is. This needs at
        // least one entry, since next() throws NoSuchElementException on an empty map.
        iterator.next();
        while (iterator.hasNext()) {
            Map.Entry<String, Activity> mapVal = iterator.next();
            Activity value = mapVal.getValue();
            // Stops at ac, so ac and every entry after it stay open. Only the non-main-tab entries
            // between the first entry and ac are finished; if ac isn't tracked, the walk runs to
            // the end.
            if(ac==value){
                return;
            }
            if (value instanceof MainTabAppActivity || value instanceof MainTabMyActivity){
            }else {
                // Removing through the iterator keeps the live iteration valid.
                iterator.remove();
                value.finish();
            }


        }

    }

    /**
     * Starting at the first entry whose simple class name equals activity, finishes and removes
     * that entry and every later one. Entries whose simple name equals except are skipped, and a
     * null except skips none. With A, B, C and D, backtoActivity(B, D) finishes B and C and keeps
     * A and D.
     */
    public void backtoActivity(String activity, String except) {
        boolean goTag = false;
        Set<Map.Entry<String, Activity>> entries = activitys.entrySet();
        for (Map.Entry<String, Activity> mapVal : new ArrayList<>(entries)) {
            Activity value = mapVal.getValue();
            String[] split = value.getLocalClassName().split("\\.");
            String activit = split[split.length - 1];
            if (activit.equals(activity) && !goTag) {
                goTag = true;

            }
            if (goTag) {
                // Reusing split's length is correct because both splits are of the same class
                // name.
                if (except != null && value.getLocalClassName().split("\\.")[split.length - 1].equals(except)) {
                    continue;
                }
                activitys.remove(mapVal.getKey());
                value.finish();
            }
        }

    }

    /**
     * The live entry set is iterated directly, since the map is only cleared after the loop ends.
     */
    public void finishAllActivity() {
        Set<Map.Entry<String, Activity>> entries = activitys.entrySet();
        for (Map.Entry<String, Activity> mapVal : entries) {
            Activity value = mapVal.getValue();
            if (value != null) {
                value.finish();
            }
        }
        activitys.clear();
    }


    /**
     * Finishes and removes only the first entry whose simple class name matches. The break right
     * after removing from the live map ends the loop before another step could throw
     * ConcurrentModificationException.
     */
    public void removeTheirActivity(String activity) {
        Set<Map.Entry<String, Activity>> entries = activitys.entrySet();
        for (Map.Entry<String, Activity> mapVal : entries) {
            Activity value = mapVal.getValue();
            String[] split = value.getLocalClassName().split("\\.");
            String activit = split[split.length - 1];
            if (activit.equals(activity)) {
                activitys.remove(mapVal.getKey());
                value.finish();
                break;
            }
        }
    }

    /**
     * Returns the stored list itself, not a copy. It is null until set.
     */
    public List<CarTypeBeanNew> getCarTypeList() {
        return carTypeList;
    }

    /**
     * Copies into a new ArrayList, so later changes to the caller's list don't reach it. A null
     * argument is ignored and leaves the previous list in place.
     */
    public void setCarTypeList(List<CarTypeBeanNew> carTypeList) {
        if (carTypeList != null) {
        this.carTypeList = new ArrayList<>();
         this.carTypeList.addAll(carTypeList);
        }
    }

    /**
     * Copies two .docx assets into the directory from FilePathUtil.getAppFilePath, creating that
     * directory first. Both assets are opened in one try block. If the first fails to open, the
     * second isn't attempted and neither is copied; if only the second fails, the first is still
     * copied.
     */
    public static void initWordFile(Context mContext){
        File file = new File(FilePathUtil.getAppFilePath());
        if (!file.exists()) {
            Objects.requireNonNull(file.mkdirs());
        }
        InputStream is =null;
        InputStream is2 =null;
        AssetManager am = mContext.getAssets();
        try {
            is =am.open("yszc.docx");
            is2 =am.open("fwxy.docx");
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (is!=null) {
            File yszc = new File(file,"yszc.docx");
            if (!yszc.exists()) {
                FileUtils.fileWrite(is,"yszc.docx");
            } else if (!yszc.isFile()) {

                // A path that exists but isn't a regular file, such as a directory, is deleted and
                // recreated as an empty file first. Every branch ends in the same
                // FileUtils.fileWrite call.
                try {
                    yszc.delete();
                    //noinspection ResultOfMethodCallIgnored
                    yszc.createNewFile();
                    FileUtils.fileWrite(is,"yszc.docx");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                FileUtils.fileWrite(is,"yszc.docx");
            }
        }
        if (is2!=null) {
            File fwxy = new File(file,"fwxy.docx");
            if (!fwxy.exists()) {
                FileUtils.fileWrite(is2,"fwxy.docx");

            } else if (!fwxy.isFile()) {

                try {
                    fwxy.delete();
                    //noinspection ResultOfMethodCallIgnored
                    fwxy.createNewFile();
                    FileUtils.fileWrite(is2,"fwxy.docx");

                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                FileUtils.fileWrite(is2,"fwxy.docx");
            }
            // Logged only after the second document, and only when its asset opened.
            Log.d("word_file","copy_success");
        }
    }
}
