/*
 * Moves the target view into a new FrameLayout placed where the target used to be. A blank
 * placeholder is stacked above the target, and that placeholder is handed to a ViewStateHolder.
 * State pages then replace only the placeholder, so the target stays attached underneath them.
 * restoreOriginal brings back the blank placeholder, not the target.
 */
package com.alvorio.com.alvorio.placeholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class StateWrapper implements StateView {

	private View targetView;

	private StateView delegate;

	public StateWrapper(View targetView) {
		this.targetView = targetView;
		// The target must already have a ViewGroup parent here, because the cast result is used
		// without a check.
		ViewGroup group = (ViewGroup)targetView.getParent();
		ViewGroup.LayoutParams layoutParams = targetView.getLayoutParams();

		FrameLayout oldWrapper = new FrameLayout(targetView.getContext());
		int index = group.indexOfChild(targetView);
		group.removeView(targetView);
		// The wrapper reuses the target's old layout params and takes the target's old index.
		group.addView(oldWrapper, index, layoutParams);
		ViewGroup.LayoutParams matchParams = new ViewGroup.LayoutParams
				(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		View state = new View(targetView.getContext());

		// The order matters: the placeholder is added second, so it is drawn over the target and
		// sits at index 1 for the holder.
		oldWrapper.addView(targetView, matchParams);
		oldWrapper.addView(state, matchParams);

		delegate = new ViewStateHolder(state);
	}

	@Override
	public View getCurrentView() {
		return delegate.getCurrentView();
	}

	@Override
	public void restoreOriginal() {
		delegate.restoreOriginal();
	}

	@Override
	public void setCurrentView(View view) {
		delegate.setCurrentView(view);
	}

	@Override
	public View inflateLayout(int resource) {
		return delegate.inflateLayout(resource);
	}

	@Override
	public Context getContext() {
		return delegate.getContext();
	}

	@Override
	public View getOriginalView() {
		// Returns the wrapped target, not the placeholder that the delegate treats as its
		// original.
		return targetView;
	}
}
