/*
 * Drives SearchActivity in chef mode ("isAlvorio" true) and in dinner mode. It covers typing a
 * keyword and firing the keyboard search action, the search history kept through SharedPrefsUtils,
 * switching modes through a popup, and the no-result message. Two helpers are shared: search runs
 * a query, and history reads the history ListView's adapter, so a freshly opened screen shows what
 * was stored.
 */
package com.alvorio.com.alvorio.browse;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alvorio.com.alvorio.AppDriver;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.StandInServerRule;
import com.alvorio.com.alvorio.ui.activity.ChefDetailActivity;
import com.alvorio.com.alvorio.ui.activity.DinnerDetailActivity;
import com.alvorio.com.alvorio.ui.activity.SearchActivity;
import com.alvorio.com.alvorio.utils.SharedPrefsUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();

    /**
     * The EditText is made the activity's current focus before the keyword is typed.
     * onEditorAction with IME_ACTION_SEARCH then acts as pressing search on the keyboard.
     */
    private static void search(SearchActivity screen, String keyword) {
        EditText edit = (EditText) screen.findViewById(R.id.et_search);
        shadowOf(screen).setCurrentFocus(edit);
        edit.setText(keyword);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void findsChefsKeepsHistoryAndOpensTheChef() {
        SearchActivity screen = Browse.open(SearchActivity.class, new Intent().putExtra("isAlvorio", true));
        search(screen, "川菜");
        assertTrue(AppDriver.waitForText(screen, "王家小馆", 5000));
        // Chef-mode history is stored under "ysj_history", with the newest keyword at the start.
        assertTrue(SharedPrefsUtils.getInstance(screen).getString("ysj_history", "").startsWith("川菜"));
        // Row 2 of the chef results must open chef 1.
        Browse.clickRow((ListView) screen.findViewById(R.id.search_ysj_listView), 2);
        Intent next = Browse.started(screen);
        assertEquals(ChefDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("cookId"));
    }

    @Test
    public void switchesToDinnersAndFindsThem() {
        SearchActivity screen = Browse.open(SearchActivity.class, new Intent().putExtra("isAlvorio", true));
        assertTrue(Browse.waitText(screen, "王家小馆"));
        // searchSelect is called directly with the type view to open the popup. Tapping the dinner
        // button in the latest popup switches mode, and the default dinner list then appears.
        screen.searchSelect(screen.findViewById(R.id.tv_select_type));
        shadowOf(screen.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_dinner_select).performClick();
        assertTrue(Browse.waitText(screen, "周末火锅局"));
        search(screen, "早茶");
        assertTrue(AppDriver.waitForText(screen, "粤式早茶", 5000));
        Browse.clickRow((ListView) screen.findViewById(R.id.search_listView), 2);
        assertEquals(DinnerDetailActivity.class.getName(), Browse.started(screen).getComponent().getClassName());
    }

    @Test
    public void aRepeatedKeywordStandsOnceInEitherModesHistory() {
        for (boolean chefs : new boolean[]{true, false}) {
            SearchActivity screen = Browse.open(SearchActivity.class, new Intent().putExtra("isAlvorio", chefs));
            // Emptying the stored history first keeps entries from earlier runs or the other mode
            // out of the check.
            screen.clearHistory(null);
            // Searching 湘味, 湘味, 火锅王, 湘味 must leave [湘味, 火锅王]. Repeats collapse to a single entry,
            // and the most recent keyword moves to the front.
            for (String keyword : new String[]{"湘味", "湘味", "火锅王", "湘味"}) {
                search(screen, keyword);
            }
            assertEquals(Arrays.asList("湘味", "火锅王"), history(screen));
            // A newly opened screen in the same mode must load the same list, which shows the
            // history is stored and not only kept in the open screen.
            assertEquals(Arrays.asList("湘味", "火锅王"), history(Browse.open(SearchActivity.class, new Intent().putExtra("isAlvorio", chefs))));
        }
    }

    /**
     * Copies the adapter's items in order. An empty adapter gives an empty list.
     */
    private static List<Object> history(SearchActivity screen) {
        ListAdapter adapter = ((ListView) screen.findViewById(R.id.search_history_listView)).getAdapter();
        List<Object> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.add(adapter.getItem(i));
        }
        return rows;
    }

    @Test
    public void aKeywordWithNoMatchSaysSo() {
        SearchActivity screen = Browse.open(SearchActivity.class, new Intent().putExtra("isAlvorio", true));
        search(screen, "不存在的菜");
        assertTrue(AppDriver.waitForText(screen, "没有搜索到相关内容", 5000));
    }
}
