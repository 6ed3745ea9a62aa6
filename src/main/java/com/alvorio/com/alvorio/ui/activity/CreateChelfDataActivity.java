/*
 * Collects a shop's cover image, name, tags, environment photos, introduction and featured dishes
 * into chelfBean. It then posts the bean as JSON, either to open a new shop or, when the intent's
 * "type" extra is positive, to save edits to an existing one. onActivityResult merges what child
 * screens return into chelfBean, menuList or environmentList, keyed by request code. In edit mode
 * loadShopInfo fetches the current shop and fillViews copies chelfBean into the form.
 * validateInput has to run before createChelf, because it is what writes the name, introduction
 * and environment photos into chelfBean.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.ChelfBean;
import com.alvorio.com.alvorio.glide.image.ImageLoader;
import com.alvorio.com.alvorio.ui.adapter.FeatureImageAdapter;
import com.alvorio.com.alvorio.utils.AppUtils;
import com.alvorio.com.alvorio.utils.CommonAdapter;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.utils.JsonUtils;
import com.alvorio.com.alvorio.utils.ToastUtils;
import com.alvorio.com.alvorio.widget.LoadingLayout;
import com.alvorio.com.alvorio.widget.NoScrollGridView;
import com.alvorio.com.alvorio.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CreateChelfDataActivity extends BaseSwipeBackActivity {

	private ImageView coverImg;

	private EditText shopNameEdt;

	private TextView defaultLabelOne;
	private TextView defaultLabelTwo;

	private NoScrollGridView chefDataGrid;

	private EditText introEdt;

	/**
	 * Position in menuList (request 6) or environmentList (request 8) that a returning edit
	 * applies to; it must point at the edited item before that result arrives.
	 */
	int selectedIndex;

	ChelfBean chelfBean;
	/**
	 * Backs the environment grid and holds a blank DinnerFeatureBean as its last element:
	 * initViews and refreshEnvironment append it, addEnvironmentImages inserts in front of it, and
	 * validateInput strips it off.
	 */
	ArrayList<DinnerFeatureBean> environmentList;
	private FeatureImageAdapter featureAdapter;

	CommonAdapter featureListAdapter;
	/**
	 * Featured dishes: request 5 appends, request 6 edits in place, loadMenu appends the server's
	 * list, and createChelf sends the list as the bean's menu.
	 */
	ArrayList<DinnerFeatureBean> menuList;
	private NoScrollListView featureListView;

	private TextView nextButton;

	LoadingLayout loadingLayout;

	/**
	 * A value above 0 switches the title, button text, initial load and endpoint to editing; 0,
	 * the default when "type" is absent, means opening a new shop.
	 */
	int editMode = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_chelf_data);
		initViews();
		setListeners();
		// Nothing has to be fetched when creating, so the button and form appear at once; in edit
		// mode fillViews does this.
		if (editMode > 0) {
			loadShopInfo();
		} else {
			nextButton.setVisibility(View.VISIBLE);
			loadingLayout.setLoading(false);
		}
	}

	private void initViews() {
		editMode = getIntent().getIntExtra("type", 0);

		loadingLayout = (LoadingLayout) findViewById(R.id.loading_layout);
		chelfBean = new ChelfBean();
		coverImg = (ImageView) findViewById(R.id.menu_head_img);
		shopNameEdt = (EditText) findViewById(R.id.add_menu_name_edt);
		defaultLabelOne = (TextView) findViewById(R.id.default_label_one);
		defaultLabelTwo = (TextView) findViewById(R.id.default_label_two);
		chefDataGrid = (NoScrollGridView) findViewById(R.id.chef_data_gv);
		introEdt = (EditText) findViewById(R.id.add_menu_intro_edt);
		featureListView = (NoScrollListView) findViewById(R.id.lv_dinner_feature);
		nextButton = (TextView) findViewById(R.id.next_btn);

		// Gives initial focus to the cover image rather than to the name EditText.
		coverImg.setFocusable(true);
		coverImg.setFocusableInTouchMode(true);
		coverImg.requestFocus();

		environmentList = new ArrayList<>();
		// Only the blank trailing tile at first, so validateInput rejects an untouched grid (size
		// 1 < 2).
		environmentList.add(new DinnerFeatureBean());
		featureAdapter = new FeatureImageAdapter(environmentList, getBaseContext());
		chefDataGrid.setAdapter(featureAdapter);

		initFeatureList();

		if (editMode > 0) {
			((TextView) findViewById(R.id.title)).setText("店铺资料");
			nextButton.setText("完成");
		}
	}

	private void initFeatureList() {
		menuList = new ArrayList<>();
		featureListAdapter = new DinnerFeatureAdapter2(this, this, R.layout.item_dinner_detail_feature, menuList);
		featureListView.setAdapter(featureListAdapter);
	}

	private void setListeners() {
		loadingLayout.setRetryListener(new LoadingRetryListener(this));
		chefDataGrid.setOnItemClickListener(new FeatureGridItemClickListener(this));
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.next_btn:
			if (validateInput()) {
				createChelf();
			}
			break;
		case R.id.add_menu_btn:
			startActivityForResult(new Intent(getBaseContext(), CreateChelfSelectCoverImgActivity.class), 1);
			break;

		case R.id.add_menu_label_rel:
			// Current tags go out under "labels", and case 2 reads the edited list back under the
			// same key.
			startActivityForResult(new Intent(getBaseContext(), CreateChelfAddLabelActivity.class).putStringArrayListExtra("labels",
				chelfBean.getTag()), 2);
			break;
		case R.id.dinner_feature_add_tv:
			startActivityForResult(new Intent(getBaseContext(), CreateChefAddFeatureMenuActivity.class), 5);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (Activity.RESULT_OK == resultCode) {
			switch (requestCode) {
			// Cover returned under "img" by CreateChelfSelectCoverImgActivity; validateInput
			// checks this stored value, not the preview.
			case 1:
				// 图片, 修改封面图; 修改
				chelfBean.setConverurl(data.getStringExtra("img"));

				ImageLoader.loadUrlWithPlaceholder(AppUtils.buildImageUrlByRatio(chelfBean.getConverurl(), 0.8f), coverImg, R.color.tran);
				break;
			case 2:
				// 标签
				chelfBean.setTag(data.getStringArrayListExtra("labels"));
				refreshLabels();
				break;
			// The returned list replaces the grid contents, and refreshEnvironment re-appends the
			// blank tile, so the list is expected without one.
			case 3:
				// 图片
				chelfBean.setEnvironment((ArrayList<DinnerFeatureBean>) data.getSerializableExtra("envirImgs"));
				refreshEnvironment();
				break;
			case 4:
				// 店铺简介
				chelfBean.setIntroduce(data.getStringExtra("introduce"));
				introEdt.setText(chelfBean.getIntroduce());
				break;
			case 5:
				menuList.add((DinnerFeatureBean) data.getSerializableExtra("featureMenu"));
				featureListAdapter.notifyDataSetChanged();
				break;
			case 6:
				// Copies image, title and description into the existing element rather than
				// replacing it.
				DinnerFeatureBean bean = (DinnerFeatureBean) data.getSerializableExtra("featureMenu");
				menuList.get(selectedIndex).image = bean.image;
				menuList.get(selectedIndex).title = bean.title;
				menuList.get(selectedIndex).description = bean.description;

				featureListAdapter.notifyDataSetChanged();

				break;
			case 7:
				// 新的环境图片
				ArrayList<String> imgs = data.getStringArrayListExtra("imgs");
				if (imgs != null && imgs.size() > 0) {
					addEnvironmentImages(imgs);
				}
				break;
			case 8:
				// 环境图片更改或者删除
				boolean isDelete = data.getBooleanExtra("isDelete", false);
				// Delete drops the entry at selectedIndex; otherwise the description is always
				// copied but the grid is only redrawn when the image URL differs.
				if (isDelete) {
					environmentList.remove(selectedIndex);
					featureAdapter.notifyDataSetChanged();
				} else {
					DinnerFeatureBean imgBean = (DinnerFeatureBean) data.getSerializableExtra("featureMenu");
					environmentList.get(selectedIndex).description = imgBean.description;
					if (!imgBean.environmenturl.equals(environmentList.get(selectedIndex).environmenturl)) {
						environmentList.get(selectedIndex).environmenturl = imgBean.environmenturl;
						featureAdapter.notifyDataSetChanged();
					}
				}
				break;
			}
		}
	}

	/**
	 * Each URL goes in at size()-1, just before the blank tile, keeping input order: [P] with
	 * [a,b] becomes [a,P], then [a,b,P].
	 */
	private void addEnvironmentImages(ArrayList<String> environmentUrls) {
		for (String url : environmentUrls) {
			environmentList.add(environmentList.size() - 1, new DinnerFeatureBean(url));
		}

		featureAdapter.notifyDataSetChanged();
	}

	/**
	 * Shows at most the last two tags, last first: [a,b,c] shows c then b; one tag hides the
	 * second label and none hides both.
	 */
	private void refreshLabels() {
		ArrayList<String> labels = chelfBean.getTag();
		if (labels != null && labels.size() > 0) {
			defaultLabelOne.setVisibility(View.VISIBLE);
			defaultLabelOne.setText(labels.get(labels.size() - 1));
			if (labels.size() > 1) {
				defaultLabelTwo.setVisibility(View.VISIBLE);
				defaultLabelTwo.setText(labels.get(labels.size() - 2));
			} else {
				defaultLabelTwo.setVisibility(View.GONE);
			}
		} else {
			defaultLabelOne.setVisibility(View.GONE);
			defaultLabelTwo.setVisibility(View.GONE);
		}
	}

	/**
	 * Rebuilds the grid from chelfBean's environment plus the blank tile, so a null or empty list
	 * still leaves one tile.
	 */
	private void refreshEnvironment() {
		final ArrayList<DinnerFeatureBean> envirs = chelfBean.getEnvironment();
		environmentList.clear();
		if (envirs != null && envirs.size() > 0) {
			environmentList.addAll(envirs);
		}
		environmentList.add(new DinnerFeatureBean());
		featureAdapter.notifyDataSetChanged();
	}

	/**
	 * Checks cover, name, environment, tags and introduction in that order and toasts the first
	 * failure; values that passed before a failure are already written into chelfBean.
	 */
	private boolean validateInput() {
		// 封面图片
		if (TextUtils.isEmpty(chelfBean.getConverurl())) {
			ToastUtils.showToast(MyApplication.getInstance(), "封面图片不能为空", Toast.LENGTH_SHORT);
			return false;
		}

		String shopName = shopNameEdt.getText().toString();
		if (TextUtils.isEmpty(shopName)) {
			ToastUtils.showToast(MyApplication.getInstance(), "店名不能为空", Toast.LENGTH_SHORT);
			return false;
		}

		chelfBean.setShopName(shopName);

		// 环境图片
		if (environmentList == null || environmentList.size() < 2) {
			// Fewer than two items means only the blank tile is left, so there is no real photo.
			ToastUtils.showToast(MyApplication.getInstance(), "环境图片不能为空", Toast.LENGTH_SHORT);
			return false;
		}

		// Sends a copy without the blank tile: three grid items give two environment images, while
		// the grid keeps all three.
		ArrayList<DinnerFeatureBean> envirList = new ArrayList<DinnerFeatureBean>();
		envirList.addAll(environmentList);
		// 删除最后一项
		envirList.remove(envirList.size() - 1);
		chelfBean.setEnvironment(envirList);

		if (chelfBean.getTag() == null || chelfBean.getTag().size() == 0) {
			ToastUtils.showToast(MyApplication.getInstance(), "店铺标签不能为空", Toast.LENGTH_SHORT);
			return false;
		}

		String introduce = introEdt.getText().toString();
		if (TextUtils.isEmpty(introduce)) {
			ToastUtils.showToast(MyApplication.getInstance(), "店铺简介不能为空", Toast.LENGTH_SHORT);
			return false;
		}

		chelfBean.setIntroduce(introduce);

		return true;
	}

	/**
	 * Requires login; token and menuList are set just before serializing so the JSON carries them,
	 * and ChelfSaveCallback handles the reply from the edit or open endpoint.
	 */
	private void createChelf() {
		if (AppUtils.checkLoginOrPrompt(this)) {
			showLoading("");

			StringBuffer buffer = new StringBuffer("https://api.dinner-shop.example/mobile/api").append(editMode > 0 ? "/shop/editAll2"
				: "/shop/open2");

			chelfBean.setToken(MyApplication.getInstance().getToken());
			chelfBean.setMenu(menuList);

			String jsonContent = JsonUtils.toJson(chelfBean);

			HttpUtils.postData(buffer.toString(), jsonContent).enqueue(new ChelfSaveCallback(this));
		}
	}

	/**
	 * Without login the loading layout shows an error instead of the form; otherwise the token is
	 * posted form-encoded and ChelfDetailCallback handles the reply.
	 */
	final void loadShopInfo() {
		if (!AppUtils.checkLoginOrPrompt(this)) {
			loadingLayout.showError(getResources().getString(R.string.params_fail), R.drawable.no_network_img);
		} else {
			showLoading("获取店铺信息...");
			StringBuffer buffer = new StringBuffer("https://api.dinner-shop.example/mobile/api").append("/shop/info");

			HashMap<String, String> paramsMap = new HashMap<>();
			paramsMap.put("token", MyApplication.getInstance().getToken());

			HttpUtils.postEncodedMap(buffer.toString(), paramsMap).enqueue(new ChelfDetailCallback(this));
		}
	}

	/**
	 * Ends the loading state and pushes every chelfBean field into the form; refreshEnvironment
	 * and loadMenu refill the two lists.
	 */
	final void fillViews() {
		nextButton.setVisibility(View.VISIBLE);
		loadingLayout.setLoading(false);

		// 背景图
		ImageLoader.loadUrlWithPlaceholder(AppUtils.buildImageUrlByRatio(chelfBean.getConverurl(), 0.8f), coverImg, R.color.tran);
		// 简介
		introEdt.setText(chelfBean.getIntroduce());
		// 名称
		shopNameEdt.setText(chelfBean.getShopName());
		// 标签
		refreshLabels();
		// 环境
		refreshEnvironment();
		// 主销美食
		loadMenu();
	}

	/**
	 * Appends without clearing menuList first; a null or empty menu leaves it unchanged.
	 */
	private void loadMenu() {
		List<DinnerFeatureBean> menus = chelfBean.getMenu();
		if (menus != null && menus.size() > 0) {
			menuList.addAll(menus);
			featureListAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.gc();
	}
}
