/*
 * A base screen that other activities extend. onCreate locks the screen to portrait, registers it
 * with the application under its simple class name and builds a Gson, then calls setContent and a
 * fixed chain of overridable init hooks. HTTP results reach onMsgResponse and onHttpError through
 * one shared HttpCallBack, and those methods set serverException. initTitle binds a shared title
 * bar, whose clicks go through onClick into onBackClick, onLeftTopClick or onRightTopClick. The
 * screen registers with EventBus in onStart; onDestroy unregisters it, cancels pending requests,
 * dialogs and handler messages, and removes the screen from the application's registry.
 */
package com.jallerio.yongche.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.StrictMode;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jallerio.yongche.R;
import com.jallerio.yongche.bean.event.EventMessage;
import com.jallerio.yongche.http.FileHttpCallBack;
import com.jallerio.yongche.http.HttpCallBack;
import com.jallerio.yongche.http.MyOkHttpUtils;
import com.jallerio.yongche.utils.FastClickUtils;
import com.jallerio.yongche.utils.MyTypeAdapterFactory;
import com.jallerio.yongche.utils.ToastUtil;
import com.jallerio.yongche.view.MyProgressDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnClickListener so that setTitleListener can pass this as the listener for every
 * title bar view.
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set in onCreate and used as a registry of live screens, keyed by simple class name.
     */
    public BaseApplication kApp;
    public Gson gson;
    /**
     * Extras of the launching intent, filled by getBundle during init. Null when the intent
     * carried no extras.
     */
    public Bundle baseBundle;
    /**
     * Fetched only after init() returns, so it is still null while the init hooks run.
     * hideKeyboard checks for that.
     */
    private InputMethodManager inputMethodManager;
    /**
     * Created lazily by initHttpCallBack, and cancelled and set to null in onDestroy.
     */
    public MyProgressDialog myProgressDialog;
    /**
     * Created once by initHttpCallBack. onDestroy hands it to MyOkHttpUtils to cancel requests
     * still in flight.
     */
    public HttpCallBack<Object> mUserCallBack;
    /**
     * Never created here. onDestroy cancels file requests only if a subclass has assigned it.
     */
    public FileHttpCallBack<Object> mFileCallBack;

    /**
     * 是否服务端异常
     */
    public boolean serverException;

    protected AppCompatDialog customDialog;//自定义弹框

    /**
     * Created lazily by getHandler and released in onDestroy.
     */
    public Handler baseHandler;

    /**
     * Works only on API 21 and above. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for
     * setStatusBarColor to take effect. Any exception, such as an unknown color resource, is
     * printed and swallowed.
     */
    public static void setWindowStatusBarColor(Activity activity, int colorResId) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(activity.getResources().getColor(colorResId));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The orientation is requested before super.onCreate, so the screen starts in portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        kApp = (BaseApplication) getApplication();
        // The key is the simple class name, so two instances of one class share a key. onDestroy
        // checks identity before removing the entry.
        kApp.enterActivity(this.getClass().getSimpleName(), this);
        gson = new GsonBuilder().registerTypeAdapterFactory(new MyTypeAdapterFactory<>()).create();
        // Hook for the layout. It runs before init so that initView and initTitle can find views
        // in it.
        setContent();
        init();
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    }

    protected void setContent() {
    }

    ;

    /**
     * On API 21 and above, this clears the translucent flag and lays content out behind the status
     * bar. On KitKat, where setStatusBarColor is unavailable, it falls back to the translucent
     * status flag.
     */
    protected void setStatusBarFullTransparent() {//颜色 可在xml中直接修改
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//21表示5.0
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //after LOLLIPOP version,should call this Api
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // A transparent color combined with LAYOUT_FULLSCREEN lets the content show through
            // under the status bar.
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//19表示4.4
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public void setFullScreen() {
    }

    /**
     * 设置状态栏图标背景色 黑色主题
     *
     * @param isBlackTheme 黑色主题  背景浅色，图标深色两种切换
     */
    public void setAndroidNativeLightStatusBar(Activity activity, boolean isBlackTheme) {
        View decor = activity.getWindow().getDecorView();
        // true sets LIGHT_STATUS_BAR (dark icons) only on API 23 and above; below that nothing
        // changes. false rewrites the flags without LIGHT_STATUS_BAR, because
        // setSystemUiVisibility replaces the whole flag set.
        if (isBlackTheme) {
            //<!-- 背景 白色,字体图标 黑色 -->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        } else {
            //<!-- 背景 黑色,字体图标 白色 -->
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    /**
     * The order matters. getBundle runs first so initView can read baseBundle, and
     * initHttpCallBack runs before initData so any request started in initData already has its
     * callback and progress dialog.
     */
    protected void init() {
        getBundle();
        initView();
        this.initHttpCallBack();
        this.initAdapter();
        initListener();
        initData();
    }

    ;

    protected void initData() {
    }

    ;

    protected void initAdapter() {
    }

    protected void initListener() {
    }

    ;

    protected void initView() {
    }

    ;

    /**
     * Turns on StrictMode only when called. The thread policy logs disk and network access on the
     * calling thread; the VM policy logs leaked SQLite and closeable objects and then kills the
     * process.
     */
    public void Exception() {
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                .detectDiskReads()
                .detectDiskWrites()
                .detectNetwork()   // or .detectAll() for all detectable problems
                .penaltyLog()
                .build());
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .detectLeakedSqlLiteObjects()
                .detectLeakedClosableObjects()
                .penaltyLog()
                .penaltyDeath()
                .build());
    }

    /**
     * Both steps are guarded by null checks, so repeated calls reuse the same callback and dialog.
     */
    public void initHttpCallBack() {
        if (mUserCallBack == null) {
            mUserCallBack = new HttpCallBack<Object>() {
                @Override
                public void onResponse(Object object) {
                    // Parsed results are posted to the UI thread, because onMsgResponse shows
                    // toasts.
                    runOnUiThread(() -> onMsgResponse(object));
                }

                @Override
                public void onError(Exception exception, Object id) {
                    runOnUiThread(() -> onHttpError(exception, id));
                }

                @Override
                public void onResponseJson(String json) {
                    // The raw JSON goes to the String overload on the calling thread. Its
                    // exceptions are printed, not passed on.
                    try {
                        onMsgResponse(json);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
        }
        if (myProgressDialog == null) {
            myProgressDialog = new MyProgressDialog(this, R.style.progressDialog);
        }

    }

    /**
     * The argument must be a BaseResult or null. Example: result "500" with message "x" shows
     * toast "x" and sets serverException to true; result "200" sets it to false.
     */
    public void onMsgResponse(Object objcet) {
        BaseResult response = (BaseResult) objcet;
        if (response == null) {
            serverException = true;
            Toast.makeText(BaseActivity.this, "服务端返回数据为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // A null or empty result code returns early and leaves serverException at its previous
        // value.
        if (TextUtils.isEmpty(response.result)) {
            return;
        }
        switch (response.result) {
            // The token code only flags the failure. Unlike "500", it shows no toast.
            case "40102"://token
                serverException = true;
                break;
            case "500":
                Toast.makeText(BaseActivity.this, response.message + "", Toast.LENGTH_SHORT).show();
                serverException = true;
                break;
            default:
                serverException = false;
                break;
        }
    }

    /**
     * No-op default for raw JSON responses. Subclasses override it.
     */
    public void onMsgResponse(String response) {

    }

    /**
     * The default shows a generic network failure toast and ignores both arguments.
     */
    public void onHttpError(Exception exception, Object id) {
        ToastUtil.showShort(this, "网络连接失败");
    }

    public int height;
    public int width;

    /**
     * Stores the default display's size in pixels into width and height.
     */
    public void getScreenWithHeight() {
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth();
        height = wm.getDefaultDisplay().getHeight();
        float density = getResources().getDisplayMetrics().density; // 屏幕密度
    }

    /**
     * These stay null until initTitle looks them up.
     */
    public ImageView iv_title_right_three, iv_title_right_two, iv_title_right_one;
    public TextView tv_title_right_one;
    TextView tv_left, tv_title;
    private RelativeLayout title_relativeLayout;
    LinearLayout lin_title;
    private ImageView iv_backtwo;
    public ImageView iv_back;

    /**
     * Each view is checked for null because a layout may leave out some title views, and
     * findViewById then returns null.
     */
    private void setTitleListener() {
        if (iv_back != null)
            iv_back.setOnClickListener(this);
        if (iv_backtwo != null)
            iv_backtwo.setOnClickListener(this);
        if (tv_left != null)
            tv_left.setOnClickListener(this);
        if (iv_title_right_one != null)
            iv_title_right_one.setOnClickListener(this);
        if (tv_title_right_one != null)
            tv_title_right_one.setOnClickListener(this);
        if (iv_title_right_two != null)
            iv_title_right_two.setOnClickListener(this);
        if (iv_title_right_three != null)
            iv_title_right_three.setOnClickListener(this);
    }

    /**
     * Requires a prior initTitle and a layout that contains iv_title_right_three; there is no null
     * check here.
     */
    public void setRightIcon(int rightIconId) {
        iv_title_right_three.setVisibility(View.VISIBLE);
        iv_title_right_three.setImageResource(rightIconId);
    }

    public void setTitleLeft(String str) {
        if (tv_left != null) {
            tv_left.setText(str);
            tv_left.setVisibility(View.VISIBLE);
        }
    }

    public void setTitleLeftColor(int colorId) {
        if (tv_left != null)
            tv_left.setTextColor(getResources().getColor(colorId));
    }

    private void setTitleName(String str) {
        if (tv_title != null)
            tv_title.setText(str);
    }

    /**
     * Overrides Activity.setTitleColor, but applies the color resource as the background of
     * title_RelativeLayout instead of to title text.
     */
    @Override
    public void setTitleColor(int colorId) {
        if (title_relativeLayout != null)
            title_relativeLayout.setBackgroundColor(getResources().getColor(colorId));
    }

    EventBus eventBus;

    /**
     * 获取EventBus 对象；
     *
     * @return
     */
    protected EventBus getEventBus() {
        // Caches the default bus on first use.
        if (eventBus == null) {
            eventBus = EventBus.getDefault();
        }
        return eventBus;
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getMessage(EventMessage message) {
    }

    /**
     * Each view is looked up only while its field is null, so later calls just update the title. A
     * null or empty string clears it, and listeners are attached again on each call.
     */
    public void initTitle(String str) {
        if (lin_title == null) {
            lin_title = findViewById(R.id.lin_title);
        }
        if (iv_back == null) {
            iv_back = findViewById(R.id.iv_back);
        }
        if (iv_backtwo == null) {
            iv_backtwo = findViewById(R.id.iv_backtwo);
        }

        if (title_relativeLayout == null) {
            title_relativeLayout = findViewById(R.id.title_RelativeLayout);
        }
        if (tv_left == null) {
            tv_left = findViewById(R.id.tv_left);
        }
        if (tv_title == null) {
            tv_title = findViewById(R.id.tv_title);
        }
        if (iv_title_right_one == null) {
            iv_title_right_one = findViewById(R.id.iv_title_right_one);
        }
        if (iv_title_right_two == null) {
            iv_title_right_two = findViewById(R.id.iv_title_right_two);
        }
        if (tv_title_right_one == null) {
            tv_title_right_one = findViewById(R.id.tv_title_right_one);
        }
        if (iv_title_right_three == null) {
            iv_title_right_three = findViewById(R.id.iv_title_right_three);
        }
        if (!TextUtils.isEmpty(str))
            this.setTitleName(str);
        else
            this.setTitleName("");

        this.setTitleListener();
    }

    /**
     * @param flag true：显示 false：隐藏
     */
    public void setTopLin(boolean flag) {
        // Requires initTitle to have found lin_title.
        if (flag) {
            lin_title.setVisibility(View.VISIBLE);
        } else {
            lin_title.setVisibility(View.GONE);
        }
    }

    /**
     * @param visible   右上1的可见性
     * @param iconsType 1:显示右上2，非0非1:隐藏右上3
     */
    public void setRightTitleVisible(int visible, int iconsType) {
        // Example: iconsType 1 shows the second icon. 0 hides the second and leaves the third as
        // it is. 2 hides both the second and the third.
        iv_title_right_one.setVisibility(visible);
        if (iconsType == 1) {
            iv_title_right_two.setVisibility(View.VISIBLE);
        } else {
            iv_title_right_two.setVisibility(View.GONE);
        }
        if (iconsType != 0 && iconsType != 1) {
            iv_title_right_three.setVisibility(View.GONE);
        }
    }

    public void showRightOneTitle(int iconResId) {
        iv_title_right_one.setVisibility(View.VISIBLE);
        iv_title_right_one.setImageResource(iconResId);
    }

    /**
     * The text size is read in sp units.
     */
    public void showRightFourTitle(int visible, String
            right_title, float textsize) {
        tv_title_right_one.setVisibility(visible);
        tv_title_right_one.setText(right_title);
        tv_title_right_one.setTextSize(TypedValue.COMPLEX_UNIT_SP, textsize);
    }

    public void showRightFourTitle(int visible, String
            right_title) {
        tv_title_right_one.setVisibility(visible);
        tv_title_right_one.setText(right_title);
    }

    public void showRightTwoTitle(int iconResId, String
            right_title) {

        iv_title_right_two.setVisibility(View.VISIBLE);
        iv_title_right_two.setImageResource(iconResId);
    }

    /**
     * Bound to the main looper, so every message runs on the UI thread and goes to
     * onHandlerMessage. After onDestroy sets the field to null, a new call creates a fresh
     * handler.
     */
    public Handler getHandler() {
        if (baseHandler == null) {
            baseHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(@NonNull Message msg) {
                    onHandlerMessage(msg);
                }
            };
        }
        return baseHandler;
    }

    public void onHandlerMessage(Message msg) {
    }

    /**
     * If getIntent() returns null, the earlier baseBundle value is returned unchanged.
     */
    protected Bundle getBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            baseBundle = intent.getExtras();
        }
        return baseBundle;
    }

    @Override
    protected void onDestroy() {

        // Cancels in-flight requests first so their callbacks do not reach a destroyed screen.
        if (mUserCallBack != null)
            MyOkHttpUtils.getInstances().cancelCurPostRequest(mUserCallBack);// 取消当前的请求
        if (mFileCallBack != null)
            MyOkHttpUtils.getInstances().cancelCurFilesRequest(mFileCallBack);// 取消当前的文件上传下载的请求
        if (customDialog != null) {
            customDialog.cancel();
            customDialog = null;
        }
        if (myProgressDialog != null) {
            myProgressDialog.cancel();
            myProgressDialog = null;
        }
        if (baseHandler != null) {
            baseHandler.removeCallbacksAndMessages(null);
            baseHandler = null;
        }
        // Uses the same simple class name as the key given to enterActivity in onCreate, and removes
        // the entry only when it is this screen, not a newer one registered under that name.
        if (kApp.getActivity(this.getClass().getSimpleName()) == this) {
            kApp.backActivity(this.getClass().getSimpleName());
        }
        // Pairs with the registration in onStart.
        getEventBus().unregister(this);
        super.onDestroy();
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转没有动画
     *
     * @param intent
     */
    public void startActivityNoAnim(Intent intent) {
        // Calls super.startActivity directly, skipping this class's startActivity override.
        super.startActivity(intent);
    }

    @Override
    public void finish() {

        super.finish();
        // Called after super.finish() so that these animations replace the default close
        // transition.
        overridePendingTransition(R.anim.activity_in1, R.anim.activity_out1);// 设置打开，关闭界面的动画效果

    }

    @Override
    public void onClick(View v) {
        // The click is handled only when FastClickUtils.isFastClick returns true.
        if (!FastClickUtils.isFastClick()) {//禁止连续点击
            return;
        }
        // Maps view ids to type codes: right icon one is 1, right icon two is 2, right icon three
        // is 3, and right text is 4. Other ids are ignored.
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.iv_backtwo:
                onBackClick();
                break;

            case R.id.tv_left:
                onLeftTopClick();
                break;

            case R.id.iv_title_right_one:
                onRightTopClick(1);
                break;
            case R.id.tv_title_right_one:
                onRightTopClick(4);
                break;
            case R.id.iv_title_right_two:
                onRightTopClick(2);
                break;
            case R.id.iv_title_right_three:
                onRightTopClick(3);
                break;


        }
    }

    /**
     * 右上角点击
     *
     * @param type 4 文字
     *             1 右上1
     *             2 右上2
     *             3 右上3
     */
    public void onRightTopClick(int type) {

    }

    public void onLeftTopClick() {

    }

    /**
     * 返回键
     */
    public void onBackClick() {
        // Also reached from the system back key through onBackPressed, so one override changes
        // both paths.
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // onStart runs every time the screen comes back into view, and EventBus throws on a second
        // registration, hence the check.
        if (!getEventBus().isRegistered(this)) {
            getEventBus().register(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * 设置是否显示返回图片按钮
     *
     * @param flag true false
     */
    public void setLeftBack(boolean flag) {
        // Requires initTitle first, because iv_back is not checked for null here.
        if (flag) {
            iv_back.setVisibility(View.VISIBLE);
        } else {
            iv_back.setVisibility(View.GONE);
        }
    }

    public void setLeftBackImg(Drawable drawable) {
        if (iv_back != null)
            iv_back.setImageDrawable(drawable);
    }

    protected void goToAppSetting() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // The settings screen's return arrives in onActivityResult with request code 123.
        startActivityForResult(intent, 123);
    }

    /**
     * 点击屏幕安卓系统自带的返回键
     */
    @Override
    public void onBackPressed() {
        // Sends the system back key to onBackClick, so subclasses handle both back paths in one
        // place.
        onBackClick();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Acts only on ACTION_DOWN, and only when a focused view with a window token exists.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && getCurrentFocus() != null
                && getCurrentFocus().getWindowToken() != null) {
            View v = getCurrentFocus();
            //如果不是落在EditText区域，则需要关闭输入法
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        // The event is always passed on, so the touched view still receives it after the keyboard
        // closes.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lands outside its
     * on-screen bounds. Example: an EditText at (100,200) sized 300x50 keeps the keyboard for a
     * touch at (150,220) but hides it for (150,300). Bounds are exclusive, so a touch exactly on
     * an edge counts as outside.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if ((v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationOnScreen(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getRawX() > left && event.getRawX() < right
                    && event.getRawY() > top && event.getRawY() < bottom);
        }
        return false;
    }

    private void hideKeyboard(IBinder token) {
        if (token != null && inputMethodManager != null) {
            // HIDE_NOT_ALWAYS leaves the keyboard open if the user opened it explicitly.
            inputMethodManager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
