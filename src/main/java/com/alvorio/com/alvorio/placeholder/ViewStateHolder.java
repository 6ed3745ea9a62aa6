/*
 * Replaces a target view with other views in the same slot of its parent, keeping the target's
 * index and layout params. The slot is looked up lazily on the first setCurrentView, so the target
 * must be attached by then. After that, each swap removes the current view and inserts the new one
 * at the saved index.
 */
package com.alvorio.com.alvorio.placeholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewStateHolder implements StateView {

	private View targetView;

	private View currentView;

	private ViewGroup parentGroup;

	private int originalIndex;

	private ViewGroup.LayoutParams originalLayoutParams;


	public ViewStateHolder(View targetView) {
		this.targetView = targetView;
	}

	/**
	 * Runs only while parentGroup is still null. A detached target falls back to the content frame
	 * of its root view.
	 */
	private void saveOriginalState() {
		//保存原始内容布局的LayoutParams
		originalLayoutParams = targetView.getLayoutParams();

		//保存原始内容布局的父布局
		if (targetView.getParent() != null) {
			parentGroup = (ViewGroup)targetView.getParent();
		} else {
			parentGroup = (ViewGroup)targetView.getRootView()
					.findViewById(android.R.id.content);
		}

		if (parentGroup != null) {
			//遍历父布局中的元素找到原始布局的位置
			int count = parentGroup.getChildCount();
			// If the target is not found among the children, originalIndex stays 0 and new views
			// are inserted first.
			for (int i = 0; i < count; i++) {
				if (targetView == parentGroup.getChildAt(i)) {
					originalIndex = i;
					break;
				}
			}
		}

		currentView = targetView;

	}

	@Override
	public View getCurrentView() {
		return currentView;
	}

	@Override
	public void restoreOriginal() {
		setCurrentView(targetView);
	}

	@Override
	public void setCurrentView(View view) {
		if (parentGroup == null) {
			saveOriginalState();
		}
		// Setting the view that is already current changes nothing; this includes restoring when
		// nothing was swapped.
		if (currentView == view) {
			return;
		}
		View oldView = currentView;
		currentView = view;
		if (parentGroup != null) {
			parentGroup.removeView(oldView);
			// A view still attached elsewhere must be detached first, because a ViewGroup refuses
			// a child that already has a parent.
			if (view.getParent() instanceof ViewGroup) {
				((ViewGroup) view.getParent()).removeView(view);
			}
			// Reusing the target's params gives the state page the same size and placement rules.
			if (originalLayoutParams != null) {
				parentGroup.addView(view, originalIndex, originalLayoutParams);
			} else {
				parentGroup.addView(view, originalIndex);
			}
		}

	}

	@Override
	public View inflateLayout(int resource) {
		final LayoutInflater inflater = LayoutInflater.from(targetView.getContext());
		// Inflating with no root drops the layout root's own params, which is why setCurrentView
		// supplies the target's params.
		return inflater.inflate(resource, null);
	}

	@Override
	public Context getContext() {
		return targetView.getContext();
	}

	@Override
	public View getOriginalView() {
		return targetView;
	}
}
