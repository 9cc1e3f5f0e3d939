/*
 * A cascading province, city and district picker built from three wheels, where turning a wheel
 * rebuilds the wheels below it. The shared selectedProvince, selectedCity, selectedDistrict and
 * selectedZipCode fields are kept equal to what the wheels show. onCreate runs layout, view
 * lookup, listeners and data loading in that order, because each step uses what the one before it
 * set. Confirm puts the province, city and district into the result intent and closes; cancel
 * closes without setting a result.
 */
package com.garvira.marathon.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.garvira.marathon.R;
import com.garvira.marathon.common.view.wheel.adapters.ArrayWheelAdapter;
import com.garvira.marathon.common.view.wheel.widget.OnWheelChangedListener;
import com.garvira.marathon.common.view.wheel.widget.WheelView;

public class SiteSiteActivity extends BaseSiteActivity implements View.OnClickListener, OnWheelChangedListener {
    private WheelView mViewProvince;
    private WheelView mViewCity;
    private WheelView mViewDistrict;
    private Button mBtnConfirm;
    private Button mBtnCancel;

    //初始化各个控件
    private void initViews() {
        mViewProvince = (WheelView) findViewById(R.id.id_province);
        mViewCity = (WheelView) findViewById(R.id.id_city);
        mViewDistrict = (WheelView) findViewById(R.id.id_district);
        mBtnConfirm = (Button) findViewById(R.id.btn_confirm);
        mBtnCancel = (Button) findViewById(R.id.btn_cancel);
    }

    //设置监听器
    private void setListeners() {
        mViewProvince.addChangingListener(this);
        mViewCity.addChangingListener(this);
        mViewDistrict.addChangingListener(this);
        mBtnConfirm.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
    }

    //加载数据并将初始值设置好
    private void initData() {
        loadAddressData();
        // provinces is read right after loadAddressData, so that call has to come before building
        // the first adapter.
        mViewProvince.setViewAdapter(new ArrayWheelAdapter<>(this, provinces));
        mViewProvince.setVisibleItems(7);
        mViewCity.setVisibleItems(7);
        mViewDistrict.setVisibleItems(7);
        updateCities();
        updateDistricts();
    }

    //根据第二级查询第三级数据, 并更新第三级的滚轮UI
    private void updateDistricts() {
        int pCurrent = mViewCity.getCurrentItem();
        // A province with no city array gets a blank city, as updateCities shows a blank wheel.
        String[] cities = citiesByProvince.get(selectedProvince);
        // pCurrent indexes the array that updateCities last gave the city wheel, so this lookup
        // uses the same list the user sees.
        selectedCity = cities == null ? "" : cities[pCurrent];
        String[] areas = districtsByCity.get(selectedCity);

        if (areas == null) {
            areas = new String[]{""};
        }
        mViewDistrict.setViewAdapter(new ArrayWheelAdapter<>(this, areas));
        // The new district list always starts at its first item, which keeps the wheel position
        // and areas[0] below in step.
        mViewDistrict.setCurrentItem(0);
        selectedDistrict = areas[0];
        // The zip code is looked up by district name, so it always follows the district chosen
        // last.
        selectedZipCode = zipCodes.get(selectedDistrict);
    }

    //第一级滚轮选择时更新第二级和第三级数据
    private void updateCities() {
        int pCurrent = mViewProvince.getCurrentItem();
        selectedProvince = provinces[pCurrent];
        String[] cities = citiesByProvince.get(selectedProvince);
        if (cities == null) {
            cities = new String[]{""};
        }
        mViewCity.setViewAdapter(new ArrayWheelAdapter<>(this, cities));
        // Resetting to 0 before reading districts stops a stale index from overrunning a shorter
        // list; for example, city 5 kept from a 10-city province would be out of range in a 3-city
        // one.
        mViewCity.setCurrentItem(0);
        updateDistricts();
    }

    //将选中的地址作为结果返回
    private void returnResult() {
        Intent intent = new Intent();
        intent.putExtra("province", selectedProvince);
        intent.putExtra("city", selectedCity);
        // selectedDistrict is set when the district list is rebuilt and when the district wheel
        // moves, so it always matches the shown district.
        intent.putExtra("district", selectedDistrict);
        // The result has to be set before finish(), since it is handed to the caller when the
        // activity closes.
        setResult(Activity.RESULT_OK, intent);
    }

    //根据回调事件更新相应UI
    @Override
    public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == mViewProvince) {
            updateCities();
        } else if (wheel == mViewCity) {
            updateDistricts();
        } else if (wheel == mViewDistrict) {
            // newValue indexes the array that updateDistricts gave the district wheel for this
            // same selectedCity.
            selectedDistrict = districtsByCity.get(selectedCity)[newValue];
            selectedZipCode = zipCodes.get(selectedDistrict);
        }
    }

    //确认和取消按钮的点击事件
    @Override
    public void onClick(View v) {
        // A cancel tap leaves no result set, so the caller gets the default canceled result.
        switch (v.getId()) {
            case R.id.btn_confirm:
                returnResult();
                finish();
                break;
            case R.id.btn_cancel:
                finish();
                break;
        }
    }

    //生命周期的启动顺序
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 除去标题
        setContentView(R.layout.site_activity);
        initViews();
        setListeners();
        initData();
    }


}
