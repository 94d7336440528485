/*
 * Loading dialog that fills the screen from the bottom and shows a status label chosen by type.
 * onCreate runs init, which inflates the layout and wires a tap-anywhere dismiss. showAll forces
 * that creation first, then applies the cancel rules for the type, then shows; the overridden show
 * resizes the window. The static helpers find the navigation bar height from system resources and
 * the qemu.hw.mainkeys property, and that height is added to the window height.
 */
package com.jallerio.yongche.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallerio.yongche.R;
import com.jallerio.yongche.utils.Ulog;

import java.lang.reflect.Method;

/**
 * 加载框
 */
public class MyProgressDialog extends ProgressDialog {

    public boolean visible;
    ImageView iv_img_view;
    TextView tv_text;
    Context context;
    View view;
    public int type; //0:加载中 1:查询中 2:搜索中 3:机票搜索中 4:审批中
    /**
     * Controls the tap-to-dismiss listener and, for type 0, back-key cancelling. It is separate
     * from the Dialog's own cancelable state.
     */
    boolean cancelable = true;

    public MyProgressDialog(Context context) {
        super(context);
    }

    public MyProgressDialog(Context context, int resourceId) {
        super(context, resourceId);
    }

    /**
     * 获取底部导航栏高度
     *
     * @param context
     */
    public static int getNavigationBarHeight(Context context) {
        // Returns 0 when no navigation bar is detected or the system dimen is not found.
        if (hasNavBar(context)) {
            Resources res = context.getResources();
            int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0) {
                return res.getDimensionPixelSize(resourceId);
            }
        }
        return 0;
    }

    public static boolean hasNavBar(Context context) {
        Resources res = context.getResources();
        // getIdentifier returns 0 when the resource does not exist, which sends the check to the
        // menu-key fallback.
        int resourceId = res.getIdentifier("config_showNavigationBar", "bool", "android");
        if (resourceId != 0) {
            boolean hasNav = res.getBoolean(resourceId);
            // check override flag
            String sNavBarOverride = getNavBarOverride();
            // An override of "1" hides the bar and "0" forces it, whatever the config says. Any
            // other value, or null, keeps the config value.
            if ("1".equals(sNavBarOverride)) {
                hasNav = false;
            } else if ("0".equals(sNavBarOverride)) {
                hasNav = true;
            }
            return hasNav;
        } else {
            // fallback
            return !ViewConfiguration.get(context).hasPermanentMenuKey();
        }
    }

    private static String getNavBarOverride() {
        String sNavBarOverride = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                // SystemProperties is not public API, so it is reached by reflection. Any failure,
                // or a version below KitKat, yields null and so no override.
                Class c = Class.forName("android.os.SystemProperties");
                Method m = c.getDeclaredMethod("get", String.class);
                m.setAccessible(true);
                sNavBarOverride = (String) m.invoke(null, "qemu.hw.mainkeys");
            } catch (Throwable e) {
                sNavBarOverride = null;
            }
        }
        return sNavBarOverride;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(getContext());
    }

    /**
     * Sets context, which setLayoutAllParams reads. Because this runs from onCreate, context is in
     * place before show resizes the window.
     */
    public void init(Context context) {
        this.context = context;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        createDialog();
    }

    public void createDialog() {
        setCancelable(true);
        view = LayoutInflater.from(context).inflate(R.layout.layout_progress_dialog, null, false);
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        iv_img_view = view.findViewById(R.id.iv_img_view);
        tv_text = findViewById(R.id.tv_text);
        // The view fills the window, so a tap anywhere closes the dialog unless
        // setCancelablebyType(false) was called.
        view.setOnClickListener(view -> {
            if (cancelable) {
                dissmissAll();
            }
        });
    }

    public void setTopVisible(boolean boo) {
        visible = boo;
    }

    public void setAnimType(int type) {
        this.type = type;
    }

    public void setCancelablebyType(boolean b) {
        cancelable = b;
    }

    /**
     * Only changes the label, and a type outside 0 to 4 keeps the layout's own text. It is called
     * after show, so tv_text is already bound.
     */
    public void animStart() {
        switch (type) {
            case 0:
                tv_text.setText("加载中...");
                break;
            case 1:
                tv_text.setText("查询中...");
                break;
            case 2:
                tv_text.setText("搜索中...");
                break;
            case 3:
                tv_text.setText("机票搜索中...");
                break;
            case 4:
                tv_text.setText("审批中...");
                break;
            default:
                break;
        }
    }

    public void showAll() {
        // Type -1 shows nothing. Type 0 applies the cancelable flag to back-key cancel and type 1
        // blocks it. Other types keep the earlier setting, which init makes true on the first show.
        if (type == -1) {
            return;
        }
        // onCreate (init, which makes the dialog cancelable) runs now, before the settings below, not in show.
        create();
        if (type == 0) {
            setCancelable(cancelable);
        }
        if (type == 1) {
            setCancelable(false);
        }
        // A dialog that is already showing is neither shown again nor relabelled.
        if (!isShowing()) {
            show();
            animStart();
        }
    }

    public void dissmissAll() {
        if (isShowing()) {
            dismiss();
        }
    }


    @Override
    public void show() {
        super.show();
        // Dialog.show creates the dialog through onCreate when needed, so context is set before
        // this reads it.
        setLayoutAllParams();
    }

    public void setLayoutAllParams() { // 设置dialog所占屏幕大小
        int screenHeight = ((WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getHeight();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM; // 设置重力
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;//设置宽度 ViewGroup.LayoutParams.MATCH_PARENT平铺屏幕
        // Example: a 1920-pixel screen with a 126-pixel navigation bar gives 1920 - 1 + 126 =
        // 2045. Without a navigation bar the window is one pixel short of the screen height.
        params.height = ((screenHeight - 1) + getNavigationBarHeight(context));//设置高度
        Ulog.e("wdx", " height =  " + params.height);
        params.alpha = 1f; // 设置透明度
        getWindow().setAttributes(params);
    }
}
