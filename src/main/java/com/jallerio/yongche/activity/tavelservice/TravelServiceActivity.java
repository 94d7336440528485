/*
 * Entry menu for travel. It shows only the buttons whose layout tag is in an allow list, then
 * routes taps either to the new-request map screen or to the request list in one of two modes.
 */
package com.jallerio.yongche.activity.tavelservice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.jallerio.yongche.R;
import com.jallerio.yongche.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class TravelServiceActivity extends BaseActivity {


    /**
     * The three menu buttons, collected so the visibility loop can treat them alike.
     */
    private List<View> views;

    LinearLayout lin_initiating_application;
    LinearLayout lin_my_apply;
    LinearLayout lin_all_order;


    /**
     * Starts the menu without expecting a result.
     */
    public static void startTarvelServiceActivity(Activity activity) {
        Intent intent = new Intent(activity, TravelServiceActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle("我要出行");
    }


    @Override
    protected void setContent() {
        setContentView(R.layout.activity_travel_service);
    }

    @Override
    protected void initView() {
        // Allow list of tag strings; any button whose tag is not listed is hidden.
        List<String> list = new ArrayList<>();
        list.add("fqsq");
        list.add("wddd");

        views = new ArrayList<>();
        lin_initiating_application = findViewById(R.id.lin_initiating_application);
        views.add(lin_initiating_application);
        lin_my_apply = findViewById(R.id.lin_my_apply);
        views.add(lin_my_apply);
        lin_all_order = findViewById(R.id.lin_all_order);
        views.add(lin_all_order);

        //展示哪个按钮，隐藏哪个按钮
        for (View view : views) {
            // String.valueOf turns a missing tag into "null", which is not in the list, so an
            // untagged button is hidden.
            String s = String.valueOf(view.getTag());
            if (list.contains(s)) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initListener() {
        lin_initiating_application.setOnClickListener(this);
        lin_my_apply.setOnClickListener(this);
        lin_all_order.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.lin_initiating_application:
                startActivity(new Intent(TravelServiceActivity.this, MainLocationActivity.class));
                break;
            case R.id.lin_my_apply:
                // The my-requests button opens the list with my_order, while the all-orders button
                // passes all_order.
                MyApplyListActivity.startMyApplyListActivity(this, "my_order");
                break;
            case R.id.lin_all_order:
                MyApplyListActivity.startMyApplyListActivity(this, "all_order");
                break;
        }
    }
}
