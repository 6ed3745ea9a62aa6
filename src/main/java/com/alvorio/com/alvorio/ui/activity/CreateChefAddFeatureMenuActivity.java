/*
 * Edits one DinnerFeatureBean in one of two modes chosen by isEnvironment. Dish mode uses image,
 * title and description; environment mode uses environmenturl and description, hides the title and
 * offers delete. The photo is picked through SelectImgActivity with request code 1, and
 * onActivityResult stores the first returned path in the mode's field and redraws it. submit
 * checks the mode's required fields and returns the whole bean, while delete returns only
 * isDelete.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.glide.image.ImageLoader;
import com.alvorio.com.alvorio.utils.ToastUtils;

import java.util.ArrayList;

/**
 * Editor of one feature dish (photo, name, description) or, with "isEnvironment", of one
 * environment photo, which can also be deleted. Takes an optional "featureMenu" and returns the
 * edited "featureMenu", or "isDelete".
 */
public class CreateChefAddFeatureMenuActivity extends BaseSwipeBackActivity {

    private boolean isEnvironment;
    /**
     * Starts as the passed bean or a new empty one, so its fields are never read from null.
     */
    private DinnerFeatureBean feature;
    private ImageView featureImg;
    private EditText titleEdit;
    private EditText descriptionEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_chef_add_feature_menu);
        isEnvironment = getIntent().getBooleanExtra("isEnvironment", false);
        feature = (DinnerFeatureBean) getIntent().getSerializableExtra("featureMenu");
        if (feature == null) {
            feature = new DinnerFeatureBean();
        }
        featureImg = (ImageView) findViewById(R.id.feature_img);
        titleEdit = (EditText) findViewById(R.id.feature_title_edt);
        descriptionEdit = (EditText) findViewById(R.id.feature_description_edt);
        ((TextView) findViewById(R.id.title)).setText(isEnvironment ? "环境图片" : "特色菜");
        if (isEnvironment) {
            titleEdit.setVisibility(View.GONE);
            findViewById(R.id.delete_btn).setVisibility(View.VISIBLE);
        }
        // In environment mode the hidden title still gets the bean's title, but submit never reads
        // it there.
        titleEdit.setText(feature.title);
        descriptionEdit.setText(feature.description);
        showImage();
    }

    /**
     * Loads only a non-empty URL; with none, the view keeps what the layout shows.
     */
    private void showImage() {
        String url = isEnvironment ? feature.environmenturl : feature.image;
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.loadUrlWithPlaceholder(url, featureImg, R.mipmap.homeat_default);
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.feature_img:
                // environment photos come from library type "2", dish photos from type "1"
                startActivityForResult(new Intent(getBaseContext(), SelectImgActivity.class)
                        .putExtra("type", isEnvironment ? "2" : "1").putExtra("isSingle", true), 1);
                break;
            case R.id.delete_btn:
                // The result carries no bean, so the caller tells a delete apart by isDelete.
                setResult(RESULT_OK, new Intent().putExtra("isDelete", true));
                finish();
                break;
            case R.id.next_btn:
                submit();
                break;
        }
    }

    private void submit() {
        // The photo is checked first, so a missing photo blocks submit even when the name is
        // filled in.
        if (TextUtils.isEmpty(isEnvironment ? feature.environmenturl : feature.image)) {
            ToastUtils.showToast(MyApplication.getInstance(), "图片不能为空", Toast.LENGTH_SHORT);
            return;
        }
        if (!isEnvironment) {
            // Trimmed, so a name made only of spaces counts as empty.
            String title = titleEdit.getText().toString().trim();
            if (TextUtils.isEmpty(title)) {
                ToastUtils.showToast(MyApplication.getInstance(), "菜名不能为空", Toast.LENGTH_SHORT);
                return;
            }
            feature.title = title;
        }
        // The description is optional; an empty field is stored as an empty string, not null.
        feature.description = descriptionEdit.getText().toString().trim();
        setResult(RESULT_OK, new Intent().putExtra("featureMenu", feature));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or missing data leaves the current photo unchanged.
        if (RESULT_OK == resultCode && 1 == requestCode && data != null) {
            ArrayList<String> imgs = data.getStringArrayListExtra("imgs");
            // Only the first path is used, matching the picker being opened with isSingle.
            if (imgs != null && imgs.size() > 0) {
                if (isEnvironment) {
                    feature.environmenturl = imgs.get(0);
                } else {
                    feature.image = imgs.get(0);
                }
                showImage();
            }
        }
    }
}
