/*
 * Collects a shop's cover image, name, environment images, labels and introduction, then posts
 * them as JSON to either the open-shop or the edit-all endpoint. A positive "type" intent extra
 * switches to edit mode: the screen is retitled, the current shop is fetched first, and its fields
 * are copied into the shared chelfBean. Cover, labels, environment images and introduction are
 * each edited in a child activity started for a result. onActivityResult writes the returned value
 * into chelfBean, then refreshes the matching view. Submitting runs createChelfJudge first and
 * posts only when every field passes; network callbacks hop back to the UI thread before touching
 * views or the dialog.
 */
package com.alvorio.com.alvorio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.adapter.CreateChelfEnvirAdapter;
import com.alvorio.com.alvorio.bean.ChelfBaseBean;
import com.alvorio.com.alvorio.bean.ChelfBean;
import com.alvorio.com.alvorio.bean.ChelfServiceBean;
import com.alvorio.com.alvorio.utils.GsonUtil;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.utils.ImageLoderUtil;
import com.alvorio.com.alvorio.utils.UIUtils;
import com.alvorio.com.alvorio.utils.UserInfoUtils;
import com.alvorio.com.alvorio.widget.NoScrollGridView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class CreateChelfDataActivity extends BaseActivity{

    /**
     * Single model shared by the child editors, the validator and both requests; views are redrawn
     * from it, and only the shop name is read back from its EditText, at submit time.
     */
    private ChelfBean chelfBean;

    private ImageView covermgView, nameFlagImg, introFlagImg;
    private TextView labelOneView, labelTwoView, introduceEdt;
    private EditText nameTv;
    private NoScrollGridView chelfGv;
    private CreateChelfEnvirAdapter mEnvirAdapter;
    /**
     * Backing list handed to the grid adapter; it is changed in place and the adapter notified, so
     * this list object must not be replaced.
     */
    private ArrayList<String> envirImgs;
    /**
     * 0 means create a new shop; any positive value means edit the existing one.
     */
    private int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_chelf_data);
        initView();
        initListener();
        // The existing shop is loaded only after views and listeners exist, because the response
        // handler writes into them.
        if (type > 0)
            getDinnerMsg();
    }

    private void initView() {
        // Must be read before the title check below and before onCreate tests it.
        type = getIntent().getIntExtra("type", 0);
        chelfBean = new ChelfBean();
        covermgView = (ImageView) findViewById(R.id.menu_head_img);
        nameFlagImg = (ImageView) findViewById(R.id.add_menu_flag_img);
        nameTv = (EditText) findViewById(R.id.add_menu_name_edt);
        labelOneView = (TextView) findViewById(R.id.default_label_one);
        labelTwoView = (TextView) findViewById(R.id.default_label_two);
        chelfGv = (NoScrollGridView) findViewById(R.id.chef_data_gv);
        introduceEdt = (TextView) findViewById(R.id.add_menu_intro_edt);
        introFlagImg = (ImageView) findViewById(R.id.add_menu_intro_img);

        envirImgs = new ArrayList<>();
        // Placeholder entry so the grid has a cell before any environment image is chosen;
        // showEnvirData later rebuilds the list as the chosen images plus one trailing entry.
        envirImgs.add("defalut");
        mEnvirAdapter = new CreateChelfEnvirAdapter(envirImgs, getBaseContext(), imageLoader, mOptions);
        chelfGv.setAdapter(mEnvirAdapter);
        if (type > 0) {
            ((TextView)findViewById(R.id.title)).setText("店铺资料");
            ((TextView)findViewById(R.id.next_btn)).setText("完成");
        }
    }

    private void initListener() {
        nameTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The flag mirrors whether the name is non-empty; INVISIBLE keeps its space, so
                // the row does not shift as it toggles.
                if (s.length() > 0)
                    nameFlagImg.setVisibility(View.VISIBLE);
                else
                    nameFlagImg.setVisibility(View.INVISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        introduceEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This view gets its text from setText in onActivityResult or showDinnerMsg, and
                // the watcher fires then, so the flag follows the returned introduction.
                if (s.length() > 0)
                    introFlagImg.setVisibility(View.VISIBLE);
                else
                    introFlagImg.setVisibility(View.INVISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        chelfGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every cell, placeholder or image, opens the same editor with the current list;
                // the edited list comes back under request code 3.
                startActivityForResult(new Intent(getBaseContext(),
                        CreateChelfAddEnvirActivity.class).putStringArrayListExtra("envirImgs", chelfBean.getEnvironmenturl()),3);
            }
        });
    }

    /**
     * Request codes must match the cases in onActivityResult: 1 cover, 2 labels, 4 introduction,
     * while 3 comes from the grid listener.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_menu_btn:
               startActivityForResult(new Intent(getBaseContext(), CreateChelfSelectCoverImgActivity.class), 1);
                break;
            case R.id.add_menu_label_rel:
                startActivityForResult(new Intent(getBaseContext(), CreateChelfAddLabelActivity.class)
                        .putStringArrayListExtra("labels", chelfBean.getTag()), 2);
                break;
            case R.id.next_btn:
                if (createChelfJudge())
                    createChelf();
                break;
            case R.id.add_menu_intro_rel:
                startActivityForResult(new Intent(getBaseContext(), CreateChelfIntroduceActivity.class)
                        .putExtra("intro", chelfBean.getIntroduce()), 4);
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child leaves chelfBean untouched.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 1:
                    chelfBean.setConverurl(data.getStringExtra("img"));
                    ImageLoader.getInstance().displayImage(chelfBean.getConverurl(), covermgView, ImageLoderUtil.getImageOptions(R.color.tran));
                    break;
                case 2:
                    chelfBean.setTag(data.getStringArrayListExtra("labels"));
                    showLabelData();
                    break;
                case 3:
                    chelfBean.setEnvironmenturl(data.getStringArrayListExtra("envirImgs"));
                    showEnvirData();
                    break;
                case 4:
                    // The key differs from the "intro" extra sent out; it is the key
                    // CreateChelfIntroduceActivity returns.
                    chelfBean.setIntroduce(data.getStringExtra("introduce"));
                    introduceEdt.setText(chelfBean.getIntroduce());
                    break;
            }
        }
    }

    /**
     * Shows at most the two most recently added labels, newest first: for [a, b, c] label one
     * reads c and label two reads b; a single label hides the second view, and none hides both.
     */
    private void showLabelData() {
        ArrayList<String> labels = chelfBean.getTag();
        if (labels != null && labels.size() > 0) {
            labelOneView.setVisibility(View.VISIBLE);
            labelOneView.setText(labels.get(labels.size() - 1));
            if (labels.size() > 1) {
                labelTwoView.setVisibility(View.VISIBLE);
                labelTwoView.setText(labels.get(labels.size() - 2));
            }else {
                labelTwoView.setVisibility(View.GONE);
            }
        } else {
            labelOneView.setVisibility(View.GONE);
            labelTwoView.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the adapter list from chelfBean: two chosen images give three entries, the two
     * images then a placeholder; a null or empty list leaves only the placeholder.
     */
    private void showEnvirData() {
        ArrayList<String> imgs = chelfBean.getEnvironmenturl();
        envirImgs.clear();
        if (imgs != null && imgs.size() > 0)
            envirImgs.addAll(imgs);
        envirImgs.add("default");
        mEnvirAdapter.notifyDataSetChanged();
    }

    /**
     * Checks in a fixed order (cover, name, environment images, labels, introduction), toasts only
     * the first field that is missing, and returns true only when all pass.
     */
    private boolean createChelfJudge() {
        boolean result = false;
        if (TextUtils.isEmpty(chelfBean.getConverurl()))
            UIUtils.showToast(getBaseContext(), "封面图片不能为空", Toast.LENGTH_SHORT);
        else {
            String name = nameTv.getText().toString();
            if (TextUtils.isEmpty(name))
                UIUtils.showToast(getBaseContext(), "店名不能为空", Toast.LENGTH_SHORT);
            else {
                // The name is stored even when a later check fails, so chelfBean already holds it
                // on the next attempt.
                chelfBean.setShopName(name);
                if (chelfBean.getEnvironmenturl() == null || chelfBean.getEnvironmenturl().size() == 0)
                    UIUtils.showToast(getBaseContext(), "环境图片不能为空", Toast.LENGTH_SHORT);
                else if (chelfBean.getTag() == null || chelfBean.getTag().size() == 0)
                    UIUtils.showToast(getBaseContext(), "店铺标签不能为空", Toast.LENGTH_SHORT);
                else if (TextUtils.isEmpty(chelfBean.getIntroduce()))
                    UIUtils.showToast(getBaseContext(), "店铺简介不能为空", Toast.LENGTH_SHORT);
                else
                    result = true;
            }
        }
        return result;
    }

    private void createChelf() {
        showDialog("");
        // Edit mode posts to /shop/editAll, create mode to /shop/open.
        StringBuffer strBuffer = new StringBuffer("https://api.service.example/mobile/api").append(type > 0 ? "/shop/editAll" : "/shop/open");
        // The token must be set before serialization so that it is part of the JSON body.
        chelfBean.setToken(MyApplication.getInstance().getToken());
        String data = GsonUtil.fromBeanObjectToJson(chelfBean);
        Call call = HttpUtils.getResponseCall(strBuffer.toString(), data);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // OkHttp calls back off the main thread, so dialog and view work is posted to the
                // UI thread; a failure here only closes the dialog and shows no message.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                    }
                });
            }

            @Override
            public void onResponse(Response response) throws IOException {
                final ChelfBaseBean chelfBaseBean = HttpUtils.getHttpResult(response, ChelfBaseBean.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        // A null parsed result closes the dialog with no message.
                        if (chelfBaseBean != null)
                            if (200 == chelfBaseBean.getCode()){
                                if (type > 0) {
                                    UIUtils.showToast(getBaseContext(), "修改成功", Toast.LENGTH_SHORT);
                                    // In edit mode the screen stays open and is redrawn from
                                    // chelfBean.
                                    showDinnerMsg();
                                }else {
                                    // Creating marks the user as a shop owner and finishes the
                                    // earlier creation screens, so back navigation does not return
                                    // to them.
                                    UserInfoUtils.getInstance(MyApplication.getInstance()).setIsshop("1");
                                    MyApplication.getInstance().removeAndFinish(CreateChelfMainActivity.class);
                                    MyApplication.getInstance().removeAndFinish(CreateChelfPersonMsgActivity.class);
                                    startActivity(new Intent(getBaseContext(), CreateChelfSuccessActivity.class));
                                    finish();
                                }
                            }
                            else {
                                // Any code other than 200 shows the server's own message.
                                UIUtils.showToast(getBaseContext(), chelfBaseBean.getMsg(), Toast.LENGTH_SHORT);
                            }
                    }
                });
            }
        });
    }

    private void getDinnerMsg() {
        showDialog("获取店铺信息...");
        StringBuffer strBuffer = new StringBuffer("https://api.service.example/mobile/api").append("/shop/info");
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("token", MyApplication.getInstance().getToken());
        // The token travels as a form map here, unlike the JSON body used by createChelf.
        Call call = HttpUtils.getResponseCall(strBuffer.toString(), dataMap);
        call.enqueue(new Callback() {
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
                final ChelfBaseBean chelfBaseBean = HttpUtils.getHttpResult(response, ChelfBaseBean.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(chelfBaseBean != null){
                            int code = chelfBaseBean.getCode();
                            // A 200 code with null data falls to the else branch and shows the
                            // server message.
                            if(200 == code && chelfBaseBean.getData() != null){
                                ChelfServiceBean chelfServiceBean = chelfBaseBean.getData();
                                chelfBean.setConverurl(chelfServiceBean.getConverurl());
                                // Server environment and tag data go through chelfBean's own
                                // conversion methods to become the lists the rest of this screen
                                // reads.
                                chelfBean.environmenturlsTran(chelfServiceBean.getEnvironment());
                                chelfBean.tagsTran(chelfServiceBean.getTag());
                                chelfBean.setIntroduce(chelfServiceBean.getIntroduce());
                                chelfBean.setShopName(chelfServiceBean.getShopName());
                                showDinnerMsg();
                            }else{
                                UIUtils.showToast(getBaseContext(),chelfBaseBean.getMsg(), Toast.LENGTH_SHORT);
                            }
                        }
                        // Closes the dialog on every response, including a null parsed result.
                        dismissDialog();
                    }
                });
            }
        });
    }

    /**
     * Pushes every chelfBean field into the views; setting the texts also fires the watchers, so
     * the name and introduction flags update too.
     */
    private void showDinnerMsg() {
        ImageLoader.getInstance().displayImage(chelfBean.getConverurl(), covermgView, ImageLoderUtil.getImageOptions(R.color.tran));
        showLabelData();
        showEnvirData();
        introduceEdt.setText(chelfBean.getIntroduce());
        nameTv.setText(chelfBean.getShopName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
    }
}
