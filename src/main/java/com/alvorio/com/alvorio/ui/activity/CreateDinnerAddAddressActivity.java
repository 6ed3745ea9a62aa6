/*
 * Address editor for a dinner. The region comes from a three-level popup wheel picker (province,
 * city, district) built on data that AddressBaseActivity loads from province_data.xml; detail
 * address and floor come from two text fields. Pressing next validates the fields in order, writes
 * them into the dinner and starts an asynchronous geocode. The first geocode hit supplies latitude
 * and longitude, after which submitAddress posts the whole address. Each failure path dismisses
 * the loading indicator and shows a toast.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.ChefDinnerDetailDataBean;
import com.alvorio.com.alvorio.utils.AppUtils;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.utils.ToastUtils;
import com.alvorio.com.alvorio.widget.wheel.OnWheelChangedListener;
import com.alvorio.com.alvorio.widget.wheel.WheelView;
import com.alvorio.com.alvorio.widget.wheel.adapters.ArrayWheelAdapter;

import java.util.HashMap;

public class CreateDinnerAddAddressActivity extends AddressBaseActivity implements
        View.OnClickListener, GeocodeSearch.OnGeocodeSearchListener, OnWheelChangedListener {
    private TextView provinceText;
    private EditText detailEdit;
    private EditText floorEdit;
    ChefDinnerDetailDataBean dinner;
    private PopupWindow popupWindow;
    private View pickerView;
    private WheelView provinceWheel;
    private WheelView cityWheel;
    private WheelView districtWheel;
    private Button submitButton;
    private Button cancelButton;
    /**
     * These hold the confirmed region and are separate from the inherited selectedProvince,
     * selectedCity and selectedDistrict, which track the wheels live. They change only from the
     * incoming dinner or when the picker is confirmed, and they are what gets saved and geocoded.
     */
    private String selectedProvince2;
    private String selectedCity2;
    private String selectedArea;
    private double longitude;
    private double latitude;

    private GeocodeSearch geocodeSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_dinner_add_address);
        initFields();
        fillAddress();
        setupPicker();
    }

    private void initFields() {
        dinner = (ChefDinnerDetailDataBean) getIntent().getSerializableExtra("chefDinner");
        provinceText = (TextView) findViewById(R.id.select_province_tv);
        detailEdit = (EditText) findViewById(R.id.dinner_detail_address_edt);
        floorEdit = (EditText) findViewById(R.id.dinner_floor_edt);
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
    }

    /**
     * Turns missing region parts into empty strings so the joined text never contains "null". For
     * example, province "A", no city and area "C" shows "AC".
     */
    private void fillAddress() {
        if (dinner != null) {
            selectedProvince2 = TextUtils.isEmpty(dinner.getProvince()) ? "" : dinner.getProvince();
            selectedCity2 = TextUtils.isEmpty(dinner.getCity()) ? "" : dinner.getCity();
            selectedArea = TextUtils.isEmpty(dinner.getArea()) ? "" : dinner.getArea();
            String address = selectedProvince2 + selectedCity2 + selectedArea;
            provinceText.setText(address);
            detailEdit.setText(dinner.getAddressDetail());
            floorEdit.setText(dinner.getAddressBuilding());
        }
    }

    /**
     * The picker view is inflated once and kept. showPopup wraps this same view in a new
     * PopupWindow on each open, so wheel positions persist between openings.
     */
    private void setupPicker() {
        pickerView = LayoutInflater.from(this).inflate(R.layout.pw_options, null);
        bindPickerViews();
        setPickerListeners();
        setupWheels();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.next_btn:
                // 检查填写的数据
                validateAndSearch();
                break;
            case R.id.select_province_tv:
                showPopup();
                break;
            case R.id.btnCancel:
                popupWindow.dismiss();
                break;
            case R.id.btnSubmit:
                confirmPicker();
                break;
            default:
                break;
        }
    }

    /**
     * Stops at the first failure: region text, then detail address, then floor. Fields that pass
     * are written into the dinner before later checks run, so a failed floor check still leaves
     * the new region and detail in the held dinner. The region check reads the displayed text, not
     * the selected values.
     */
    private void validateAndSearch() {
        if (TextUtils.isEmpty(provinceText.getText().toString().trim())) {
            ToastUtils.showToast(MyApplication.getInstance(), "请选择省市区", Toast.LENGTH_SHORT);
        } else {
            dinner.setProvince(selectedProvince2);
            dinner.setCity(selectedCity2);
            dinner.setArea(selectedArea);
            String address = detailEdit.getText().toString().trim();
            if (TextUtils.isEmpty(address)) {
                ToastUtils.showToast(MyApplication.getInstance(), "请填写详细地址", Toast.LENGTH_SHORT);
            } else {
                dinner.setAddressDetail(address);
                String floor = floorEdit.getText().toString().trim();
                if (TextUtils.isEmpty(floor)) {
                    ToastUtils.showToast(MyApplication.getInstance(), "请填写楼层号", Toast.LENGTH_SHORT);
                } else {
                    dinner.setAddressBuilding(floor);
                    showLoading("");
                    // Query text is city + district + detail address, with the province as the
                    // second GeocodeQuery argument. The result arrives in onGeocodeSearched
                    // through the listener set in initFields.
                    GeocodeQuery query = new GeocodeQuery(selectedCity2 + selectedArea + address, selectedProvince2);
                    geocodeSearch.getFromLocationNameAsyn(query);
                }
            }
        }
    }

    /**
     * Called from onGeocodeSearched while loading is already showing, so a failed login check must
     * dismiss it here. The region is sent from the confirmed fields and the rest from the dinner.
     * The reply goes to AddAddressCallback.
     */
    public void submitAddress() {
        if (AppUtils.checkLoginOrPrompt(this)) {
            StringBuffer urlBuffer = new StringBuffer("https://api.dinner.example/mobile/api")
                    .append("/dinner/store/update/address");
            HashMap<String, Object> params = new HashMap<>();
            params.put("token", MyApplication.getInstance().getToken());
            params.put("dinnerId", dinner.getId());
            params.put("addressDetail", dinner.getAddressDetail());
            params.put("addressBuilding", dinner.getAddressBuilding());
            params.put("province", selectedProvince2);
            params.put("city", selectedCity2);
            params.put("area", selectedArea);
            params.put("longitude", dinner.getLongitude());
            params.put("latitude", dinner.getLatitude());
            HttpUtils.postObjectMap(urlBuffer.toString(), params).enqueue(new AddAddressCallback(this));
        } else {
            dismissLoading();
        }
    }

    /**
     * floorEdit serves only as the anchor that supplies the window for showAtLocation. Focusable
     * and outside-touchable are set after showing, so update() is needed to apply them.
     */
    private void showPopup() {
        popupWindow = new PopupWindow(pickerView, LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.white));
        popupWindow.setAnimationStyle(R.style.address_anim_style);
        popupWindow.showAtLocation(floorEdit, Gravity.BOTTOM, 0, 0);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
    }


    private void bindPickerViews() {
        provinceWheel = (WheelView) pickerView.findViewById(R.id.id_province);
        cityWheel = (WheelView) pickerView.findViewById(R.id.id_city);
        districtWheel = (WheelView) pickerView.findViewById(R.id.id_district);
        submitButton = (Button) pickerView.findViewById(R.id.btnSubmit);
        cancelButton = (Button) pickerView.findViewById(R.id.btnCancel);
    }

    private void setPickerListeners() {
        provinceWheel.addChangingListener(this);
        cityWheel.addChangingListener(this);
        districtWheel.addChangingListener(this);
        submitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    /**
     * Runs loadAddressData before provinceNames is read for the province adapter.
     */
    private void setupWheels() {
        loadAddressData("province_data.xml");
        provinceWheel.setViewAdapter(new ArrayWheelAdapter<>(this, provinceNames));
        // 设置可见条目数量
        provinceWheel.setVisibleItems(7);
        cityWheel.setVisibleItems(7);
        districtWheel.setVisibleItems(7);
        updateCity();
        updateDistrict();
    }

    /**
     * Cascades the selection. A province change rebuilds the city and district wheels, a city
     * change rebuilds the district wheel, and a district change only updates selectedDistrict and
     * its zipcode, using newValue as the index into the current city's districts.
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == provinceWheel) {
            updateCity();
        } else if (wheel == cityWheel) {
            updateDistrict();
        } else if (wheel == districtWheel) {
            String[] areas = districtMap.get(selectedCity);
            selectedDistrict = areas == null ? "" : areas[newValue];
            selectedZipcode = zipcodeMap.get(selectedDistrict);
        }
    }

    /**
     * Takes the city at the city wheel's position, then resets the district wheel to that city's
     * first district. A city with no district entry gets a single blank item, so the adapter never
     * receives an empty array.
     */
    private void updateDistrict() {
        int pCurrent = cityWheel.getCurrentItem();
        String[] cities = cityMap.get(selectedProvince);
        selectedCity = cities == null ? "" : cities[pCurrent];
        String[] areas = districtMap.get(selectedCity);
        if (areas == null) {
            areas = new String[]{""};
        }
        selectedDistrict = areas[0];
        districtWheel.setViewAdapter(new ArrayWheelAdapter<>(this, areas));
        districtWheel.setCurrentItem(0);
    }

    /**
     * Resets the city wheel to index 0 for the chosen province, using a single blank item when the
     * province has no cities, then cascades into updateDistrict. For example, province index 3
     * selects provinceNames[3] with its first city and first district.
     */
    private void updateCity() {
        int pCurrent = provinceWheel.getCurrentItem();
        selectedProvince = provinceNames[pCurrent];
        String[] cities = cityMap.get(selectedProvince);
        if (cities == null) {
            cities = new String[]{""};
        }
        cityWheel.setViewAdapter(new ArrayWheelAdapter<>(this, cities));
        cityWheel.setCurrentItem(0);
        updateDistrict();
    }

    /**
     * Copies the live wheel selection into the confirmed fields. Cancelling the popup skips this,
     * so the wheels may then differ from the saved region.
     */
    private void confirmPicker() {
        popupWindow.dismiss();
        selectedProvince2 = selectedProvince;
        selectedCity2 = selectedCity;
        selectedArea = selectedDistrict;
        String allAddress = selectedProvince2 + selectedCity2 + selectedArea;
        provinceText.setText(allAddress);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        dismissLoading();
    }

    /**
     * Code 0 with at least one hit takes the first hit's coordinates and goes on to submitAddress,
     * keeping loading shown. An empty result, codes 27 and 32, and any other code each dismiss
     * loading and show their own toast.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
        if (rCode == 0) {
            if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null &&
                    geocodeResult.getGeocodeAddressList().size() > 0) {
                GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
                dinner.setLatitude(address.getLatLonPoint().getLatitude());
                dinner.setLongitude(address.getLatLonPoint().getLongitude());
                submitAddress();
            } else {
                dismissLoading();
                ToastUtils.showToast(MyApplication.getInstance(), "对不起，没有找到相关地址", Toast.LENGTH_SHORT);
            }
        } else if (rCode == 27) {
            dismissLoading();
            ToastUtils.showToast(MyApplication.getInstance(), "网路连接失败", Toast.LENGTH_SHORT);
        } else if (rCode == 32) {
            dismissLoading();
            ToastUtils.showToast(MyApplication.getInstance(), "key验证无效！", Toast.LENGTH_SHORT);
        } else {
            dismissLoading();
            ToastUtils.showToast(MyApplication.getInstance(), "提交失败，请稍后重试", Toast.LENGTH_SHORT);
        }
    }
}
