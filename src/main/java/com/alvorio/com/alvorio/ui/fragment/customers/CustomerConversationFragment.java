package com.alvorio.com.alvorio.ui.fragment.customers;

/**
 * The customer-service conversation that CustomerActivity shows.
 */
public class CustomerConversationFragment extends CustomerChatFragment {
}
