/*
 * Runs the app's home screen. It restores the saved login, turns the user's role flags into an
 * ordered list of access tags, and lays the tags out as one large, one medium and one small tile,
 * plus a four-column grid for any extra tags. The same order fills functionData, so a click
 * position on a tile or a grid cell indexes straight into that list to choose the screen to open.
 * On each start it asks the server for a count tied to the first tag, and onMsgResponse writes the
 * returned counts into the large tile. It also loads vehicle types, with a cached fallback, and
 * fills a scrolling notice bar.
 */
package com.jallerio.yongche.activity.main;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.jallerio.yongche.R;
import com.jallerio.yongche.activity.AfficheAdministerActivity;
import com.jallerio.yongche.activity.CarTestActivity;
import com.jallerio.yongche.activity.CarsSourceCompanyListActivity;
import com.jallerio.yongche.activity.DispatchServiceActivity;
import com.jallerio.yongche.activity.DriveGradeActivity;
import com.jallerio.yongche.activity.LocationCarListActivity;
import com.jallerio.yongche.activity.ScheduleReportActivity;
import com.jallerio.yongche.activity.UseCarCompanyActivity;
import com.jallerio.yongche.activity.VehicleManagementActivity;
import com.jallerio.yongche.activity.login.LoginActivity;
import com.jallerio.yongche.activity.login.ResetPwdActivity;
import com.jallerio.yongche.activity.tavelservice.DriverTaskListActivity;
import com.jallerio.yongche.activity.tavelservice.MainLocationActivity;
import com.jallerio.yongche.activity.tavelservice.MyAuditListActivity;
import com.jallerio.yongche.activity.tavelservice.OrderManagerActivity;
import com.jallerio.yongche.adapter.MainFunctionAdapter;
import com.jallerio.yongche.base.BaseActivity;
import com.jallerio.yongche.base.BaseApplication;
import com.jallerio.yongche.base.BaseConfig;
import com.jallerio.yongche.base.BaseKey;
import com.jallerio.yongche.base.BaseParams;
import com.jallerio.yongche.bean.AppNoticeBean;
import com.jallerio.yongche.bean.CarTypeBeanNew;
import com.jallerio.yongche.bean.MainFunctionBean;
import com.jallerio.yongche.bean.MainTabLocationBean;
import com.jallerio.yongche.bean.UserInfoBean;
import com.jallerio.yongche.bean.event.EventMessage;
import com.jallerio.yongche.bean.fenum.BigIconFunctionEnum;
import com.jallerio.yongche.bean.fenum.LitIconFunctionEnum;
import com.jallerio.yongche.bean.fenum.LiterIconFunctionEnum;
import com.jallerio.yongche.bean.fenum.MidIconFunctionEnum;
import com.jallerio.yongche.bean.params.AppNoticesParams;
import com.jallerio.yongche.bean.params.CarApprovalListParams;
import com.jallerio.yongche.bean.params.CommonParams;
import com.jallerio.yongche.bean.result.AppNoticesResult;
import com.jallerio.yongche.bean.result.DriverTaskListResult;
import com.jallerio.yongche.bean.result.InnerAuditDataResult;
import com.jallerio.yongche.bean.result.MainPageCyManagerList1Result;
import com.jallerio.yongche.bean.result.MainPageCyManagerList2Result;
import com.jallerio.yongche.bean.result.MainPageMyAuditList1Result;
import com.jallerio.yongche.bean.result.MainPageMyAuditList2Result;
import com.jallerio.yongche.bean.result.MainTabLocationResult;
import com.jallerio.yongche.bean.result.MyApplyListResult;
import com.jallerio.yongche.http.MyOkHttpUtils;
import com.jallerio.yongche.utils.SharePreferenceUtils;
import com.jallerio.yongche.utils.StringUtils;
import com.jallerio.yongche.utils.ToastUtil;
import com.jallerio.yongche.view.LooperTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the adapter's click callback so that grid cells and the three top tiles share one
 * dispatcher, onMainFunctionClick, and the LooperTextView callback so that notice taps reach
 * onClick(int).
 */
public class MainTabAppActivity extends BaseActivity implements MainFunctionAdapter.OnMainFunctionCLickListener, LooperTextView.OnLooperClick {
    /**
     * Ordered, duplicate-free access tags built in initView. At most five distinct tags can be
     * added: wycx, ddgl, fwdd, lsdd and wdsp. Index 0 picks the large tile and the counter
     * request, index 1 the medium tile, index 2 the small tile, and index 3 onward the extra grid
     * entries.
     */
    private List<String> accessList;
    /**
     * Entries for every shown function, tile entries first and then grid entries, so
     * onMainFunctionClick can use a tile index (0 to 2) or a grid position directly. It is created
     * only in setTopFuncView and only when accessList has at least one tag.
     */
    List<MainFunctionBean> functionData;
    List<MainFunctionBean> topFunctionData;
    ImageView iv_mine;
    TextView tv_mine;
    List<String> imageList;
    List<String> noticesTitleList;
    List<AppNoticeBean> noticesList;
    /**
     * Medium tile. Its text comes from accessList index 1, and a click maps to functionData index
     * 1.
     */
    RelativeLayout mIvTop2Icon;
    /**
     * Small tile. Its text comes from accessList index 2, and a click maps to functionData index
     * 2.
     */
    RelativeLayout mIvTop3Icon;
    ScrollView svMainContainer;
    /**
     * Spacer that is hidden once more than two tags exist, that is, when the small tile is shown.
     */
    View mTop2place;
    /**
     * Large tile. Its text comes from accessList index 0, and a click maps to functionData index
     * 0.
     */
    RelativeLayout rlTop1IconContainer;
    RecyclerView rec_function; //底部功能列表
    MainFunctionAdapter mainFunctionAdapter;
    TextView mTvTopNum1;//top层 列表数量
    TextView mTvTop1Num2;//top层2  列表数量
    int funType = 0;
    ImageView iv_title3_arrow;

    TextView mTvTop1Title1;
    TextView mTvTop1Title2;
    TextView mTvTop1Title3;
    TextView mTvTop2Title1;
    TextView mTvTop2Title2;
    TextView mTvTop3Title1;
    TextView mTvTop3Title2;

    /**
     * Labels for the large tile's two counter rows. title3 is left empty unless the first tag is
     * ddgl.
     */
    private String title2, title3;
    /**
     * Counter texts under title2 and title3. Response handlers overwrite them with server counts
     * and fall back to "0" when a result is not "200".
     */
    private String content2, content3;

    /**
     * Scrolling notice bar. It is filled with notice titles and started in onMsgResponse, and
     * stopped in onDestroy.
     */
    LooperTextView notice_content;

    @Override
    protected void setContent() {
        setContentView(R.layout.activity_main_tab_app_2);
    }

    @Override
    protected void init() {
        // Login state is restored before super.init(), so any setup that super.init() drives
        // already sees BaseApplication.userInfo filled in.
        initLogin();
        super.init();
    }

    /**
     * The stored "userinfo" JSON is the only source of the logged-in user here. An empty value
     * means nobody is logged in, so push is paused, the login screen opens, and
     * BaseApplication.userInfo is left untouched.
     */
    private void initLogin() {
        String userinfo = SharePreferenceUtils.getString(this, "userinfo", "");
        if (StringUtils.isStrEmpty(userinfo)) {
            //极光推送
            JPushInterface.stopPush(getApplicationContext());
            LoginActivity.startLoginActivity(MainTabAppActivity.this);
        } else {
            //恢复推送服务
            JPushInterface.resumePush(getApplicationContext());
            // Fills the global user that initView and onStart read. Both check that it and its
            // user are non-null before using them, and getTitleData runs only behind that check.
            BaseApplication.userInfo = gson.fromJson(userinfo, UserInfoBean.class);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Counts are refreshed on every start, not just once, so returning from a sub-screen
        // updates the large tile. With no logged-in user, nothing is requested.
        if (BaseApplication.userInfo != null && BaseApplication.userInfo.getUser() != null) {
            if (JPushInterface.isPushStopped(getApplicationContext())) {
                //推送已停止时恢复推送服务
                JPushInterface.resumePush(getApplicationContext());
            }
            getTitleData();
        }
    }

    @Override
    protected void initView() {
        iv_mine = findViewById(R.id.iv_mine);
        tv_mine = findViewById(R.id.tv_mine);
        svMainContainer = findViewById(R.id.sv_main_container);
        mTop2place = findViewById(R.id.view_place);
        mTvTop1Num2 = findViewById(R.id.tv_top1_num_content2);
        accessList = new ArrayList<>();
        if (BaseApplication.userInfo != null && BaseApplication.userInfo.getUser() != null) {
            // TextUtils.isEmpty also catches a null name, so the greeting ends without a name
            // instead of printing "null".
            tv_mine.setText(String.format("您好,%s", TextUtils.isEmpty(BaseApplication.userInfo.getUser().getName()) ? "" : BaseApplication.userInfo.getUser().getName()));
            // Defaults for a user whose roles grant no tags. The switch below replaces them
            // according to the first tag.
            title2 = "出行总计";
            content2 = "0";
            title3 = "";
            content3 = "";
            //根据角色收集权限
            if (BaseApplication.userInfo.getUser().getRoleFlags().contains("aj_manager")) {
                if (!accessList.contains("wycx")) accessList.add("wycx");
                if (!accessList.contains("ddgl")) accessList.add("ddgl");
            }
            if (BaseApplication.userInfo.getUser().getRoleFlags().contains("driver")) {
                if (!accessList.contains("fwdd")) accessList.add("fwdd");
                if (!accessList.contains("lsdd")) accessList.add("lsdd");
            }
            if (BaseApplication.userInfo.getUser().getRoleFlags().contains("approver") && !accessList.contains("wdsp")) {
                accessList.add("wdsp");
            }
            if (BaseApplication.userInfo.getUser().getRoleFlags().contains("leader") && !accessList.contains("wycx")) {
                accessList.add("wycx");
            }
            if (BaseApplication.userInfo.getUser().getRoleFlags().contains("aj_usecar") && !accessList.contains("wycx")) {
                accessList.add("wycx");
            }
            if (BaseApplication.userInfo.getUser().getRoleFlags().contains("aj_discar")) {
                if (!accessList.contains("wycx")) accessList.add("wycx");
                if (!accessList.contains("ddgl")) accessList.add("ddgl");
            }
            if (BaseApplication.userInfo.getUser().getRoleFlags().contains("car_manager")) {
                if (!accessList.contains("wycx")) accessList.add("wycx");
                if (!accessList.contains("ddgl")) accessList.add("ddgl");
            }
            if (BaseApplication.userInfo.getUser().getRoleFlags().contains("car_discar")) {
                if (!accessList.contains("wycx")) accessList.add("wycx");
                if (!accessList.contains("ddgl")) accessList.add("ddgl");
            }
            // Only the first tag decides which counters the large tile shows, and only ddgl uses
            // the second counter row. Each branch resets its contents to "0" until a response
            // arrives.
            if (accessList.size() > 0) {
                String firstAccess = accessList.get(0);
                switch (firstAccess) {
                    case "wdsp":
                        title2 = "待审批个数";
                        content2 = "0";
                        title3 = "";
                        content3 = "";
                        break;
                    case "fwdd":
                        title2 = "订单数量";
                        content2 = "0";
                        title3 = "";
                        content3 = "";
                        break;
                    case "wycx":
                        title2 = "出行总计";
                        content2 = "0";
                        title3 = "";
                        content3 = "";
                        break;
                    case "ddgl":
                        title2 = "订单接收";
                        content2 = "0";
                        title3 = "车源指派";
                        content3 = "0";
                        break;
                }
            }
        }

        notice_content = findViewById(R.id.notice_content);

        rlTop1IconContainer = findViewById(R.id.rl_top1_icon);
        mIvTop2Icon = findViewById(R.id.rl_top2_icon);
        mIvTop3Icon = findViewById(R.id.rl_top3_icon);
        // All three tiles start hidden. setTopFuncView shows only as many as there are tags, so a
        // user with no tags sees no tiles.
        rlTop1IconContainer.setVisibility(View.GONE);
        mIvTop2Icon.setVisibility(View.GONE);
        mIvTop3Icon.setVisibility(View.GONE);
        mTvTop1Title1 = findViewById(R.id.tv_top1_title1);
        mTvTop1Title2 = findViewById(R.id.tv_top1_title2);
        mTvTop1Title3 = findViewById(R.id.tv_top1_title3);

        mTvTopNum1 = findViewById(R.id.tv_top1_num_content1);//top层 列表数量

        mTvTop2Title1 = findViewById(R.id.tv_top2_title1);
        mTvTop2Title2 = findViewById(R.id.tv_top2_title2);

        mTvTop3Title1 = findViewById(R.id.tv_top3_title1);
        mTvTop3Title2 = findViewById(R.id.tv_top3_title2);
        iv_title3_arrow = findViewById(R.id.iv_title3_arrow);

        rec_function = findViewById(R.id.rec_function);
        // The grid stays hidden unless setTopFuncView finds three or more tags or initAdapter
        // finds extra grid entries.
        rec_function.setVisibility(View.GONE);//底部 功能面板。
        // Placeholder counters are shown at once; the responses to the requests from getTitleData
        // replace them.
        mTvTop1Title2.setText(title2);
        mTvTop1Title3.setText(title3);
        mTvTopNum1.setText(content2);
        mTvTop1Num2.setText(content3);
        // setTopFuncView looks up enums with valueOf on raw tag strings, which throws
        // IllegalArgumentException when no constant has that name. Its single-tile case has no
        // catch of its own, so this catch keeps view setup from failing.
        try {
            //根据权限列表显示顶部图标,设置显示文案
            setTopFuncView();
        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    /**
     * Starts two requests: the vehicle-type list, sent without a result object, and the notice
     * list, whose AppNoticesResult feeds the scrolling notice bar.
     */
    @Override
    protected void initData() {
        //车辆类型拉取
        MyOkHttpUtils.getInstances().requestUrl_FormPost(this, BaseConfig.RequestUrl + BaseConfig.GETCARINFOTYPELIST, null, new BaseParams(), mUserCallBack, null);
        AppNoticesParams oaparams = new AppNoticesParams();
        MyOkHttpUtils.getInstances().requestUrl_FormPost(this, BaseConfig.RequestUrl2 + BaseConfig.GETOANOTIFYLIST, new AppNoticesResult(), oaparams, mUserCallBack, null);
    }

    /**
     * Uses only the first access tag. That tag picks one endpoint, or two for ddgl, and the total
     * count returned fills the large tile's counters. Every request asks for page 1 of the current
     * user's data, and the handlers read only getCount() from the reply.
     */
    private void getTitleData() {
        if (accessList != null && accessList.size() > 0) {
            CarApprovalListParams params = new CarApprovalListParams();
            //第一个
            String firstAccess = accessList.get(0);
            switch (firstAccess) {
                case "wdsp": //审批列表
                    CommonParams params1 = new CommonParams();
                    params1.userId = BaseApplication.userInfo.getUser().id;
                    params1.pageNo = "1";
                    params1.state = "1";
                    // Answered with InnerAuditDataResult, whose count becomes content2 while the
                    // second row is cleared.
                    MyOkHttpUtils.getInstances().request_FormPost(MainTabAppActivity.this, "orderApi/getOrderAuditList", new InnerAuditDataResult(), params1, mUserCallBack, null);
                    break;
                case "fwdd": //我的订单
                    params.userId = BaseApplication.userInfo.getUser().id;
                    params.pageNo = "1";
                    params.remarks = "AND ord.state >= 60 AND ord.state <= 110 AND (a.state = 1 OR a.state = 4  OR a.state = 2)";
                    // Answered with DriverTaskListResult, which is handled like the other
                    // single-counter results: content2 takes the count and content3 is cleared.
                    MyOkHttpUtils.getInstances().request_FormPost(MainTabAppActivity.this, BaseConfig.GETORDERCARDRIVERLIST, new DriverTaskListResult(), params, mUserCallBack, myProgressDialog);
                    break;
                case "wycx": //出行列表
                    CommonParams params2 = new CommonParams();
                    params2.userId = BaseApplication.userInfo.getUser().id;
                    params2.type = "1";
                    params2.states = "";
                    params2.pageNo = "1";
                    // Answered with MyApplyListResult, whose count fills the first row as the trip
                    // total.
                    MyOkHttpUtils.getInstances().request_FormPost(MainTabAppActivity.this, "orderApi/getOrderList", new MyApplyListResult(), params2, mUserCallBack, null);
                    break;
                case "ddgl": //订单管理
                    // Manager and dispatcher roles are counted through the office approval list,
                    // and other ddgl users through the company list. Each branch sends two
                    // requests that differ only in remarks. The two result types fill the first
                    // and second counter rows respectively.
                    if (BaseApplication.userInfo.getUser().getRoleFlags().contains("aj_manager") || BaseApplication.userInfo.getUser().getRoleFlags().contains("aj_discar")) {
                        params.userId = BaseApplication.userInfo.getUser().id;
                        params.remarks = "AND a.state = 20";
                        params.pageNo = "1";
                        MyOkHttpUtils.getInstances().request_FormPost(MainTabAppActivity.this, BaseConfig.APPROVALOfficeLIST, new MainPageMyAuditList1Result(), params, mUserCallBack, myProgressDialog);
                        params.remarks = "AND a.state = 30";
                        MyOkHttpUtils.getInstances().request_FormPost(MainTabAppActivity.this, BaseConfig.APPROVALOfficeLIST, new MainPageMyAuditList2Result(), params, mUserCallBack, myProgressDialog);
                    } else {
                        params.userId = BaseApplication.userInfo.getUser().id;
                        params.pageNo = "1";
                        params.remarks = "AND ord.state = 40 AND a.state != -1";
                        MyOkHttpUtils.getInstances().request_FormPost(MainTabAppActivity.this, BaseConfig.APPROVALCompanyLIST, new MainPageCyManagerList1Result(), params, mUserCallBack, myProgressDialog);
                        params.remarks = "AND ord.state = 50 AND a.state != -1";
                        MyOkHttpUtils.getInstances().request_FormPost(MainTabAppActivity.this, BaseConfig.APPROVALCompanyLIST, new MainPageCyManagerList2Result(), params, mUserCallBack, myProgressDialog);
                    }

                    break;
            }
        }


    }

    /**
     * Maps the first three tags to tile enums by name: index 0 through BigIconFunctionEnum, index
     * 1 through MidIconFunctionEnum and index 2 through LitIconFunctionEnum. Each enum supplies
     * the label, the background and the id. Each match is appended to functionData in that order,
     * so tile click indices 0, 1 and 2 line up with it as long as every lookup succeeds.
     */
    private void setTopFuncView() {
        //第一个
        if (accessList.size() > 0) {
            if (accessList.size() > 2) {
                mTop2place.setVisibility(View.GONE);
            }
            // If functionData already exists it is cleared, so a repeated setup does not append
            // the same tiles twice.
            if (functionData == null) {
                functionData = new ArrayList<>();
            } else {
                functionData.clear();
            }
            // Example: [fwdd, lsdd] takes case 2 and shows the large and medium tiles. Four or
            // five tags fall into the default branch, which shows the same three tiles plus the
            // grid and leaves the remaining tags to initAdapter.
            switch (accessList.size()) {
                case 1:
                    rlTop1IconContainer.setVisibility(View.VISIBLE);
                    // Unlike the other cases, this lookup has no catch, so an unmatched tag
                    // escapes to the try in initView.
                    BigIconFunctionEnum functionBIG = BigIconFunctionEnum.valueOf(accessList.get(0));
                    mTvTop1Title1.setText(functionBIG.getName());
                    rlTop1IconContainer.setBackgroundResource(functionBIG.getRid());
                    functionData.add(new MainFunctionBean(functionBIG.getId(), functionBIG.getRid(), functionBIG.getName()));
                    break;
                case 2:
                    rlTop1IconContainer.setVisibility(View.VISIBLE);
                    mIvTop2Icon.setVisibility(View.VISIBLE);
                    try {
                        BigIconFunctionEnum functionBIG2 = BigIconFunctionEnum.valueOf(accessList.get(0));
                        mTvTop1Title1.setText(functionBIG2.getName());
                        rlTop1IconContainer.setBackgroundResource(functionBIG2.getRid());
                        functionData.add(new MainFunctionBean(functionBIG2.getId(), functionBIG2.getRid(), functionBIG2.getName()));
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                    try {
                        MidIconFunctionEnum functionMid1 = MidIconFunctionEnum.valueOf(accessList.get(1));
                        mTvTop2Title1.setText(functionMid1.getName());
                        mIvTop2Icon.setBackgroundResource(functionMid1.getRid());
                        functionData.add(new MainFunctionBean(functionMid1.getId(), functionMid1.getRid(), functionMid1.getName()));
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                    break;
                case 3:
                default://大 中 小  level3
                    rlTop1IconContainer.setVisibility(View.VISIBLE);
                    mIvTop2Icon.setVisibility(View.VISIBLE);
                    mIvTop3Icon.setVisibility(View.VISIBLE);
                    rec_function.setVisibility(View.VISIBLE);
                    try {
                        BigIconFunctionEnum function1 = BigIconFunctionEnum.valueOf(accessList.get(0));
                        mTvTop1Title1.setText(function1.getName());
                        rlTop1IconContainer.setBackgroundResource(function1.getRid());
                        functionData.add(new MainFunctionBean(function1.getId(), function1.getRid(), function1.getName()));
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                    try {
                        MidIconFunctionEnum function2 = MidIconFunctionEnum.valueOf(accessList.get(1));
                        mTvTop2Title1.setText(function2.getName());
                        mIvTop2Icon.setBackgroundResource(function2.getRid());
                        functionData.add(new MainFunctionBean(function2.getId(), function2.getRid(), function2.getName()));
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                    try {
                        String thirdAccess = accessList.get(2);
                        LitIconFunctionEnum function3 = LitIconFunctionEnum.valueOf(thirdAccess);
                        mTvTop3Title1.setText(function3.getName());
                        mIvTop3Icon.setBackgroundResource(function3.getRid());
                        functionData.add(new MainFunctionBean(function3.getId(), function3.getRid(), function3.getName()));
                        // When the small tile holds the placeholder tag "more", its subtitle
                        // becomes a coming-soon notice and its arrow is hidden.
                        if ("more".equals(thirdAccess)) {//更多功能
                            mTvTop3Title2.setText("敬请期待...");
                            iv_title3_arrow.setVisibility(View.GONE);
                        }
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }

                    break;
            }
        }
    }

    /**
     * Treats the raw reply as the vehicle-type list. A reply that fails to parse keeps the empty
     * list created first. An empty or null list falls back to the copy cached under
     * "car_type_list", and only a non-empty parse refreshes that cache. Example: a reply of "[]"
     * parses to zero items, so the cache is read and left unchanged. Whichever list results, even
     * an empty one, is stored globally.
     */
    @Override
    public void onMsgResponse(String response) {
        if (!TextUtils.isEmpty(response)) {
            List<CarTypeBeanNew> carTypeList = new ArrayList<>();
            try {
                carTypeList = gson.fromJson(response, new TypeToken<List<CarTypeBeanNew>>() {
                }.getType());
            } catch (JsonSyntaxException jse) {
                jse.printStackTrace();
            }
            if (carTypeList == null || carTypeList.size() <= 0) {//无有效数据时取缓存数据
                String car_type_list = SharePreferenceUtils.getString(MainTabAppActivity.this, "car_type_list", "");
                if (!TextUtils.isEmpty(car_type_list)) {
                    // The cached text is written below only after it parsed to a non-empty list,
                    // so here it is parsed without a catch.
                    carTypeList = gson.fromJson(car_type_list, new TypeToken<List<CarTypeBeanNew>>() {
                    }.getType());
                }
            } else {
                SharePreferenceUtils.putString(MainTabAppActivity.this, "car_type_list", response);
            }
            //全局保存车辆类型列表
            kApp.setCarTypeList(carTypeList);
        }
    }

    /**
     * The grid shows four cells per row. It is filled only when there are more than three tags.
     * LiterIconFunctionEnum constants whose access tag appears in accessList from index 3 on are
     * appended after the tile entries, in enum declaration order rather than tag order. The
     * adapter then gets the whole functionData, so grid positions and tile indices share one list.
     */
    @Override
    protected void initAdapter() {
        //功能列表 每行4个
        rec_function.setLayoutManager(new GridLayoutManager(this, 4));
        rec_function.setHasFixedSize(true);
        rec_function.setNestedScrollingEnabled(false);
        mainFunctionAdapter = new MainFunctionAdapter(this);
        rec_function.setAdapter(mainFunctionAdapter);
        // With three or fewer tags every function already has a tile, so the adapter is left
        // without data.
        if (accessList.size() <= 3) {//暂无其他功能
            return;
        }
        LiterIconFunctionEnum[] functionStatics = LiterIconFunctionEnum.values();
        // subList is a view of accessList from index 3. Since at most five tags exist, it holds at
        // most two entries.
        List<String> strings = accessList.subList(3, accessList.size());
        for (LiterIconFunctionEnum functionStatic1 : functionStatics) {
            if (strings.contains(functionStatic1.getAccessTag())) {
                functionData.add(new MainFunctionBean(functionStatic1.getId(), functionStatic1.getRid(), functionStatic1.getName()));
            }
        }
        // The grid is shown and filled only if functionData ends up with more than three entries,
        // that is, at least one extra grid entry matched.
        if (functionData != null && functionData.size() > 3) {
            rec_function.setVisibility(View.VISIBLE);
            mainFunctionAdapter.setData(functionData);
        }


    }

    @Override
    protected void initListener() {
        mIvTop2Icon.setOnClickListener(this);
        mIvTop3Icon.setOnClickListener(this);
        mainFunctionAdapter.setItemClickListener(this);
        rlTop1IconContainer.setOnClickListener(this);
        iv_mine.setOnClickListener(this);
        tv_mine.setOnClickListener(this);
        //公告
        notice_content.setClick(this);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Tile clicks reuse onMainFunctionClick with fixed indices 0 to 2, matching the order in
        // which setTopFuncView appended to functionData.
        switch (v.getId()) {
            case R.id.iv_mine:
            case R.id.tv_mine:
                startActivity(new Intent(MainTabAppActivity.this, MainTabMyActivity.class));
                break;
            case R.id.rl_top1_icon: //顶层 item1,2,3 区域跳转
                onMainFunctionClick(0);
                break;
            case R.id.rl_top2_icon:
                onMainFunctionClick(1);
                break;
            case R.id.rl_top3_icon:
                onMainFunctionClick(2);
                break;
            case R.id.tv_resetpwd:
                startActivity(new Intent(MainTabAppActivity.this, ResetPwdActivity.class));
                break;
        }
    }

    @Override
    public void onMsgResponse(Object obj) {
        super.onMsgResponse(obj);
        if (obj instanceof AppNoticesResult) {
            AppNoticesResult result = (AppNoticesResult) obj;
            // A successful reply with an empty list leaves the notice bar as it was. A failed
            // reply shows the server's message instead.
            if ("200".equals(result.result)) {
                // A fresh list is built on each successful reply, so titles from an earlier reply
                // are not kept.
                noticesTitleList = new ArrayList<>();
                noticesList = result.data.getList();
                if (noticesList != null && noticesList.size() > 0) {
                    for (AppNoticeBean noticeBean : noticesList) {
                        noticesTitleList.add(noticeBean.title);
                    }
                    notice_content.setList(noticesTitleList);
                    notice_content.startScroll();
                }
            } else {
                ToastUtil.showLong(this, result.message);
            }
        } else if (obj instanceof MainTabLocationResult) {
            MainTabLocationResult result = (MainTabLocationResult) obj;
            // Unlike the other results, success here is "0". Its two numbers go straight into both
            // counter rows, and a failure changes nothing.
            if ("0".equals(result.result)) {
                MainTabLocationBean locationBean = result.data;
                mTvTopNum1.setText(locationBean.num1);
                mTvTop1Num2.setText(locationBean.num2);
            }

        } else if (obj instanceof MainPageMyAuditList1Result) {
            MainPageMyAuditList1Result result = (MainPageMyAuditList1Result) obj;

            // First counter row for office managers. A non-200 result is shown as "0".
            if (result.result.equals("200")) {
                int count = result.data.getCount();
                mTvTopNum1.setText(String.valueOf(count));
            } else {
                mTvTopNum1.setText("0");
            }

        } else if (obj instanceof MainPageMyAuditList2Result) {
            MainPageMyAuditList2Result result = (MainPageMyAuditList2Result) obj;
            if (result.result.equals("200")) {
                // Second counter row for office managers; content3 keeps the shown value.
                content3 = String.valueOf(result.data.getCount());
            } else {
                content3 = "0";
            }
            mTvTop1Num2.setText(content3);

        } else if (obj instanceof MainPageCyManagerList1Result) {
            MainPageCyManagerList1Result result = (MainPageCyManagerList1Result) obj;
            if (result.result.equals("200")) {
                // First counter row for the company-list branch of ddgl; content2 keeps the shown
                // value.
                content2 = String.valueOf(result.data.getCount());
            } else {
                content2 = "0";
            }
            mTvTopNum1.setText(content2);
        } else if (obj instanceof MainPageCyManagerList2Result) {
            MainPageCyManagerList2Result result = (MainPageCyManagerList2Result) obj;
            if (result.result.equals("200")) {
                content3 = String.valueOf(result.data.getCount());
            } else {
                content3 = "0";
            }
            mTvTop1Num2.setText(content3);
        } else if (obj instanceof DriverTaskListResult) {//接单
            DriverTaskListResult result = (DriverTaskListResult) obj;
            // The driver order count fills the first row, and content3 is emptied because this tag
            // has only one counter.
            if (result.result.equals("200")) {
                content2 = String.valueOf(result.data.getCount());
            } else {
                content2 = "0";
            }
            content3 = "";
            mTvTopNum1.setText(content2);
            mTvTop1Num2.setText(content3);
        } else if (obj instanceof MyApplyListResult) { //出行列表
            MyApplyListResult result = (MyApplyListResult) obj;
            if (result.result.equals("200")) {
                content2 = String.valueOf(result.data.getCount());
            } else {
                content2 = "0";
            }
            content3 = "";
            mTvTopNum1.setText(content2);
            mTvTop1Num2.setText(content3);
        } else if (obj instanceof InnerAuditDataResult) {//待审批列表
            InnerAuditDataResult result = (InnerAuditDataResult) obj;
            if (result.result.equals("200")) {
                content2 = String.valueOf(result.data.getCount());
            } else {
                content2 = "0";
            }
            content3 = "";
            mTvTopNum1.setText(content2);
            mTvTop1Num2.setText(content3);
        }


    }

    @Override
    public void onMainFunctionClick(int position) {
        if (BaseApplication.getInstance().getCarTypeList() == null || BaseApplication.getInstance().getCarTypeList().size() <= 0) {
            //车辆类型拉取
            MyOkHttpUtils.getInstances().requestUrl_FormPost(this, BaseConfig.RequestUrl + BaseConfig.GETCARINFOTYPELIST, null, new BaseParams(), mUserCallBack, null);
        }
        // position must lie within functionData: tile clicks pass 0 to 2, and the grid passes its
        // own item position in the same list.
        switch (functionData.get(position).id) {
            case "order_management":
                OrderManagerActivity.startOrderManagerActivity(this);
                break;
            case "travel_service":
                startActivity(new Intent(this, MainLocationActivity.class));
                break;
            case "my_approval":
                MyAuditListActivity.startMyAuditListActivity(MainTabAppActivity.this, "my_approval");
                break;
            case "car_info":
                LocationCarListActivity.startLocationCarListActivity(this, 1);
                break;
            case "cyxx":
                CarsSourceCompanyListActivity.startCompanyListActivity(this);
                break;
            case "schedule_report":
                ScheduleReportActivity.startScheduleReportActivity(this);
                break;
            case "travel_order":
                //出行接单
                DriverTaskListActivity.startDriverTaskListActivity(this, BaseKey.DRIVER_TASK_LIST_TYPE_READY);
                break;
            case "travel_order_history":
                //历史出行订单
                DriverTaskListActivity.startDriverTaskListActivity(this, BaseKey.DRIVER_TASK_LIST_TYPE_HISTORY);
                break;
            case "usecar_company":
                //用车公司
                UseCarCompanyActivity.startCompanyListActivity(this);
                break;
            case "cars_report":
                //车辆管理
                VehicleManagementActivity.startVehicleManagementActivity(this);
                break;
            case "dispatch_server":
                //调度服务
                DispatchServiceActivity.startDispatchServiceActivity(this);
                break;
            case "car_test":
                //车辆基础考试
                CarTestActivity.startCarTestActivity(this);
                break;
            case "drive_test":
                //试驾评定
                DriveGradeActivity.startDriveGradeActivity(this);
                break;
            case "notice_management":
                //公告管理
                AfficheAdministerActivity.startAfficheAdministerActivity(this);
                break;
            case "more_function":
                //更多功能
                ToastUtil.showShort(this, "更多功能，敬请期待...");
                break;
            // Ids without a case show the same coming-soon text as "more_function", but as a long
            // toast instead of a short one.
            default:
                ToastUtil.showLong(this, "更多功能，敬请期待...");
        }
    }

    /**
     * Sticky subscription, so a code-1 event posted before this screen subscribed is still
     * delivered on the main thread. It reruns init, which reloads the saved login and the base
     * setup. Other codes are ignored.
     */
    @Override
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getMessage(EventMessage msg) {
        switch (msg.getCode()) {
            case 1:
                init();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the notice bar's scrolling after the base teardown, once the screen is destroyed.
        notice_content.stopScroll();
    }

    @Override
    public void onClick(int position) {
        AfficheAdministerActivity.startAfficheAdministerActivity(this);
    }

}
