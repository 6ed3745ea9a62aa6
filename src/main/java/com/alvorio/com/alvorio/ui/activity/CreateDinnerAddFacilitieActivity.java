/*
 * Facilities editor for a dinner. It shows the dinner's amenities in a grid through
 * AmenitieAdapter, which also receives the dinner's current amenity ids; when the dinner has no
 * amenities, a built-in list of thirteen is used. A click routed to onClick saves: it requires at
 * least one selected id, stores the ids in the dinner and posts them with the token and dinner id.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.Toast;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.AmenitieBean;
import com.alvorio.com.alvorio.bean.ChefDinnerDetailDataBean;
import com.alvorio.com.alvorio.ui.adapter.AmenitieAdapter;
import com.alvorio.com.alvorio.utils.AppUtils;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class CreateDinnerAddFacilitieActivity extends BaseSwipeBackActivity {
    private GridView facilitiesGrid;
    ChefDinnerDetailDataBean dinner;
    /**
     * Stays null when no dinner was passed, and saveAmenities then does nothing.
     */
    private AmenitieAdapter facilitiesAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_dinner_add_facilitie);
        loadDinner();
    }

    private void loadDinner() {
        dinner = (ChefDinnerDetailDataBean) getIntent().getSerializableExtra("chefDinner");
        facilitiesGrid = (GridView) findViewById(R.id.facilitie_gv);
        if (dinner != null) {
            ArrayList<AmenitieBean> amenities = dinner.getAmenities();
            // A null list and an empty list both fall back to the defaults.
            if (amenities == null || amenities.size() == 0) {
                amenities = defaultAmenities();
            }
            facilitiesAdapter = new AmenitieAdapter(getBaseContext(), amenities, dinner.getAmenitiesId());
            facilitiesGrid.setAdapter(facilitiesAdapter);
        }
    }

    /**
     * Builds a new list on each call, with ids "1" to "13" in display order, each paired with its
     * name.
     */
    private ArrayList<AmenitieBean> defaultAmenities() {
        ArrayList<AmenitieBean> list = new ArrayList<>();
        AmenitieBean bean;
        bean = new AmenitieBean();
        bean.setId("1");
        bean.setName("适合儿童");
        list.add(bean);
        bean = new AmenitieBean();
        bean.setId("2");
        bean.setName("可携带宠物");
        list.add(bean);
        bean = new AmenitieBean();
        bean.setId("3");
        bean.setName("允许室内吸烟");
        list.add(bean);
        bean = new AmenitieBean();
        bean.setId("4");
        bean.setName("允许室外吸烟");
        list.add(bean);
        bean = new AmenitieBean();
        bean.setId("5");
        bean.setName("免费Wifi");
        list.add(bean);
        bean = new AmenitieBean();
        bean.setId("6");
        bean.setName("空调");
        list.add(bean);
        bean = new AmenitieBean();
        bean.setId("7");
        bean.setName("可来料加热");
        list.add(bean);
        bean = new AmenitieBean();
        bean.setId("8");
        bean.setName("有电梯");
        list.add(bean);
        bean = new AmenitieBean();
        bean.setId("9");
        bean.setName("残障人士便利设施");
        list.add(bean);
        bean = new AmenitieBean();
        bean.setId("10");
        bean.setName("附近免费停车");
        list.add(bean);
        bean = new AmenitieBean();
        bean.setId("11");
        bean.setName("可路边停车");
        list.add(bean);
        bean = new AmenitieBean();
        bean.setId("12");
        bean.setName("附近有收费停车场");
        list.add(bean);
        bean = new AmenitieBean();
        bean.setId("13");
        bean.setName("地铁公交便利");
        list.add(bean);
        return list;
    }

    /**
     * Ignores which view was clicked; every click routed here attempts a save.
     */
    public void onClick(View view) {
        saveAmenities();
    }

    /**
     * A null or empty selection only shows a toast and sends nothing. Otherwise the dinner's
     * amenity ids are replaced before the request, so they stay replaced even if the login check
     * in submitAmenities fails.
     */
    private void saveAmenities() {
        if (facilitiesAdapter != null) {
            ArrayList<String> selectedId = facilitiesAdapter.getSelectedIds();
            if (selectedId == null || selectedId.size() == 0) {
                ToastUtils.showToast(MyApplication.getInstance(), "请选择设施", Toast.LENGTH_SHORT);
            } else {
                dinner.setAmenitiesId(selectedId);
                // 直接提交
                submitAmenities(selectedId);
            }
        }
    }

    /**
     * Sends the id list itself as the "amenities" value in the map given to
     * HttpUtils.postObjectMap. Loading shows only after the login check passes, and the reply goes
     * to AddFacilitieCallback, which receives this activity.
     */
    public void submitAmenities(ArrayList<String> selectedId) {
        if (AppUtils.checkLoginOrPrompt(this)) {
            showLoading("");
            StringBuffer urlBuffer = new StringBuffer("https://api.dinner.example/mobile/api").append
                    ("/dinner/store/update/amenities");
            HashMap<String, Object> params = new HashMap<>();
            params.put("token", MyApplication.getInstance().getToken());
            params.put("dinnerId", dinner.getId());
            params.put("amenities", selectedId);
            HttpUtils.postObjectMap(urlBuffer.toString(), params).enqueue(new AddFacilitieCallback(this));
        }
    }
}
