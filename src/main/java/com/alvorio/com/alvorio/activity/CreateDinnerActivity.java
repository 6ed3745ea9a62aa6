/*
 * Lets a chef fill in a dinner step by step and then publish it. The dinner bean arrives in the
 * "chefDinner" extra and is passed to seven editor screens, each started with its own request code
 * from 1 to 7. When an editor returns RESULT_OK, its check image is shown and the returned bean
 * replaces the held one. The commit button is enabled only when all seven check images are
 * visible. Publishing sends the dinner id to the server, and on success it sets the shared
 * Constants.MyDinnerFragmentAlterStatus flag and closes the screen.
 */
package com.alvorio.com.alvorio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.BaseBean;
import com.alvorio.com.alvorio.bean.ChefDinnerDetailDataBean;
import com.alvorio.com.alvorio.bean.TagBean;
import com.alvorio.com.alvorio.utils.Constants;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.utils.UIUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 编辑、创建饭局页
 * 
 * @title: CreateDinnerActivity
 * @package com.alvorio.com.alvorio.activity
 */
public class CreateDinnerActivity extends BaseActivity {
	/**
	 * One check image per editing step; their visibility is the only record of which steps are
	 * done, and getEditStatus reads it back.
	 */
	private ImageView titleFlagImg, priceFlagImg, dishsIMg, dinnerTimeImg, trafficImg, facilitieImg, addressImg;
	private ChefDinnerDetailDataBean chefDinnerDetailDataBean;
	private Button commitBtn;
	private TextView statuTv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_dinner);
		initView();
		initData();
	}

	private void initView() {
		((TextView) findViewById(R.id.title)).setText("编辑饭局");
		// May be null; if so initData does nothing, and every editor is launched with a null
		// "chefDinner" extra.
		chefDinnerDetailDataBean = (ChefDinnerDetailDataBean) getIntent().getSerializableExtra("chefDinner");
		titleFlagImg = (ImageView) findViewById(R.id.title_gou_img);
		priceFlagImg = (ImageView) findViewById(R.id.price_gou_img);
		dishsIMg = (ImageView) findViewById(R.id.dishs_gou_img);
		dinnerTimeImg = (ImageView) findViewById(R.id.time_gou_img);
		trafficImg = (ImageView) findViewById(R.id.tra_gou_img);
		facilitieImg = (ImageView) findViewById(R.id.env_ngou_img);
		addressImg = (ImageView) findViewById(R.id.address_gou_img);
		commitBtn = (Button) findViewById(R.id.commit_btn);
		statuTv = (TextView) findViewById(R.id.edit_dinner_status_tv);
	}

	private void initData() {
		// Each check is shown only when its field already holds data, so reopening a saved dinner
		// shows its finished steps. For example, a non-empty title list of dinner times marks the
		// time step. No check is hidden here.
		if (chefDinnerDetailDataBean != null) {
			if (!TextUtils.isEmpty(chefDinnerDetailDataBean.getTitle())) {
				titleFlagImg.setVisibility(View.VISIBLE);
			}
			if (!TextUtils.isEmpty(chefDinnerDetailDataBean.getCookstyleName())) {
				priceFlagImg.setVisibility(View.VISIBLE);
			}
			if (!TextUtils.isEmpty(chefDinnerDetailDataBean.getParking())) {
				trafficImg.setVisibility(View.VISIBLE);
			}
			if (chefDinnerDetailDataBean.getAmenitiesId() != null && chefDinnerDetailDataBean.getAmenitiesId().size() > 0) {
				facilitieImg.setVisibility(View.VISIBLE);
			}
			if (!TextUtils.isEmpty(chefDinnerDetailDataBean.getCity())) {
				addressImg.setVisibility(View.VISIBLE);
			}
			if (chefDinnerDetailDataBean.getDinnerTimeList() != null && chefDinnerDetailDataBean.getDinnerTimeList().size() > 0) {
				dinnerTimeImg.setVisibility(View.VISIBLE);
			}
			if (chefDinnerDetailDataBean.getMenu() != null && chefDinnerDetailDataBean.getMenu().size() > 0) {
				dishsIMg.setVisibility(View.VISIBLE);
			}
			showDinnerStatus();
			initServiceTags();
		}
	}

    /**
     * Copies each tag's name into the bean's local tag list. When the tag list is null or empty,
     * the local tags are left as they were.
     */
    private void initServiceTags(){
        ArrayList<TagBean> tempTags = chefDinnerDetailDataBean.getTag();
        if(tempTags!=null&&tempTags.size()>0){
            ArrayList<String> tags = new ArrayList<String>();
            for (TagBean tagBean : tempTags) {
                tags.add(tagBean.getTagName());
            }
            chefDinnerDetailDataBean.setLocalTags(tags);
        }
    }

    /**
     * The request codes passed here (title 1, price 2, menu 3, time 4, traffic 5, facilities 6,
     * address 7) must match the cases in onActivityResult, or the wrong check image would be
     * shown.
     */
    public void onClick(View view) {
		switch (view.getId()) {
			case R.id.commit_btn:
				// 发布饭局
				sendDinner();
				break;
			case R.id.title_rel:
				// 添加标题
				startActivityForResult(new Intent(getBaseContext(), CreateDinnerAddTitleActivity.class).putExtra("chefDinner",
						chefDinnerDetailDataBean), 1);
				break;
			case R.id.price_rel:
				// 设置价格，人数
				startActivityForResult(new Intent(getBaseContext(), CreateDinnerMsgActivity.class).putExtra("chefDinner",
						chefDinnerDetailDataBean), 2);
				break;
			case R.id.dishs_rel:
				// 设置菜单
				startActivityForResult(new Intent(getBaseContext(), CreateDinnerMenuActivity.class)
						.putExtra("chefDinner", chefDinnerDetailDataBean), 3);
				break;
			case R.id.timesrel:
				// 设置日期
				startActivityForResult(new Intent(getBaseContext(), CreateDinnerSelectTimeActivity.class).putExtra("chefDinner",
						chefDinnerDetailDataBean), 4);
				break;
			case R.id.tran_rel:
				// 设置交通工具
				startActivityForResult(new Intent(getBaseContext(), CreateDinnerAddTrafficActivity.class)
						.putExtra("chefDinner", chefDinnerDetailDataBean), 5);
				break;
			case R.id.env_rel:
				// 设置设施
				startActivityForResult(new Intent(getBaseContext(), CreateDinnerAddFacilitieActivity.class).putExtra(
						"chefDinner", chefDinnerDetailDataBean), 6);
				break;
			case R.id.address_rel:
				// 设置地址
				startActivityForResult(new Intent(getBaseContext(), CreateDinnerAddAddressActivity.class).putExtra("chefDinner",
						chefDinnerDetailDataBean), 7);
				break;
		}
	}

	/**
	 * 得到饭局编辑情况
	 * 
	 * @return
	 */
	private boolean getEditStatus() {
		// True only if all seven check images are VISIBLE; one missing step disables the commit
		// button in showDinnerStatus.
		return titleFlagImg.getVisibility() == View.VISIBLE && priceFlagImg.getVisibility() == View.VISIBLE
				&& dishsIMg.getVisibility() == View.VISIBLE && dinnerTimeImg.getVisibility() == View.VISIBLE
				&& trafficImg.getVisibility() == View.VISIBLE && facilitieImg.getVisibility() == View.VISIBLE
				&& addressImg.getVisibility() == View.VISIBLE;
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled editor leaves the checks, the status text and the held bean unchanged.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 1:
                    // 添加标题
                    titleFlagImg.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    // 设置价格，人数
                    priceFlagImg.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    // 设置菜单
                    dishsIMg.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    // 设置日期
                    dinnerTimeImg.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    // 设置交通工具
                    trafficImg.setVisibility(View.VISIBLE);
                    break;
                case 6:
                    // 设置设施
                    facilitieImg.setVisibility(View.VISIBLE);
                    break;
                case 7:
                    // 设置地址
                    addressImg.setVisibility(View.VISIBLE);
                    break;
            }
            // Shared static flag set to 1 after any successful edit, and again after publishing.
            Constants.MyDinnerFragmentAlterStatus = 1;
            // 显示填写情况
            showDinnerStatus();
            chefDinnerDetailDataBean = (ChefDinnerDetailDataBean) data.getSerializableExtra("chefDinner");
        }
	}


	/**
	 * 显示饭局的编辑状态
	 */
	private void showDinnerStatus() {
		// Only status 0 shows the commit button, enabled or disabled by getEditStatus. Any other
		// status hides it and shows the finished text.
		if (chefDinnerDetailDataBean.getStatus() == 0) {
			commitBtn.setVisibility(View.VISIBLE);
			boolean isStatus = getEditStatus();
			if (isStatus) {
				commitBtn.setEnabled(true);
				statuTv.setText("您的饭局已编辑完成");
			} else {
				commitBtn.setEnabled(false);
				statuTv.setText("请依次编辑一下内容来创建饭局");
			}
		} else {
			commitBtn.setVisibility(View.GONE);
			statuTv.setText("您的饭局已编辑完成");
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * 创建饭局
	 */
	public void sendDinner() {
		// Posts the token and the dinner id to the publish endpoint, with the id also appended to
		// the path. A loading dialog stays up until either callback dismisses it.
		showDialog("");
		String dinnerId = chefDinnerDetailDataBean.getId();
		StringBuffer strBuffer = new StringBuffer("https://api.dinnerapp.example/mobile/api").append("/dinner/store/rel/").append(dinnerId);
		HashMap<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("token", MyApplication.getInstance().getToken());
		dataMap.put("dinnerId", dinnerId);
		Call call = HttpUtils.getResponseCallByObject(strBuffer.toString(), dataMap);
		// OkHttp runs these callbacks on a background thread, so every view and Toast call is
		// moved to the UI thread with runOnUiThread.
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
				// The response body is parsed here, off the UI thread, and only the result is
				// handed to the Runnable.
				final BaseBean baseBean = HttpUtils.getHttpResult(response, BaseBean.class);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						dismissDialog();
						// A null result only dismisses the dialog: no message is shown and the
						// screen stays open.
						if (null != baseBean) {
							int code = baseBean.getCode();
							if (200 == code) {
								// Code 200 marks the bean with status 2 and closes the screen
								// without setResult, so the caller gets no result Intent.
								chefDinnerDetailDataBean.setStatus(2);
								Constants.MyDinnerFragmentAlterStatus = 1;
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
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.gc();
	}
}
