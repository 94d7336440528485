/*
 * Dialog-styled picker that shows a SelectBean in a SelectDialog and reports the chosen indexes
 * back to the screen that started it. The starter puts the bean and request code into the extras.
 * initView reads them through initExtra, binds the views and wires the dialog listener, and
 * initData hands the bean to the dialog. Taps record up to three levels of index, both in the int
 * fields and inside the bean's nested items, and the confirm button returns the three ints in the
 * result intent. Back, or a tap on the back area, closes without a result.
 */
package com.jallerio.yongche.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.jallerio.yongche.R;
import com.jallerio.yongche.base.BaseSelectActivity;
import com.jallerio.yongche.bean.select.SelectBean;
import com.jallerio.yongche.view.select.SelectDialog;

public class DispatchSelectActitvity extends BaseSelectActivity {
    public LinearLayout lin_back;
    public SelectDialog mSelectDialog;

    /**
     * The request code also travels in the extras because the picker sends it back as its result
     * code.
     */
    public static void startDispatchSelectActitvity(Activity context, SelectBean selectBean, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(context, DispatchSelectActitvity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("selectBean", selectBean);
        bundle.putInt("requestCode", requestCode);
        intent.putExtras(bundle);
        context.startActivityForResult(intent, requestCode);
    }


    /**
     * Indexes returned on confirm; each starts at 0, so confirming without any tap reports the
     * first item at every level.
     */
    public int fistSelect = 0;
    public int secondSelect = 0;
    public int thirdSelect = 0;
    public SelectBean selectBean;
    public int requestCode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The window feature and bar flags are set before super.onCreate, because requestFeature
        // only works before a content view is set.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // 检测版本号
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            // Transparent status and navigation bars drawn by the window
            window.clearFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // Lets the layout extend under the status and navigation bars, which the next lines
            // make transparent, so the dialog backdrop covers the whole screen.
            window
                    .getDecorView()
                    .setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
        // Same animation pair as in the finish override, so opening and closing look alike.
        overridePendingTransition(R.anim.activity_in_dialog, R.anim.activity_out_dialog);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContent() {
        setContentView(R.layout.activity_select_dialog);
    }

    @Override
    protected void initListener() {
        lin_back.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Without a bean the dialog is left empty.
        if (selectBean != null)
            mSelectDialog.setData(selectBean);
    }

    public void initDialog() {
        if (mSelectDialog == null)
            return;
        mSelectDialog.setTitle("");
        mSelectDialog.setOnSelectDialogListener(new SelectDialog.SelectViewListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onSureClick() {
                Intent intent = new Intent();
                intent.putExtra("firstSelect", fistSelect);
                intent.putExtra("secondSelect", secondSelect);
                intent.putExtra("thirdSelect", thirdSelect);
                // The result code is the request code rather than RESULT_OK, so callers that read
                // resultCode get that number.
                setResult(requestCode, intent);
                finish();
            }

            @Override
            public void onItemClick(int position) {
                fistSelect = position;
                // Each level's index is also written into the bean: the first on the bean itself,
                // the second on the chosen first-level item, the third on the chosen second-level
                // item.
                selectBean.setIndex(position);
            }

            @Override
            public void onSecondClick(int position) {
                secondSelect = position;
                if (fistSelect != -1)
                    selectBean.getFistData().get(fistSelect).setIndex(position);
            }

            @Override
            public void onThirdClick(int position) {
                thirdSelect = position;
                // Example: with first 2 and second 1, tapping third item 4 sets index 4 on
                // second-level item 1 of first-level item 2. The -1 checks skip this nested write
                // when an upper level holds -1.
                if (fistSelect != -1 && secondSelect != -1)
                    selectBean.getFistData().get(fistSelect).getSecondData().get(secondSelect).setIndex(position);
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initView() {
        // initExtra must run before initDialog and initData, since both use selectBean; the
        // dialog's own title view is hidden just below.
        initExtra();
        lin_back = (LinearLayout) findViewById(R.id.lin_back);
        mSelectDialog = (SelectDialog) findViewById(R.id.select_dialog);
        mSelectDialog.findViewById(R.id.select_title).setVisibility(View.GONE);
        initDialog();
    }

    public void initExtra() {
        selectBean = (SelectBean) getIntent().getExtras().getSerializable("selectBean");
        // Falls back to 0 when the extra is absent.
        requestCode = getIntent().getIntExtra("requestCode", 0);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.lin_back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        kApp.backActivity("MySelectActitvity");
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the dialog exit animation replaces the default one.
        overridePendingTransition(R.anim.activity_in_dialog, R.anim.activity_out_dialog);
    }
}
