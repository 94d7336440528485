/*
 * Shows the static operation-guide screen. setContent supplies the layout and onCreate sets the
 * title. MainTabMyActivity opens it through startOperationInstructionActivity when a view with id
 * lin_operate is clicked.
 */
package com.jallerio.yongche.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.jallerio.yongche.R;
import com.jallerio.yongche.base.BaseActivity;

/**
 * @description: 功能描述  操作指南
 */
public class OperationInstructionActivity extends BaseActivity {

    public static void startOperationInstructionActivity(Activity activity){
        activity.startActivity(new Intent(activity,OperationInstructionActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //标题头部
        initTitle("操作指南");
    }

    @Override
    protected void setContent() {
        setContentView(R.layout.activity_operation_instruction);
    }
}
