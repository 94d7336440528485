/*
 * Lets the caller pick one index from each of two separate SelectBean lists in a
 * SelectDoubleNumDialog and returns both as a result. The starter serializes both beans and the
 * request code into extras; onCreate reads them, wires the dialog listener and fills the dialog.
 * Each click stores its index in a field and in the matching bean. Confirming returns firstSelect
 * and secondSelect with RESULT_OK, while going back finishes with no result set.
 */
package com.jallerio.yongche.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.jallerio.yongche.R;
import com.jallerio.yongche.base.BaseSelectActivity;
import com.jallerio.yongche.bean.select.SelectBean;
import com.jallerio.yongche.view.select.SelectDoubleNumDialog;

public class MySelectDoubleNumActivity extends BaseSelectActivity {
    public LinearLayout lin_back;
    public SelectDoubleNumDialog mSelectDialog;
    public SelectBean selectFirBean;
    public SelectBean selectSecBean;
    /**
     * Both start at 0, so confirming without clicks returns 0 and 0.
     */
    public int fistSelect = 0;
    public int secondSelect = 0;
    public int requestCode;

    public static void startMySelectActivity(Activity activity, SelectBean selectFirBean, SelectBean selectSecBean, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(activity, MySelectDoubleNumActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("selectFirBean", selectFirBean);
        bundle.putSerializable("selectSecBean", selectSecBean);
        bundle.putInt("requestCode", requestCode);
        bundle.putInt("select_type", requestCode);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Swaps the opening transition for the dialog in-animation.
        overridePendingTransition(R.anim.activity_in_dialog, R.anim.activity_out_dialog);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_user_nb_dialog);
        // Extras and views must be loaded before initDialog and setData use them.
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
        if (selectFirBean != null) {
            mSelectDialog.setData(selectFirBean, selectSecBean);
        }
    }

    public void initDialog() {
        if (mSelectDialog == null) {
            return;
        }

        mSelectDialog.setTitle("请选择");
        mSelectDialog.setOnSelectDialogListener(new SelectDoubleNumDialog.SelectViewListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            // Returns only the two indices; the beans changed here are copies deserialized from
            // the intent.
            @Override
            public void onSureClick() {
                Intent intent = new Intent();
                intent.putExtra("firstSelect", fistSelect);
                intent.putExtra("secondSelect", secondSelect);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            public void onItemClick(int index) {
                fistSelect = index;
                // Each index goes only into its own bean; picking in the first list does not touch
                // the second.
                selectFirBean.setIndex(fistSelect);
            }

            @Override
            public void onSecondClick(int index) {
                secondSelect = index;
                selectSecBean.setIndex(secondSelect);

            }
        });
    }

    @Override
    public void initView() {
        lin_back = (LinearLayout) findViewById(R.id.lin_back);
        mSelectDialog = (SelectDoubleNumDialog) findViewById(R.id.select_dialog);
    }

    public void initExtra() {
        // Expects the extras written by startMySelectActivity; the request code falls back to 0
        // when it is absent.
        selectFirBean = (SelectBean) getIntent().getExtras().getSerializable("selectFirBean");
        selectSecBean = (SelectBean) getIntent().getExtras().getSerializable("selectSecBean");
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
