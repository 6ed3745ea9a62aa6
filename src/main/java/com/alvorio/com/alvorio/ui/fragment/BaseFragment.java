/*
 * Common parent for the app's fragments; adds nothing to the support Fragment.
 */
package com.alvorio.com.alvorio.ui.fragment;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
}
