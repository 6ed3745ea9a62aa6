/*
 * Runs a search when the keyboard's search action is pressed.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

//软键盘上点击搜索按钮
class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SearchActivity activity;

    SearchEditorActionListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            //关闭软键盘
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            // Blank or whitespace-only text runs no search, but the keyboard is still hidden and
            // the action still consumed; text that is not blank is passed on untrimmed.
            if(!TextUtils.isEmpty(v.getText().toString().trim())){
                activity.refreshSearch(v.getText().toString());
            }
            // Returning true consumes the search action; any other action returns false so its
            // default handling still happens.
            return true;
        }
        return false;
    }
}
