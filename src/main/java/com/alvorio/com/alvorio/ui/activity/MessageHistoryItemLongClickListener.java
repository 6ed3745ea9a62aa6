/*
 * Registered for long presses on the conversation list but takes no action. Returning false leaves
 * the event unconsumed, so the framework carries on with its default handling.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class MessageHistoryItemLongClickListener implements AdapterView.OnItemLongClickListener{
        /*从外部类中取出外部对象*/
        final ChefMessageHistoryActivity activity;

        MessageHistoryItemLongClickListener(ChefMessageHistoryActivity activity) {
          this.activity = activity;
        }

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            return false;
         }
    }
