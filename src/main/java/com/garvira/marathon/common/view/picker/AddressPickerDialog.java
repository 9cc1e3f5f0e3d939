/*
 * Shows a bottom-anchored dialog with three linked wheels for province, city and district, built
 * on the maps that AddressData.loadData fills. The constructor creates the dialog before binding
 * views, because the wheels are looked up in its content view, and only then loads data and fills
 * the wheels. Turning the province wheel refills the city wheel, which in turn refills the
 * district wheel, and each refill rewrites the selected names in AddressData. Confirm reports
 * those names to OnAddressSelectedListener, and a tap on either button dismisses the dialog.
 */
package com.garvira.marathon.common.view.picker;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvira.marathon.R;
import com.garvira.marathon.common.utils.DensityUtils;
import com.garvira.marathon.common.view.wheel.adapters.ArrayWheelAdapter;
import com.garvira.marathon.common.view.wheel.widget.OnWheelChangedListener;
import com.garvira.marathon.common.view.wheel.widget.WheelView;

/**
 * 选择地址的对话框
 */
public class AddressPickerDialog extends AddressData implements View.OnClickListener, OnWheelChangedListener {
    private Dialog dialog;
    private WheelView provinceWheel;
    private WheelView cityWheel;
    private WheelView districtWheel;
    private TextView selectView;
    private TextView cancelView;

    private Context context;
    private OnAddressSelectedListener listener;

    /**
     * provinceIndex is the starting position of the province wheel. selectedIndex is shared by the
     * city and district refills and changes only when the matching initial name is non-empty;
     * otherwise it keeps its last value, which is 0 at first.
     */
    private int provinceIndex;
    private int selectedIndex;
    private String initialProvince;
    private String initialCity;
    private String initialDistrict;

    public AddressPickerDialog(Context context, OnAddressSelectedListener listener, String[] selectedArea) {
        this.context = context;
        this.listener = listener;
        // Only a three-element array presets the wheels. Anything else leaves the initial names
        // null, and every wheel starts at its first item.
        if (selectedArea != null && selectedArea.length == 3) {
            initialProvince = selectedArea[0];
            initialCity = selectedArea[1];
            initialDistrict = selectedArea[2];
        }
        createDialog();
        bindViews();
        setupWheels();
    }

    /**
     * Returns the position of key in items, or 0 when items is null or holds no equal entry, so an
     * unknown name falls back to the first item. Example: key "B" in {"A","B"} gives 1, and key
     * "C" gives 0.
     */
    private int indexOf(String key, String[] items) {
        if (items == null) return 0;
        for (int i = 0; i < items.length; i++) {
            if (TextUtils.equals(items[i], key)) {
                return i;
            }
        }
        return 0;
    }

    private void bindViews() {
        provinceWheel = (WheelView) ButterKnife.findById(dialog, R.id.id_province);
        cityWheel = (WheelView) ButterKnife.findById(dialog, R.id.id_city);
        districtWheel = (WheelView) ButterKnife.findById(dialog, R.id.id_district);
        selectView = (TextView) ButterKnife.findById(dialog, R.id.tv_select);
        cancelView = (TextView) ButterKnife.findById(dialog, R.id.tv_cancle);

        provinceWheel.addChangingListener(this);
        cityWheel.addChangingListener(this);
        districtWheel.addChangingListener(this);

        selectView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    private void setupWheels() {
        loadData();
        // loadData must run first, since provinces is null until it returns.
        provinceWheel.setViewAdapter(new ArrayWheelAdapter<>(dialog.getContext(), provinces));
        provinceWheel.setVisibleItems(7);
        cityWheel.setVisibleItems(7);
        districtWheel.setVisibleItems(7);
        provinceIndex = indexOf(initialProvince, provinces);
        provinceWheel.setCurrentItem(provinceIndex);
        updateCityWheel();
        updateDistrictWheel();
    }

    private void updateDistrictWheel() {
        int currentIndex = cityWheel.getCurrentItem();
        // The city name is read from the current province's array at the city wheel's position,
        // not from the wheel's adapter.
        String[] cities = cityMap.get(selectedProvince);
        selectedCity = cities == null ? "" : cities[currentIndex];
        String[] districts = districtMap.get(selectedCity);
        if (districts == null) {
            // A single empty entry stands in when the city has no district list, so the wheel
            // still shows one row and selectedDistrict becomes empty.
            districts = new String[]{""};
        }
        // The initial names are never cleared. Every later refill therefore jumps to the initial
        // district whenever it occurs in the new list, and to index 0 when it does not.
        if (!TextUtils.isEmpty(initialDistrict)) {
            selectedIndex = indexOf(initialDistrict, districts);
        }
        districtWheel.setViewAdapter(new ArrayWheelAdapter<>(context, districts));
        districtWheel.setCurrentItem(selectedIndex);
        selectedDistrict = districts[districtWheel.getCurrentItem()];
        selectedDistrictCode = districtCodeMap.get(selectedDistrict);
    }

    private void updateCityWheel() {
        int pCurrent = provinceWheel.getCurrentItem();
        selectedProvince = provinces[pCurrent];
        String[] cities = cityMap.get(selectedProvince);
        if (cities == null) {
            cities = new String[]{""};
        }

        // The same rule applies to the initial city, which is selected again on each province
        // change wherever it appears.
        if (!TextUtils.isEmpty(initialCity)) {
            selectedIndex = indexOf(initialCity, cities);
        }
        cityWheel.setViewAdapter(new ArrayWheelAdapter<>(context, cities));
        cityWheel.setCurrentItem(selectedIndex);
        // The district wheel is always refilled next, so a province change updates all three
        // selected names.
        updateDistrictWheel();
    }

    private void createDialog() {
        if (dialog == null) {
            // The dialog is built only once; the null check keeps a second call from replacing it.
            dialog = new Dialog(context, R.style.activity_dialog);
            dialog.setCancelable(true);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_address_city_selector);

            Window window = dialog.getWindow();
            // Anchors the dialog to the bottom of the screen and stretches its window to the full
            // screen width.
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = DensityUtils.getScreenWidth(context);
            window.setAttributes(lp);
        }
    }

    @Override
    public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
        // Each wheel rebuilds only the wheels below it: the province wheel refills city and
        // district, and the city wheel refills district.
        if (wheel == provinceWheel) {
            updateCityWheel();
        } else if (wheel == cityWheel) {
            updateDistrictWheel();
        } else if (wheel == districtWheel) {
            // The district wheel and each refill of it write selectedDistrict; its zipcode is then
            // looked up by name.
            selectedDistrict = districtMap.get(selectedCity)[newValue];
            selectedDistrictCode = districtCodeMap.get(selectedDistrict);
        }
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public interface OnAddressSelectedListener {
        void onAddressSelected(String province, String city, String district);
    }

    @Override
    public void onClick(View v) {
        // Every button tap closes the dialog first, and only confirm then reports the selection,
        // so cancel just dismisses without a callback.
        if (dialog != null) {
            dialog.dismiss();
        }
        switch (v.getId()) {
            case R.id.tv_select:
                if (listener != null) {
                    listener.onAddressSelected(selectedProvince, selectedCity, selectedDistrict);
                }
                break;
        }
    }
}
