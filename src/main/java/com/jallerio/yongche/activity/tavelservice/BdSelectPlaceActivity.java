/*
 * Place picker built on Baidu location and POI search. A one-shot location fix fills the list with
 * saved history first, then nearby POIs. Typing runs a keyword search whose results replace the
 * list. Picking an entry that has coordinates saves it to history and returns it as
 * "on_car_bd_address" with `RESULT_OK`. An entry without coordinates starts a detail search, and
 * the first hit of that search is returned instead. The `isSearchDetail` flag is shared by the
 * location listener, the text watcher and the result callback, and it decides whether the next POI
 * result is listed or returned.
 */
package com.jallerio.yongche.activity.tavelservice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.google.gson.reflect.TypeToken;
import com.jallerio.yongche.R;
import com.jallerio.yongche.adapter.BdSelectPlaceAdapter;
import com.jallerio.yongche.base.BaseActivity;
import com.jallerio.yongche.utils.SharePreferenceUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class BdSelectPlaceActivity extends BaseActivity implements TextWatcher, BdSelectPlaceAdapter.OnPlaceListClick, OnGetPoiSearchResultListener {

    BdSelectPlaceAdapter selectPlaceAdapter;
    RecyclerView recyclerView;
    EditText mEdtSearch;
    private LocationClient mLocClient;
    private BDLocation currentLocation;
    /**
     * Mirrors the list last given to the adapter, so a clicked position maps to the right
     * `PoiInfo`.
     */
    private List<PoiInfo> mAllPoi;
    private PoiSearch poiSearch;
    private boolean isSearchDetail;//是否搜索地址详情

    /**
     * The BDLocation is needed: its city is read for every search, so a null item makes the first
     * search throw.
     */
    public static void startBdSelectPlaceActivityForResult(Activity context, int requestCode,BDLocation item) {
        Intent intent = new Intent(context, BdSelectPlaceActivity.class);
        intent.putExtra("current_location",item);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Status bar colour and the dialog-style transition are set before `super.onCreate` builds
        // the view.
        setWindowStatusBarColor(this, R.color.green);
        overridePendingTransition(R.anim.activity_in_dialog, R.anim.activity_out_dialog);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContent() {
        setContentView(R.layout.activity_select_place_list);
    }

    @Override
    protected void initAdapter() {
        selectPlaceAdapter = new BdSelectPlaceAdapter(this);
        selectPlaceAdapter.setItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(selectPlaceAdapter);

    }

    @Override
    protected void initView() {
        initTitle("选择地点");
        recyclerView = findViewById(R.id.rv_place_list);
        mEdtSearch = findViewById(R.id.edt_select_place);
        mEdtSearch.addTextChangedListener(this);
        initLocation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mEdtSearch.requestFocus();
    }

    /**
     * Starts a single fix. Its result arrives in `MyLocationListener` and seeds the list.
     */
    public void initLocation() {
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(new MyLocationListener());
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
        option.setNeedDeviceDirect(true);
        // Asks for the nearby POI list that `onReceiveLocation` reads through `getPoiList`.
        option.setIsNeedLocationPoiList(true);
        option.setOnceLocation(true);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    @Override
    protected void initData() {
        if (null != baseBundle) {
            // Left null if no bundle exists, in which case `searchPlace` and `onPlaceClick` would
            // throw when reading the city.
            currentLocation = baseBundle.getParcelable("current_location");
        }
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_delete_search:
                // The delete icon clears the text if there is any, otherwise it closes the picker.
                // Clearing fires `afterTextChanged` with empty text, which does not search, so the
                // current list stays.
                if (!TextUtils.isEmpty(mEdtSearch.getText().toString())) {
                    mEdtSearch.setText("");
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each keystroke clears the detail mode, so the search started in `afterTextChanged` is
        // shown as a list rather than returned.
        if (isSearchDetail) {
            isSearchDetail = false;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        String search = mEdtSearch.getText().toString();
        // An empty box starts no search and keeps the list already shown.
        if (TextUtils.isEmpty(search)) {
            return;
        }
        searchPlace(search);
    }

    private void searchPlace(String keyword) {
        // Asks for page 0 with up to 20 hits. `cityLimit(false)` allows matches outside the
        // current city, so an AMBIGUOUS_KEYWORD reply can come back.
        poiSearch.searchInCity((new PoiCitySearchOption())
                .city(currentLocation.getCity())
                .keyword(keyword)
                .pageNum(0)
                .pageCapacity(20)
                .cityLimit(false)
                .scope(2));//详情检索

    }

    @Override
    public void onPlaceClick(int position) {
        Intent intent = new Intent();
        // `position` indexes `mAllPoi`, which must match the adapter data.
        PoiInfo poiItem = mAllPoi.get(position);
        // Entries built from the location fix carry only name and address, so they take this path.
        // Their name is searched again within the city, and `onGetPoiResult` returns the first
        // hit.
        if (poiItem.getLocation() == null) {
            isSearchDetail = true;
            poiSearch.searchInCity((new PoiCitySearchOption())
                    .city(currentLocation.getCity())
                    .keyword(poiItem.getName())
                    .pageNum(0)
                    .cityLimit(true)
                    .scope(2));//详情检索
        } else {
            // Setting the flag here keeps any late search result from replacing the list while the
            // picker closes.
            isSearchDetail = true;
            saveHistory(poiItem);
            intent.putExtra("on_car_bd_address", poiItem);
            setResult(RESULT_OK, intent);
            finish();
        }

    }

    /*
     * 保存到搜索历史*/
    private void saveHistory(PoiInfo mLastPoi) {
        // Duplicates are matched by name only. Picking a name already saved returns early without
        // moving it to the front.
        if (null == mLastPoi) {
            return;
        }
        String json = SharePreferenceUtils.getString(getApplicationContext(), "poi_info_history_list", "");
        List<PoiInfo> poiInfoList = null;
        if (!TextUtils.isEmpty(json)) {
            Type type = new TypeToken<List<PoiInfo>>() {
            }.getType();
            poiInfoList = gson.fromJson(json, type);
            if (null != poiInfoList) {
                for (PoiInfo poiInfo : poiInfoList) {
                    if (mLastPoi.name.equals(poiInfo.name)) {
                        return;
                    }
                }
            }
            // Keeps at most three entries: with [A,B,C] saved, picking D drops C and then inserts
            // D first, giving [D,A,B].
            if (null != poiInfoList && poiInfoList.size() > 2) {
                //保持最多 3 条数据
                poiInfoList.remove(poiInfoList.size() - 1);
            }

        }
        if (null == poiInfoList) {
            poiInfoList = new ArrayList<>();
        }
        poiInfoList.add(0, mLastPoi);
        // Stored as JSON under "poi_info_history_list", the same key that `MyLocationListener`
        // reads to list history first.
        SharePreferenceUtils.putString(getApplicationContext(), "poi_info_history_list", gson.toJson(poiInfoList));
    }


    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        // A null or not-found result is ignored, and the previous list stays on screen.
        if (poiResult == null || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            return;
        }
        if (poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
            if (isSearchDetail) {
                // Detail mode returns the first hit and closes.
                PoiInfo poiInfo = poiResult.getAllPoi().get(0);
                saveHistory(poiInfo);
                Intent intent = new Intent();
                intent.putExtra("on_car_bd_address", poiInfo);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                List<PoiInfo> poiInfoList = poiResult.getAllPoi();
                mAllPoi = poiInfoList;
                selectPlaceAdapter.setData(poiInfoList);
            }

            return;
        }
        // Lists the suggested cities in a toast: cities X and Y give "在X,Y,找到结果". Any other error
        // code is dropped silently.
        if (poiResult.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
            // 当输入关键字在本市没有找到，但在其他城市找到时，返回包含该关键字信息的城市列表
            String strInfo = "在";
            for (CityInfo cityInfo : poiResult.getSuggestCityList()) {
                strInfo += cityInfo.city;
                strInfo += ",";
            }
            strInfo += "找到结果";
            Toast.makeText(this, strInfo, Toast.LENGTH_LONG)
                    .show();
        }

    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }


    /**
     * Inner class so it can reach the activity's fields.
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null) {
                return;
            }
            //获取周边POI信息，搜索历史排在前面
            mLocClient.stop();
            // A keyword typed before the fix keeps its own search: its result is shown as a list.
            if (!TextUtils.isEmpty(mEdtSearch.getText().toString())) {
                return;
            }
            // The next keystroke clears this flag in `onTextChanged`, so later typed searches
            // still list their results.
            isSearchDetail = true;
            List<Poi> pois = location.getPoiList();
            List<PoiInfo> poiInfoList = new ArrayList<>();
            // A failed fix carries no POI list; the history alone is listed.
            if (null != pois) {
                for (Poi poi : pois) {
                    // Built with only name and address and no location, so clicking one goes
                    // through the detail search in `onPlaceClick`.
                    PoiInfo poiInfo = new PoiInfo();
                    poiInfo.name = poi.getName();
                    poiInfo.address = poi.getAddr();
                    poiInfoList.add(poiInfo);
                }
            }

            String json = SharePreferenceUtils.getString(getApplicationContext(), "poi_info_history_list", "");
            if (!TextUtils.isEmpty(json)) {
                Type type = new TypeToken<List<PoiInfo>>() {
                }.getType();
                List<PoiInfo> jsonPoiList = gson.fromJson(json, type);
                if (null != jsonPoiList && jsonPoiList.size() > 0) {
                    // History goes in front: 2 saved entries and 5 nearby POIs give history at
                    // positions 0–1 and POIs at 2–6.
                    poiInfoList.addAll(0, jsonPoiList);
                }
            }
            mAllPoi = poiInfoList;
            selectPlaceAdapter.setData(poiInfoList);


        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the client in case the fix is still pending when the screen closes.
        mLocClient.stop();
    }

    @Override
    public void finish() {
        super.finish();
        // Applied after `super.finish()` so the closing transition plays.
        overridePendingTransition(R.anim.activity_in_dialog, R.anim.activity_out_dialog);
    }
}
