/*
 * Abstract fragment base whose subclasses must implement next(), an argument-free action hook.
 */
package com.alvorio.com.alvorio.ui.fragment;

import android.support.v4.app.Fragment;

public abstract class BaseNextFragment extends Fragment {
    public abstract void next();
}
