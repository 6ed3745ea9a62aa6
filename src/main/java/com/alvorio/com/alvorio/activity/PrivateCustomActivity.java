/*
 * Builds the private custom dinner form from option lists fetched from /customMade/baseInfo. Once
 * the reply sets privateCustomBaseInfoBean, showData fills a single-choice grid of dinner types, a
 * multi-choice grid of amenities, and a two-level cooking-style picker. First-level styles are
 * buttons laid out in rows of four, each row followed by its own grid. All row grids share one
 * adapter and one backing list, so picking a first-level style reloads that list with its
 * sub-styles and shows the grid under its row. Selection lives in the index fields, and each
 * adapter redraws its rows from them after notifyDataSetChanged.
 */
package com.alvorio.com.alvorio.activity;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.PrivateCustomBaseInfoBaseBean;
import com.alvorio.com.alvorio.bean.PrivateCustomBaseInfoBean;
import com.alvorio.com.alvorio.bean.PrivateCustomBaseInfoDataBean;
import com.alvorio.com.alvorio.utils.CommonAdapter;
import com.alvorio.com.alvorio.utils.CommonViewHolder;
import com.alvorio.com.alvorio.utils.DensityUtil;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.utils.UIUtils;
import com.alvorio.com.alvorio.widget.NoScrollGridView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PrivateCustomActivity extends AddressBaseActivity implements View.OnClickListener {
    //宴会类型的布局
    private NoScrollGridView dinnerTypeGv;
    //装饰设备的布局
    private NoScrollGridView dinnerDeviceGv;
    //烹饪风格线性布局
    private LinearLayout dinnerCookStyleLin;
    //宴会类型的适配器
    private CommonAdapter<PrivateCustomBaseInfoDataBean> dinnerTypeAdapter;
    //装饰设备适配器
    private CommonAdapter<PrivateCustomBaseInfoDataBean> dinnerDeviceAdapter;
    //二级烹饪风格的适配器
    private CommonAdapter<PrivateCustomBaseInfoDataBean> subDinnerCookStyleAdapter;
    //创建全局的基本信息类
    private PrivateCustomBaseInfoBean privateCustomBaseInfoBean;
    //一级烹饪风格的Button分组对象
    private SparseArray<Button> dinnerCookStyleGroups;
    //设备记录选择位置的数组
    private ArrayList<Integer> dinnerDeviceIndexs;
    //临时选中具体烹饪风格的二级风格数组
    private ArrayList<PrivateCustomBaseInfoDataBean> subDinnerCookStyles;
    //烹饪风格位置的数组
    private ArrayList<Integer> dinnerCookStyleIndexs;
    //记录添加的具体风格的gridView的临时变量
    private NoScrollGridView preNoScrollGridView;

    //当前选中Button的id
    private int dinnerTypeIndex = -1;
    /**
     * Both indexes use -1 for no selection; dinnerTypeIndex is the chosen dinner-type position and
     * dinnerCookStyleIndex the chosen first-level cooking style, which is also its button id.
     */
    private int dinnerCookStyleIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_custom);
        //初始化化整个控件
        initView();
        //获得基本信息
        getPrivateCustomBaseInfo();
    }

    private void initView() {
        ((TextView) findViewById(R.id.title)).setText("私人定制");
        //初始化布局中的宴会类型
        dinnerTypeGv = (NoScrollGridView) findViewById(R.id.pc_dinner_type_gv);
        //装饰设备的布局
        dinnerDeviceGv = (NoScrollGridView) findViewById(R.id.pc_dinner_device_gv);
        //烹饪风格布局
        dinnerCookStyleLin = (LinearLayout) findViewById(R.id.pc_dinner_cookstyle_lin);
    }


    @Override
    public void onClick(View v) {

    }

    /**
     * 获取定制的基本信息
     */
    private void getPrivateCustomBaseInfo() {
        showDialog("");
        StringBuffer strBuffer = new StringBuffer("http://api.dining.example/mobile/api")
                .append("/customMade/baseInfo");

        // The base-info request sends no parameters.
        HashMap<String, String> dataMap = new HashMap<>();

        Call call = HttpUtils.getResponseCall(strBuffer.toString()
                , dataMap);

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
                // Parsed on OkHttp's background thread; only the UI work below is posted to the UI
                // thread.
                final PrivateCustomBaseInfoBaseBean privateCustomBaseInfoBaseBean = HttpUtils.getHttpResult(response, PrivateCustomBaseInfoBaseBean.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        if (privateCustomBaseInfoBaseBean != null) {
                            int code = privateCustomBaseInfoBaseBean.getCode();
                            // Only code 200 stores the data and builds the form; other codes show
                            // the server message, and a null parse result just closes the dialog.
                            if (200 == code) {
                                privateCustomBaseInfoBean = privateCustomBaseInfoBaseBean.getData();
                                //开始初始化数据
                                showData();
                            } else {
                                //展示的错误信息
                                UIUtils.showToast(getBaseContext(), privateCustomBaseInfoBaseBean.getMsg(), Toast.LENGTH_SHORT);
                            }
                        }
                    }
                });
            }
        });
    }

    private void showData() {
        //展示数据
        List<PrivateCustomBaseInfoDataBean> dinnerTypes = privateCustomBaseInfoBean.getDinnerType();
        // With no dinner types the grid gets no adapter and stays empty.
        if (dinnerTypes != null && dinnerTypes.size() > 0) {
            // Single choice: each row compares its position with dinnerTypeIndex, so after a tap
            // changes the index and notifyDataSetChanged redraws all rows, only the tapped one is
            // selected. For example, with index 0 a tap on position 2 sets it to 2 and row 0
            // redraws unselected.
            dinnerTypeAdapter = new CommonAdapter<PrivateCustomBaseInfoDataBean>(this, R.layout.item_private_custom_dinner_type, dinnerTypes) {
                @Override
                protected void fillItemData(CommonViewHolder viewHolder, final int position, PrivateCustomBaseInfoDataBean item) {
                    Button dinnerTypeBtn = (Button) viewHolder.getContentView().findViewById(R.id.pc_dinner_type_btn);
                    dinnerTypeBtn.setText(item.getName());
                    //判断当前的位置
                    if (position == dinnerTypeIndex) {
                        dinnerTypeBtn.setSelected(true);
                    } else {
                        dinnerTypeBtn.setSelected(false);
                    }
                    //增加点击事件
                    dinnerTypeBtn.setOnClickListener(new View.OnClickListener() {
                        // The listener is set again on every fillItemData, so a reused button
                        // always records the position it is currently showing.
                        @Override
                        public void onClick(View v) {
                            dinnerTypeIndex = position;
                            //刷新数据
                            notifyDataSetChanged();
                        }
                    });
                }
            };
            //设置适配器
            dinnerTypeGv.setAdapter(dinnerTypeAdapter);
        }
        //初始化获取装饰设备的list
        List<PrivateCustomBaseInfoDataBean> dinnerDevices = privateCustomBaseInfoBean.getAmenities();
        //装饰信息是否存在
        if (dinnerDevices != null && dinnerDevices.size() > 0) {
            //创建用于存储选中位置索引的ArrayList
            dinnerDeviceIndexs = new ArrayList<>();
            // Multi choice: dinnerDeviceIndexs holds the positions of the selected amenities, and
            // each row shows the selected image and state if its position is in that list.
            dinnerDeviceAdapter = new CommonAdapter<PrivateCustomBaseInfoDataBean>(this, R.layout.item_private_custom_dinner_device, dinnerDevices) {
                @Override
                protected void fillItemData(CommonViewHolder viewHolder, final int position, PrivateCustomBaseInfoDataBean item) {
                    TextView deviceName = (TextView) viewHolder.getContentView().findViewById(R.id.pc_device_name);
                    deviceName.setText(item.getName());
                    LinearLayout deviceFl = (LinearLayout) viewHolder.getContentView().findViewById(R.id.pc_device_fl);
                    ImageView deviceImg = (ImageView) viewHolder.getContentView().findViewById(R.id.pc_device_img);
                    //判断当前DeviceType是否被选中
                    if (dinnerDeviceIndexs.contains(position)) {
                        //显示选中后的image和颜色
                        imageLoader.displayImage(item.getSelectedImageurl(), deviceImg, mOptions);
                        deviceName.setSelected(true);
                    } else {
                        //显示默认的image和颜色
                        imageLoader.displayImage(item.getImageurl(), deviceImg, mOptions);
                        deviceName.setSelected(false);
                    }
                    // Tapping the whole item container toggles the amenity through
                    // dinnerDeviceAdapterSelector.
                    deviceFl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //被点击时候的事件
                            dinnerDeviceAdapterSelector(position);
                        }
                    });
                }
            };
            dinnerDeviceGv.setAdapter(dinnerDeviceAdapter);
        }
        //二级烹饪风格gridview的数据和适配器
        subDinnerCookStyles = new ArrayList<>();
        // subDinnerCookStyles starts empty and is refilled in showSubCookStyleGridView; selected
        // sub-styles are tracked by position in dinnerCookStyleIndexs, which cookStyleSelect
        // creates.
        subDinnerCookStyleAdapter = new CommonAdapter<PrivateCustomBaseInfoDataBean>(this, R.layout.item_private_custom_dinner_cookstyle_sub, subDinnerCookStyles) {
            @Override
            protected void fillItemData(CommonViewHolder viewHolder, final int position, PrivateCustomBaseInfoDataBean item) {
                Button dinnerTypeBtn = (Button) viewHolder.getContentView().findViewById(R.id.pc_dinner_type_btn);
                dinnerTypeBtn.setText(item.getName());
                //判断是否需要显示已被选择
                // 判断当前的位置
                if (dinnerCookStyleIndexs.contains(position)) {
                    // Selection is reapplied on every bind because grid views reuse item views.
                    dinnerTypeBtn.setSelected(true);
                } else {
                    dinnerTypeBtn.setSelected(false);
                }
                //增加点击事件
                dinnerTypeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //选择或取消二级烹饪风格
                        dinnerCookStyleAdapterSelector(position);
                    }
                });
            }
        };
        // Builds the first-level rows last, since each row's grid is given
        // subDinnerCookStyleAdapter created just above.
        cookStyleSelect();
    }

    /**
     * 烹饪风格选择
     */
    private void cookStyleSelect() {
        //烹饪风格的数据
        List<PrivateCustomBaseInfoDataBean> dinnerCookStyles = privateCustomBaseInfoBean.getCookstyle();
        if (dinnerCookStyles != null && dinnerCookStyles.size() > 0) {
            // These containers exist only when cooking styles were returned.
            dinnerCookStyleIndexs = new ArrayList<>();
            dinnerCookStyleGroups = new SparseArray<>();
            int length = dinnerCookStyles.size();
            //计算一级的按钮的宽度
            int width = (int) ((DensityUtil.getWidthInPx(getBaseContext()) - DensityUtil.dip2px(60)) / 4.0F);
            // Every button gets this same params object: the computed width, 45dp high, with a
            // 10dp right margin set next.
            LinearLayout.LayoutParams rgParams = new LinearLayout.LayoutParams(width, DensityUtil.dip2px(45));
            //按钮之间的间隔
            rgParams.rightMargin = DensityUtil.dip2px(10);
            LinearLayout linearLayout = null;
            NoScrollGridView noScrollGridView = null;
            for (int i = 0; i < length; i++) {
                // A new row starts at indexes 0, 4, 8 and so on; e.g. 6 styles give a row with
                // buttons 0–3 and a row with 4–5, each with its own sub-style grid.
                if (i == 0 || i % 4 == 0) {
                    View view = LayoutInflater.from(this).inflate(R.layout.layout_pc_dinner_cookstyle, null);
                    linearLayout = (LinearLayout) view.findViewById(R.id.item_dinner_cookstyle_lin);
                    noScrollGridView = (NoScrollGridView) view.findViewById(R.id.pc_dinner_cookstyle_gv);
                    //给gridView添加适配器
                    noScrollGridView.setAdapter(subDinnerCookStyleAdapter);
                    // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
                    dinnerCookStyleLin.addView(view, -1, -2);
                }
                // Each button is passed the current row's layout and grid, so its sub-styles open
                // under its own row.
                addCookStyleItemGroup(dinnerCookStyles.get(i), linearLayout, i, rgParams, noScrollGridView);
            }
        }
    }

    /**
     * 给分组布局添加子按钮
     *
     * @param privateCustomBaseInfoDataBean 被添加的一级风格菜谱
     * @param radioGroup                    添加菜谱集合
     * @param position                      当前风格的位置索引
     * @param params                        布局的样式文件
     * @param noScrollGridView              二级风格信息展示布局
     */
    private void addCookStyleItemGroup(PrivateCustomBaseInfoDataBean privateCustomBaseInfoDataBean, LinearLayout radioGroup, int position, LinearLayout.LayoutParams params, NoScrollGridView noScrollGridView) {
        Button rb = (Button) LayoutInflater.from(this).inflate(R.layout.layout_pc_cookstyle_item_rb, null);
        rb.setText(privateCustomBaseInfoDataBean.getName());
        // The button id equals the style index, the same key used in dinnerCookStyleGroups.
        rb.setId(position);
        //设置按钮布局样式
        rb.setLayoutParams(params);
        //记录某个小分组对象
        dinnerCookStyleGroups.put(position, rb);
        //添加点击事件
        addCookStyleItemButtonListener(privateCustomBaseInfoDataBean, position, rb, noScrollGridView);
        //添加在小分组对应的线性布局对象
        radioGroup.addView(rb);
    }

    /**
     * 添加点击事件
     *
     * @param privateCustomBaseInfoDataBean 当前点击的
     * @param position                      当前风格的位置
     * @param button                        被添加的按钮
     * @param noScrollGridView              父布局的GRidView
     */
    private void addCookStyleItemButtonListener(final PrivateCustomBaseInfoDataBean privateCustomBaseInfoDataBean, final int position, final Button button, final NoScrollGridView noScrollGridView) {
        //添加点击事件
        button.setOnClickListener(new View.OnClickListener() {
                                      // Tapping the already selected first-level style does
                                      // nothing, so its sub-style choices are kept.
                                      @Override
                                      public void onClick(View v) {
                                          //判断当前的按钮
                                          if (dinnerCookStyleIndex != position) {
                                              //取消之前选择的一级风格
                                              if (-1 != dinnerCookStyleIndex) {
                                                  // The previous button is found by index in
                                                  // dinnerCookStyleGroups and deselected before the
                                                  // new one is selected.
                                                  dinnerCookStyleGroups.get(dinnerCookStyleIndex).setSelected(false);
                                              }
                                              //选中一级风格
                                              dinnerCookStyleGroups.get(position).setSelected(true);
                                              //显示自己的二级风格的gridview
                                              showSubCookStyleGridView(privateCustomBaseInfoDataBean, noScrollGridView, position);
                                          }
                                      }
                                  }
        );
    }

    /**
     * 将二级风格的gridView显示出来
     *
     * @param privateCustomBaseInfoDataBean 被显示的数据
     * @param noScrollGridView              被操作的项目
     */
    private void showSubCookStyleGridView(PrivateCustomBaseInfoDataBean privateCustomBaseInfoDataBean, NoScrollGridView noScrollGridView, int position) {
        //隐藏掉之前显示的二级风格
        if (preNoScrollGridView != null) {
            // The grid shown for the previous style is hidden first, even if the new style has no
            // sub-styles to show.
            preNoScrollGridView.setVisibility(View.GONE);
        }
        List<PrivateCustomBaseInfoDataBean> privateCustomBaseInfoDataBeans = privateCustomBaseInfoDataBean.getCustomMadeCookstyleList();
        // When the new style has no sub-styles, no grid is made visible and subDinnerCookStyles
        // and dinnerCookStyleIndexs keep their earlier contents; dinnerCookStyleIndex is still
        // updated below.
        if (privateCustomBaseInfoDataBeans != null && privateCustomBaseInfoDataBeans.size() > 0 && dinnerCookStyleIndex != position) {
            //记录这次的GridView
            preNoScrollGridView = noScrollGridView;
            noScrollGridView.setVisibility(View.VISIBLE);
            //加载新的数据
            subDinnerCookStyles.clear();
            // Sub-style selections are positions in the old list, so they are cleared before the
            // list is replaced.
            dinnerCookStyleIndexs.clear();
            subDinnerCookStyles.addAll(privateCustomBaseInfoDataBeans);
            // One adapter backs every row grid, so this refresh fills the grid just made visible.
            subDinnerCookStyleAdapter.notifyDataSetChanged();
        }
        //将当前选中的一级风格进行存储
        dinnerCookStyleIndex = position;
    }

    /**
     * 装饰设备的点击事件
     */
    private void dinnerDeviceAdapterSelector(Integer position) {
        //当前装饰设备是否存在数组中
        if (dinnerDeviceIndexs.contains(position)) {
            //移除装饰设备位置
            dinnerDeviceIndexs.remove(position);
        } else {
            //添加装饰设备位置
            dinnerDeviceIndexs.add(position);
        }
        //刷新数据
        dinnerDeviceAdapter.notifyDataSetChanged();
    }

    /**
     * 二级烹饪风格的选择事件
     */
    private void dinnerCookStyleAdapterSelector(Integer position) {
        if (dinnerCookStyleIndexs.contains(position)) {
            // position is an Integer, so ArrayList.remove(Object) removes that value rather than
            // the element at that index; e.g. with [3, 0] a tap on position 0 leaves [3], not [0].
            // dinnerDeviceAdapterSelector relies on the same overload.
            dinnerCookStyleIndexs.remove(position);
        } else {
            dinnerCookStyleIndexs.add(position);
        }
        // Redrawing lets each sub-style row re-read its selected state from dinnerCookStyleIndexs.
        subDinnerCookStyleAdapter.notifyDataSetChanged();
    }


}
