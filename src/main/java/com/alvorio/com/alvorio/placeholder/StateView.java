/*
 * Lets a presenter inflate state pages, swap them in for an original view, and restore that view.
 */
package com.alvorio.com.alvorio.placeholder;

import android.content.Context;
import android.view.View;

public interface StateView {

	View getCurrentView();

	void restoreOriginal();

	void setCurrentView(View view);

	View inflateLayout(int resource);

	Context getContext();

	View getOriginalView();
}
