/*
 * Lets the chef pick a dinner's facilities from a grid and save them to the server. The grid lists
 * the bean's own amenities, or a fixed list of 13 when the bean has none, and the bean's current
 * amenity ids are handed to the adapter along with it. A click reads the selected ids back from
 * the adapter and writes them into the bean. It then posts them with the dinner id. Only a 200
 * reply returns the updated bean to the caller with RESULT_OK, which makes the caller show the
 * facilities check.
 */
package com.alvorio.com.alvorio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.Toast;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.adapter.CreateDinnerFacilitieAdapter;
import com.alvorio.com.alvorio.bean.AmenitieBean;
import com.alvorio.com.alvorio.bean.BaseBean;
import com.alvorio.com.alvorio.bean.ChefDinnerDetailDataBean;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.utils.UIUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 饭局设施页
 * 
 * @title: CreateDinnerAddFacilitieActivity
 * @package com.alvorio.com.alvorio.activity
 */
public class CreateDinnerAddFacilitieActivity extends BaseActivity {
	private GridView facilitieGv;
	private CreateDinnerFacilitieAdapter createDinnerFacilitieAdapter;
	/**
	 * Taken from the "chefDinner" extra. When it is null, no adapter is created and clicks do
	 * nothing.
	 */
	private ChefDinnerDetailDataBean chefDinnerDetailDataBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_dinner_add_facilitie);
		initView();
	}

	private void initView() {
		chefDinnerDetailDataBean = (ChefDinnerDetailDataBean) getIntent().getSerializableExtra("chefDinner");
		facilitieGv = (GridView) findViewById(R.id.facilitie_gv);
		if (chefDinnerDetailDataBean != null) {
			ArrayList<AmenitieBean> amenitieBeans = chefDinnerDetailDataBean.getAmenities();
			// A null or empty amenity list falls back to the built-in defaults, so the grid is
			// never empty while a bean is present.
			if (amenitieBeans == null || amenitieBeans.size() == 0) {
				amenitieBeans = getDefaultFacilities();
			}
			// The bean's saved ids go to the adapter together with the items, and the adapter's
			// getAmenitiesId() returns the selection later.
			createDinnerFacilitieAdapter = new CreateDinnerFacilitieAdapter(getBaseContext(), amenitieBeans,
					chefDinnerDetailDataBean.getAmenitiesId());
			facilitieGv.setAdapter(createDinnerFacilitieAdapter);
		}
	}

	/**
	 * 得到饭局设施
	 * 
	 * @return
	 */
	private ArrayList<AmenitieBean> getDefaultFacilities() {
		// Builds 13 beans with ids "1" to "13" in ascending order, each with a fixed display name.
		ArrayList<AmenitieBean> amenitieBeans = new ArrayList<AmenitieBean>();
		AmenitieBean amenitieBean = new AmenitieBean();
		amenitieBean.setId("1");
		amenitieBean.setName("适合儿童");
		amenitieBeans.add(amenitieBean);
		AmenitieBean amenitieBean2 = new AmenitieBean();
		amenitieBean2.setId("2");
		amenitieBean2.setName("可携带宠物");
		amenitieBeans.add(amenitieBean2);
		AmenitieBean amenitieBean3 = new AmenitieBean();
		amenitieBean3.setId("3");
		amenitieBean3.setName("允许室内吸烟");
		amenitieBeans.add(amenitieBean3);
		AmenitieBean amenitieBean4 = new AmenitieBean();
		amenitieBean4.setId("4");
		amenitieBean4.setName("允许室外吸烟");
		amenitieBeans.add(amenitieBean4);
		AmenitieBean amenitieBean5 = new AmenitieBean();
		amenitieBean5.setId("5");
		amenitieBean5.setName("免费Wifi");
		amenitieBeans.add(amenitieBean5);
		AmenitieBean amenitieBean6 = new AmenitieBean();
		amenitieBean6.setId("6");
		amenitieBean6.setName("空调");
		amenitieBeans.add(amenitieBean6);
		AmenitieBean amenitieBean7 = new AmenitieBean();
		amenitieBean7.setId("7");
		amenitieBean7.setName("可来料加热");
		amenitieBeans.add(amenitieBean7);
		AmenitieBean amenitieBean8 = new AmenitieBean();
		amenitieBean8.setId("8");
		amenitieBean8.setName("有电梯");
		amenitieBeans.add(amenitieBean8);
		AmenitieBean amenitieBean9 = new AmenitieBean();
		amenitieBean9.setId("9");
		amenitieBean9.setName("残障人士便利设施");
		amenitieBeans.add(amenitieBean9);
		AmenitieBean amenitieBean10 = new AmenitieBean();
		amenitieBean10.setId("10");
		amenitieBean10.setName("附近免费停车");
		amenitieBeans.add(amenitieBean10);
		AmenitieBean amenitieBean11 = new AmenitieBean();
		amenitieBean11.setId("11");
		amenitieBean11.setName("可路边停车");
		amenitieBeans.add(amenitieBean11);
		AmenitieBean amenitieBean12 = new AmenitieBean();
		amenitieBean12.setId("12");
		amenitieBean12.setName("附近有收费停车场");
		amenitieBeans.add(amenitieBean12);
		AmenitieBean amenitieBean13 = new AmenitieBean();
		amenitieBean13.setId("13");
		amenitieBean13.setName("地铁公交便利");
		amenitieBeans.add(amenitieBean13);
		return amenitieBeans;
	}

	/**
	 * Every click routed here saves the selection, whatever view was clicked.
	 */
	public void onClick(View view) {
		// 保存饭局设施
		addDinnerFacilities();
	}

	/**
	 * 添加饭局设施
	 */
	private void addDinnerFacilities() {
		if (createDinnerFacilitieAdapter != null) {
			ArrayList<String> facilities = createDinnerFacilitieAdapter.getAmenitiesId();
			// An empty or null selection shows a Toast and sends nothing, so at least one facility
			// must be chosen.
			if (facilities == null || facilities.size() == 0) {
				UIUtils.showToast(getBaseContext(), "请选择设施", Toast.LENGTH_SHORT);
				return;
			}
			// The bean is updated before the request. If the request fails, only this screen's
			// copy holds the new ids, because the caller gets the bean back only on a 200 reply.
			chefDinnerDetailDataBean.setAmenitiesId(facilities);
			// 调用接口，请求数据更改饭局设施
			alterDinnerFacilities(facilities);
		}
	}

	/**
	 * 调用接口，请求数据更改饭局设施
	 * 
	 */
	public void alterDinnerFacilities(ArrayList<String> facilities) {
		showDialog("");
		StringBuffer strBuffer = new StringBuffer("https://api.dinnerapp.example/mobile/api").append("/dinner/store/update/amenities");
		HashMap<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("token", MyApplication.getInstance().getToken());
		dataMap.put("dinnerId", chefDinnerDetailDataBean.getId());
		dataMap.put("amenities", facilities);
		Call call = HttpUtils.getResponseCallByObject(strBuffer.toString(), dataMap);
		call.enqueue(new com.squareup.okhttp.Callback() {

			@Override
			public void onFailure(Request request, IOException e) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						dismissDialog();
						UIUtils.showToast(getBaseContext(), "网络连接失败", Toast.LENGTH_SHORT);
					}
				});
			}

			@Override
			public void onResponse(Response response) throws IOException {
				// Parsed on the OkHttp background thread. The dialog, Toast and finish calls run
				// inside runOnUiThread.
				final BaseBean baseBean = HttpUtils.getHttpResult(response, BaseBean.class);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						dismissDialog();
						// A null result only dismisses the dialog and keeps the screen open, so
						// the user can retry.
						if (null != baseBean) {
							int code = baseBean.getCode();
							if (200 == code) {
								Intent intent = new Intent();
								intent.putExtra("chefDinner", chefDinnerDetailDataBean);
								// The Intent carries the updated bean under "chefDinner", which
								// onActivityResult in the create screen reads back.
								setResult(RESULT_OK, intent);
								finish();
							} else {
								UIUtils.showToast(getBaseContext(), baseBean.getMsg(), Toast.LENGTH_SHORT);
							}
						}
					}
				});
			}
		});
	}

}
