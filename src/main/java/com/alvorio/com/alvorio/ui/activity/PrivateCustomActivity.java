/*
 * Builds a private-dinner request form and posts it as an order. onCreate binds the views, then
 * loadBaseInfo fetches the option lists (dinner types, amenities, cookstyles, cities and
 * districts). Those lists are kept in baseInfo, and bindBaseInfo turns them into grids, cookstyle
 * rows and the address dialog. When the Intent carries a cookerId, the address, cookstyle and
 * amenity sections are hidden and skipped, both in checkInput and in the request. Selections are
 * kept as list positions rather than ids, and submitOrder maps them back through baseInfo to ids
 * and names, so baseInfo must stay unchanged between binding and submitting.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.DistrictModel;
import com.alvorio.com.alvorio.bean.PrivateCustomBaseInfoBean;
import com.alvorio.com.alvorio.bean.PrivateCustomBaseInfoDataBean;
import com.alvorio.com.alvorio.utils.AppUtils;
import com.alvorio.com.alvorio.utils.CommonAdapter;
import com.alvorio.com.alvorio.utils.DisplayUtil;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.utils.ToastUtils;
import com.alvorio.com.alvorio.widget.CustomDialog;
import com.alvorio.com.alvorio.widget.LoadingLayout;
import com.alvorio.com.alvorio.widget.NoScrollGridView;
import com.alvorio.com.alvorio.widget.RangeSeekbar;
import com.zcw.togglebutton.ToggleButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrivateCustomActivity extends BaseSwipeBackActivity implements View.OnClickListener {

	private NoScrollGridView dinnerTypeGrid, deviceGrid, openedCookstyleGrid;
	private LinearLayout cookstyleContainer;

	private ArrayList<String> subSelectTimes;
	private ToggleButton timeToggle;
	private Dialog addressDialog;
	private Button cancelAddressBtn;
	private Button submitAddressBtn, addBtn, minusBtn;
	private ListView provinceListView, areaListView;
	private EditText additionalInput;
	private CommonAdapter<DistrictModel> provinceAdapter;
	CommonAdapter<String> areaAdapter;
	/**
	 * cookerId decides the mode: empty means a general request with address, cookstyles and
	 * amenities; non-empty means a request to one cook, sent to a different endpoint.
	 */
	private String cookerId, province, city;
	private TextView personNumTv, addressTv;
	TextView timeCenterTv;
	private CommonAdapter<PrivateCustomBaseInfoDataBean> dinnerTypeAdapter, deviceAdapter, cookstyleSubAdapter;
	/**
	 * selectedDinnerTypeIndex stays -1 until a type is picked, and checkInput rejects -1;
	 * selectedCityIndex is the position in baseInfo.getCity().
	 */
	int selectedDinnerTypeIndex = -1, selectedCityIndex;
	private int selectedCookstyleIndex = -1;
	/**
	 * Starts at 4 and is kept between 2 and 15 by the minus and add buttons, which disable
	 * themselves at those limits.
	 */
	private int personCount = 4;
	private RangeSeekbar priceSeekbar;
	String maxPrice, minPrice;
	/**
	 * Every list holds positions, not ids: area positions count the catch-all entry as 0, and
	 * device positions index baseInfo.getAmenities().
	 */
	ArrayList<Integer> selectedAreaIndexes, selectedSubCookstyleIds, selectedDeviceIds;
	private List<String> areaNames;
	/**
	 * Key is a cookstyle's position in baseInfo.getCookstyle(), and the value is the positions of
	 * its chosen sub-styles; an empty list marks a cookstyle with no sub-styles as chosen.
	 */
	private HashMap<Integer, ArrayList<Integer>> selectedCookstyles;
	private SparseArray<Button> cookstyleButtons;
	/**
	 * One list backs the single sub-style adapter that every cookstyle row's grid shares, so
	 * opening a row replaces its contents.
	 */
	private ArrayList<PrivateCustomBaseInfoDataBean> subCookstyles;
	Button startTimeBtn, endTimeBtn;
	PrivateCustomBaseInfoBean baseInfo;
	LoadingLayout loadingLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_private_custom);
		initViews();
		bindListeners();
		loadBaseInfo();
	}

	private void initViews() {
		// Read before any view logic, because the visibility changes below and most later branches
		// depend on it.
		cookerId = getIntent().getStringExtra("cookerId");
		((TextView) findViewById(R.id.title)).setText("私人定制");
		loadingLayout = (LoadingLayout) findViewById(R.id.loading_layout);
		loadingLayout.setLoading(true);
		dinnerTypeGrid = (NoScrollGridView) findViewById(R.id.pc_dinner_type_gv);
		deviceGrid = (NoScrollGridView) findViewById(R.id.pc_dinner_device_gv);
		cookstyleContainer = (LinearLayout) findViewById(R.id.pc_dinner_cookstyle_lin);
		minusBtn = (Button) findViewById(R.id.pc_person_minus_btn);
		addBtn = (Button) findViewById(R.id.pc_person_add_btn);
		personNumTv = (TextView) findViewById(R.id.pc_person_num_tv);
		timeToggle = (ToggleButton) findViewById(R.id.pc_time_tb);
		startTimeBtn = (Button) findViewById(R.id.start_time_btn);
		endTimeBtn = (Button) findViewById(R.id.end_time_btn);
		timeCenterTv = (TextView) findViewById(R.id.time_center_str);
		additionalInput = (EditText) findViewById(R.id.pc_additional);
		addressTv = (TextView) findViewById(R.id.pc_address_tv);
		priceSeekbar = (RangeSeekbar) findViewById(R.id.pc_price_seekbar);
		personNumTv.setFocusableInTouchMode(true);
		// Gives the count label the initial focus, so the remark EditText does not start focused.
		personNumTv.requestFocus();
		if (!TextUtils.isEmpty(cookerId)) {
			findViewById(R.id.custom_address_rel).setVisibility(View.GONE);
			findViewById(R.id.custom_address_line).setVisibility(View.GONE);
			findViewById(R.id.pc_type_str).setVisibility(View.INVISIBLE);
			timeToggle.setVisibility(View.INVISIBLE);
		}
		// These defaults are sent as they are unless something reassigns them before submitOrder.
		maxPrice = "1000";
		minPrice = "150";
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.commit_btn:
				if (checkInput()) {
					submitOrder();
				}
				break;
			case R.id.pc_address_tv:
				showAddressDialog();
				break;
			case R.id.start_time_btn:
				// Request code 0 marks the start picker in onActivityResult. selectTimeType 2
				// (toggle on) lets the picker return sub-times as well as a day, and the current
				// sub-times are passed back in.
				startActivityForResult(new Intent(getBaseContext(), CreateDinnerSelectTimeActivity.class)
						.putExtra("selectTimeType", (timeToggle.getToggleOn() ? 2 : 1))
						.putExtra("selectTime", startTimeBtn.getText().toString().trim())
						.putStringArrayListExtra("subSelectTimes", subSelectTimes), 0);
				break;
			case R.id.end_time_btn:
				// Request code 1 marks the end picker, which always uses the single-time mode 1.
				startActivityForResult(new Intent(getBaseContext(), CreateDinnerSelectTimeActivity.class)
						.putExtra("selectTimeType", 1)
						.putExtra("selectTime", endTimeBtn.getText().toString().trim()), 1);
				break;
			case R.id.pc_person_minus_btn:
				personCount--;
				addBtn.setEnabled(true);
				personNumTv.setText(personCount + "");
				// Example: going from 3 to 2 moves a left cursor at index 0 up to 2, passes 2 to
				// setmClickLeftNoEditTerm and disables minus, so the count never drops below 2.
				if (personCount == 2) {
					if (priceSeekbar.getLeftCursorIndex() < 2) {
						priceSeekbar.setLeftSelection(2);
					}
					priceSeekbar.setmClickLeftNoEditTerm(2);
					minusBtn.setEnabled(false);
				}
				break;
			case R.id.pc_person_add_btn:
				personCount++;
				personNumTv.setText(personCount + "");
				// Any increase passes -1 to setmClickLeftNoEditTerm, the value that replaces the 2
				// set at the lower limit.
				priceSeekbar.setmClickLeftNoEditTerm(-1);
				minusBtn.setEnabled(true);
				if (personCount == 15) {
					addBtn.setEnabled(false);
				}
				break;
			case R.id.btnCancel:
				// These two cases exist only when initAddressDialog has run, which is only in
				// general mode.
				addressDialog.dismiss();
				break;
			case R.id.btnSubmit:
				addressDialog.dismiss();
				updateAddressText();
				break;
		}
	}

	final void showSuccessDialog() {
		// The dialog cannot be cancelled by touching outside or pressing back, so its confirm
		// button is the only way to close it.
		CustomDialog dialog = new CustomDialog(this, 360, 270, R.layout.view_dialog_custom_success, R.style.Theme_dialog);
		((Button) dialog.findViewById(R.id.custom_ok_confirm_btn))
				.setOnClickListener(new CustomDialogCloseListener(this, dialog));
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.show();
	}

	/**
	 * Checks run in a fixed order and only the first failure shows a toast: address, time, dinner
	 * type, cookstyles, then amenities. The address, cookstyle and amenity checks apply only when
	 * cookerId is empty.
	 */
	private boolean checkInput() {
		boolean result = false;
		if (TextUtils.isEmpty(cookerId)
				&& (TextUtils.isEmpty(addressTv.getText()
				.toString()
				.trim()) || selectedAreaIndexes == null || selectedAreaIndexes.size() == 0)) {
			ToastUtils.showToast(MyApplication.getInstance(), "请选择饭局地址", Toast.LENGTH_SHORT);
		} else if ((timeToggle.getToggleOn() && TextUtils.isEmpty(startTimeBtn.getText().toString().trim()))
				|| (!timeToggle.getToggleOn() && (TextUtils.isEmpty(startTimeBtn.getText().toString().trim()) || TextUtils.isEmpty(endTimeBtn.getText()
				.toString()
				.trim())))) {
			ToastUtils.showToast(MyApplication.getInstance(), (timeToggle.getToggleOn() ? "请选择饭局时间" : "请选择饭局开始和结束时间"), Toast.LENGTH_SHORT);
		} else if (selectedDinnerTypeIndex == -1) {
			ToastUtils.showToast(MyApplication.getInstance(), "请选择饭局类型", Toast.LENGTH_SHORT);
		} else if (TextUtils.isEmpty(cookerId) && (selectedCookstyles == null || selectedCookstyles.size() == 0)) {
			ToastUtils.showToast(MyApplication.getInstance(), "请选择菜系", Toast.LENGTH_SHORT);
		} else if (TextUtils.isEmpty(cookerId) && (selectedDeviceIds == null || selectedDeviceIds.size() == 0)) {
			ToastUtils.showToast(MyApplication.getInstance(), "请选择设施", Toast.LENGTH_SHORT);
		} else result = true;
		return result;
	}

	private void updateAddressText() {
		// Area positions are offset by one, because the area list puts the catch-all entry at
		// position 0. Example: [3, 1] shows areaNames[2] and areaNames[0]; [3, 1, 5] shows the
		// first two followed by a count of 3; any list containing 0 shows only the catch-all.
		if (selectedAreaIndexes.size() > 0) {
			province = baseInfo.getCity().get(selectedCityIndex).getCityName();
			// province and city both receive the selected city's name, and submitOrder sends them
			// as they are.
			city = province;
			addressTv.setText(new StringBuilder().append(province)
					.append(" ")
					.append(selectedAreaIndexes.contains(0) ? "不限" : selectedAreaIndexes.size() > 2 ? areaNames.get(selectedAreaIndexes.get(0) - 1) + "、"
							+ areaNames.get(selectedAreaIndexes.get(1) - 1) + "等" + selectedAreaIndexes.size() + "处" : areaNames.get(selectedAreaIndexes.get(0) - 1)
							+ (selectedAreaIndexes.size() > 1 ? "、" + areaNames.get(selectedAreaIndexes.get(1) - 1) : "")));
		} else {
			ToastUtils.showToast(MyApplication.getInstance(), "请选择用餐地址", Toast.LENGTH_SHORT);
		}
	}

	/**
	 * Must run before showAddressDialog, and it needs baseInfo, because initAddressData reads the
	 * cities and districts.
	 */
	private void initAddressDialog() {
		addressDialog = new Dialog(this, R.style.Theme_dialog);
		addressDialog.setContentView(R.layout.pc_address_options);
		Window window = addressDialog.getWindow();
		// Anchored to the bottom at full width, with a height that wraps its content.
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.address_anim_style);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
		initAddressViews();
		bindAddressListeners();
		initAddressData();
	}

	private void showAddressDialog() {
		addressDialog.show();
	}

	private void bindListeners() {
		timeToggle.setOnToggleChanged(new CustomDayToggleListener(this));
		priceSeekbar.setOnCursorChangeListener(new PriceRangeListener(this));
		loadingLayout.setRetryListener(new LoadingRetryListener3(this));
	}

	/**
	 * The request carries no parameters; baseInfo must be set before bindBaseInfo runs, since that
	 * method reads it unguarded.
	 */
	final void loadBaseInfo() {
		StringBuffer stringBuffer = new StringBuffer("https://api.dinner.example/mobile/api").append("/customMade/baseInfo");
		HashMap<String, String> params = new HashMap<String, String>();
		HttpUtils.postEncodedMap(stringBuffer.toString(), params).enqueue(new PrivateCustomInfoCallback(this));
	}

	final void bindBaseInfo() {
		// Clears the loading state first, so the form shows even when some lists turn out empty.
		loadingLayout.setLoading(false);
		List<PrivateCustomBaseInfoDataBean> dinnerTypes = baseInfo.getDinnerType();
		if (dinnerTypes != null && dinnerTypes.size() > 0) {
			dinnerTypeAdapter = new DinnerTypeAdapter(this, this, R.layout.item_private_custom_dinner_type, dinnerTypes);
			dinnerTypeGrid.setAdapter(dinnerTypeAdapter);
		}
		if (TextUtils.isEmpty(cookerId)) {
			List<PrivateCustomBaseInfoDataBean> amenities = baseInfo.getAmenities();
			if (amenities != null && amenities.size() > 0) {
				// selectedDeviceIds is created only when amenities exist; if it stays null,
				// checkInput reports no amenity chosen.
				selectedDeviceIds = new ArrayList<Integer>();
				deviceAdapter = new DeviceAdapter(this, this, R.layout.item_private_custom_dinner_device, amenities);
				deviceGrid.setAdapter(deviceAdapter);
			}
		} else {
			findViewById(R.id.device_lin).setVisibility(View.GONE);
		}
		if (TextUtils.isEmpty(cookerId)) {
			initAddressDialog();
		}
		// The shared sub-style adapter is created before initCookstyles, because every row's grid
		// receives it.
		subCookstyles = new ArrayList<PrivateCustomBaseInfoDataBean>();
		cookstyleSubAdapter = new DinnerTagAdapter(this, this, R.layout.item_private_custom_dinner_cookstyle_sub, subCookstyles);
		if (TextUtils.isEmpty(cookerId)) {
			initCookstyles();
		} else {
			findViewById(R.id.cookstyle_lin).setVisibility(View.GONE);
		}
	}

	private void initCookstyles() {
		List<PrivateCustomBaseInfoDataBean> cookstyles = baseInfo.getCookstyle();

		if (cookstyles != null && cookstyles.size() > 0) {
			selectedCookstyles = new HashMap<Integer, ArrayList<Integer>>();
			selectedSubCookstyleIds = new ArrayList<Integer>();
			cookstyleButtons = new SparseArray<Button>();
			int length = cookstyles.size();
			View cookstyles_line;
			// Each button is a quarter of the screen width minus 60dp, with a 10dp right margin,
			// so four fit in one row.
			int width = (int) ((DisplayUtil.getScreenWidth() - DisplayUtil.dpToPx(60.0F)) / 4f);
			LinearLayout.LayoutParams btnLayoutParamsForCookstyle =
					new LinearLayout.LayoutParams(width, getResources().getDimensionPixelSize(R.dimen.topbar_height));
			btnLayoutParamsForCookstyle.rightMargin = DisplayUtil.dpToPx(10.0F);
			LinearLayout cookstyles_lin = null;
			NoScrollGridView subCookstyleGrid = null;
			for (int i = 0; i < length; i++) {
				// every four cookstyle buttons share one row with its own sub-style grid
				if (i == 0 || i % 4 == 0) {
					cookstyles_line = LayoutInflater.from(this).inflate(R.layout.layout_pc_dinner_cookstyle, null);
					cookstyles_lin = (LinearLayout) cookstyles_line.findViewById(R.id.item_dinner_cookstyle_lin);
					subCookstyleGrid = (NoScrollGridView) cookstyles_line.findViewById(R.id.pc_dinner_cookstyle_gv);
					subCookstyleGrid.setAdapter(cookstyleSubAdapter);
					// -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
					cookstyleContainer.addView(cookstyles_line, -1, -2);
				}
				addCookstyleButton(cookstyles.get(i), cookstyles_lin, i, btnLayoutParamsForCookstyle, subCookstyleGrid);
			}
		}
	}

	private void addCookstyleButton(PrivateCustomBaseInfoDataBean mItem,
	                                LinearLayout linearLayout,
	                                int id,
	                                LinearLayout.LayoutParams btnLayoutParams,
	                                NoScrollGridView subCookstyleGrid) {
		Button rb = (Button) LayoutInflater.from(this).inflate(R.layout.layout_pc_cookstyle_item_rb, null);
		rb.setText(mItem.getName());
		// The position doubles as the view id and as the key in cookstyleButtons and
		// selectedCookstyles.
		rb.setId(id);
		rb.setLayoutParams(btnLayoutParams);
		cookstyleButtons.put(id, rb);
		bindCookstyleClick(mItem, id, rb, subCookstyleGrid);
		linearLayout.addView(rb);
	}

	private void bindCookstyleClick(PrivateCustomBaseInfoDataBean mItem,
	                                int id,
	                                Button btn,
	                                NoScrollGridView subCookstyleGrid) {
		btn.setOnClickListener(new PrivateCustomItemClickListener(this, mItem, subCookstyleGrid, id));
	}

	/**
	 * Toggles the cookstyle at position id. A cookstyle with sub-styles opens or closes its row's
	 * grid, and closing it drops that cookstyle's selection. A cookstyle without sub-styles
	 * toggles an empty-list entry in selectedCookstyles. id is recorded at the end as
	 * selectedCookstyleIndex, which toggleSubCookstyle uses as its key.
	 */
	final void onCookstyleSelected(PrivateCustomBaseInfoDataBean mItem,
	                               NoScrollGridView subCookstyleGrid,
	                               int id) {
		// Hides the grid from another cookstyle's click, so only one sub-style grid is open at a
		// time.
		if (openedCookstyleGrid != null && selectedCookstyleIndex != id) {
			openedCookstyleGrid.setVisibility(View.GONE);
		}
		// A previously clicked button with nothing recorded in selectedCookstyles loses its
		// highlight; one with a recorded entry keeps it.
		if (selectedCookstyles.get(selectedCookstyleIndex) == null &&
				-1 != selectedCookstyleIndex) {
			cookstyleButtons.get(selectedCookstyleIndex).setSelected(false);
		}
		List<PrivateCustomBaseInfoDataBean> subCookstyles = mItem.getCustomMadeCookstyleList();
		// A null result means this cookstyle is not chosen yet.
		selectedSubCookstyleIds = selectedCookstyles.get(id);
		if (subCookstyles != null && subCookstyles.size() > 0) {
			if (selectedSubCookstyleIds != null && subCookstyleGrid.getVisibility() ==
					View.VISIBLE ||
					subCookstyleGrid.isShown()) {
				subCookstyleGrid.setVisibility(View.GONE);
				selectedCookstyles.remove(id);
				cookstyleButtons.get(id).setSelected(false);
			} else {
				// A fresh list is not stored in the map here; toggleSubCookstyle adds it once a
				// sub-style is chosen.
				if (selectedSubCookstyleIds == null) {
					selectedSubCookstyleIds = new ArrayList<Integer>();
				}
				cookstyleButtons.get(id).setSelected(true);
				openedCookstyleGrid = subCookstyleGrid;
				subCookstyleGrid.setVisibility(View.VISIBLE);
				// Refills the shared list, so the row being opened shows this cookstyle's
				// sub-styles.
				this.subCookstyles.clear();
				this.subCookstyles.addAll(subCookstyles);
				cookstyleSubAdapter.notifyDataSetChanged();
				// Sends an analytics event whose name ends with the cookstyle's position.
				MobclickAgent.onEvent(getBaseContext(), "customdinnerstyle" + id);
			}
		} else {
			if (selectedSubCookstyleIds == null) {
				cookstyleButtons.get(id).setSelected(true);
				selectedSubCookstyleIds = new ArrayList<Integer>();
				selectedCookstyles.put(id, selectedSubCookstyleIds);
			} else {
				cookstyleButtons.get(id).setSelected(false);
				selectedCookstyles.remove(id);
			}
		}
		selectedCookstyleIndex = id;
	}

	final void toggleDevice(Integer mInt) {
		// mInt is an Integer, so remove(Object) removes the value; remove(int) would remove by
		// index instead.
		if (selectedDeviceIds.contains(mInt)) {
			selectedDeviceIds.remove(mInt);
		} else {
			selectedDeviceIds.add(mInt);
		}
		deviceAdapter.notifyDataSetChanged();
	}

	/**
	 * Acts on the list for selectedCookstyleIndex, so onCookstyleSelected must run first. Removing
	 * the last sub-style drops the cookstyle from the map, and adding one puts it back under that
	 * key.
	 */
	void toggleSubCookstyle(Integer mInt) {
		if (selectedSubCookstyleIds.contains(mInt)) {
			selectedSubCookstyleIds.remove(mInt);
			if (selectedSubCookstyleIds.size() == 0) {
				selectedCookstyles.remove(selectedCookstyleIndex);
			}
		} else {
			selectedSubCookstyleIds.add(mInt);
			selectedCookstyles.put(selectedCookstyleIndex, selectedSubCookstyleIds);
		}
		cookstyleSubAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// -1 is Activity.RESULT_OK; a cancelled picker changes nothing.
		if (-1 == resultCode) {
			if (requestCode == 0) {
				// A start time later than the current end text is rejected with a toast, and the
				// field keeps its old value.
				if (AppUtils.isNotAfter(data.getStringExtra("selectData"),
						endTimeBtn.getText().toString().trim())) {
					startTimeBtn.setText(data.getStringExtra("selectData"));
					if (timeToggle.getToggleOn()) {
						// Sub-times are stored only in toggle-on mode; getTimeFrom later iterates
						// them.
						subSelectTimes = data.getStringArrayListExtra("subSelectData");
					}
				} else {
					ToastUtils.showToast(MyApplication.getInstance(), "开始时间要小于或者等于结束时间", Toast.LENGTH_SHORT);
				}
			} else {
				if (AppUtils.isNotAfter(startTimeBtn.getText()
						.toString()
						.trim(), data.getStringExtra("selectData"))) {
					endTimeBtn.setText(data.getStringExtra("selectData"));
				} else {
					ToastUtils.showToast(MyApplication.getInstance(), "开始时间要小于或者等于结束时间", Toast.LENGTH_SHORT);
				}
			}
		}
	}

	private void initAddressViews() {
		provinceListView = (ListView) addressDialog.findViewById(R.id.pc_address_province_lv);
		areaListView = (ListView) addressDialog.findViewById(R.id.pc_address_area_lv);
		submitAddressBtn = (Button) addressDialog.findViewById(R.id.btnSubmit);
		cancelAddressBtn = (Button) addressDialog.findViewById(R.id.btnCancel);
		TextView title = (TextView) addressDialog.findViewById(R.id.pc_address_title_tv);
		SpannableString titleStr = new SpannableString("用餐地址（可多选）");
		// Characters from index 4 to the end (the parenthesized part) are drawn at the txt_14
		// size; 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
		titleStr.setSpan((new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.txt_14))), 4, titleStr.length(), 33);
		title.setText(titleStr);
	}

	private void bindAddressListeners() {
		submitAddressBtn.setOnClickListener(this);
		cancelAddressBtn.setOnClickListener(this);
		areaListView.setOnItemClickListener(new FacilitySelectItemListener(this));
	}

	private void initAddressData() {
		// Reset each time the dialog is built, before the lists that fill it are bound.
		selectedAreaIndexes = new ArrayList<Integer>();
		initProvinceList();
		initAreaList();
	}

	private void initAreaList() {
		if (areaNames != null && areaNames.size() > 0) {
			List<String> list = new ArrayList<String>();
			// Position 0 is the catch-all entry, which is why every later area position is reduced
			// by one to index areaNames.
			list.add("不限");
			list.addAll(areaNames);
			areaAdapter = new FacilityNameAdapter(this, this, R.layout.item_private_custom_dinner_address_area, list);
			areaListView.setAdapter(areaAdapter);
		}
	}

	private void initProvinceList() {
		if (baseInfo.getCity() != null && baseInfo.getCity().size() > 0) {
			// The first city starts selected, and only its districts fill the area list.
			selectedCityIndex = 0;
			areaNames = getAreasForCity(baseInfo.getCity().get(0).getCityId(), baseInfo.getDistrict());
			provinceAdapter = new DistrictAdapter(this, this, R.layout.item_private_custom_dinner_address_province, baseInfo.getCity());
			provinceListView.setAdapter(provinceAdapter);
		}
	}

	private List<String> getAreasForCity(String cityId, List<DistrictModel> districts) {
		List<String> areas = new ArrayList<String>();
		if (districts != null && districts.size() > 0) {
			for (DistrictModel mItem : districts) {
				// Calling equals on cityId means the city id must not be null; the order of
				// districts is kept.
				if (cityId.equals(mItem.getCity_id())) {
					areas.add(mItem.getName());
				}
			}
		}
		return areas;
	}

	private void submitOrder() {
		// Nothing is sent unless the login check passes.
		if (AppUtils.checkLoginOrPrompt(this)) {
			showLoading("");
			StringBuffer stringBuffer = new StringBuffer("https://api.dinner.example/mobile/apiv2")
					.append((TextUtils.isEmpty(cookerId) ? "/customMade/add" : "/customMade/addByCookerId"));
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("token", MyApplication.getInstance().getToken());
			if (TextUtils.isEmpty(cookerId)) {
				params.put("province", province);
				params.put("city", city);
				params.put("area", getSelectedAreaNames());
			}
			// Toggle on sends one timefrom entry per sub-time and no timeto; toggle off sends
			// one-item start and end lists.
			if (timeToggle.getToggleOn()) {
				params.put("timefrom", getTimeFrom());
			} else {
				ArrayList<String> startTimes = new ArrayList<String>();
				startTimes.add(startTimeBtn.getText().toString().trim());
				params.put("timefrom", startTimes);
				ArrayList<String> endTimes = new ArrayList<String>();
				endTimes.add(endTimeBtn.getText().toString().trim());
				params.put("timeto", endTimes);
			}
			params.put("orderCount", personCount + "");
			params.put("minPrice", minPrice);
			params.put("maxPrice", maxPrice);
			// Safe to index because checkInput has already rejected -1.
			params.put("dinnerType", baseInfo.getDinnerType().get(selectedDinnerTypeIndex).getId());
			if (TextUtils.isEmpty(cookerId)) {
				params.put("cookstyle", getCookstyleIds());
				params.put("amenities", getDeviceIds());
			} else {
				params.put("cookerId", cookerId);
			}
			// The same 1 or 2 mode that was passed to the time picker as selectTimeType.
			params.put("timeType", (timeToggle.getToggleOn() ? 2 : 1));
			params.put("remark", additionalInput.getText().toString().trim());
			HttpUtils.postObjectMap(stringBuffer.toString(), params).enqueue(new PrivateCustomBaseCallback(this));
		}
	}

	private List<String> getSelectedAreaNames() {
		List<String> areas = new ArrayList<String>();
		// A selection that includes the catch-all sends only that entry and ignores the others.
		if (selectedAreaIndexes.contains(0)) {
			areas.add("不限");
		} else {
			for (Integer mInt : selectedAreaIndexes) {
				areas.add(areaNames.get(mInt - 1));
			}
		}
		return areas;
	}

	private ArrayList<String> getTimeFrom() {
		ArrayList<String> times = new ArrayList<String>();
		String date = startTimeBtn.getText().toString().trim();
		for (String str : subSelectTimes) {
			// Example: start text D and sub-times ["18:30"] give ["D 18:30:00"].
			times.add(date + " " + str + ":00");
		}
		return times;
	}

	private ArrayList<String> getCookstyleIds() {
		ArrayList<String> ids = new ArrayList<String>();
		// For each chosen cookstyle, its own id is sent first, followed by the ids of its chosen
		// sub-styles, looked up by position. Map order is HashMap iteration order.
		for (Map.Entry<Integer, ArrayList<Integer>> entry : selectedCookstyles.entrySet()) {
			Integer key = entry.getKey();
			ids.add(baseInfo.getCookstyle().get(key).getId());
			List<PrivateCustomBaseInfoDataBean> subStyles = baseInfo.getCookstyle().get(key).getCustomMadeCookstyleList();
			for (Integer integer : entry.getValue()) {
				ids.add(subStyles.get(integer).getId());
			}
		}
		return ids;
	}

	private ArrayList<String> getDeviceIds() {
		ArrayList<String> ids = new ArrayList<String>();
		List<PrivateCustomBaseInfoDataBean> amenities = baseInfo.getAmenities();
		if (amenities != null && amenities.size() > 0) {
			// Each stored Integer is a position in amenities, turned here into that item's id.
			for (Integer item : selectedDeviceIds) {
				ids.add(amenities.get(item).getId());
			}
		}
		return ids;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only asks the VM to collect garbage; the VM is free to ignore the request.
		System.gc();
	}
}
