/*
 * Declares operations for showing a given view in place of the current layout, restoring it, and
 * inflating layouts by resource id.
 */
package com.alvorio.com.alvorio.loading;

import android.content.Context;
import android.view.View;

public interface IVaryViewHelper {

    View getCurrentLayout();

    void restoreView();

    void showLayout(View view);

    View inflate(int layoutId);

    View getView();

    Context getContext();
}
