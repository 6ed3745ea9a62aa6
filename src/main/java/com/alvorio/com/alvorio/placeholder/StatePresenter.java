/*
 * Swaps a content view for a network-error, error, empty or loading page and back again. A
 * StateView does the inflating and replacing. Each show method inflates a fresh layout, fills in
 * its text and icon, optionally makes the whole page clickable, and hands the page to
 * setCurrentView. showContent puts the original view back.
 */
package com.alvorio.com.alvorio.placeholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvorio.com.alvorio.R;

public class StatePresenter {
	private StateView stateView;

	public StatePresenter(View view) {
		// A plain view is wrapped in a ViewStateHolder, which swaps state pages into the view's
		// own slot in its parent.
		this(new ViewStateHolder(view));
	}

	public StatePresenter(StateView holder) {
		this.stateView = holder;
	}

	public void showNetworkError(View.OnClickListener listener) {
		View view = stateView.inflateLayout(R.layout.message);
		((TextView)view.findViewById(R.id.message_info)).setText(stateView.getContext().
				getResources().getString(R.string.common_no_network_msg));
		((ImageView)view.findViewById(R.id.message_icon)).setImageResource(R.drawable.ic_exception);

		// A null listener leaves the page without a click handler, so taps on it do nothing.
		if (listener != null) {
			view.setOnClickListener(listener);
		}

		stateView.setCurrentView(view);

	}


	public void showError(String viewText, View.OnClickListener listener) {
		View view = stateView.inflateLayout(R.layout.message);
		TextView mTextView = (TextView)view.findViewById(R.id.message_info);
		// An empty string falls back to the common error message; any other text is shown as
		// given.
		if (!"".equals(viewText)) {
			mTextView.setText(viewText);
		} else {
			mTextView.setText(stateView.getContext().getResources().getString(R.string.common_error_msg));
		}
		((ImageView)view.findViewById(R.id.message_icon)).setImageResource(R.drawable.ic_error);

		if (listener != null) {
			view.setOnClickListener(listener);
		}

		stateView.setCurrentView(view);
	}


	public void showEmpty(String viewText, View.OnClickListener listener) {
		View view = stateView.inflateLayout(R.layout.message);
		TextView mTextView = (TextView)view.findViewById(R.id.message_info);
		// An empty string falls back to the common empty message.
		if (!"".equals(viewText)) {
			mTextView.setText(viewText);
		} else {
			mTextView.setText(stateView.getContext().getResources().getString(R.string.common_empty_msg));
		}
		((ImageView)view.findViewById(R.id.message_icon)).setImageResource(R.drawable.ic_exception);

		if (listener != null) {
			view.setOnClickListener(listener);
		}

		stateView.setCurrentView(view);
	}

	public void showLoading(String viewText) {
		View view = stateView.inflateLayout(R.layout.loading);
		// With an empty string, the layout keeps its own loading text.
		if (!"".equals(viewText)) {
			TextView mTextView = (TextView)view.findViewById(R.id.loading_msg);
			mTextView.setText(viewText);
		}
		stateView.setCurrentView(view);
	}

	public void showContent() {
		stateView.restoreOriginal();
	}
}
