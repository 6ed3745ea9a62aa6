/*
 * Base fragment holding one loading dialog. showLoading builds and shows a new dialog only when
 * none is showing, so repeated calls do not stack dialogs. dismissLoading closes the dialog but
 * keeps the reference.
 */
package com.alvorio.com.alvorio.ui.fragment;

import android.support.v4.app.Fragment;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.widget.LoadingDialog;

public class LoadingFragment extends Fragment {
    protected LoadingDialog loadingDialog;

    protected void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    protected void showLoading(String message) {
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = new LoadingDialog(getActivity(), R.style.pop_dialog, message, true, false);
            loadingDialog.show();
        }
    }
}
