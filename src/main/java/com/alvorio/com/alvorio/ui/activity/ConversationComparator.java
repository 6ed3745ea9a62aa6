/*
 * Orders conversation pairs by their Long key, largest first, for ChefMessageHistoryActivity.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.util.Pair;

import com.easemob.chat.EMConversation;

import java.util.Comparator;

class ConversationComparator implements Comparator{
        /*从外部类中取出外部对象*/
        final ChefMessageHistoryActivity activity;

        ConversationComparator(ChefMessageHistoryActivity activity) {
          this.activity = activity;
        }

        @Override
        @SuppressWarnings("all")
        public int compare(Object o, Object o2) {
            return compareConversations((Pair<Long, EMConversation>) o, (Pair<Long, EMConversation>) o2);
        }

        public int compareConversations(Pair<Long, EMConversation> x, Pair<Long, EMConversation> y) {
            // The same reference, including two nulls, or equal values compare as 0.
            if(x.first == y.first || x.first != null && x.first.equals(y.first)) {
                return 0;
            }
            // For example, x.first = 5 and y.first = 9 returns 1, which puts x after y. Both keys
            // must be non-null when this line is reached.
            return y.first > x.first ? 1 : -1;
        }
    }
