/*
 * Shows a SelectDialog in an activity drawn edge to edge under transparent system bars, so the
 * caller can pick up to three nested levels from a SelectBean and get the chosen indices back as a
 * result. startMySelectActivity packs the bean and request code into extras; onCreate unpacks
 * them, wires the dialog listener and fills the dialog. Each click is recorded both in an int
 * field and in the bean. Confirming returns the three indices with RESULT_OK; going back finishes
 * with no result set, so the caller sees RESULT_CANCELED.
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

import com.jallerio.yongche.R;
import com.jallerio.yongche.base.BaseSelectActivity;
import com.jallerio.yongche.bean.select.SelectBean;
import com.jallerio.yongche.view.select.SelectDialog;

public class MySelectActivity extends BaseSelectActivity {
    public LinearLayout lin_back;
    public SelectDialog mSelectDialog;
    public SelectBean selectBean;
    /**
     * One chosen index per level; each starts at 0, so confirming without any click returns 0 for
     * all three.
     */
    public int fistSelect = 0;
    public int secondSelect = 0;
    public int thirdSelect = 0;
    public int requestCode;

    public static void startMySelectActivity(Activity activity, SelectBean selectBean, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(activity, MySelectActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("selectBean", selectBean);
        bundle.putInt("requestCode", requestCode);
        // The request code is also stored under select_type.
        bundle.putInt("select_type",requestCode);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The no-title feature must be requested before any content is set, so this runs before
        // super.onCreate and setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // On API 21 and later the status and navigation bars are made transparent and the layout
        // is drawn behind both.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
        overridePendingTransition(R.anim.activity_in_dialog, R.anim.activity_out_dialog);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_dialog);
        // Order matters: the extras must be read and the views found before the dialog is wired
        // and filled.
        initExtra();
        initView();
        initDialog();
        setData();
        setListener();
    }

    public void setListener() {
        lin_back.setOnClickListener(this);
    }

    public void setData() {
        if (selectBean != null) {
            mSelectDialog.setData(selectBean);
        }
    }

    public void initDialog() {
        if (mSelectDialog == null) {
            return;
        }

        mSelectDialog.setTitle("请选择");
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
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            public void onItemClick(int index) {
                fistSelect = index;
                // Writes the choice into the bean, which is a copy deserialized from the intent,
                // so the caller learns it only from the result extras.
                selectBean.setIndex(fistSelect);
            }

            @Override
            public void onSecondClick(int index) {
                secondSelect = index;
                // The -1 checks guard the lookup of the parent level; the second and third indices
                // are not reset when a different first item is picked.
                if(fistSelect!=-1){
                    selectBean.getFistData().get(fistSelect).setIndex(secondSelect);
                }
            }

            @Override
            public void onThirdClick(int index) {
                thirdSelect = index;
                if(fistSelect!=-1&&secondSelect!=-1){
                    selectBean.getFistData().get(fistSelect).getSecondData().get(secondSelect).setIndex(thirdSelect);
                }
            }
        });
    }

    @Override
    public void initView() {
        lin_back = (LinearLayout) findViewById(R.id.lin_back);
        mSelectDialog = (SelectDialog) findViewById(R.id.select_dialog);
    }

    public void initExtra() {
        selectBean = (SelectBean) getIntent().getExtras().getSerializable("selectBean");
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
}
