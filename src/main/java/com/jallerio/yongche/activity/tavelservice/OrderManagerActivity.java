/*
 * Shows an order management menu with four entries (receive, dispatch, search and archived orders)
 * and opens a list screen on tap. initView collects the codes of the sub-menus under the cxfw menu
 * and then shows all four entries. onClick reads the user's role flags and opens
 * OrderAjManagerListActivity when any aj role is present, otherwise OrderCyManagerListActivity for
 * a car role, passing the type string that sets that screen's title and filter.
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
import com.jallerio.yongche.base.BaseApplication;
import com.jallerio.yongche.bean.UserInfoBean;
import com.jallerio.yongche.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderManagerActivity extends BaseActivity {
    LinearLayout mReceiveContainer;
    LinearLayout mDispatchContainer;
    LinearLayout mSearchOrderContainer;
    LinearLayout mSearchOldContainer;
    private List<View> views;

    public static void startOrderManagerActivity(Activity activity) {
        Intent intent = new Intent(activity, OrderManagerActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle("订单管理");
    }

    @Override
    protected void setContent() {
        setContentView(R.layout.activity_order_manager_layout);
    }

    @Override
    protected void initView() {
        // Stays empty when no user is in memory; otherwise it holds the mobile codes of the
        // children of the first top-level menu whose code is cxfw, and stays empty if none
        // matches.
        List<String> authMenus = new ArrayList<>();
        if (BaseApplication.userInfo != null) {
            List<UserInfoBean.MenuBean> menus = BaseApplication.userInfo.getMenu();
            List<UserInfoBean.MenuBean> travelServerMenu = new ArrayList<>();
            for (UserInfoBean.MenuBean menu : menus) {
                if ("cxfw".equals(menu.getMobileCode())) {
                    travelServerMenu = menu.getMenu();
                    break;
                }
            }
            for (UserInfoBean.MenuBean menu : travelServerMenu) {
                authMenus.add(menu.getMobileCode());
            }
        }
        views = new ArrayList<>();
        mReceiveContainer = (LinearLayout) findViewById(R.id.ll_receive_order);
        views.add(mReceiveContainer);

        mDispatchContainer = (LinearLayout) findViewById(R.id.ll_dispatch_car);
        views.add(mDispatchContainer);

        mSearchOrderContainer = (LinearLayout) findViewById(R.id.ll_search_order);
        views.add(mSearchOrderContainer);

        mSearchOldContainer = (LinearLayout) findViewById(R.id.ll_search_old_order);
        views.add(mSearchOldContainer);

        // All four entries are made visible regardless of the codes collected above.
        for (View view : views) {
            view.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void initListener() {
        // Each entry routes to onClick below, which dispatches on the view id.
        mReceiveContainer.setOnClickListener(this);
        mDispatchContainer.setOnClickListener(this);
        mSearchOrderContainer.setOnClickListener(this);
        mSearchOldContainer.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // As in initView, no user in memory (a screen restored after its process ended) opens nothing.
        if (BaseApplication.userInfo == null) {
            return;
        }
        UserInfoBean.UserBean user = BaseApplication.userInfo.getUser();
        // Roles are matched by substring on the flags string; flags of "car_manager,car_discar"
        // set only has_chely. Aj roles win when both kinds are present, and a user with neither
        // opens nothing.
        String roles = user.getRoleFlags();
        boolean has_aj = false;//aj 角色：{aj_manager,approver,aj_discar},
        boolean has_chely = false;//有车行角色：{car_manager, car_discar},
        if (roles.contains("aj_manager") || roles.contains("approver") || roles.contains("aj_discar")) {
            has_aj = true;
        }
        if (roles.contains("car_manager") || roles.contains("car_discar")) {
            has_chely = true;
        }
        // The type string passed here becomes the list screen's manager_list_type extra.
        switch (v.getId()) {
            case R.id.ll_receive_order://接收订单
                if (has_aj) {
                    OrderAjManagerListActivity.startOrderMangerListActivity(this, "manager_order_receive");
                } else if (has_chely) {
                    OrderCyManagerListActivity.startOrderMangerListActivity(this, "manager_order_receive");
                }
                break;
            case R.id.ll_dispatch_car:
                // 车源指派
                if (has_aj) {
                    OrderAjManagerListActivity.startOrderMangerListActivity(this, "manager_order_dispatch");
                } else if (has_chely) {
                    OrderCyManagerListActivity.startOrderMangerListActivity(this, "manager_order_dispatch");
                }
                break;
            case R.id.ll_search_order:
                // 订单查询
                if (has_aj) {
                    OrderAjManagerListActivity.startOrderMangerListActivity(this, "manager_order_search");
                } else if (has_chely) {
                    OrderCyManagerListActivity.startOrderMangerListActivity(this, "manager_order_search");
                }
                break;
            case R.id.ll_search_old_order:
                // 归档查询
                ToastUtil.showShort(this, "开发中...");
                break;
        }
    }
}
