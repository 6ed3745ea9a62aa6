/*
 * Fragment base class that keeps one loading dialog per fragment, so subclasses can show it before
 * a request and dismiss it when the request finishes.
 */
package com.alvorio.com.alvorio.ui.fragment;

import android.support.v4.app.Fragment;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.widget.LoadingDialog;

/**
 * Base fragment that can show and dismiss a loading dialog.
 */
public class BaseFragment2 extends Fragment {

    protected LoadingDialog progressDialog;

    protected void dismissDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    protected void showDialog(String message) {
        // A new dialog is built only when there is none or the previous one is no longer showing,
        // so repeated calls while a dialog is visible keep the first message.
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = new LoadingDialog(getActivity(), R.style.pop_dialog, message, true, false);
            progressDialog.show();
        }
    }
}
