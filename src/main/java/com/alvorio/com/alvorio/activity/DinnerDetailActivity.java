/*
 * Shows one dinner event, fetched from the remote API by the id in the launching intent, and lets
 * the user pick a session time, favourite it, share it and go on to booking. onCreate binds the
 * views and then calls getDinnerDetail. Its OkHttp callback moves to the UI thread, stores the
 * returned data bean, which the later click handlers read, fills the header, gallery, tags, menu,
 * amenities and intro panels, and requests the eater list for the default session. Choosing
 * another time reruns the eater request and records timePosition, which booking passes on. The
 * loading view also serves as the error and retry state.
 */
package com.alvorio.com.alvorio.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.sso.UMSsoHandler;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.adapter.DinnerEaterAdapter;
import com.alvorio.com.alvorio.adapter.HotDinnerDetailPagerAdapter;
import com.alvorio.com.alvorio.bean.AmenitiesrelationBean;
import com.alvorio.com.alvorio.bean.BaseBean;
import com.alvorio.com.alvorio.bean.DinnerAreadlyPreBean;
import com.alvorio.com.alvorio.bean.DinnerDetailBean;
import com.alvorio.com.alvorio.bean.DinnerDetailDataBean;
import com.alvorio.com.alvorio.bean.ImageBean;
import com.alvorio.com.alvorio.bean.MenuListBean;
import com.alvorio.com.alvorio.bean.OrderDateTime;
import com.alvorio.com.alvorio.listener.HotDinnerViewPagerDocListener;
import com.alvorio.com.alvorio.utils.CommonAdapter;
import com.alvorio.com.alvorio.utils.CommonViewHolder;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.utils.ImageLoderUtil;
import com.alvorio.com.alvorio.utils.ShareContentUtils;
import com.alvorio.com.alvorio.utils.UIUtils;
import com.alvorio.com.alvorio.utils.UserInfoUtils;
import com.alvorio.com.alvorio.widget.YSJDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DinnerDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Container handed to HotDinnerViewPagerDocListener along with the gallery image count;
     * initData empties it before each rebind so indicators from an earlier load do not pile up.
     */
    private LinearLayout docLin;
    private ViewPager mImagePager;

    private TextView title;

    private TextView description;

    private TextView time;

    private TextView price;

    private CircleImageView avatar;

    private TextView tv_start_time;
    private TextView tv_eater_count;
    private TextView tv_cooker_style;
    private TextView tv_comment_count;
    private TextView tv_env_pic_count;
    private TextView tv_dinner_address;
    private TextView tv_menu_pic_count;

    private ImageView share, headImage;
    private ImageView iv_save;
    /**
     * Holds the favourite state as it was before the last toggle request, so the response handler
     * knows which way to flip it; collection overwrites it before any use.
     */
    private boolean isSaved = true;
    /**
     * The most recent detail or eater request; getDinnerEater reassigns it, so cancelling the
     * progress dialog aborts whichever of the two was started last.
     */
    private Call call;
    /**
     * Null until the first successful detail response; the click handlers, the gallery, the time
     * picker and booking all read from it.
     */
    private DinnerDetailDataBean dinnerDetailDatabean;
    private String dinnerId;
    private LinearLayout ll_tags;
    private RecyclerView eater_item_recycler_view;
    private DinnerEaterAdapter dinnerEaterAdapter;
    private LinearLayout buy_bottom_lin;
    private LinearLayout menuLin;
    private LinearLayout amenitiesrelationLin;
    private RelativeLayout introduceRel;
    private GridView amenities_gridView;
    private View loadingView;
    private ImageView iv_amenitier_icon, iv_menu_icon;
    private FrameLayout menu_item, ad_item, introduce_item;
    private View v_eater_line;
    /**
     * Index into getDatetimeList of the session the user picked; it stays 0 (the first session)
     * until selectDinnerTime changes it, and it is passed to the booking screen.
     */
    private int timePosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dinner_detail);
        initView();
        // Views must be bound first, because the response callbacks write straight into these
        // fields.
        getDinnerDetail();
    }

    private void initView() {
        // The id from the intent's "dinnerId" extra, used to build the detail and favourite URLs
        // and passed to the comment list.
        dinnerId = getIntent().getStringExtra("dinnerId");
        mImagePager = (ViewPager) findViewById(R.id.image_pager);
        docLin = (LinearLayout) findViewById(R.id.doc_lin);
        title = (TextView) findViewById(R.id.tv_title);
        tv_comment_count = (TextView) findViewById(R.id.tv_comment_count);
        description = (TextView) findViewById(R.id.iv_description);
        tv_env_pic_count = (TextView) findViewById(R.id.tv_env_pic_count);
        time = (TextView) findViewById(R.id.iv_time);
        price = (TextView) findViewById(R.id.tv_price);

        v_eater_line = findViewById(R.id.v_eater_line);
        tv_start_time = (TextView) findViewById(R.id.tv_start_time);
        tv_eater_count = (TextView) findViewById(R.id.tv_eater_count);
        tv_cooker_style = (Button) findViewById(R.id.tv_cooker_style);
        tv_menu_pic_count = (TextView) findViewById(R.id.tv_menu_pic_count);
        tv_dinner_address = (TextView) findViewById(R.id.tv_dinner_address);
        headImage = (ImageView) findViewById(R.id.avatar);
        iv_amenitier_icon = (ImageView) findViewById(R.id.iv_amenitier_icon);
        iv_menu_icon = (ImageView) findViewById(R.id.iv_menu_icon);
        //菜单列表
        menuLin = (LinearLayout) findViewById(R.id.dinnerdetail_menu_lin);

        buy_bottom_lin = (LinearLayout) findViewById(R.id.buy_bottom_lin);
        buy_bottom_lin.setOnClickListener(this);
        //配套设施
        amenitiesrelationLin = (LinearLayout) findViewById(R.id.dinnerdetail_amenitiesrelation_lin);
        amenities_gridView = (GridView) findViewById(R.id.amenities_gridView);

        //餐厅介绍
        introduceRel = (RelativeLayout) findViewById(R.id.dinnerdetail_introduce_lin);
        loadingView = findViewById(R.id.loading_lin);
        menu_item = (FrameLayout) findViewById(R.id.menu_item);
        ad_item = (FrameLayout) findViewById(R.id.ad_item);
        ll_tags = (LinearLayout) findViewById(R.id.ll_tags);
        introduce_item = (FrameLayout) findViewById(R.id.introduce_item);
        avatar = (CircleImageView) findViewById(R.id.avatar);
        share = (ImageView) findViewById(R.id.share);
        share.setVisibility(View.VISIBLE);
        iv_save = (ImageView) findViewById(R.id.iv_save);
        iv_save.setVisibility(View.VISIBLE);
        iv_save.setOnClickListener(this);
        //设置烹饪风格为隐藏
        tv_cooker_style.setVisibility(View.GONE);
        eater_item_recycler_view = (RecyclerView) findViewById(R.id.eater_item_recycler_view);
        // A staggered grid with one span and horizontal orientation lays the eater avatars out as
        // a single row that scrolls sideways.
        eater_item_recycler_view.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        ((TextView) findViewById(R.id.title)).setText("饭局详情");
        findViewById(R.id.back).setOnClickListener(this);
    }

    /**
     * Creates a new dialog only when none is showing, so repeated calls do not stack dialogs. The
     * bool flag goes to YSJDialog and also decides whether cancelling the dialog aborts the
     * request.
     */
    protected void showDialog(String msg, boolean bool) {
        if (mDialog == null || !mDialog.isShowing()) {
            mDialog = new YSJDialog(this, R.style.pop_dialog, msg, bool, false);
            if (bool) {
                mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // A cancelled OkHttp call still reports onFailure, with the message
                        // "Canceled", which the failure handlers below check so that no error
                        // toast appears.
                        if (call != null) {
                            call.cancel();
                        }
                        // The loading view stays visible as a retry surface; a click on loading_tv
                        // runs getDinnerDetail again.
                        showDataFalse();
                    }
                });
            }
            mDialog.show();
        }
    }

    /**
     * 查看全部评论
     *
     * @param view
     */
    public void commentClick(View view) {
        Intent intent = new Intent(getBaseContext(), EaterCommentListActivity.class);
        intent.putExtra("dinnerID", dinnerId);
        startActivity(intent);
    }

    /**
     * @param view 全屏展示图片
     */
    public void touchGalleryClick(View view) {
        Intent intent = new Intent(getBaseContext(), TouchGalleryActivity.class);
        // The viewer always opens at the first image of whichever list is sent.
        intent.putExtra("position", 0);
        ArrayList<String> urlList = new ArrayList<>();
        // The environment thumbnail opens the environment images; any other view opens the main
        // gallery URLs taken from the ImageBean list.
        if (view.getId() == R.id.iv_amenitier_icon) {
            // The cast requires getEnvironmentImage to return an ArrayList; any other List type
            // would throw ClassCastException here.
            urlList = (ArrayList<String>) dinnerDetailDatabean.getEnvironmentImage();
        } else {
            for (ImageBean imageBean : dinnerDetailDatabean.getImageurlList()) {
                urlList.add(imageBean.getImageurl());
            }
        }
        intent.putExtra("list", urlList);
        startActivity(intent);
    }

    /**
     * @param view 选择饭局时间
     */
    public void selectDinnerTime(View view) {
        List<OrderDateTime> datatimeList = dinnerDetailDatabean.getDatetimeList();
        // The picker appears only with two or more sessions; with one session, none, or a null
        // list, the user gets a toast instead.
        if (datatimeList != null && datatimeList.size() > 1) {
            ArrayList<String> list = new ArrayList<>();
            for (OrderDateTime time : datatimeList) {
                list.add(time.getDt());
            }
            final String[] array = list.toArray(new String[list.size()]);
            new AlertDialog.Builder(UIUtils.getAlertDialogWrapper(this)).setTitle("选择饭局时间").setItems(array, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Reloads the eater list for the chosen session, updates the start label and
                    // the intro panel's date line, and remembers the index for booking. For
                    // example, picking the second entry sets timePosition to 1.
                    getDinnerEater(dinnerDetailDatabean.getDatetimeList().get(which).getDinnerTimeId());
                    tv_start_time.setText(dinnerDetailDatabean.getDatetimeList().get(which).getDt() + " 开局");
                    ((TextView) findViewById(R.id.use_date_name)).setText("使用日期：" + dinnerDetailDatabean.getDatetimeList().get(which).getDt());
                    timePosition = which;
                }
            }).setNegativeButton("取消", null).show();
        } else {
            UIUtils.showToast(getBaseContext(), "该饭局没有更多开放的时间！", Toast.LENGTH_SHORT);
        }
    }

    /**
     * @param view 点击位置跳转到地图
     */
    public void mapClick(View view) {
        Intent intent = new Intent(getBaseContext(), MarkerActivity.class);
        // The coordinates go to the map screen under the keys "latitude" and "longtitude".
        intent.putExtra("latitude", dinnerDetailDatabean.getLatitude());
        intent.putExtra("longtitude", dinnerDetailDatabean.getLongitude());
        startActivity(intent);
    }

    /**
     * @param view 饭局预定Must Know
     */
    public void dinnerReservationMustKnowClick(View view) {
        Intent intent = new Intent(getBaseContext(), DinnerReservationMustKnowAct.class);
        startActivity(intent);
    }

    /**
     * Appends one grey chip per tag to ll_tags; the caller clears the row first so a reload does
     * not duplicate chips.
     */
    private void initLinearLayouttags(List<String> tags) {
        for (String tag : tags) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // The margins and padding are raw pixels, so on-screen spacing varies with density;
            // the single-argument setTextSize below is in sp.
            lp.setMargins(0, 0, 20, 0);
            TextView tv_tag = new TextView(this);
            tv_tag.setPadding(10, 5, 10, 5);
            tv_tag.setTextColor(getResources().getColor(R.color.grey));
            tv_tag.setBackgroundColor(getResources().getColor(R.color.tab_bg));
            tv_tag.setText("" + tag);
            tv_tag.setTextSize(12);
            tv_tag.setLayoutParams(lp);
            ll_tags.addView(tv_tag);
        }
    }

    /**
     * 获取饭局详情的方法
     */
    public void getDinnerDetail() {
        // Cancellable, so backing out of the dialog aborts this request and shows the retry view.
        showDialog("加载中...", true);
        StringBuffer strBuffer = new StringBuffer("https://api.dinnerapp.example/mobile/api").append("/dinner/getDinner/")
                .append(dinnerId);
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("token", MyApplication.getInstance().getToken());
        // Stored in the field so the dialog's cancel listener can reach it.
        call = HttpUtils.getResponseCall(strBuffer.toString(), dataMap);
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Request request, final IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A user-cancelled call reports "Canceled"; then the toast is skipped and
                        // the dialog, which is already gone, is not dismissed again.
                        if (!e.getMessage().equals("Canceled")) {
                            dismissDialog();
                            UIUtils.showToast(getBaseContext(), "网络连接失败", Toast.LENGTH_SHORT);
                        }
                        showDataFalse();
                    }
                });
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // The body is parsed on OkHttp's background thread; only the view updates are
                // posted to the UI thread.
                final DinnerDetailBean dinnerDetailBean = HttpUtils.getHttpResult(response, DinnerDetailBean.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        // When the body could not be parsed, only the dialog is dismissed and the
                        // screen stays as it was.
                        if (dinnerDetailBean != null) {
                            int code = dinnerDetailBean.getCode();
                            if (200 == code) {
                                // Must be assigned before getDinnerEater and initData run, since
                                // both read it, including the eater callback's min and max counts.
                                dinnerDetailDatabean = dinnerDetailBean.getData();
                                if (dinnerDetailDatabean != null) {
                                    // The first eater request uses the detail's own dinnerTimeId,
                                    // which matches timePosition 0. It also replaces call, so a
                                    // later dialog cancel targets this request.
                                    getDinnerEater(dinnerDetailDatabean.getDinnerTimeId());
                                    showDataOn();
                                    initData();
                                    //标签
                                    ll_tags.removeAllViews();
                                    initLinearLayouttags(dinnerDetailDatabean.getTag());
                                    // A single params object with 5px vertical margins is shared
                                    // by every menu TextView.
                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    params.setMargins(0, 5, 0, 5);
                                    //餐厅菜单
                                    menuLin.removeAllViews();
                                    addMenuList(dinnerDetailDatabean.getMenuList(), params);
                                    //配套设施
                                    addAmenitiesrelationList(dinnerDetailDatabean.getAmenitiesrelationList(), params);
                                    //餐厅介绍
                                    showDinnerIntroduce(dinnerDetailDatabean);
                                }

                            } else {
                                // A non-200 code shows the retry view along with the server's own
                                // message.
                                loadingView.setVisibility(View.VISIBLE);
                                UIUtils.showToast(getBaseContext(), dinnerDetailBean.getMsg(), Toast.LENGTH_SHORT);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 获取食客信息
     */

    public void getDinnerEater(String dinnerTimeId) {
        // Unlike the detail request, this one sends no token in its parameter map.
        StringBuffer strBuffer = new StringBuffer("https://api.dinnerapp.example/mobile/api")
                .append("/dinner/getDinnerEater/").append(dinnerTimeId);
        HashMap<String, String> dataMap = new HashMap<>();
        call = HttpUtils.getResponseCall(strBuffer.toString(), dataMap);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, final IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!e.getMessage().equals("Canceled")) {
                            dismissDialog();
                            UIUtils.showToast(getBaseContext(), "网络连接失败", Toast.LENGTH_SHORT);
                        }
                        showDataFalse();
                    }
                });
            }

            @Override
            public void onResponse(Response response) throws IOException {
                final DinnerAreadlyPreBean dinnerAreadlyPreBean = HttpUtils.getHttpResult(response, DinnerAreadlyPreBean.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        if (dinnerAreadlyPreBean != null) {
                            int code = dinnerAreadlyPreBean.getCode();
                            if (200 == code) {
                                // A 200 response is assumed to carry a data object; a null
                                // eaterList leaves the adapter and the count text unchanged.
                                List<DinnerAreadlyPreBean.DinnerAreadlyPreData> dinnerAreadlyPreData = dinnerAreadlyPreBean.getData().eaterList;
                                if (dinnerAreadlyPreData != null) {
                                    // The adapter is created once and then reused, so picking a
                                    // new session swaps its data instead of replacing the adapter.
                                    if (dinnerEaterAdapter == null) {
                                        dinnerEaterAdapter = new DinnerEaterAdapter(dinnerAreadlyPreData);
                                        eater_item_recycler_view.setAdapter(dinnerEaterAdapter);
                                    } else {
                                        dinnerEaterAdapter.setData(dinnerAreadlyPreData);
                                        dinnerEaterAdapter.notifyDataSetChanged();
                                    }
                                    int count = 0;
                                    // Adds up the seats each eater ordered rather than the number
                                    // of entries. For example, entries with orderCount "2" and "3"
                                    // give 5. An orderCount that is not numeric throws
                                    // NumberFormatException.
                                    for (DinnerAreadlyPreBean.DinnerAreadlyPreData data : dinnerAreadlyPreData) {
                                        count = count + Integer.valueOf(data.orderCount);
                                    }
                                    // With min 4 and max 10 this reads "已有5位食客预定(4人成局,最多10人)".
                                    tv_eater_count.setText("已有" + count + "位食客预定(" + dinnerDetailDatabean.getMinCount() + "人成局,最多" + dinnerDetailDatabean.getMaxCount() + "人)");
                                }
                            } else {
                                loadingView.setVisibility(View.VISIBLE);
                                UIUtils.showToast(getBaseContext(), dinnerAreadlyPreBean.getMsg(), Toast.LENGTH_SHORT);
                            }
                        }
                    }
                });
            }
        });
    }

    private void showDataOn() {
        // The loading view is hidden only after a successful detail load; every failure path shows
        // it again.
        loadingView.setVisibility(View.GONE);
    }

    private void showDataFalse() {
        loadingView.setVisibility(View.VISIBLE);
    }

    private void initData() {
        // Requires a loaded bean; it runs only from the detail callback, after the null check.
        title.setText(dinnerDetailDatabean.getName());
        description.setText(dinnerDetailDatabean.getIntroduce());
        time.setText(dinnerDetailDatabean.getTitle());
        // The count is the size of the comment list in this response, and a null or empty list
        // shows 0.
        if (dinnerDetailDatabean.getCommentList() != null && dinnerDetailDatabean.getCommentList().size() > 0) {
            tv_comment_count.setText("共" + dinnerDetailDatabean.getCommentList().size() + "条评价");
        } else {
            tv_comment_count.setText("共0条评价");
        }
        tv_cooker_style.setText(dinnerDetailDatabean.getCookstyle());
        // For example, a price of 88 shows as "¥88元/位".
        price.setText("¥" + dinnerDetailDatabean.getPrice() + "元/位");
        MyApplication.getInstance().getImageLoader()
                .displayImage(dinnerDetailDatabean.getHeadImageUrl(), headImage, ImageLoderUtil.getImageOptions(R.mipmap.default_icon));
        HotDinnerDetailPagerAdapter mPagerAdapter = new HotDinnerDetailPagerAdapter(getBaseContext(), dinnerDetailDatabean.getImageurlList(),
                MyApplication.getInstance().getImageLoader(), ImageLoderUtil.getImageOptions(R.mipmap.homeat_default));
        // Dots and page listeners are cleared before a new listener is added, so a reload leaves
        // exactly one indicator listener sized to the current image count.
        docLin.removeAllViews();
        mImagePager.clearOnPageChangeListeners();
        mImagePager.addOnPageChangeListener(
                new HotDinnerViewPagerDocListener(dinnerDetailDatabean.getImageurlList().size(), docLin, getBaseContext()));
        mImagePager.setAdapter(mPagerAdapter);
        // 如果无座位且无当日订座时间就无法点击立即预订按钮
        if (dinnerDetailDatabean.getLeftNum() == 0 && TextUtils.isEmpty(dinnerDetailDatabean.getDate())) {
            findViewById(R.id.advance_btn).setEnabled(false);
        }
        // Sets the heart icon from the freshly loaded favourite flag.
        isSaved();
        // Shows the number of main gallery images, or "0" when the list is empty.
        tv_menu_pic_count.setText(dinnerDetailDatabean.getImageurlList().size() > 0 ? "" + dinnerDetailDatabean.getImageurlList().size() : "0");
        tv_dinner_address.setText(dinnerDetailDatabean.getAddress());
        //饭局可以订座
        if (dinnerDetailDatabean.getDate() != null && dinnerDetailDatabean.getTime() != null) {
            buy_bottom_lin.setBackgroundColor(getResources().getColor(R.color.alvorio_color));
            tv_start_time.setText(dinnerDetailDatabean.getDate() + "  " + dinnerDetailDatabean.getTime() + " 开局");
            tv_eater_count.setVisibility(View.VISIBLE);
            eater_item_recycler_view.setVisibility(View.VISIBLE);
            v_eater_line.setVisibility(View.VISIBLE);
        } else {
            buy_bottom_lin.setBackgroundColor(getResources().getColor(R.color.light_grey_v1));
            tv_start_time.setText("该饭局已售罄");
            tv_eater_count.setVisibility(View.GONE);
            eater_item_recycler_view.setVisibility(View.GONE);
            v_eater_line.setVisibility(View.GONE);

        }
        //加载头像
        MyApplication.getInstance().getImageLoader()
                .displayImage(dinnerDetailDatabean.getHeadImageUrl(), avatar, ImageLoderUtil.getImageOptions(R.mipmap.homeat_default));
        //加载环境图片和第一个图片
        tv_env_pic_count.setText(dinnerDetailDatabean.getEnvironmentImage().size() > 0 ? "" + dinnerDetailDatabean.getEnvironmentImage().size() : "0");
        if (dinnerDetailDatabean.getEnvironmentImage().size() > 0) {
            MyApplication.getInstance().getImageLoader().displayImage(dinnerDetailDatabean.getEnvironmentImage().get(0), iv_amenitier_icon,
                    ImageLoderUtil.getImageOptions(R.mipmap.homeat_default));
        }
        // The first gallery image becomes the menu thumbnail; the guard skips an empty list or a
        // null first entry.
        if(dinnerDetailDatabean.getImageurlList().size() > 0 && dinnerDetailDatabean.getImageurlList().get(0) != null){
            MyApplication.getInstance().getImageLoader().displayImage(dinnerDetailDatabean.getImageurlList().get(0).getImageurl(), iv_menu_icon,
                    ImageLoderUtil.getImageOptions(R.mipmap.homeat_default));
        }
        // Shown only now that its text is set; initView hides it until the data arrives.
        tv_cooker_style.setVisibility(View.VISIBLE);
    }

    /**
     * 判断收藏状态
     */
    public void isSaved() {
        // Any positive isFavorite counts as favourited; collection writes 1 or -1, so either
        // branch can be reached after a toggle.
        if (dinnerDetailDatabean.getIsFavorite() > 0) {
            iv_save.setBackgroundResource(R.drawable.saved);
        } else {
            iv_save.setBackgroundResource(R.drawable.save);
        }
    }

    /**
     * Gives the selected tab the detail_menu_bg background and the other two all_detail_menu_bg; a
     * pos other than 0 to 2 changes no backgrounds.
     */
    private void bottomSelector(int pos) {
        switch (pos) {
            case 0:
                menu_item.setBackgroundResource(R.drawable.detail_menu_bg);
                ad_item.setBackgroundResource(R.drawable.all_detail_menu_bg);
                introduce_item.setBackgroundResource(R.drawable.all_detail_menu_bg);
                break;
            case 1:
                ad_item.setBackgroundResource(R.drawable.detail_menu_bg);
                menu_item.setBackgroundResource(R.drawable.all_detail_menu_bg);
                introduce_item.setBackgroundResource(R.drawable.all_detail_menu_bg);
                break;
            case 2:
                introduce_item.setBackgroundResource(R.drawable.detail_menu_bg);
                menu_item.setBackgroundResource(R.drawable.all_detail_menu_bg);
                ad_item.setBackgroundResource(R.drawable.all_detail_menu_bg);
                break;
            default:
                break;
        }
        // Padding is set again after the backgrounds change, because setting a background resource
        // can replace a view's padding with the drawable's own padding.
        ad_item.setPadding(20, 20, 20, 20);
        introduce_item.setPadding(20, 20, 20, 20);
        menu_item.setPadding(20, 20, 20, 20);
    }

    @Override
    public void onClick(View v) {
        // Handles the header, booking bar, retry, share, favourite and the three tabs. Except for
        // buy_bottom_lin and iv_save, none of these ids gets this listener in initView.
        switch (v.getId()) {
            case R.id.avatar:
                Intent intent = new Intent(getBaseContext(), FoodDinnerDetailActivity.class);
                intent.putExtra("shopName", dinnerDetailDatabean.getName());
                intent.putExtra("cookId", dinnerDetailDatabean.getUserId());
                startActivity(intent);
                break;
            case R.id.buy_bottom_lin:
                // Login is checked first, then a bound phone number; each failure stops here
                // before the dinner data is touched.
                if(TextUtils.isEmpty(MyApplication.getInstance().getToken())){
                    UIUtils.showToast(getBaseContext(), "请先登录", Toast.LENGTH_SHORT);
                    return;
                }else if(TextUtils.isEmpty(UserInfoUtils.getInstance(MyApplication.getInstance()).getMobile())){
                    noPhone();
                    return;
                }
                if (dinnerDetailDatabean.getDate() != null && dinnerDetailDatabean.getTime() != null) {
                    //判断该饭局是否为当前登录用户所发
                    String userId = UserInfoUtils.getInstance(MyApplication.getInstance()).getUserId();
                    // A user cannot book their own dinner: the logged-in user id is compared with
                    // the dinner's owner id.
                    if (userId.equals(dinnerDetailDatabean.getUserId())) {
                        UIUtils.showToast(getBaseContext(), "不能预定自己的饭局", Toast.LENGTH_SHORT);
                        return;
                    }
                    // Sends the whole data bean, which therefore has to be a valid Intent extra
                    // type, together with the selected session index.
                    startActivity(new Intent(getBaseContext(), DinnerReservationActivity.class).putExtra("dinnerDetailDatabean", dinnerDetailDatabean).putExtra("timePosition", timePosition));
                } else {
                    UIUtils.showToast(getBaseContext(), "饭局已售罄!", Toast.LENGTH_SHORT);
                }
                break;
            case R.id.loading_tv:
                // A click on the retry text reloads everything from the beginning.
                getDinnerDetail();
                break;
            case R.id.share:
                // The share text comes from the server, and the dinner title is passed as the
                // share title.
                ShareContentUtils.shareContent(dinnerDetailDatabean.getShareContent(), this, dinnerDetailDatabean.getTitle());
                break;
            case R.id.iv_save:
                collection();
                break;
            case R.id.menu_item:
                // Each tab case highlights its own tab and shows exactly one of the menu,
                // amenities and intro panels.
                bottomSelector(0);
                menuLin.setVisibility(View.VISIBLE);
                amenitiesrelationLin.setVisibility(View.GONE);
                introduceRel.setVisibility(View.GONE);
                break;
            case R.id.ad_item:
                bottomSelector(1);
                menuLin.setVisibility(View.GONE);
                amenitiesrelationLin.setVisibility(View.VISIBLE);
                introduceRel.setVisibility(View.GONE);
                break;
            case R.id.introduce_item:
                bottomSelector(2);
                menuLin.setVisibility(View.GONE);
                amenitiesrelationLin.setVisibility(View.GONE);
                introduceRel.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Asks the user to bind a phone number; confirming opens the binding screen and cancelling
     * just closes the dialog.
     */
    private void noPhone() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(UIUtils.getAlertDialogWrapper(this));
        dialog.setMessage("您的手机号还未绑定，请先绑定");
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(getBaseContext(), BindPhoneActivity.class));
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void collection() {
        if (TextUtils.isEmpty(MyApplication.getInstance().getToken())) {
            UIUtils.showToast(getBaseContext(), "请先登录", Toast.LENGTH_SHORT);
        } else {
            // Not cancellable, so this request cannot be aborted from the dialog.
            showDialog("加载中...", false);
            // Snapshot of the state before the toggle; the response handler flips from this value.
            isSaved = dinnerDetailDatabean.getIsFavorite() > 0 ? true : false;// 保存收藏点击前时收藏状态
            StringBuffer strBuffer = new StringBuffer("https://api.dinnerapp.example/mobile/api")
                    .append("/favorites/dinner/")
                    .append(dinnerDetailDatabean.getIsFavorite() > 0 ? "remove/" : "add/").append(dinnerId);
            HashMap<String, String> dataMap = new HashMap<>();
            dataMap.put("token", MyApplication.getInstance().getToken());
            // A local call, separate from the field, so cancelling the detail or eater request
            // never affects it.
            Call call = HttpUtils.getResponseCall(strBuffer.toString(), dataMap);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Every failure, including cancellation, dismisses the dialog and
                            // shows the network toast.
                            dismissDialog();
                            UIUtils.showToast(getBaseContext(), "网络连接失败", Toast.LENGTH_SHORT);
                        }
                    });
                }

                @Override
                public void onResponse(Response response) throws IOException {
                    final BaseBean baseBean = HttpUtils.getHttpResult(response, BaseBean.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissDialog();
                            if (baseBean != null) {
                                if (baseBean.getCode() == 200) {
                                    // The flag changes only on code 200; with any other code the
                                    // icon keeps its old state and the server message is still
                                    // shown.
                                    if (!isSaved) {
                                        dinnerDetailDatabean.setIsFavorite(1);
                                        isSaved();
                                    } else {
                                        dinnerDetailDatabean.setIsFavorite(-1);
                                        isSaved();
                                    }
                                }
                                UIUtils.showToast(getBaseContext(), baseBean.getMsg(), Toast.LENGTH_SHORT);
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * 动态添加菜单信息
     */
    private void addMenuList(List<MenuListBean> menuListBeans, LinearLayout.LayoutParams params) {
        // Adds two centred TextViews per menu entry, a 16sp black title followed by 14sp grey
        // content, so three entries add six views.
        for (MenuListBean menuListBean : menuListBeans) {
            TextView textView = new TextView(this.getBaseContext());
            textView.setGravity(Gravity.CENTER);
            textView.setText(menuListBean.getTitle());
            textView.setTextColor(getResources().getColor(R.color.black));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textView.setLayoutParams(params);
            menuLin.addView(textView);

            TextView subTv = new TextView(this.getBaseContext());
            subTv.setText(menuListBean.getContent());
            subTv.setGravity(Gravity.CENTER);
            subTv.setTextColor(getResources().getColor(R.color.grey));
            subTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            subTv.setLayoutParams(params);
            menuLin.addView(subTv);
        }
    }

    /**
     * 动态添加配套设施
     */
    private void addAmenitiesrelationList(List<AmenitiesrelationBean> amenitiesrelationList, LinearLayout.LayoutParams params) {
        // A fresh adapter is built on every load and replaces the grid's previous one.
        CommonAdapter<AmenitiesrelationBean> adapter = new CommonAdapter<AmenitiesrelationBean>(this, R.layout.layout_item_amenitiesrelation, amenitiesrelationList) {
            @Override
            protected void fillItemData(CommonViewHolder viewHolder, int position, AmenitiesrelationBean item) {
                // Each amenity shows the selected or unselected icon according to isBool, with its
                // name beside it.
                if (item.isBool()) {
                    viewHolder.setImageForView(R.id.status_img, R.drawable.xuanzhonh);
                } else {
                    viewHolder.setImageForView(R.id.status_img, R.drawable.weixuanzhong);
                }
                viewHolder.setTextForTextView(R.id.status_txt, "" + item.getName());
            }
        };
        amenities_gridView.setAdapter(adapter);
    }

    /**
     * 餐厅介绍
     */
    private void showDinnerIntroduce(DinnerDetailDataBean dinnerDetailDataBean) {
        ((TextView) findViewById(R.id.address_name)).setText(dinnerDetailDataBean.getAddress());
        // An empty or null date shows the sold-out label; a later choice in selectDinnerTime
        // replaces this line with the chosen time.
        String date = dinnerDetailDataBean.getDate();
        ((TextView) findViewById(R.id.use_date_name)).setText("使用日期：" + (TextUtils.isEmpty(date) ? "已售罄" : date));
        ((TextView) findViewById(R.id.use_time_name)).setText("持续时间：" + dinnerDetailDataBean.getDuringTime() + "小时");
        ((TextView) findViewById(R.id.use_min_guest)).setText("最少客人：" + dinnerDetailDataBean.getMinCount() + "人");
        ((TextView) findViewById(R.id.use_max_guest)).setText("最多客人：" + dinnerDetailDataBean.getMaxCount() + "人");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**使用SSO授权必须添加如下代码 */
        UMSsoHandler ssoHandler = SocializeConfig.getSocializeConfig().getSsoHandler(
                requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }

    }
}
