/*
 * Searches either alvorio items (the default) or dinners, picked once in onCreate from the
 * isAlvorio extra, and pages the results into an XListView. Hot keywords load first into a grid.
 * Tapping one, or pressing the keyboard's search key, calls searchByKeyWords, whose success
 * callback hands each page to showAlvorioListData or showDinnerListData. pageNum, loadType,
 * pageHit and hit_frist are shared state: the text watcher resets them on every edit, the
 * load-more listener advances them, and the dinner callback stores the server's hit value in them.
 * Clearing the query swaps the results list back for the keyword grid.
 */
package com.alvorio.com.alvorio.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.BaseControllerBean;
import com.alvorio.com.alvorio.bean.HotKeywordsBean;
import com.alvorio.com.alvorio.bean.SearchDinnerBean;
import com.alvorio.com.alvorio.bean.SearchAlvorioBean;
import com.alvorio.com.alvorio.utils.CommonAdapter;
import com.alvorio.com.alvorio.utils.CommonViewHolder;
import com.alvorio.com.alvorio.utils.Utils;
import com.alvorio.com.alvorio.widget.TagLinearLayout;
import com.alvorio.com.alvorio.widget.xlistview.IXListViewLoadMore;
import com.alvorio.com.alvorio.widget.xlistview.XListView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Title:  SearchActivity
 * Description:搜索页
 */
public class SearchActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    //隐食家/饭局
    private boolean isAlvorio = true;
    EditText et_search;
    GridView gv_search_kewords;
    List<String> keywordsList;
    XListView search_listView;
    /**
     * Backing list of the alvorio adapter. It is created in initData and then cleared and refilled
     * in place, so the adapter keeps seeing the same instance.
     */
    List<SearchAlvorioBean.SearchAlvorioBeanData.AlvorioItem> alvorioList;
    List<SearchDinnerBean.SearchDinnerBeanData.SearchDinnerItem> dinnerList;
    /**
     * Null until initData first runs; both show methods treat that null as the signal to build the
     * adapters.
     */
    CommonAdapter alvorioAdapter;
    //页数

    private int pageNum = 1;
    //每页大小

    private final int pageSize = 10;
    //搜索关键字

    private String searchKeyWords = "";
    //加载数据sytle 0 直接加载 1加载更多

    private int loadType = 0;
    //加载更多
    private IXListViewLoadMore pullLoadMore = new IXListViewLoadMore() {
        @Override
        public void onLoadMore() {
            // Advancing before the request means the first load-more after a fresh search asks for
            // page 2. loadType 1 makes the show methods append rather than replace.
            pageNum++;
            loadType = 1;
            // Reads the query from the field, not from searchKeyWords, and in dinner mode sends
            // the hit value stored by the previous response.
            searchByKeyWords(et_search.getText().toString(), pageNum + "", pageSize + "", pageHit);
        }
    };

    // 返回该次请求参考因子
    public int pageHit = -1;
    // 是否第一次查询
    public boolean hit_frist = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Must be read before loadHotKeyWords and before initData runs, since both branch on the
        // mode.
        isAlvorio = getIntent().getBooleanExtra("isAlvorio", true);
        initView();
        initListener();
        // The result adapter is not built here. initData runs when hot keywords arrive or when the
        // first results come back, whichever happens first.
        loadHotKeyWords();

    }

    protected void initView() {
        et_search = (EditText) this.findViewById(R.id.et_search);
        gv_search_kewords = (GridView) this.findViewById(R.id.gv_search_kewords);
        search_listView = (XListView) this.findViewById(R.id.search_listView);

        // Registers pullLoadMore, which fetches the next page of the current query.
        search_listView.setPullLoadEnable(pullLoadMore);
        search_listView.setAutoLoadEnable(true);
        // A transparent selector hides the default highlight on pressed keyword cells.
        gv_search_kewords.setSelector(new ColorDrawable(Color.TRANSPARENT));

    }

    protected void initListener() {

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions return false so their default handling still applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏键盘
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(SearchActivity.this.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    gv_search_kewords.setVisibility(View.GONE);
                    // A keyboard search always starts over at page 1 in replace mode. pageHit
                    // keeps whatever the last edit or response left in it.
                    pageNum = 1;
                    loadType = 0;
                    searchKeyWords = v.getText().toString();
                    searchByKeyWords(v.getText().toString(), pageNum + "", pageSize + "", pageHit);
                    return true;
                }
                return false;
            }
        });

        //edittext监听器
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Logger.d("", "onTextChanged:" + s);
                pageNum = 1;
                loadType = 0;
                // Any edit resets paging and the dinner hit state, so the next search is treated
                // as a first query and sends -1.
                pageHit = -1;
                hit_frist = true;
                // count is the number of characters this edit inserted, so a plain deletion lands
                // here as well as clearing the field.
                if (count <= 0) {
                    gv_search_kewords.setVisibility(View.VISIBLE);
                    search_listView.setVisibility(View.GONE);
                    // The adapter may not exist yet if neither hot keywords nor results have
                    // arrived. The list cleared follows the mode the adapter was built for.
                    if (alvorioAdapter != null) {
                        if (isAlvorio) {
                            alvorioList.clear();
                        } else {
                            dinnerList.clear();
                        }
                        alvorioAdapter.notifyDataSetChanged();
                    }
                } else {
                    gv_search_kewords.setVisibility(View.GONE);
                    search_listView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //热词列表监听器
        gv_search_kewords.setOnItemClickListener(this);

        //listView item 监听器
        search_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (isAlvorio) {
                    Intent intent = new Intent(SearchActivity.this, FoodDinnerDetailActivity.class);
                    // The data list is indexed at position minus one, so position 1 opens the
                    // first result.
                    intent.putExtra("shopName", alvorioList.get(position - 1).shopname);
                    intent.putExtra("cookId", alvorioList.get(position - 1).id);
                    startActivity(intent);
                } else {
                    // Dinner mode passes only the dinner id to the detail screen.
                    startActivity(new Intent(SearchActivity.this, DinnerDetailActivity.class).putExtra("dinnerId", dinnerList.get(position - 1).id));
                }
            }
        });
    }

    protected void initData() {
        if (isAlvorio) {
            et_search.setHint("搜索隐食家名称，标签");
        } else {
            et_search.setHint("搜索美食名称，标签");
        }
        //热词列表适配器
        CommonAdapter<String> adapter = new CommonAdapter<String>(this, R.layout.item_search_keywords, keywordsList) {
            @Override
            protected void fillItemData(CommonViewHolder viewHolder, int position, String item) {
                viewHolder.setTextForTextView(R.id.tv_keyword, "" + item);
            }
        };
        gv_search_kewords.setAdapter(adapter);

        //列表数据适配器
        alvorioList = new ArrayList<>();
        dinnerList = new ArrayList<>();
        // Only one result adapter is built, chosen by mode. alvorioAdapter holds the dinner
        // adapter in dinner mode, and showDinnerListData relies on that.
        if (isAlvorio) {
            alvorioAdapter = new CommonAdapter<SearchAlvorioBean.SearchAlvorioBeanData.AlvorioItem>(this, R.layout.item_search_alvorio_item, alvorioList) {
                @Override
                protected void fillItemData(CommonViewHolder viewHolder, int position, SearchAlvorioBean.SearchAlvorioBeanData.AlvorioItem item) {
                    viewHolder.setTextForTextView(R.id.iv_dinner_name, item.name);
                    viewHolder.setTextForTextView(R.id.tv_dinner_time, item.shopname);
                    viewHolder.setTextForTextView(R.id.tv_dinner_address, item.introduce);
                    //设置头像
                    CircleImageView circleImageView = (CircleImageView) viewHolder.getContentView().findViewById(R.id.iv_usericon);
                    // Avatars use scale 1.0; the dinner picture below uses 0.8.
                    String imageUrl = Utils.getSizeByScale(SearchActivity.this, item.imageurl, 1.0f);
                    imageLoader.displayImage(imageUrl, circleImageView, mOptions);

                    //展示标签
                    TagLinearLayout tagLinearLayout = (TagLinearLayout) viewHolder.getContentView().findViewById(R.id.ll_tal_alvorio_item);
                    Logger.e("tags", "tags" + item.tags);
                    // tags is a comma-separated string, so "a,b" yields two tags for the tag
                    // layout.
                    List<String> tags = Arrays.asList(item.tags.split(","));
                    tagLinearLayout.initLinearLayouttags(tags, 200);
                }
            };
        } else {
            alvorioAdapter = new CommonAdapter<SearchDinnerBean.SearchDinnerBeanData.SearchDinnerItem>(this, R.layout.item_search_dinner, dinnerList) {
                @Override
                protected void fillItemData(CommonViewHolder viewHolder, int position, SearchDinnerBean.SearchDinnerBeanData.SearchDinnerItem item) {
                    viewHolder.setTextForTextView(R.id.iv_dinner_name, item.dinnertitle);
                    viewHolder.setTextForTextView(R.id.tv_dinner_time, "时间：" + item.datetime);
                    viewHolder.setTextForTextView(R.id.tv_dinner_address, "地址：" + item.address);
                    //设置头像
                    CircleImageView circleImageView = (CircleImageView) viewHolder.getContentView().findViewById(R.id.iv_usericon);
                    String imageUrl = Utils.getSizeByScale(SearchActivity.this, item.thumbnailurlforuser, 1.0f);
                    imageLoader.displayImage(imageUrl, circleImageView, mOptions);
                    //展示图片
                    ImageView iv_dinner_icon = (ImageView) viewHolder.getContentView().findViewById(R.id.iv_dinner_icon);
                    String url = Utils.getSizeByScale(SearchActivity.this, item.thumbnailurlfordinner, 0.8f);
                    imageLoader.displayImage(url, iv_dinner_icon, mOptions);
                    viewHolder.setTextForTextView(R.id.tv_username, item.nameforuser);
                    // A price of 88 is shown as "￥88/人".
                    viewHolder.setTextForTextView(R.id.tv_price, "￥" + item.price + "/人");

                }
            };
        }

        search_listView.setAdapter(alvorioAdapter);
    }

    protected void showAlvorioListData(List<SearchAlvorioBean.SearchAlvorioBeanData.AlvorioItem> tempAlvorioList) {
        // When results arrive before the hot keywords, initData runs here with an empty keyword
        // list, so the result lists and adapter exist.
        if (alvorioAdapter == null) {
            if (keywordsList == null) {
                keywordsList = new ArrayList<>();
            }
            initData();
        }
        // loadType 0 (new search) replaces the list; loadType 1 (load more) appends to it.
        if (loadType == 0) {
            alvorioList.clear();
        }

        if (tempAlvorioList != null && tempAlvorioList.size() > 0) {
            alvorioList.addAll(tempAlvorioList);
        }

        alvorioAdapter.notifyDataSetChanged();
        search_listView.showPullLoad();
        // A null page or one shorter than 10 items, for example 7, marks the end of the results.
        if (tempAlvorioList == null || tempAlvorioList.size() < 10) {
            search_listView.noMoreForShow();
        }
    }

    /**
     * Dinner counterpart of showAlvorioListData. It keeps the same replace, append and
     * end-of-results rules, but writes to dinnerList through the shared adapter.
     */
    protected void showDinnerListData(List<SearchDinnerBean.SearchDinnerBeanData.SearchDinnerItem> tempAlvorioList) {
        if (alvorioAdapter == null) {
            if (keywordsList == null) {
                keywordsList = new ArrayList<>();
            }
            initData();
        }
        if (loadType == 0) {
            dinnerList.clear();
        }

        if (tempAlvorioList != null && tempAlvorioList.size() > 0) {
            dinnerList.addAll(tempAlvorioList);
        }

        alvorioAdapter.notifyDataSetChanged();
        search_listView.showPullLoad();
        if (tempAlvorioList == null || tempAlvorioList.size() < 10) {
            search_listView.noMoreForShow();
        }
    }

    private void clearListView() {
        if (loadType == 0) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm:ss");
            search_listView.stopRefresh(dateFormat.format(new Date()));
        } else {
            search_listView.stopLoadMore();
        }
    }

    /**
     * 加载热门搜索关键词
     */
    protected void loadHotKeyWords() {
        // On success the callback stores the server's suggestions and builds the adapters. A
        // non-200 code goes to onLoadError with the server message.
        HotKeywordsBean hotKeywordsBean = new HotKeywordsBean(this);
        hotKeywordsBean.setOnLoadData(new BaseControllerBean<HotKeywordsBean.HotKeywordsList>(this) {
            @Override
            public void onLoadSuccess(HotKeywordsBean.HotKeywordsList t) {
                dismissDialog();
                if (t.getCode() == 200) {
                    keywordsList = t.data.suggestions;
                    initData();
                } else {
                    onLoadError(t.getMsg());
                }
            }
        });

        // isAlvorio selects which set of hot keywords is requested.
        hotKeywordsBean.getKeywordsBean(isAlvorio);
    }

    /**
     * 通过关键字查询
     *
     * @param keyWords 关键字
     * @param page     页
     * @param pageSize 页大小
     * @param hit      搜索因子
     */
    protected void searchByKeyWords(String keyWords, String page, final String pageSize, final int hit) {
        // Each call builds a new bean and callback. The mode decides the endpoint, the list type
        // and which show method receives the page.
        if (isAlvorio) {
            SearchAlvorioBean foodDinnerBean = new SearchAlvorioBean(this);
            foodDinnerBean.setOnLoadData(new BaseControllerBean<SearchAlvorioBean.SearchAlvorioBeanData>(this) {
                @Override
                public void onLoadSuccess(SearchAlvorioBean.SearchAlvorioBeanData t) {
                    dismissDialog();
                    if (t.getCode() == 200) {
                        List<SearchAlvorioBean.SearchAlvorioBeanData.AlvorioItem> tempAlvorioList = t.data.list;
                        showAlvorioListData(tempAlvorioList);
                        // pageSize arrives as a string and is parsed back for this comparison. A
                        // short page also turns auto loading off.
                        if (tempAlvorioList == null || tempAlvorioList.size() < Integer.valueOf(pageSize)) {
                            search_listView.setAutoLoadEnable(false);
                            search_listView.noMoreForShow();
                        }
                    } else {
                        onLoadError(t.getMsg());
                    }
                }
            });
            foodDinnerBean.searchAlvorioByKeyWords(keyWords, page, pageSize);
        } else {
            SearchDinnerBean searchDinnerBean = new SearchDinnerBean(this);
            searchDinnerBean.setOnLoadData(new BaseControllerBean<SearchDinnerBean.SearchDinnerBeanData>(this) {
                @Override
                public void onLoadSuccess(SearchDinnerBean.SearchDinnerBeanData t) {
                    dismissDialog();
                    if (t.getCode() == 200) {
                        // A hit of -1 leaves pageHit unchanged. The first response after an edit
                        // that carries any other hit resets pageNum to 1; later responses only
                        // update pageHit. Example: a new search returns hit 5, so the next
                        // load-more asks for page 2 with hit 5.
                        if (t.data.hit != -1) {
                            if (hit_frist) {
                                pageNum = 1;
                                hit_frist = false;
                            }
                            pageHit = t.data.hit;
                        }
                        List<SearchDinnerBean.SearchDinnerBeanData.SearchDinnerItem> tempDinnerList = t.data.list;
                        showDinnerListData(tempDinnerList);
                        if (tempDinnerList == null || tempDinnerList.size() < Integer.valueOf(pageSize)) {
                            search_listView.setAutoLoadEnable(false);
                            search_listView.noMoreForShow();
                        }
                    } else {
                        onLoadError(t.getMsg());
                    }
                }
            });
            // The dinner search also passes the hit value; the alvorio search does not.
            searchDinnerBean.searchAlvorioByKeyWords(keyWords, page, pageSize, hit);
        }


    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (keywordsList != null && keywordsList.size() > 0) {
            String keyword = keywordsList.get(position);
            // setText fires the text watcher first. The watcher resets pageNum, loadType and
            // pageHit to -1 and shows the results list, so the search below starts fresh.
            et_search.setText("" + keyword);
            et_search.setSelection(keyword.length());
            // The literal page and size match pageNum 1 and pageSize 10.
            searchByKeyWords(keyword, "1", "10", pageHit);
        }

    }
}
