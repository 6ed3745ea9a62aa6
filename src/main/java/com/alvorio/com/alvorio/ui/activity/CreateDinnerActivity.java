/*
 * Hub screen for editing a dinner. It reads a ChefDinnerDetailDataBean from the "chefDinner" extra
 * and shows a check image for each of seven sections that already holds data. Tapping a section
 * opens its editor with request codes 1 to 7. When an editor returns RESULT_OK, the matching check
 * becomes visible and the returned dinner replaces the held one, so the next editor receives the
 * updated copy. The check images double as completion state: the commit button is enabled only
 * when the dinner status is 0 and all seven checks are visible.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.ChefDinnerDetailDataBean;
import com.alvorio.com.alvorio.bean.TagBean;
import com.alvorio.com.alvorio.utils.AppConstants;
import com.alvorio.com.alvorio.utils.AppUtils;
import com.alvorio.com.alvorio.utils.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class CreateDinnerActivity extends BaseSwipeBackActivity {

    private Button commitButton;
    private TextView statusText;
    private ImageView titleCheckImg, priceCheckImg;
    private ImageView dishCheckImg;
    private ImageView timeCheckImg;
    private ImageView trafficCheckImg;
    private ImageView facilitiesCheckImg;
    private ImageView addressCheckImg;
    /**
     * Passed to and returned from every section editor as a Serializable extra. It is null when
     * the launching intent carries no "chefDinner", and refreshChecks then does nothing.
     */
    ChefDinnerDetailDataBean dinner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_dinner);
        initViews();
        refreshChecks();
    }

    private void initViews() {
        ((TextView) findViewById(R.id.title)).setText("编辑饭局");
        dinner = (ChefDinnerDetailDataBean) getIntent().getSerializableExtra("chefDinner");
        // Code here only ever makes these check images VISIBLE and never hides them, so a section
        // once checked stays checked.
        titleCheckImg = (ImageView) findViewById(R.id.title_gou_img);
        priceCheckImg = (ImageView) findViewById(R.id.price_gou_img);
        dishCheckImg = (ImageView) findViewById(R.id.dishs_gou_img);
        timeCheckImg = (ImageView) findViewById(R.id.time_gou_img);
        trafficCheckImg = (ImageView) findViewById(R.id.tra_gou_img);
        facilitiesCheckImg = (ImageView) findViewById(R.id.env_ngou_img);
        addressCheckImg = (ImageView) findViewById(R.id.address_gou_img);
        commitButton = (Button) findViewById(R.id.commit_btn);
        statusText = (TextView) findViewById(R.id.edit_dinner_status_tv);
    }

    /**
     * Derives the initial checks from existing data: a non-empty string, a list with at least one
     * entry, or for price a value above zero. For example, price "0" leaves the price check hidden
     * while "12.5" shows it. Parking stands for the traffic section and city for the address
     * section.
     */
    private void refreshChecks() {
        if (dinner != null) {
            if (!TextUtils.isEmpty(dinner.getTitle())) {
                titleCheckImg.setVisibility(View.VISIBLE);
            }
            String price = dinner.getPrice();
            if (!TextUtils.isEmpty(price)) {
                if (Double.valueOf(price) > 0) {
                    priceCheckImg.setVisibility(View.VISIBLE);
                }
            }
            if (!TextUtils.isEmpty(dinner.getParking())) {
                trafficCheckImg.setVisibility(View.VISIBLE);
            }
            if (dinner.getAmenitiesId() != null && dinner.getAmenitiesId().size() > 0) {
                facilitiesCheckImg.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(dinner.getCity())) {
                addressCheckImg.setVisibility(View.VISIBLE);
            }
            if (dinner.getDinnerTimeList() != null && dinner.getDinnerTimeList().size() > 0) {
                timeCheckImg.setVisibility(View.VISIBLE);
            }
            if (dinner.getMenu() != null && dinner.getMenu().size() > 0) {
                dishCheckImg.setVisibility(View.VISIBLE);
            }
            // Must run after all checks are set, because the commit state reads them through
            // allChecked.
            updateCommitState();
            // 保存标签的名称
            buildLocalTags();
        }
    }

    /**
     * Copies each tag's name into the dinner's local tag list, in tag order. A null or empty tag
     * list leaves the local tags untouched.
     */
    private void buildLocalTags() {
        ArrayList<TagBean> tag = dinner.getTag();
        if (tag != null && tag.size() > 0) {
            ArrayList<String> allTagNames = new ArrayList<>();
            for (TagBean tagBean : tag) {
                allTagNames.add(tagBean.getTagName());
            }
            dinner.setLocalTags(allTagNames);
        }
    }

    /**
     * Each row starts its editor with a distinct request code that onActivityResult maps back to
     * that section's check image. Changing a code here needs the same change there.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commit_btn:
                submitDinner();
                break;
            case R.id.title_rel:
                startActivityForResult(new Intent(getBaseContext(), CreateDinnerAddTitleActivity.class)
                        .putExtra("chefDinner", dinner), 1);
                break;
            case R.id.price_rel:
                startActivityForResult(new Intent(getBaseContext(), CreateDinnerMsgActivity.class)
                        .putExtra("chefDinner", dinner), 2);
                break;
            case R.id.dishs_rel:
                startActivityForResult(new Intent(getBaseContext(), CreateDinnerMenuActivity.class)
                        .putExtra("chefDinner", dinner), 3);
                break;
            case R.id.timesrel:
                startActivityForResult(new Intent(getBaseContext(), ChefCustomSelectTimeActivity.class)
                        .putExtra("chefDinner", dinner).putExtra("selectTimeType", 1), 4);
                break;
            case R.id.tran_rel:
                startActivityForResult(new Intent(getBaseContext(), CreateDinnerAddTrafficActivity.class)
                        .putExtra("chefDinner", dinner), 5);
                break;
            case R.id.env_rel:
                startActivityForResult(new Intent(getBaseContext(), CreateDinnerAddFacilitieActivity.class)
                        .putExtra("chefDinner", dinner), 6);
                break;
            case R.id.address_rel:
                startActivityForResult(new Intent(getBaseContext(), CreateDinnerAddAddressActivity.class)
                        .putExtra("chefDinner", dinner), 7);
                break;
            default:
                break;
        }
    }

    /**
     * True only when all seven check images are VISIBLE. A GONE or INVISIBLE check counts as
     * unfinished.
     */
    private boolean allChecked() {
        if (titleCheckImg.getVisibility() == View.VISIBLE
                && priceCheckImg.getVisibility() == View.VISIBLE
                && dishCheckImg.getVisibility() == View.VISIBLE
                && timeCheckImg.getVisibility() == View.VISIBLE
                && trafficCheckImg.getVisibility() == View.VISIBLE
                && facilitiesCheckImg.getVisibility() == View.VISIBLE
                && addressCheckImg.getVisibility() == View.VISIBLE) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. A cancelled or back-pressed editor leaves the checks and the
        // held dinner unchanged.
        if (-1 == resultCode) {
            switch (requestCode) {
                case 1:
                    titleCheckImg.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    priceCheckImg.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    dishCheckImg.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    timeCheckImg.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    trafficCheckImg.setVisibility(View.VISIBLE);
                    break;
                case 6:
                    facilitiesCheckImg.setVisibility(View.VISIBLE);
                    break;
                case 7:
                    addressCheckImg.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
            // Sets the shared AppConstants.pendingCount to 1 after every successful edit,
            // whichever section it was.
            AppConstants.pendingCount = 1;
            updateCommitState();
            // From here on, later editors and submitDinner use the editor's returned copy.
            dinner = (ChefDinnerDetailDataBean) data.getSerializableExtra("chefDinner");
        }
    }

    /**
     * Status 0 shows the commit button: enabled with the finished message when allChecked is true,
     * disabled with the edit prompt otherwise. Any other status hides the button and shows the
     * finished message whatever the checks. For example, status 0 with six of seven checks leaves
     * the button visible but disabled.
     */
    private void updateCommitState() {
        if (dinner.getStatus() == 0) {
            commitButton.setVisibility(View.VISIBLE);
            if (allChecked()) {
                commitButton.setEnabled(true);
                statusText.setText("您的饭局已编辑完成");
            } else {
                commitButton.setEnabled(false);
                statusText.setText("请依次编辑一下内容来创建饭局");
            }
        } else {
            commitButton.setVisibility(View.GONE);
            statusText.setText("您的饭局已编辑完成");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Does nothing unless AppUtils.checkLoginOrPrompt passes. Then it shows loading and posts the
     * token and dinner id, with the id also appended to the path. The reply goes to
     * CreateDinnerCallback, which receives this activity.
     */
    public void submitDinner() {
        if (AppUtils.checkLoginOrPrompt(this)) {
            showLoading("");
            String id = dinner.getId();
            StringBuffer urlBuffer = new StringBuffer("https://api.dinner.example/mobile/api")
                    .append("/dinner/store/rel/").append(id);
            HashMap<String, Object> params = new HashMap<>();
            params.put("token", MyApplication.getInstance().getToken());
            params.put("dinnerId", id);
            HttpUtils.postObjectMap(urlBuffer.toString(), params).enqueue(new CreateDinnerCallback(this));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
    }
}
