/*
 * Lists the vehicles reported with one fault grade, optionally limited to one company, and shows
 * how many there are. The grade title arrives in the "grade" extra. initData sets the titles from
 * it, and reflashData posts the grade, taken as the title's first two characters, together with
 * companyId. Tapping the company title fetches the company list and opens a picker, whose chosen
 * index maps back through comListResultList to an id before a reload. Tapping a row opens the
 * hitch detail for that vehicle's license plate.
 */
package com.jallerio.yongche.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallerio.yongche.R;
import com.jallerio.yongche.adapter.DeathHitchAdapter;
import com.jallerio.yongche.base.BaseActivity;
import com.jallerio.yongche.base.BaseConfig;
import com.jallerio.yongche.base.BaseKey;
import com.jallerio.yongche.base.IRvItemClickListener;
import com.jallerio.yongche.bean.CarSourceComBean;
import com.jallerio.yongche.bean.HitchListBean;
import com.jallerio.yongche.bean.params.CarSourceComParams;
import com.jallerio.yongche.bean.params.HitchGradeParams;
import com.jallerio.yongche.bean.result.ComListResult;
import com.jallerio.yongche.bean.result.HitchListResult;
import com.jallerio.yongche.bean.select.SelectBean;
import com.jallerio.yongche.bean.select.SelectFirstBean;
import com.jallerio.yongche.http.MyOkHttpUtils;
import com.jallerio.yongche.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class DeathHitchActivity extends BaseActivity implements IRvItemClickListener {
    RecyclerView rec_list;
    private TextView hitchTitle;
    private TextView mTvHitchNum;

    DeathHitchAdapter deathHitchAdapter;
    /**
     * Starts empty in initData and is replaced by each successful reply; row positions index into
     * it.
     */
    List<HitchListBean> data;

    /**
     * The title text from the extra; its first two characters are sent as the grade.
     */
    private String hitchGrade;

    private List<CarSourceComBean> comListResultList;
    /**
     * Starts empty and is sent as-is until a company is picked; after a pick it stays for every
     * later reload.
     */
    private String companyId = "";

    public static void startHitchListActivity(Activity activity, String hitchGrade) {
        Intent intent = new Intent(activity, DeathHitchActivity.class);
        intent.putExtra("grade", hitchGrade);
        activity.startActivity(intent);
    }

    @Override
    protected void setContent() {
        setContentView(R.layout.activity_death_hitch);
    }

    @Override
    protected void initView() {
        rec_list = findViewById(R.id.rec_list);
        hitchTitle = findViewById(R.id.tv_hitch_title);
        mTvHitchNum = findViewById(R.id.tv_all_hitch_num);
        rec_list.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        // The titles are set from the grade before the first request is posted.
        if (baseBundle != null) {
            hitchGrade = baseBundle.getString("grade");
            initTitle(hitchGrade);
            hitchTitle.setText(hitchGrade);
        }
        data = new ArrayList<>();
        reflashData();
    }

    private void reflashData() {
        HitchGradeParams params = new HitchGradeParams();
        // the grade sent is the first two characters of the title
        params.grade = hitchGrade.substring(0, 2);
        params.companyId = companyId;
        // The request shows no progress dialog, and its reply arrives as a HitchListResult.
        MyOkHttpUtils.getInstances().request_FormPost(this, BaseConfig.OBD_LISTBYGRADE, new HitchListResult(), params,
                mUserCallBack, null);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_car_source_company_title).setOnClickListener(this);
    }

    @Override
    protected void initAdapter() {
        deathHitchAdapter = new DeathHitchAdapter(this);
        rec_list.setAdapter(deathHitchAdapter);
        deathHitchAdapter.setItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_search:

                break;
            case R.id.tv_car_source_company_title:
                // Fetches the company list; a non-empty reply builds the picker in onMsgResponse.
                CarSourceComParams sourceComParams = new CarSourceComParams();
                MyOkHttpUtils.getInstances().request_FormPost(this, BaseConfig.COMLIST, new ComListResult(),
                        sourceComParams, mUserCallBack, null);
                break;
        }
    }

    @Override
    public void onMsgResponse(Object object) {
        super.onMsgResponse(object);
        if (object instanceof HitchListResult) {
            HitchListResult result = (HitchListResult) object;
            if ("0".equals(result.result)) {
                // The count shown is the size of the returned list, the same list the adapter and
                // the row taps use.
                data = result.data;
                deathHitchAdapter.setData(data);
                mTvHitchNum.setText(String.valueOf(data.size()));
            } else {
                ToastUtil.showShort(this, result.message);
            }
        } else if (object instanceof ComListResult) {
            ComListResult result = (ComListResult) object;
            comListResultList = result.data;
            // A null or empty company list opens no picker.
            if (comListResultList != null && comListResultList.size() > 0) {
                SelectBean selectBean = new SelectBean();
                List<SelectFirstBean> listBean = new ArrayList<>();
                // Picker rows follow comListResultList order, so the returned row index is also a
                // list index.
                for (CarSourceComBean resultBean : comListResultList) {
                    SelectFirstBean firstData = new SelectFirstBean();
                    firstData.setName(resultBean.companyName);
                    listBean.add(firstData);
                }
                selectBean.setFistData(listBean);
                selectBean.setTitle("请选择筛选条件");
                DispatchSelectActitvity.startDispatchSelectActitvity(this, selectBean, BaseKey.SELECT_COMPANY);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == BaseKey.SELECT_COMPANY) {
            if (null != data) {
                // A return of -1 means no row was chosen, and the current list stays as it is.
                int sourceIndex = data.getIntExtra("firstSelect", -1);
                if (sourceIndex != -1) {
                    // The chosen company's id replaces the filter, and the reload keeps the same
                    // grade.
                    companyId = comListResultList.get(sourceIndex).id;
                    reflashData();
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // a screen recreated while the picker is open reads the picker's answer against this list
        if (comListResultList != null) {
            // Saved as an ArrayList so a recreated screen can still map the picker's answer to a
            // company.
            outState.putSerializable("comList", new ArrayList<>(comListResultList));
        }
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // getSerializable returns null when nothing was saved, which leaves the list unset.
        comListResultList = (List<CarSourceComBean>) savedInstanceState.getSerializable("comList");
    }

    @Override
    public void onRvItemClick(int position) {
        // The position indexes data, and only the row's license plate is passed to the detail
        // screen.
        HitchDetailActivity.startHitchDetailActivity(this, data.get(position).licensePlate);
    }
}
