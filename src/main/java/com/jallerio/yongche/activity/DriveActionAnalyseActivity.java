/*
 * Plots one driving-behaviour metric of a vehicle over a recent time range as a line chart. The
 * caller passes a plate, a metric selector (0–3, matching QBRC, YDDS, JCYM and JCSC) and a
 * headline number. initView uses the selector to pick the title, request URL, wording, unit and
 * tip text and to set up the chart, and initData posts the plate with a time range to that URL. A
 * successful reply fills analyseBeanList, and setData turns each record into a point whose x value
 * encodes month and day, with labels kept in xLableMap for the axis formatter. An empty reply
 * leaves the chart as it was, and an HTTP error or a missing plate closes the screen.
 */
package com.jallerio.yongche.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.EntryXComparator;
import com.jallerio.yongche.R;
import com.jallerio.yongche.base.BaseActivity;
import com.jallerio.yongche.base.BaseConfig;
import com.jallerio.yongche.bean.DriveActionAnalyseBean;
import com.jallerio.yongche.bean.params.DriverActionAnalyseParams;
import com.jallerio.yongche.bean.result.DriveActionAnalyseResult;
import com.jallerio.yongche.http.MyOkHttpUtils;
import com.jallerio.yongche.utils.TimeUtil;
import com.jallerio.yongche.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * @Description ： 驾驶行为分析
 */
public class DriveActionAnalyseActivity extends BaseActivity {

    /**
     * Metric selectors received as option_type. setData uses the same value to choose which record
     * field becomes the y value.
     */
    private static final int QBRC = 0;
    private static final int YDDS = 1;
    private static final int JCYM = 2;
    private static final int JCSC = 3;

    private LineChart lineChart;
    private TextView mTvEvaluateTitle;
    private TextView mTvDriverActionTime;
    private List<DriveActionAnalyseBean> analyseBeanList;

    public static void startDriveActionActivity(Activity activity, String licensePlate, int optionType,
                                                int optionNums) {
        Intent intent = new Intent(activity, DriveActionAnalyseActivity.class);
        intent.putExtra("car_plate", licensePlate);
        intent.putExtra("option_type", optionType);
        intent.putExtra("option_nums", optionNums);
        activity.startActivity(intent);
    }

    @Override
    protected void setContent() {
        setContentView(R.layout.activity_drive_analyse);
    }

    private int optionType;
    private int optionNums;
    private String url;
    private TextView mTvDriveTip;

    @Override
    protected void initView() {
        // Keys must match those written by startDriveActionActivity. An unknown selector leaves
        // url and all texts empty.
        optionType = baseBundle.getInt("option_type");
        optionNums = baseBundle.getInt("option_nums");
        String unitString = "";
        url = "";
        String tipString = "";
        String nameActionString = "";
        switch (optionType) {
            case QBRC:
                initTitle("起步热车分析");
                url = BaseConfig.QBRC_OPTION_DETAIL;
                nameActionString = "热车时间";
                unitString = "S";
                tipString = getString(R.string.content_qbrc);
                break;
            case YDDS:
                initTitle("原地怠速分析");
                url = BaseConfig.DS_OPTION_DETAIL;
                nameActionString = "怠速占比";
                unitString = "%";
                tipString = getString(R.string.content_ydds);
                break;
            case JCYM:
                initTitle("急踩油门分析");
                url = BaseConfig.JJS_OPTION_DETAIL;
                nameActionString = "急踩油门";
                unitString = "次";
                tipString = getString(R.string.content_jcym);
                break;
            case JCSC:
                initTitle("急踩刹车分析");
                url = BaseConfig.JSC_OPTION_DETAIL;
                nameActionString = "急踩刹车";
                unitString = "次";
                tipString = getString(R.string.content_jcsc);
                break;
        }
        mTvDriveTip = (TextView) findViewById(R.id.tv_drive_tip);
        mTvDriveTip.setText(tipString);

        mTvEvaluateTitle = (TextView) findViewById(R.id.tv_evaluate_title);
        lineChart = (LineChart) findViewById(R.id.lc_analyse_char);
        YAxis rightAxis = lineChart.getAxisRight();
        // disable dual axis (only use LEFT axis)
        rightAxis.setEnabled(false);
        // disable zoom
        lineChart.setScaleEnabled(false);
        lineChart.setNoDataText("暂无数据");

        // 控制 x 轴现实在底部
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        lineChart.getXAxis().setAvoidFirstLastClipping(false);
        // Granularity 0.01 matches the x encoding in setData, where neighbouring days of a month
        // differ by 0.01.
        xAxis.setGranularity(0.01f);
        xAxis.setDrawGridLines(false);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // A label is found only when the axis value equals a stored float key exactly, and
                // other tick values print as empty. Before the first data arrives the map is null,
                // so the raw number is shown.
                if (xLableMap != null) {
                    return xLableMap.get(value) == null ? "" : xLableMap.get(value);
                }
                return String.valueOf(value);
            }
        });

        Description desc = new Description();
        desc.setEnabled(true);
        desc.setText("日期");
        lineChart.setDescription(desc);

        // 数据单位
        mTvEvaluateTitle.setText(String.format("最近七天您平均每次驾驶，%s", nameActionString));
        mTvDriverActionTime = (TextView) findViewById(R.id.tv_drive_action_time);
        // The headline number comes from the caller, not from this screen's request.
        mTvDriverActionTime.setText(String.format(Locale.CHINA, "%d%s", optionNums, unitString));
    }

    @Override
    protected void initData() {
        // With no plate there is nothing to query, so the screen closes and reports that no detail
        // data exists.
        String licensePlate = baseBundle.getString("car_plate");
        if (TextUtils.isEmpty(licensePlate)) {
            finish();
            ToastUtil.showShort(this, "暂无评测详细数据");
            return;
        }
        DriverActionAnalyseParams params = new DriverActionAnalyseParams();
        // The range runs from TimeUtil.getOldDateAll(7) to the current time and is sent as statime
        // and endtime.
        String endTime = TimeUtil.getCurDateAll();
        String startTime = TimeUtil.getOldDateAll(7);
        params.licensePlate = licensePlate;
        params.statime = startTime;
        params.endtime = endTime;
        // myProgressDialog is passed with this request. The reply reaches onMsgResponse, or
        // onHttpError on failure.
        MyOkHttpUtils.getInstances().request_FormPost(this, url,
                new DriveActionAnalyseResult(), params, mUserCallBack, myProgressDialog);
    }

    @Override
    public void onMsgResponse(Object msg) {
        super.onMsgResponse(msg);
        if (msg instanceof DriveActionAnalyseResult) {
            DriveActionAnalyseResult result = (DriveActionAnalyseResult) msg;
            // Comparing from the literal keeps a null result code on the failure branch.
            if ("0".equals(result.result)) {
                analyseBeanList = result.data;
                setData();
            } else {
                ToastUtil.showShort(DriveActionAnalyseActivity.this, result.message);
            }
        }
    }

    @Override
    public void onHttpError(Exception exception, Object msg) {
        super.onHttpError(exception, msg);
        ToastUtil.showShort(DriveActionAnalyseActivity.this, "获取数据失败");
        finish();
    }

    private Map<Float, String> xLableMap;

    private void setData() {
        // nothing to plot; the chart keeps showing its no-data text
        if (analyseBeanList == null || analyseBeanList.isEmpty()) {
            return;
        }
        ArrayList<Entry> yVals1 = new ArrayList<>();
        xLableMap = new HashMap<>();
        for (int i = 0; i < analyseBeanList.size(); i++) {
            DriveActionAnalyseBean bean = analyseBeanList.get(i);

            String dateTime = bean.addDate;
            String timeLable = "";
            float timeValue = 0;
            // Only dates longer than 10 characters are parsed. Characters 5–9 of a yyyy-MM-dd...
            // string give MM-dd, which becomes the label MM/dd and the float MM.dd, so day 5 of
            // month 3 plots at 3.05 with the label 03/05. Shorter or empty dates keep x at 0 with
            // no label.
            if (!TextUtils.isEmpty(dateTime) && dateTime.length() > 10) {
                dateTime = dateTime.substring(5, 10);
                timeLable = dateTime.replace("-", "/");
                dateTime = dateTime.replace("-", ".");
                timeValue = Float.parseFloat(dateTime);
                xLableMap.put(timeValue, timeLable);
            }

            // 设置驾驶之内的占比情况
            float option = 0;
            switch (optionType) {
                case QBRC:
                    option = bean.rc;
                    break;

                case YDDS:
                    option = bean.ds;
                    break;

                case JCYM:
                    option = bean.jjs;
                    break;

                case JCSC:
                    option = bean.jsc;
                    break;
            }

            Entry entry = new Entry(timeValue, option);
            yVals1.add(entry);
        }
        // The chart library expects line entries ordered by x, and the axis bounds below read the
        // first and last entries after sorting.
        Collections.sort(yVals1, new EntryXComparator());
        XAxis xAxis = lineChart.getXAxis();
        Entry firEntry = yVals1.get(0);
        Entry lastEntry = yVals1.get(yVals1.size() - 1);
        // Padding each end by 0.01, one day step, keeps the first and last points off the chart
        // edges. For example, points at 3.05 and 3.11 give an axis from 3.04 to 3.12.
        xAxis.setAxisMinimum(firEntry.getX() - 0.01f);
        xAxis.setAxisMaximum(lastEntry.getX() + 0.01f);

        // create a dataset and give it a type
        LineDataSet set1 = new LineDataSet(yVals1, "每日占比");
        set1.setLineWidth(1.5f);
        set1.setCircleRadius(3f);
        int lineColor = ContextCompat.getColor(this, R.color.text_blue);
        set1.setCircleColor(lineColor);
        set1.setColor(lineColor);
        // create a data object with the data sets
        LineData data = new LineData(set1);
        // set data
        lineChart.setData(data);
        Legend legend = lineChart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        // Requests a redraw so the new data shows. postInvalidate can be called from any thread.
        lineChart.postInvalidate();
    }

}
