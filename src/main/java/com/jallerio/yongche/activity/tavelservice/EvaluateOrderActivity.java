/*
 * Lets the user rate a finished trip and submit a star score with tag choices and text, where text
 * is required below four stars. On start it reads the order details from the launching intent,
 * picks which panels to show based on the caller, and requests the full tag list from the server.
 * A change on either star bar ends on the second bar, which filters the tags to the whole-star
 * score and hands them to the two-column grid adapter; tapping a tag toggles its selected flag.
 * Submitting splits the shown tags into selected and unselected id lists and posts them with the
 * score, and a success reply sets RESULT_OK and closes the page.
 */
package com.jallerio.yongche.activity.tavelservice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallerio.yongche.R;
import com.jallerio.yongche.adapter.EvaluateItemAdapter;
import com.jallerio.yongche.base.BaseActivity;
import com.jallerio.yongche.base.BaseApplication;
import com.jallerio.yongche.base.BaseKey;
import com.jallerio.yongche.bean.EvaluateTipBean;
import com.jallerio.yongche.bean.params.CommonParams;
import com.jallerio.yongche.bean.params.RatingParams;
import com.jallerio.yongche.bean.result.EvaluateTipResult;
import com.jallerio.yongche.bean.result.SubmitEvaluateResult;
import com.jallerio.yongche.http.MyOkHttpUtils;
import com.jallerio.yongche.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 评价交易信息
 */
public class EvaluateOrderActivity extends BaseActivity implements RatingBar.OnRatingBarChangeListener, EvaluateItemAdapter.OnApproveListClick {

    // 1-我的订单，0-评价提醒
    private int fromPage = -1;
    private RelativeLayout mClContainer;
    // 星星评分
    private AppCompatRatingBar step1Rating;
    /**
     * First-step panel holding only step1Rating; it is hidden as soon as a rating reaches the
     * second bar.
     */
    private LinearLayout step1Container;
    private AppCompatRatingBar step2Rating;
    private LinearLayout step2Container;
    /**
     * Tappable row that opens the order detail page; it is made visible only when the caller is
     * EVALUATE_FROM_PAGE_MAIN, and is hidden again once a rating is given.
     */
    private RelativeLayout orderTipContainer;
    private EvaluateItemAdapter evaluateItemAdapter;
    RecyclerView recyclerView;
    private ImageView mIvClose;
    private LinearLayout mTipContainer;
    private TextView mTvRatingInstr;
    private RelativeLayout mBtnContainer;
    private EditText mEtEvaluateContent;
    private Button mBtnSubmit;
    /**
     * Read from the intent; it is sent with the rating and passed on to the order detail page.
     */
    private String orderId;
    private String orderNo;
    private String carType;
    private String createDate;

    /**
     * 跳转评价订单页面
     *
     * @param context context
     */
    public static void startEvaluateOrderActivityForResult(Activity context, String orderId, String orderNo, String carType, String creatDate, int fromPage, int code) {
        // These extra keys must match the ones initData reads back. The caller receives RESULT_OK
        // under code only after a successful submit.
        Intent intent = new Intent(context, EvaluateOrderActivity.class);
        intent.putExtra("from_page", fromPage);
        intent.putExtra("order_id", orderId);
        intent.putExtra("order_no", orderNo);
        intent.putExtra("car_type", carType);
        intent.putExtra("create_date", creatDate);
        context.startActivityForResult(intent, code);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The same dialog-style animation pair is applied again in finish, so entering and leaving
        // the page look alike.
        setStatusBarFullTransparent();
        //入场、退场
        overridePendingTransition(R.anim.activity_in_dialog, R.anim.activity_out_dialog);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContent() {
        setContentView(R.layout.activity_evaluate_layout);
    }

    @Override
    protected void initAdapter() {
        // Tag taps come back through onApproveListClick. recyclerView must already have been found
        // in initView, or this throws.
        evaluateItemAdapter = new EvaluateItemAdapter(this);
        evaluateItemAdapter.setItemClickListener(this);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(evaluateItemAdapter);
    }

    @Override
    protected void initView() {
        super.initTitle("评价");
        mClContainer = (RelativeLayout) findViewById(R.id.cl_container);
        step1Container = (LinearLayout) findViewById(R.id.ll_evaluate_step1_container);
        step2Container = (LinearLayout) findViewById(R.id.ll_evaluate_step2_container);
        // Only the first step shows at first; the second step, the order row and the submit button
        // are revealed later by initData or onRatingChanged.
        step2Container.setVisibility(View.GONE);
        orderTipContainer = (RelativeLayout) findViewById(R.id.rl_order_tip_container);
        orderTipContainer.setVisibility(View.GONE);

        step1Rating = findViewById(R.id.arb_grade_step1);

        recyclerView = findViewById(R.id.rv_evaluate_tip);

        mIvClose = (ImageView) findViewById(R.id.iv_evaluate_close);
        mTipContainer = (LinearLayout) findViewById(R.id.ll_evaluate_tip_container);
        mTvRatingInstr = (TextView) findViewById(R.id.tv_evaluate_rating_instr);
        mBtnContainer = (RelativeLayout) findViewById(R.id.rl_button_container);
        mBtnContainer.setVisibility(View.GONE);
        mEtEvaluateContent = (EditText) findViewById(R.id.tv_evaluate_content);
        step2Rating = findViewById(R.id.arb_grade);
        mBtnSubmit = (Button) findViewById(R.id.btn_submit);
    }

    @Override
    protected void initListener() {
        // Both bars share one listener, which tells them apart by reference.
        step1Rating.setOnRatingBarChangeListener(this);
        step2Rating.setOnRatingBarChangeListener(this);
        mBtnSubmit.setOnClickListener(this);
        orderTipContainer.setOnClickListener(this);
        mIvClose.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private List<EvaluateTipBean> evaluateAllTipList;

    @Override
    protected void initData() {
        // Both start empty so a rating change or a submit before the tip list arrives filters and
        // sends nothing instead of failing.
        evaluateAllTipList = new ArrayList<>();
        evaluateCurGradeTipList = new ArrayList<>();
        // Without a bundle, fromPage stays -1, so neither branch below runs and only the first
        // step stays visible.
        if (baseBundle != null) {
            fromPage = baseBundle.getInt("from_page");
            orderId = baseBundle.getString("order_id");
            orderNo = baseBundle.getString("order_no");
            carType = baseBundle.getString("car_type");
            createDate = baseBundle.getString("create_date");
        }


        // The second step is shown straight away, but its five-star default and filtered tags are
        // only set once the tag list arrives in onMsgResponse.
        if (fromPage == BaseKey.EVALUATE_FROM_PAGE_ORDER) {// 评价提醒，不显示星星评分和订单详情
            orderTipContainer.setVisibility(View.GONE);
            if (step1Container != null) {
                step1Container.setVisibility(View.GONE);
            }
            if (step2Container != null) {
                step2Container.setVisibility(View.VISIBLE);
                mBtnContainer.setVisibility(View.VISIBLE);
            }
        } else if (fromPage == BaseKey.EVALUATE_FROM_PAGE_MAIN) {
            orderTipContainer.setVisibility(View.VISIBLE);
        }
        // 获取评论标签列表
        CommonParams commonParams = new CommonParams();
        // No progress dialog is passed here, unlike the submit request; onMsgResponse recognises
        // the reply by its EvaluateTipResult type.
        commonParams.userId = BaseApplication.userInfo.getUser().id;
        MyOkHttpUtils.getInstances().request_FormPost(this, "orderApi/getOrderEvaluateList", new EvaluateTipResult(), commonParams, mUserCallBack, null);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.iv_evaluate_close) {
            // No setResult call is made here, so the caller gets Android's default
            // RESULT_CANCELED.
            finish();
        } else if (id == R.id.rl_order_tip_container) {// 点击右边跳转订单详情
            // The order detail page is opened and this page closes, so the rating is abandoned.
            InnerOrderDetailActivity.startInnerOrderDetailActivityForResult(this, "my_order", orderId, "", "", BaseKey.REQUSET_APPROVEL_REFLASH);
            finish();
        } else if (id == R.id.btn_submit) {// 评价标签，也有评价内容
            String evaluateContent = mEtEvaluateContent.getText().toString();
            // Text is required only below four stars: 3 stars with an empty box shows a toast and
            // sends nothing, while 4 stars with an empty box sends an empty content.
            if (step2Rating.getRating() < 4 && TextUtils.isEmpty(evaluateContent)) {
                ToastUtil.showShort(this, "请您填写评价内容");
                return;
            }
            // Each shown tag lands in exactly one of two comma-joined id lists. For example, tags
            // with ids 7, 8, 9 where only 8 is selected give yDimension "8" and nDimension "7,9".
            // With no tags, both are empty strings.
            StringBuilder checkedTipId = new StringBuilder();
            StringBuilder uncheckedTipId = new StringBuilder();
            for (int i = 0; i < evaluateCurGradeTipList.size(); i++) {
                EvaluateTipBean bean = evaluateCurGradeTipList.get(i);
                if (bean.isSelected()) {
                    if (!TextUtils.isEmpty(checkedTipId.toString())) {
                        checkedTipId.append(",").append(bean.id);
                    } else {
                        checkedTipId.append(bean.id);
                    }
                } else {
                    if (!TextUtils.isEmpty(uncheckedTipId.toString())) {
                        uncheckedTipId.append(",").append(bean.id);
                    } else {
                        uncheckedTipId.append(bean.id);
                    }
                }
            }
            // 提交评价
            RatingParams params = new RatingParams();
            params.userId = BaseApplication.userInfo.getUser().id;
            params.orderId = this.orderId;
            // The cast drops any fraction, so a 3.5 rating would be sent as 3.
            params.score = (int) step2Rating.getRating();
            params.nDimension = uncheckedTipId.toString();
            params.yDimension = checkedTipId.toString();
            params.content = evaluateContent;
            MyOkHttpUtils.getInstances().request_FormPost(this, "orderApi/uUserScore", new SubmitEvaluateResult(), params, mUserCallBack, myProgressDialog);
        }
    }


    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // The rating is clamped to at least one star. setRating fires this listener again with 1,
        // and that second call does the real work.
        if (rating == 0) {
            ratingBar.setRating(1);
            return;
        }
        // 因为两个ratingBar同时绑定了监听器，所以需要进行判断
        // 第一个ratingBar滑动改变第二个ratingBar
        if (ratingBar == step1Rating) {
            step2Rating.setRating(rating);
            return;
        }
        int realRating = (int) rating;
        switch (realRating) {
            case 1:
                mTvRatingInstr.setText("非常不满意，各方面都很差");
                break;
            case 2:
                mTvRatingInstr.setText("不满意，多方面比较差");
                break;
            case 3:
                mTvRatingInstr.setText("一般，还需改善");
                break;
            case 4:
                mTvRatingInstr.setText("比较满意，还可改善");
                break;
            case 5:
                mTvRatingInstr.setText("非常满意，无可挑剔");
                break;
        }

        // A fresh list holds the tags whose score equals the whole-star value; for example, tags
        // scored 5, 5, 4 with rating 5 give two tags. The bean objects are shared with
        // evaluateAllTipList, so a tag's selected flag survives moving the score away and back.
        evaluateCurGradeTipList = new ArrayList<>();
        for (int i = 0; i < evaluateAllTipList.size(); i++) {
            EvaluateTipBean bean = evaluateAllTipList.get(i);
            if (bean.getScore() == realRating) {
                evaluateCurGradeTipList.add(bean);
            }
        }
        evaluateItemAdapter.setData(evaluateCurGradeTipList);

        // These panel changes happen on every second-bar change, whichever page opened this one.
        step1Container.setVisibility(View.GONE);
        step2Container.setVisibility(View.VISIBLE);
        orderTipContainer.setVisibility(View.GONE);
        mBtnContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Tags for the current score, in adapter row order. Row positions from onApproveListClick
     * index into it, and submit reads the selected flags from it.
     */
    private List<EvaluateTipBean> evaluateCurGradeTipList;

    @Override
    public void onMsgResponse(Object response) {
        super.onMsgResponse(response);
        if (response instanceof EvaluateTipResult) {
            EvaluateTipResult result = (EvaluateTipResult) response;
            // Only "200" counts as success; any other code leaves the list empty, so no tags are
            // shown.
            if ("200".equals(result.result)) {
                evaluateAllTipList = result.data;

                if (fromPage == BaseKey.EVALUATE_FROM_PAGE_ORDER) {
                    getHandler().post(() -> {
                        if (step2Container != null) {
                            // Setting five stars also fires onRatingChanged, which builds the same
                            // score-5 list; the list is then rebuilt here and given to the
                            // adapter.
                            step2Rating.setRating(5);
                            evaluateCurGradeTipList = new ArrayList<>();
                            for (int i = 0; i < evaluateAllTipList.size(); i++) {
                                EvaluateTipBean bean = evaluateAllTipList.get(i);
                                if (bean.getScore() == 5) {
                                    evaluateCurGradeTipList.add(bean);
                                }
                            }
                            if (evaluateItemAdapter != null) {
                                evaluateItemAdapter.setData(evaluateCurGradeTipList);
                            }
                        }
                    });
                }
            }
        } else if (response instanceof SubmitEvaluateResult) {
            SubmitEvaluateResult result = (SubmitEvaluateResult) response;
            // On success, the server message is shown and the page closes with RESULT_OK; on any
            // other code nothing happens and the page stays open.
            if ("200".equals(result.result)) {
                ToastUtil.showShort(this, result.message);
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onApproveListClick(int position) {
        // The position must index the same list the adapter was last given; otherwise the wrong
        // tag is toggled or the call throws.
        EvaluateTipBean bean = evaluateCurGradeTipList.get(position);
        bean.setSelected(!bean.isSelected());
    }

    @Override
    public void finish() {
        super.finish();
        // Every closing path goes through here, so each one plays the dialog exit animation.
        overridePendingTransition(R.anim.activity_in_dialog, R.anim.activity_out_dialog);
    }
}
