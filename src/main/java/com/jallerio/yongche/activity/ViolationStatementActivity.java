/*
 * Shows a violation report: a date range and a status filter are read from three labels and posted
 * as form parameters, and the reply fills three count labels and the list adapter. Clicks on the
 * two date labels open date pickers that only rewrite those labels. Picking an option in the
 * status popup rewrites the status label and immediately sends a new request. onMsgResponse acts
 * only on ViolationListResult messages. The popup and its two option views are built on first use
 * and then reused.
 */
package com.jallerio.yongche.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallerio.yongche.R;
import com.jallerio.yongche.adapter.ViolationStatementAdapter;
import com.jallerio.yongche.base.BaseActivity;
import com.jallerio.yongche.base.BaseConfig;
import com.jallerio.yongche.bean.ViolationBean;
import com.jallerio.yongche.bean.params.ViolationListParams;
import com.jallerio.yongche.bean.result.ViolationListResult;
import com.jallerio.yongche.http.MyOkHttpUtils;
import com.jallerio.yongche.utils.StringUtils;
import com.jallerio.yongche.utils.TimeUtil;
import com.jallerio.yongche.utils.ToastUtil;
import com.jallerio.yongche.view.CustomDatePicker;

import java.util.List;

public class ViolationStatementActivity extends BaseActivity implements ViolationStatementAdapter.OnViolationListItemClick {

    RecyclerView rec_list;
    TextView tv_start_date;
    ViolationStatementAdapter violationStatementAdapter;
    TextView tv_end_date;
    TextView tv_sumcount;
    TextView tv_untreated;
    TextView tv_processed;
    LinearLayout lin_statue;
    TextView tv_statue;

    /**
     * Holds the children list of the last successful reply; each success replaces it rather than
     * merging, and it stays null until one arrives.
     */
    List<ViolationBean> data;


    /**
     * Starts the report with no extras, so every filter begins from the values set in initData and
     * the layout.
     */
    public static void startViolationStatementActivity(Activity context) {
        Intent intent = new Intent(context, ViolationStatementActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        initTitle("违章报表");
        // Requests data as soon as the activity is created; reflashData reads the date and status
        // labels, so they must already be bound and the dates filled by the time super.onCreate
        // returns.
        reflashData();

    }

    /**
     * Sends the current label texts unchanged as statime, endtime and status, so whatever text
     * initData or the pickers left there is what the server receives; an empty label is sent as an
     * empty string.
     */
    private void reflashData() {
        ViolationListParams params = new ViolationListParams();
        params.statime = tv_start_date.getText().toString();
        params.endtime = tv_end_date.getText().toString();
        params.status = tv_statue.getText().toString();
        // A fresh ViolationListResult is supplied for each request, and onMsgResponse only handles
        // messages of that type.
        MyOkHttpUtils.getInstances().request_FormPost(this, BaseConfig.APPVIOLATION,
                new ViolationListResult(), params, mUserCallBack, null);

    }

    @Override
    protected void setContent() {
        setContentView(R.layout.activity_violation_statement);
    }

    @Override
    protected void initView() {
        rec_list = findViewById(R.id.rec_list);
        rec_list.setLayoutManager(new LinearLayoutManager(this));
        tv_start_date = findViewById(R.id.tv_start_date);
        tv_end_date = findViewById(R.id.tv_end_date);
        lin_statue = findViewById(R.id.lin_statue);
        tv_statue = findViewById(R.id.tv_statue);
        tv_sumcount = findViewById(R.id.tv_sumcount);
        tv_untreated = findViewById(R.id.tv_untreated);
        tv_processed = findViewById(R.id.tv_processed);
    }

    @Override
    protected void initData() {
        // Prefills both ends of the range; the end picker later uses the start label as its lower
        // bound and initial selection.
        tv_start_date.setText(TimeUtil.getCurDate());
        tv_end_date.setText(TimeUtil.getCurOneMonth());
    }

    @Override
    protected void initAdapter() {
        violationStatementAdapter = new ViolationStatementAdapter(this);
        rec_list.setAdapter(violationStatementAdapter);
        // Row clicks are reported back to this activity, whose handler does nothing.
        violationStatementAdapter.setItemClickListener(this);
    }

    @Override
    protected void initListener() {
        // All three clicks reach onClick below, switched on view id; the popup's two options join
        // them when the popup is first built.
        tv_start_date.setOnClickListener(this);
        tv_end_date.setOnClickListener(this);
        lin_statue.setOnClickListener(this);
    }

    TextView tv_on;
    TextView tv_off;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_start_date:
                // The start picker allows dates from the end of 2000 to the end of 2100 and writes
                // the chosen text straight into the start label. Cancelling leaves the label as it
                // was, and changing the date does not send a new request.
                CustomDatePicker customDatePicker1 = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        tv_start_date.setText(time);

                    }

                    @Override
                    public void cancleHandle() {

                    }
                }, "2000-12-31 00:00", "2100-12-31 00:00"); // 日期格式：yyyy-MM-dd HH:mm
                customDatePicker1.showSpecificTime(false); // 不显示时和分
                customDatePicker1.setIsLoop(true); // 允许循环滚动
                // Opens on the current time, turned into text by TimeUtil.stampToDate from
                // System.currentTimeMillis.
                customDatePicker1.show(TimeUtil.stampToDate(System.currentTimeMillis() + ""));
                break;
            case R.id.tv_end_date:
                // The end picker needs a non-empty start date because that text becomes its lower
                // bound; with none, a toast is shown and no picker opens.
                if (tv_start_date.getText() == null || StringUtils.isStrEmpty(tv_start_date.getText().toString())) {
                    ToastUtil.showLong(this, "请先选择出行时间");
                    return;
                }
                // The start label is passed as the picker's lower bound, with the end of 2100 as
                // its upper bound.
                CustomDatePicker customDatePicker2 = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        tv_end_date.setText(time);

                    }

                    @Override
                    public void cancleHandle() {

                    }
                }, tv_start_date.getText().toString(), "2100-12-31 00:00"); // 日期格式：yyyy-MM-dd HH:mm
                customDatePicker2.showSpecificTime(false); // 不显示时和分
                customDatePicker2.setIsLoop(true); // 允许循环滚动
                customDatePicker2.show(tv_start_date.getText().toString());
                break;
            case R.id.lin_statue:
                // The first click inflates the popup, shows it under the status row and wires its
                // two options to this onClick. Later clicks only toggle it between shown and
                // dismissed, without rebuilding it.
                if (popWnd == null) {
                    View contentView = LayoutInflater.from(this).inflate(R.layout.pop_violation_statue, null);
                    popWnd = new PopupWindow(this);
                    // 设置SelectPicPopupWindow的View
                    popWnd.setContentView(contentView);
                    popWnd.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                    // 设置SelectPicPopupWindow弹出窗体的高
                    popWnd.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    popWnd.setBackgroundDrawable(null);
                    tv_on = contentView.findViewById(R.id.tv_on);
                    tv_off = contentView.findViewById(R.id.tv_off);
                    popWnd.showAsDropDown(lin_statue);
                    tv_on.setOnClickListener(this);
                    tv_off.setOnClickListener(this);
                } else {
                    if (popWnd.isShowing()) {
                        popWnd.dismiss();
                    } else {
                        popWnd.showAsDropDown(lin_statue);
                    }
                }


                break;
            // These ids exist only inside the popup, so popWnd is already set when they arrive.
            // Each option writes its own text to the status label, closes the popup and requests
            // again with the new status.
            case R.id.tv_on:
                tv_statue.setText("已处理");
                popWnd.dismiss();
                reflashData();
                break;
            case R.id.tv_off:
                tv_statue.setText("未处理");
                popWnd.dismiss();
                reflashData();
                break;
        }
    }

    /**
     * Created on the first status-row click and reused for later clicks.
     */
    PopupWindow popWnd;

    @Override
    public void onMsgResponse(Object msg) {
        super.onMsgResponse(msg);

        if (msg instanceof ViolationListResult) {
            ViolationListResult result = (ViolationListResult) msg;
            // A result code of "0" counts as success. Any other code shows the server message as a
            // toast and leaves the previous list and counts in place.
            if (result.result.equals("0")) {
                data = result.data.children;
                // Each count is concatenated with an empty string so the label receives the number
                // as text.
                tv_sumcount.setText(result.data.sumcount + "");
                tv_untreated.setText(result.data.untreated + "");
                tv_processed.setText(result.data.processed + "");
                violationStatementAdapter.setData(data);
            } else {
                ToastUtil.showLong(this, result.message);
            }
        }
    }

    @Override
    public void onViolationListItemClick(int position) {
    }
}
