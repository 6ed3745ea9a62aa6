/*
 * Runs a multi-page custom dining order wizard in one container, where step counts the page and
 * pcStatus picks the path. With pcStatus 0 the pages are time, party size and price, cook style,
 * then preview. Otherwise they are time, party count, then preview, and a cookerId from the intent
 * is sent. Each page callback raises step, stores its input in sendData and adds the next fragment
 * to the back stack; back pops one page and lowers step. next posts a PcEvent, submits, or after
 * submission closes everything but HomeActivity.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.Glide;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.AmenitieBean;
import com.alvorio.com.alvorio.bean.DistrictModel;
import com.alvorio.com.alvorio.bean.NewPrivateCustomBaseInfoBaseBean;
import com.alvorio.com.alvorio.bean.NewPrivateCustomOrderInfoBean;
import com.alvorio.com.alvorio.bean.NewPrivateCustomSendDataBean;
import com.alvorio.com.alvorio.bean.PcEvent;
import com.alvorio.com.alvorio.ui.fragment.CookStyleFragment;
import com.alvorio.com.alvorio.ui.fragment.PersonCountFragment;
import com.alvorio.com.alvorio.ui.fragment.PersonNumFragment;
import com.alvorio.com.alvorio.ui.fragment.PrivateCustomEndFragment;
import com.alvorio.com.alvorio.ui.fragment.PrivateCustomPreviewFragment;
import com.alvorio.com.alvorio.ui.fragment.PrivateCustomStartFragment;
import com.alvorio.com.alvorio.ui.fragment.TimeSelectFragment;
import com.alvorio.com.alvorio.utils.AppConstants;
import com.alvorio.com.alvorio.utils.AppUtils;
import com.alvorio.com.alvorio.utils.DisplayUtil;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.utils.ToastUtils;
import com.alvorio.com.alvorio.widget.CustomerView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * 私人定制
 */
public class NewPrivateCustomActivity extends BaseActivity implements View.OnClickListener, CookStyleFragment.OnCookStyleSelectedListener, PersonNumFragment.OnPersonNumSelectedListener, TimeSelectFragment.OnTimeSelectedListener, PrivateCustomStartFragment.BaseInfoListener {

    /**
     * Gathers each page's input; submitOrder reads it to build the request.
     */
    private NewPrivateCustomSendDataBean sendData;

    /**
     * On the pcStatus != 0 path the preview is step 2, so step 3 is never reached there.
     */
    int step;//当前步骤，4表示订单已提交

    TextView addressView;

    CustomerView customerView;

    /**
     * Server-supplied options set in onBaseInfoLoaded; the page fragments and the city dialog are
     * built from it.
     */
    NewPrivateCustomBaseInfoBaseBean.NewPrivateCustomBaseInfoBean baseInfo;

    /**
     * Each page fragment is created on first use and reused when the user goes back and then
     * forward again.
     */
    private CookStyleFragment priceFragment;

    private PersonNumFragment calendarFragment;

    private PersonCountFragment customFragment;

    String cityName;

    private TextView backButton;
    private TextView nextButton;
    private TextView pageIndexView;

    private ImageView startImage;

    Dialog addressDialog;
    ArrayList<TextView> addressViews;

    /**
     * Index into baseInfo's city list; -1 until onBaseInfoLoaded picks the first city.
     */
    int selectedCityIndex = -1;
    int pendingCityIndex = -1;

    /**
     * Read from the intent, default 0. 0 is the general flow; any other value is the shorter flow
     * that sends a cookerId, and 2 also takes city and district from the intent.
     */
    private int pcStatus = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //隐藏title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_private_custom);

        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 初始化UI
     */
    private void initViews() {
        pcStatus = getIntent().getIntExtra("pcStatus", 0);
        addressView = (TextView) findViewById(R.id.tv_pc_address);
        pageIndexView = (TextView) findViewById(R.id.tv_pc_index);
        sendData = new NewPrivateCustomSendDataBean();
        backButton = (TextView) findViewById(R.id.tv_back);
        nextButton = (TextView) findViewById(R.id.tv_next);
        customerView = (CustomerView) findViewById(R.id.start_customview);
        initRipple();
        startImage = (ImageView) findViewById(R.id.img_start_page);

        customerView.setActivity(this);
        // customerView loads the base info, and its result comes back through the listener given
        // here.
        customerView.setCustomSuccessInterface(new NewPrivateCustomSelectListener(NewPrivateCustomActivity.this));
        customerView.getPrivateCustomBaseInfo();
        // Schedules NewPrivateCustomRefreshTask 1500 ms later on a Handler of the main thread.
        new Handler().postDelayed(new NewPrivateCustomRefreshTask(NewPrivateCustomActivity.this), 1500L);

    }

    /**
     * 获取状态
     */
    public int getPcStatus() {
        return pcStatus;
    }

    private void initRipple() {

        MaterialRippleLayout.on(findViewById(R.id.lin_pc_pre)).rippleColor(getResources().getColor(R.color.grey)).rippleAlpha(0.2f).rippleHover(true).create();
        MaterialRippleLayout.on(findViewById(R.id.lin_pc_back)).rippleColor(getResources().getColor(R.color.grey)).rippleAlpha(0.2f).rippleHover(true).create();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Swallows the hardware back key, so stepping back or leaving only happens through
        // back(View) and its checks.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void back(View view) {
        // Example: pcStatus 0 at step 2 drops to step 1, pops the cook style page and relabels to
        // "2/3". Step 4 is excluded because the end page replaced the container without a back
        // stack entry.
        if(step > 0 && step != 4) {
            step--;
            getSupportFragmentManager().popBackStack();
            refreshStepViews();
        }else if(step == 0 || pcStatus == 0){
            confirmExit();
        }else{
            // After submission on the pcStatus != 0 path, closes every open activity except
            // HomeActivity.
            AppConstants.unreadCount =1;

            for (Activity activity : MyApplication.getInstance().getActivities())
            {

                if (!activity.getClass().equals(HomeActivity.class))
                {
                    activity.finish();
                }

            }

        }
    }

    private void confirmExit()
    {
        // Before submission, asks for confirmation; the positive button's listener handles
        // leaving.
        if (step != 4)
        {
            AlertDialog.Builder builder2 = new AlertDialog.Builder(ToastUtils.getDialogTheme(this));
            builder2.setTitle("");
            builder2.setMessage("您真的要放弃私人定制吗？");
            builder2.setPositiveButton("", new FinishActivityListener(this))
                    .setNegativeButton("", new DismissDialogListener(this));

            AppUtils.tintDialog(builder2.create(), getResources().getColor(R.color.main_color));
        }
        else
        {
            finish();
        }

    }

    public void next(View view) {


        // After submission, sets HomeActivity to open tab 1 and closes all other activities.
        if(step == 4){
            HomeActivity.pendingTabIndex = 1;
            AppConstants.unreadCount = 1;
            for (Activity activity : MyApplication.getInstance().getActivities())
            {



                if (!activity.getClass().equals(HomeActivity.class))
                {
                    activity.finish();
                }

            }
        }else if(step == 3 || (step == 2 && pcStatus != 0)){

            // The submit step is the preview page, which is step 3 on the general path and step 2
            // on the other. Example: pcStatus 1 at step 2 submits, while pcStatus 0 at step 2
            // posts PcEvent(2).
            submitOrder();

        }else{
            // On input pages, advancing is left to whatever receives the PcEvent carrying the
            // current step.
            EventBus.getDefault().post(new PcEvent(step));
        }

    }

    @Override
    public void onBaseInfoLoaded(NewPrivateCustomBaseInfoBaseBean.NewPrivateCustomBaseInfoBean obj){
        baseInfo = obj;


        // The city can be changed only on the general flow.
        if(pcStatus != 0){
            addressView.setEnabled(false);
        }
        refreshStepViews();


        // Defaults to the first city. With no cities, cityName stays null and the cook style step
        // won't reach the preview.
        if(obj.getBaseInfo().getCity() != null && obj.getBaseInfo().getCity().size() > 0){
            selectedCityIndex = 0;
            cityName = obj.getBaseInfo().getCity().get(selectedCityIndex).getCityName();
            addressView.setText(cityName);
        }

        // Uses replace without a back stack entry, so the time page is the bottom page that back
        // never pops.
        getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.alpha_in, 0, 0, R.anim.alpha_out).replace(R.id.contentContainer, TimeSelectFragment.newInstance(obj)).commit();

        // Clears the start image and hides the loading view once the first page is shown.
        Glide.clear(startImage);
        customerView.setVisibility(View.GONE);
    }

    @Override
    public void onTimeSelected(LinkedHashMap<CalendarDay, String> selectCalendars, ArrayList<String> areaSelects) {
        // Step is raised before relabelling, so the buttons show the next page's texts.
        step++;
        refreshStepViews();

        sendData.setSelectCalendars(selectCalendars);
        sendData.setAreaSelects(areaSelects);

        // Only the fragment for the current pcStatus is made. add keeps the time page underneath,
        // and addToBackStack lets back return to it.
        if(calendarFragment == null && pcStatus == 0)
            calendarFragment = PersonNumFragment.newInstance(baseInfo);

        if(customFragment == null && pcStatus != 0){
            customFragment=PersonCountFragment.newInstance(baseInfo);
        }

        // The city is locked once the first page is done; refreshStepViews unlocks it again at
        // step 0 on the general flow.
        addressView.setEnabled(false);
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.alpha_in, 0, 0, R.anim.alpha_out)
                .add(R.id.contentContainer, pcStatus == 0 ? calendarFragment : customFragment)
                .addToBackStack(null)
                .commit();

    }

    @Override
    public void onPersonNumSelected(String note, String minPrice, String maxPrice, String count) {
        step++;

        sendData.setMaxPrice(maxPrice);
        sendData.setMinPrice(minPrice);
        // orderCount takes note and description takes count. On the pcStatus 0 path,
        // onCookStylesSelected later replaces the description.
        sendData.setOrderCount(note);
        sendData.setDescription(count);

        // The shorter flow skips cook style and goes straight to the preview, which is then step
        // 2.
        if(pcStatus != 0){
            addResultFragment();
        }else {
            refreshStepViews();
            if(priceFragment == null)
                priceFragment = CookStyleFragment.newInstance(baseInfo);
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.alpha_in, 0, 0, R.anim.alpha_out)
                    .add(R.id.contentContainer, priceFragment)
                    .addToBackStack(null)
                    .commit();
        }


    }

    private void addResultFragment(){
        // Relabels for the step the caller has already raised, before adding the preview page.
        refreshStepViews();
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.alpha_in, 0, 0, R.anim.alpha_out)
                .add(R.id.contentContainer, PrivateCustomPreviewFragment.newInstance(sendData, baseInfo))
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onCookStylesSelected(ArrayList<AmenitieBean> styles, String description) {
        step++;

        sendData.setCookStyles(styles);
        sendData.setDescription(description);

        // With an empty city name a toast is shown and no preview is added.
        if(TextUtils.isEmpty(cityName))
            ToastUtils.showToast(MyApplication.getInstance(),"", Toast.LENGTH_SHORT);
        else
            addResultFragment();
    }

    private void refreshStepViews(){
        // Example: at step 1, pcStatus 0 shows previous, next and "2/3", while pcStatus 1 shows
        // previous, the commit label and "2/2".
        switch (step){
            case 0:
                backButton.setText(R.string.app_back);
                if(pcStatus == 0) {
                    nextButton.setText(R.string.app_nextstep);
                    pageIndexView.setText("1/3");
                }else{
                    nextButton.setText(R.string.app_nextstep);
                    pageIndexView.setText("1/2");
                }
                if(pcStatus == 0)
                    addressView.setEnabled(true);
                break;
            case 1:
                if(pcStatus == 0) {
                    backButton.setText(R.string.app_prevstep);
                    nextButton.setText(R.string.app_nextstep);
                    pageIndexView.setText("2/3");
                }else{
                    backButton.setText(R.string.app_prevstep);
                    nextButton.setText(R.string.commit_str);
                    pageIndexView.setText("2/2");
                }
                break;
            case 2:
                if(pcStatus == 0) {
                    backButton.setText(R.string.app_prevstep);
                    nextButton.setText(R.string.commit_str);
                    pageIndexView.setText("3/3");
                }else{
                    // For pcStatus != 0, step 2 is the preview page, so it gets the same labels as
                    // step 3 on the general path.
                    backButton.setText(R.string.app_alter);
                    nextButton.setText(R.string.app_confirm_finish);
                    pageIndexView.setVisibility(View.INVISIBLE);
                }
                break;
            case 3:
                backButton.setText(R.string.app_alter);
                nextButton.setText(R.string.app_confirm_finish);
                pageIndexView.setVisibility(View.INVISIBLE);
                break;
            case 4:
                // End page after submission: back returns home and next opens the order search.
                backButton.setText(R.string.app_back_index);
                nextButton.setText(R.string.app_search_order);
                pageIndexView.setText("");
                break;
        }
    }

    private void showAddressDialog() {
        // Built once and cached; later calls show the same dialog with the same city views.
        if(addressDialog == null) {
            addressDialog = new Dialog(this, R.style.Theme_dialog);
            addressDialog.setContentView(R.layout.view_dialog_custom_select_address);
            Window dialogWindow = addressDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(lp);
            LinearLayout addressLayout = (LinearLayout) addressDialog.findViewById(R.id.lin_address);
            fillAddressViews(addressLayout);

            TextView confirmButton= (TextView) addressDialog.findViewById(R.id.btn_select_address);
            confirmButton.setOnClickListener(new CityConfirmListener(this));

            // Can't be dismissed by an outside touch or the back key, so closing goes through the
            // confirm button's listener.
            addressDialog.setCanceledOnTouchOutside(false);
            addressDialog.setCancelable(false);


        }
        addressDialog.show();
    }

    private void fillAddressViews(LinearLayout addressLayout){
        // Relies on onBaseInfoLoaded having set baseInfo; with no cities the dialog gets no
        // entries.
        ArrayList<DistrictModel> cities =  baseInfo.getBaseInfo().getCity();
        if(cities != null && cities.size() > 0){
            addressViews = new ArrayList<>();
            LinearLayout.LayoutParams cityLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Views go into addressViews in list order, so index i matches the city position given
            // to its click listener.
            for(int i = 0; i < cities.size();i++){
                TextView cityView = createCityView(cities.get(i), cityLp, i);
                addressViews.add(cityView);
                addressLayout.addView(cityView);

            }
        }
    }

    private TextView createCityView(DistrictModel cityData, LinearLayout.LayoutParams cityLp, int position){
        TextView cityView = new TextView(getBaseContext());
        cityView.setPadding(0, 15, 0, 15);
        cityView.setGravity(Gravity.CENTER);
        cityView.setText(cityData.getCityName());
        cityView.setTextColor(getResources().getColor(R.color.black));
        // Converts the dimension's pixel size with DisplayUtil and applies the result in sp.
        cityView.setTextSize(TypedValue.COMPLEX_UNIT_SP, DisplayUtil.pxToDpValue(getResources().getDimensionPixelSize(R.dimen.default_dimen_txt20)));
        cityView.setLayoutParams(cityLp);

        // The currently selected city is drawn in the main color and underlined.
        if(position == selectedCityIndex){
            cityView.setTextColor(getResources().getColor(R.color.main_color));
            cityView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        }

        // Each listener gets its position and view, so it knows which city was tapped.
        cityView.setOnClickListener(new TabClickListener(this, position, cityView));

        return cityView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_pc_custom:
                showConsultDialog();
                break;
            case R.id.tv_pc_address:
                showAddressDialog();
                break;

        }
    }

    public void showConsultDialog()
    {

        AlertDialog.Builder builder2 = new AlertDialog.Builder(ToastUtils.getDialogTheme(this));
        builder2.setMessage("是否咨询客服？");
        // The positive button's listener handles contacting support; the negative button just
        // dismisses.
        builder2.setPositiveButton(R.string.app_ok, new ConsultClickListener(this)).setNegativeButton("", null);

        AppUtils.tintDialog(builder2.create(), getResources().getColor(R.color.main_color));

    }
    /**
     * 提交订单
     */
    private void submitOrder() {
        // Does nothing further when the user isn't logged in.
        if (AppUtils.checkLoginOrPrompt(this)) {
            showLoading("");

            StringBuffer sbUrl = new StringBuffer("");
            // The general flow posts to /customMade/add, and the other flow to
            // /customMade/addByCookerId.
            sbUrl.append(pcStatus == 0 ? "/customMade/add" : "/customMade/addByCookerId");
            HashMap<String, Object> jsonObjectParams = new HashMap<>();
            jsonObjectParams.put("token", MyApplication.getInstance().getToken());
            // Province and city both get the same value from getCity2.
            jsonObjectParams.put("province", getCity2());
            jsonObjectParams.put("city", getCity2());
            jsonObjectParams.put("area", getAreas());
            // getTimeSlots returns null when no dates were kept.
            jsonObjectParams.put("timefrom", getTimeSlots());
            jsonObjectParams.put("orderCount", sendData.getOrderCount() + "");    //订单数
            jsonObjectParams.put("minPrice", sendData.getMinPrice());    //订单最小金额
            jsonObjectParams.put("maxPrice", sendData.getMaxPrice());    //订单最大金额
            jsonObjectParams.put("dinnerType", "0");
            // Cook styles exist only on the general path; the other path sends an empty list plus
            // a cookerId instead.
            jsonObjectParams.put("cookstyle", pcStatus == 0 ? getCookStyleIds() : new ArrayList<String>());    //菜式
            if (pcStatus != 0)
                jsonObjectParams.put("cookerId", getIntent().getStringExtra("cookerId"));
            jsonObjectParams.put("amenities", new ArrayList<String>());                //设施
            jsonObjectParams.put("timeType", 2);
            jsonObjectParams.put("remark", sendData.getDescription());

            // Sent asynchronously; NewPrivateCustomCallback handles the response.
            HttpUtils.postObjectMap(sbUrl.toString(), jsonObjectParams).enqueue(new NewPrivateCustomCallback(this));
        }
    }

    private ArrayList<String> getCookStyleIds(){
        ArrayList<String> ids = new ArrayList<>();
        // Relies on cook styles having been set, which only the general flow's cook style page
        // does.
        for(AmenitieBean bean : sendData.getCookStyles()){
            ids.add(bean.getId());
        }
        return  ids;
    }

    private String getCity2(){
        // pcStatus 2 uses the intent's "city" extra; every other value uses the city chosen on
        // this screen.
        return 2 == pcStatus ? getIntent().getStringExtra("city") : cityName;
    }

    private ArrayList<String> getAreas(){
        // The general flow sends the areas picked on the time page; the other flow sends a
        // one-element list.
        return pcStatus == 0 ? sendData.getAreaSelects() : getDistrictList();
    }

    private ArrayList<String> getDistrictList(){
        ArrayList<String> list = new ArrayList<>();
        // Example: pcStatus 2 with a district extra gives [district], while pcStatus 1 gives [""].
        if(2 == pcStatus && !TextUtils.isEmpty(getIntent().getStringExtra("district")))
            list.add(getIntent().getStringExtra("district"));
        else
            list.add("");
        return list;
    }

    public int getSelectedCityIndex(){
        return  selectedCityIndex;
    }

    /**
     * 显示订单信息 下单完成
     */
    void showOrderDetail(NewPrivateCustomOrderInfoBean orderInfo) {
        // Jumps straight to 4 from whatever page is current, marking the order as submitted for
        // back and next.
        step = 4;
        refreshStepViews();
        addressView.setVisibility(View.INVISIBLE);
        // Uses replace without addToBackStack, so the end page isn't itself a back stack entry.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.alpha_in, 0, 0, R.anim.alpha_out)
                .replace(R.id.contentContainer, PrivateCustomEndFragment.newInstance(orderInfo))
                .commit();
    }
    /**
     * 初始化时间段
     */
    private ArrayList<String> getTimeSlots() {

        ArrayList<String> selectedDateList = null;
        LinkedHashMap<CalendarDay, String> map = sendData.getSelectCalendars();
        // Returns null, not an empty list, when no dates were selected.
        if (map != null && map.size() > 0) {
            selectedDateList = new ArrayList<String>();
            Set<Map.Entry<CalendarDay, String>> set = map.entrySet();
            for (Map.Entry<CalendarDay, String> entry : set) {
                // LinkedHashMap keeps selection order; each entry becomes the date as yyyy-MM-dd,
                // a space, then the map value.
                selectedDateList.add(AppUtils.formatDate(entry.getKey().getDate(), "yyyy-MM-dd ") + entry.getValue());
            }
        }
        return selectedDateList;
    }
}
