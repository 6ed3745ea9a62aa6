/*
 * Toggles one image path's selection when its row is clicked, writing the new state both to the
 * check button and to the adapter's selected list.
 */
package com.alvorio.com.alvorio.widget.chooseimage.adapter;

import android.view.View;

class SelectClickListener implements View.OnClickListener {
	final ImageListAdapter adapter;
	final ImageListAdapter.ImageViewHolder holder;
	final String path;

	SelectClickListener(ImageListAdapter adapter, ImageListAdapter.ImageViewHolder holder, String path) {
		super();
		this.adapter = adapter;
		this.holder = holder;
		this.path = path;
	}

	@Override
	public void onClick(View v) {
		boolean hasCheck = holder.checkBox.isSelected();
		// Deselecting always passes, but selecting needs room: with maxSelect 3 and three paths
		// chosen, a fourth click does nothing.
		if(adapter.selectedPaths.size()<adapter.maxSelect||hasCheck){
			holder.checkBox.setSelected(!hasCheck);
			if (!hasCheck) {
				adapter.addSelected(path);
			} else {
				adapter.removeSelected(path);
			}
			adapter.updateConfirmButton();
		}
	}
}
