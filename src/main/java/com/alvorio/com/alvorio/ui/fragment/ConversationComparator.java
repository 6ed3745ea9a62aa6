/*
 * Compares pairs of a timestamp and a chat conversation by their timestamps so that newer ones
 * come first.
 */
package com.alvorio.com.alvorio.ui.fragment;

import android.util.Pair;

import com.easemob.chat.EMConversation;

import java.util.Comparator;

class ConversationComparator implements Comparator {

    final MessageHistoryFragment fragment;

    ConversationComparator(MessageHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareConversations((Pair<Long, EMConversation>) lhs, (Pair<Long, EMConversation>) rhs);
    }

    /**
     * 根据conversation的时间对conversation进行排序，时间较新的排在前面.
     */
    public int compareConversations(final Pair<Long, EMConversation> con1, final Pair<Long, EMConversation> con2) {
        if (con1.first == con2.first || con1.first.equals(con2.first)) {
            return 0;
        } else {
            // The order is descending. For times 5 and 9, con2 is newer, so 1 is returned and con2
            // sorts before con1.
            if (con2.first > con1.first) {
                return 1;
            } else {
                return -1;
            }
        }
    }
}
