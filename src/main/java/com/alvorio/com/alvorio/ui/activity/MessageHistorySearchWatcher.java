/*
 * Filters the conversation list as the search text changes and toggles the clear button. The
 * button is visible while the text is non-empty and INVISIBLE otherwise, so it keeps its layout
 * space.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class MessageHistorySearchWatcher implements TextWatcher{
        /*从外部类中取出外部对象*/
        final ChefMessageHistoryActivity activity;

        MessageHistorySearchWatcher(ChefMessageHistoryActivity activity) {
          this.activity = activity;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // 过滤用户列表ListView数据
            activity.conversationAdapter.getFilter().filter(s);
            // Android filters run asynchronously, so the list may update just after this button
            // change.
            if (s.length() > 0)
                activity.searchClearButton.setVisibility(View.VISIBLE);
            else
                activity.searchClearButton.setVisibility(View.INVISIBLE);
        }

        @Override
        public void afterTextChanged(Editable s) {}
    }
