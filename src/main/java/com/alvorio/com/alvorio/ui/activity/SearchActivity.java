/*
 * Search screen with hot keywords, persistent search history and paged results for two modes,
 * chefs and dinners. Typing, tapping a keyword or tapping a history entry leads to searchKeyword,
 * which first moves the keyword to the front of the current mode's history and then starts a bean
 * request. Result callbacks arrive in onYsjResult or onDinnerResult, which fill the shared result
 * lists and adjust the list footer and empty view. Each mode's history lives twice: as a list in
 * memory and as one joined string in shared preferences, and recordSearchHistory and clearHistory
 * keep the two in step. switchSearchType swaps which keyword and history lists back the shared
 * grid and history adapters.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.HotKeywordsBean;
import com.alvorio.com.alvorio.bean.SearchDinnerBean;
import com.alvorio.com.alvorio.bean.SearchAlvorioBean;
import com.alvorio.com.alvorio.widget.NoScrollGridView;
import com.alvorio.com.alvorio.widget.NoScrollListView;
import com.alvorio.com.alvorio.widget.xlistview.XListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Search with two modes: chefs (isAlvorio, labelled "主厨") and dinners ("饭局"). Each mode has its
 * own hot keywords, results and stored history, and isAlvorio picks which set is used.
 */
public class SearchActivity extends BaseSwipeBackActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    EditText searchEdit;
    private TextView typeText;
    NoScrollGridView keywordGrid;
    XListView dinnerListView;
    /**
     * Result list for chef mode; dinnerListView holds dinner results. Each has its own adapter,
     * footer and empty view.
     */
    XListView ysjListView;

    /**
     * Hot keywords cached per mode. keywords is the list actually shown in the grid, and mode
     * switches copy one of these caches into it.
     */
    ArrayList<String> dinnerKeywords;
    ArrayList<String> ysjKeywords;
    List<String> keywords;
    List<SearchAlvorioBean.SearchAlvorioBeanData.AlvorioItem> ysjResults;
    List<SearchDinnerBean.SearchDinnerBeanData.SearchDinnerItem> dinnerResults;

    com.alvorio.com.alvorio.utils.CommonAdapter keywordAdapter;
    /**
     * Backing list of historyAdapter, refilled from the history list of whichever mode is active.
     */
    ArrayList<String> displayHistory;
    com.alvorio.com.alvorio.utils.CommonAdapter dinnerAdapter;

    com.alvorio.com.alvorio.utils.CommonAdapter ysjAdapter;

    TextView emptyView;
    TextView ysjEmptyView;

    private View popupView;
    private PopupWindow selectPopup;

    private NoScrollListView historyList;
    private com.alvorio.com.alvorio.utils.CommonAdapter historyAdapter;
    private LinearLayout historyLayout;
    private TextView historyTitle;

    private ArrayList<String> historyYsjList;
    private ArrayList<String> dinnerHistoryList;

    boolean isAlvorio = true;
    /**
     * Page number sent with a search. The code shown only sets it to 1.
     */
    int page = 1;
    final int pageSize = 10;
    /**
     * 0 means the first page: results replace the current list instead of being appended, and
     * stopLoadMore does nothing.
     */
    int pageIndex=0;

    /**
     * Passed to dinner searches only; chef searches ignore it.
     */
    public int filterType = -1;
    public boolean enableLoadMore = true;
    /**
     * Joins history entries in shared preferences. String.split treats it as a regex, but neither
     * % nor & is special, so it splits literally.
     */
    private final String HISTORY_SEPARATOR = "%&";

    /**
     * Persisted form of each history, newest first, e.g. "c%&b%&a" for the list [c, b, a].
     */
    private String dinnerHistoryStr;
    private String ysjHistoryStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // The starting mode comes from the "isAlvorio" extra, defaulting to chefs.
        isAlvorio = getIntent().getBooleanExtra("isAlvorio", true);
        // initEmptyView adds header views, which must happen before initAdapters calls setAdapter
        // on the same lists, since older Android versions reject headers added after an adapter.
        initViews();
        initEmptyView();
        initAdapters();
        bindListeners();
        // Hot keywords for both modes are requested up front, dinner first and then chef.
        loadHotKeywords(false);
        loadHotKeywords(true);
    }

    protected void initViews() {
        searchEdit = (EditText) findViewById(R.id.et_search);
        keywordGrid = (NoScrollGridView) findViewById(R.id.gv_search_kewords);
        dinnerListView = (com.alvorio.com.alvorio.widget.xlistview.XListView) findViewById(R.id.search_listView);
        ysjListView = (com.alvorio.com.alvorio.widget.xlistview.XListView) findViewById(R.id.search_ysj_listView);
        historyLayout = (LinearLayout) findViewById(R.id.lin_search_history);
        // loadMoreListener is a field initializer, so it already exists when onCreate reaches this
        // line.
        dinnerListView.setPullLoadEnable(loadMoreListener);
        ysjListView.setPullLoadEnable(loadMoreListener);
        typeText = (TextView)findViewById(R.id.tv_select_type);
        // A transparent selector hides the grid's default tap highlight.
        keywordGrid.setSelector(new ColorDrawable(0));
        historyList = (NoScrollListView)findViewById(R.id.search_history_listView);
        historyTitle = (TextView)findViewById(R.id.tv_search_history);
    }

    private void initEmptyView(){
        View emptyFooter = LayoutInflater.from(this).inflate(R.layout.layout_empty_view, null);
        emptyView = (TextView)emptyFooter.findViewById(R.id.empty);
        // A view has one parent, so each result list gets its own empty view. The update*EmptyView
        // methods toggle the one of the mode that reported.
        dinnerListView.addHeaderView(emptyFooter);
        View ysjEmptyFooter = LayoutInflater.from(this).inflate(R.layout.layout_empty_view, null);
        ysjEmptyView = (TextView)ysjEmptyFooter.findViewById(R.id.empty);
        ysjListView.addHeaderView(ysjEmptyFooter);
    }

    protected void bindListeners() {
        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        keywordGrid.setOnItemClickListener(this);
        historyList.setOnItemClickListener(new SearchHistoryItemClickListener(this));
        dinnerListView.setOnItemClickListener(new SearchDinnerClickListener(this));
        ysjListView.setOnItemClickListener(new SearchChefClickListener(this));
    }

    /**
     * Clears both modes' results, not only the active one, and resets page to 1 before searching.
     * The keyword grid stays hidden from then on.
     */
    void refreshSearch(String key){
        keywordGrid.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        ysjEmptyView.setVisibility(View.GONE);

        ysjResults.clear();
        dinnerResults.clear();

        ysjAdapter.notifyDataSetChanged();
        dinnerAdapter.notifyDataSetChanged();

        page = 1;
        searchKeyword(key, ""+page, ""+pageSize, filterType);
    }

    protected void initAdapters(){
        // The hint, the type label and the first history shown all follow the mode read in
        // onCreate.
        if(isAlvorio) searchEdit.setHint(R.string.search_alvorio_str);
        else searchEdit.setHint(R.string.search_dinner_str);
        ysjResults = new ArrayList<>();
        dinnerResults = new ArrayList<>();

        keywords = new ArrayList<>();
        dinnerKeywords = new ArrayList<>();
        ysjKeywords = new ArrayList<>();
        dinnerHistoryList = new ArrayList<>();
        historyYsjList = new ArrayList<>();
        keywordAdapter = new SearchKeywordAdapter(this, this,
                R.layout.item_search_keywords, keywords);
        keywordGrid.setAdapter(keywordAdapter);

        typeText.setText(isAlvorio? "主厨":"饭局");

        displayHistory = new ArrayList<>();
        // Both histories are loaded now so that switchSearchType can swap them later without
        // touching storage.
        loadDinnerHistory();
        loadYsjHistory();

        displayHistory.addAll(isAlvorio? historyYsjList:dinnerHistoryList);
        historyAdapter = new SearchNameAdapter(this, this, R.layout.item_sample_list, displayHistory);
        historyList.setAdapter(historyAdapter);
        // The history section is made visible only when there is something to show; otherwise it
        // keeps its layout visibility.
        if(displayHistory.size()>0){
            historyLayout.setVisibility(View.VISIBLE);
            historyTitle.setVisibility(View.VISIBLE);
        }

        // Column width is a third of the screen width, e.g. 360 px on a 1080 px screen.
        int columnWidth = (int)(com.alvorio.com.alvorio.utils.DisplayUtil.getScreenWidth() / 3f);
        ysjAdapter = new ChefListAdapter(this, this,
                R.layout.item_collection_alvorio, ysjResults, columnWidth);
        ysjListView.setAdapter(ysjAdapter);

        dinnerAdapter = new DinnerListAdapter(this, this, R.layout.item_search_dinner, dinnerResults);
        dinnerListView.setAdapter(dinnerAdapter);
    }

    private void loadDinnerHistory(){
        dinnerHistoryStr = com.alvorio.com.alvorio.utils.SharedPrefsUtils.getInstance(MyApplication.getInstance()).getString("dinner_history", "");
        // An empty stored string means no history; splitting "" would add one empty entry instead.
        if(!TextUtils.isEmpty(dinnerHistoryStr)){
            dinnerHistoryList.addAll(Arrays.asList(dinnerHistoryStr.split(HISTORY_SEPARATOR)));
        }
    }

    private void loadYsjHistory(){
        ysjHistoryStr = com.alvorio.com.alvorio.utils.SharedPrefsUtils.getInstance(MyApplication.getInstance()).getString("ysj_history", "");
        if(!TextUtils.isEmpty(ysjHistoryStr)){
            historyYsjList.addAll(Arrays.asList(ysjHistoryStr.split(HISTORY_SEPARATOR)));
        }
    }

    /**
     * Moves the keyword to the front of the active mode's history, removing its earlier copy, caps
     * the list at 10 entries, and writes the joined string back. Example: stored "b%&a" with a
     * search for a removes a, leaving "b", then prepends "a%&", giving "a%&b" and the list [a, b].
     */
    private void recordSearchHistory(String keyword){
        if(isAlvorio){
            if(historyYsjList.contains(keyword)){
                int targetIndex = historyYsjList.indexOf(keyword);
                historyYsjList.remove(targetIndex);
                // Both patterns are tried because an entry has the separator after it unless it is
                // last, and before it unless it is first; a lone entry has none and empties the string.
                ysjHistoryStr = ysjHistoryStr.replace(keyword+HISTORY_SEPARATOR, "");
                ysjHistoryStr = ysjHistoryStr.replace(HISTORY_SEPARATOR+keyword, "");
                if(historyYsjList.isEmpty()) ysjHistoryStr = "";
            }
            // At 10 entries the oldest (index 9) is dropped from both forms before the new one is
            // prepended, so at most 10 are kept.
            if(historyYsjList.size()==10){
                ysjHistoryStr = ysjHistoryStr.replace(historyYsjList.get(9)+HISTORY_SEPARATOR, "");
                ysjHistoryStr = ysjHistoryStr.replace(HISTORY_SEPARATOR+historyYsjList.get(9), "");
                historyYsjList.remove(9);
            }
            // With an empty list the keyword is stored alone, so no separator trails it.
            ysjHistoryStr = ((historyYsjList.size()==0? keyword : keyword+ HISTORY_SEPARATOR) + ysjHistoryStr);
            com.alvorio.com.alvorio.utils.SharedPrefsUtils.getInstance(MyApplication.getInstance()).putString("ysj_history", ysjHistoryStr);
            // The list is changed after the string is built, so the size test above still sees the
            // count without the new keyword.
            historyYsjList.add(0, keyword);
            displayHistory.clear();
            displayHistory.addAll(historyYsjList);
            historyAdapter.notifyDataSetChanged();
        }else{
            if(dinnerHistoryList.contains(keyword)){
                int targetIndex = dinnerHistoryList.indexOf(keyword);
                dinnerHistoryList.remove(targetIndex);
                dinnerHistoryStr = dinnerHistoryStr.replace(keyword+HISTORY_SEPARATOR, "");
                dinnerHistoryStr = dinnerHistoryStr.replace(HISTORY_SEPARATOR+keyword, "");
                if(dinnerHistoryList.isEmpty()) dinnerHistoryStr = "";
            }
            if(dinnerHistoryList.size()==10){
                dinnerHistoryStr = dinnerHistoryStr.replace(dinnerHistoryList.get(9)+HISTORY_SEPARATOR, "");
                dinnerHistoryStr = dinnerHistoryStr.replace(HISTORY_SEPARATOR+dinnerHistoryList.get(9), "");
                dinnerHistoryList.remove(9);
            }
            dinnerHistoryStr = ((dinnerHistoryList.size()==0? keyword:keyword+ HISTORY_SEPARATOR) + dinnerHistoryStr);
            com.alvorio.com.alvorio.utils.SharedPrefsUtils.getInstance(MyApplication.getInstance()).putString("dinner_history", dinnerHistoryStr);
            dinnerHistoryList.add(0, keyword);
            displayHistory.clear();
            displayHistory.addAll(dinnerHistoryList);
            historyAdapter.notifyDataSetChanged();
        }

        // After any search, the history section is shown again even if it was hidden by
        // clearHistory.
        historyLayout.setVisibility(View.VISIBLE);
        historyTitle.setVisibility(View.VISIBLE);
    }

    protected void onYsjResult(List<SearchAlvorioBean.SearchAlvorioBeanData.AlvorioItem> list) {
        // On the first page the old results are replaced; later pages append to them.
        if(pageIndex == 0) ysjResults.clear();

        if (list != null && list.size() > 0) {
            ysjResults.addAll(list);
        }
        ysjListView.stopLoadMore();
        ysjAdapter.notifyDataSetChanged();
        // A short or missing page ends paging. If the results fill more than one page (e.g. 10
        // then 3, 13 in total) the footer says there is no more data; otherwise (e.g. a single
        // page of 7) the footer is hidden.
        if (list == null || list.size() < Integer.valueOf(pageSize)) {
            if(ysjResults.size() > pageSize) ysjListView.setNoMoreData();
            else ysjListView.hideFooter();
        }
        updateYsjEmptyView();
    }

    private void updateYsjEmptyView() {
        if (ysjResults.size() > 0) {
            ysjEmptyView.setVisibility(View.GONE);
        } else {
            ysjEmptyView.setText("没有搜索到相关内容");
            ysjEmptyView.setVisibility(View.VISIBLE);
        }
    }

    private void updateDinnerEmptyView() {
        if (dinnerResults.size() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setText("没有搜索到相关内容");
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    protected void onDinnerResult(List<SearchDinnerBean.SearchDinnerBeanData.SearchDinnerItem> list){
        if(pageIndex == 0) dinnerResults.clear();

        if (list != null && list.size() > 0) {
            dinnerResults.addAll(list);
        }
        dinnerListView.stopLoadMore();
        dinnerAdapter.notifyDataSetChanged();
        if (list == null || list.size() < Integer.valueOf(pageSize)) {
            if(dinnerResults.size() > pageSize) dinnerListView.setNoMoreData();
            else dinnerListView.hideFooter();
        }
        updateDinnerEmptyView();
    }

    /**
     * The mode is a parameter, not the field, so both modes can be requested regardless of which
     * one is active.
     */
    protected void loadHotKeywords(boolean isAlvorio){
        HotKeywordsBean bean = new HotKeywordsBean(this);
        bean.setOnLoadData(new HotKeywordsController(this, this));
        bean.getKeywordsBean(isAlvorio);
    }

    /**
     * History is recorded before the request, so a keyword is saved even if the search fails. The
     * active mode decides both the history list and which bean is used.
     */
    protected void searchKeyword(String keyword, String pageNum, String pageSize, int flag){
        recordSearchHistory(keyword);
        if(isAlvorio){
            SearchAlvorioBean bean = new SearchAlvorioBean(this);
            bean.setOnLoadData(new SearchAlvorioController(this, this));
            bean.searchAlvorioByKeyWords(keyword, pageNum, pageSize);
        }
        else{
            SearchDinnerBean bean = new SearchDinnerBean(this);
            bean.setOnLoadData(new SearchDinnerController(this, this));
            bean.searchAlvorioByKeyWords(keyword, pageNum, pageSize, flag);
        }
    }

    /**
     * Stops the load-more spinner of one list, but only for pages after the first, since the first
     * page has no pending footer load.
     */
    void stopLoadMore(boolean isYsj){
        if(pageIndex!=0){
            if(isYsj) ysjListView.stopLoadMore();
            else dinnerListView.stopLoadMore();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the shared keywords list, which holds the active mode's hot keywords.
        if(keywords!=null&&keywords.size()>0){
            String key = keywords.get(position);
            searchEdit.setText(""+key);
            searchEdit.setSelection(key.length());
            searchKeyword(key, ""+page, ""+pageSize, filterType);
        }
    }

    private com.alvorio.com.alvorio.widget.xlistview.OnLoadMoreListener loadMoreListener = new SearchLoadMoreListener(this);

    public void searchCancel(View v){
        finish();
    }

    /**
     * A new popup is built on each call, anchored under the type label, shifted 10 px right and up
     * by gap_10.
     */
    public void searchSelect(View v){
        popupView = getLayoutInflater().inflate(R.layout.layout_pw_search_select, null);
        selectPopup = new PopupWindow(
                popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // A background is set so the outside-touch and focus settings below can dismiss the popup.
        selectPopup.setBackgroundDrawable(new BitmapDrawable());
        selectPopup.setAnimationStyle(android.R.style.Animation_Dialog);
        int offset = -getResources().getDimensionPixelSize(R.dimen.gap_10);
        selectPopup.showAsDropDown(typeText, 10, offset);
        selectPopup.setFocusable(true);
        selectPopup.setOutsideTouchable(true);
        selectPopup.update();

        popupView.findViewById(R.id.btn_dinner_select).setOnClickListener(this);
        popupView.findViewById(R.id.btn_ysj_select).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_dinner_select:
                switchSearchType(false);
                break;
            case R.id.btn_ysj_select:
                switchSearchType(true);
                break;
        }
    }

    /**
     * The popup is dismissed first, so it closes even when the chosen mode is already active and
     * the method returns early.
     */
    private void switchSearchType(boolean isYsjSelected){
        selectPopup.dismiss();
        if(isYsjSelected && isAlvorio) return;
        if(!isYsjSelected && !isAlvorio) return;

        displayHistory.clear();
        if(isYsjSelected){
            typeText.setText("主厨");
            // Hot keywords for the new mode are fetched only if that mode's cache is empty;
            // otherwise the cache is copied into the shared grid list.
            if(ysjKeywords==null||ysjKeywords.size()==0) loadHotKeywords(isYsjSelected);
            else{
                keywords.clear();
                keywords.addAll(ysjKeywords);
                keywordAdapter.notifyDataSetChanged();
            }
            displayHistory.addAll(historyYsjList);
            searchEdit.setHint(R.string.search_alvorio_str);
        }else{
            typeText.setText("饭局");
            if(dinnerKeywords==null||dinnerKeywords.size()==0) loadHotKeywords(isYsjSelected);
            else{
                keywords.clear();
                keywords.addAll(dinnerKeywords);
                keywordAdapter.notifyDataSetChanged();
            }
            displayHistory.addAll(dinnerHistoryList);
            searchEdit.setHint(R.string.search_dinner_str);
        }

        // The mode flag changes only after the new history and keywords are in place.
        isAlvorio = isYsjSelected;
        searchEdit.setText("");
        searchEdit.setSelection(0);

        // Both result lists are hidden but not cleared, so old results remain in the adapters
        // until the next search.
        ysjListView.setVisibility(View.GONE);
        dinnerListView.setVisibility(View.GONE);
        if(displayHistory.size()==0){
            historyLayout.setVisibility(View.INVISIBLE);
            historyTitle.setVisibility(View.INVISIBLE);
        }
        else{
            historyLayout.setVisibility(View.VISIBLE);
            historyTitle.setVisibility(View.VISIBLE);
            historyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Clears only the active mode's history, both in memory and in storage. The empty string
     * written is read back as no history by the load methods.
     */
    public void clearHistory(View v){
        historyLayout.setVisibility(View.INVISIBLE);
        historyTitle.setVisibility(View.INVISIBLE);
        if(isAlvorio){
            historyYsjList.clear();
            ysjHistoryStr = "";
            com.alvorio.com.alvorio.utils.SharedPrefsUtils.getInstance(MyApplication.getInstance()).putString("ysj_history", ysjHistoryStr);
        }else{
            dinnerHistoryList.clear();
            dinnerHistoryStr = "";
            com.alvorio.com.alvorio.utils.SharedPrefsUtils.getInstance(MyApplication.getInstance()).putString("dinner_history", dinnerHistoryStr);
        }
        displayHistory.clear();
        historyAdapter.notifyDataSetChanged();
    }
}
