/*
 * Empties the search box and hides the keyboard when the clear button is tapped. Clearing the
 * Editable in place notifies the field's TextWatchers like any other edit.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.view.View;

class MessageHistoryClearListener implements View.OnClickListener{
        /*从外部类中取出外部对象*/
        final ChefMessageHistoryActivity activity;

        MessageHistoryClearListener(ChefMessageHistoryActivity activity) {
          this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.searchQuery.getText().clear();
            activity.hideKeyboard();
        }
    }
