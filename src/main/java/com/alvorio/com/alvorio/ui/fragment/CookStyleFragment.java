/*
 * Shows a step where the user picks one or more cook styles offered by the passed-in base info and
 * may type extra text. newInstance puts the base info into the arguments, onCreate reads it back,
 * and onCreateView then builds the grid. The grid's adapter reads selectedCookStyles, and its
 * buttons call toggleCookStyle. next runs when called directly or when an EventBus PcEvent of type
 * 2 arrives, and it hands the selection and the trimmed text to the host activity, which must
 * implement OnCookStyleSelectedListener.
 */
package com.alvorio.com.alvorio.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.AmenitieBean;
import com.alvorio.com.alvorio.bean.NewPrivateCustomBaseInfoBaseBean;
import com.alvorio.com.alvorio.bean.PcEvent;
import com.alvorio.com.alvorio.ui.activity.MyApplication;
import com.alvorio.com.alvorio.utils.CommonAdapter;
import com.alvorio.com.alvorio.utils.ToastUtils;
import com.alvorio.com.alvorio.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

public class CookStyleFragment extends BaseNextFragment {

    private NoScrollGridView cookStyleGrid;
    private EditText otherEditText;

    private ArrayList<String> selectedTags;
    private CommonAdapter<AmenitieBean> cookStyleAdapter;
    /**
     * Package-visible so that CookStyleAdapter can read it when binding. It is created in
     * initViews, so it is null until the first onCreateView.
     */
    ArrayList<AmenitieBean> selectedCookStyles;
    private OnCookStyleSelectedListener listener;
    private NewPrivateCustomBaseInfoBaseBean.NewPrivateCustomBaseInfoBean baseInfo;
    private View rootView;

    public static CookStyleFragment newInstance(NewPrivateCustomBaseInfoBaseBean.NewPrivateCustomBaseInfoBean baseInfo) {
        CookStyleFragment selectPeopleNumDialogFragment = new CookStyleFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("baseInfo", baseInfo);
        selectPeopleNumDialogFragment.setArguments(bundle);
        return selectPeopleNumDialogFragment;
    }

    @Override
    public void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here pairs with the unregister in onDestroy, so events keep arriving while
        // the view is torn down and rebuilt.
        EventBus.getDefault().register(this);
        baseInfo = (NewPrivateCustomBaseInfoBaseBean.NewPrivateCustomBaseInfoBean) getArguments().getSerializable("baseInfo");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host activity must implement the callback; any other host fails at attach with a
            // ClassCastException.
            listener = (OnCookStyleSelectedListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + "must implements StartBaseInfoListener");
        }
    }

    @android.support.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view recreation. Later calls detach it from its old
        // parent and return the same instance, so the chosen styles and typed text survive.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_privatecustom_select_cookstyle, null);
            initViews(rootView);
            initCookStyles();
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reacts only to event type 2, so a broadcast PcEvent advances only the step that matches that
     * type.
     */
    public void onEventMainThread(PcEvent event) {
        if (event.getEventType() == 2) {
            next();
        }
    }

    private void initViews(View rootView) {
        selectedTags = new ArrayList<>();
        selectedCookStyles = new ArrayList<>();

        otherEditText = (EditText) rootView.findViewById(R.id.edt_pc_other);
        cookStyleGrid = (NoScrollGridView) rootView.findViewById(R.id.pc_dinner_cookstyle_gv);

        // Prefills the free-text field with the taste preferences carried in the base info.
        otherEditText.setText(baseInfo.getTastePreferences().getTastePreferences());
    }

    private void initCookStyles() {
        List<AmenitieBean> amenitieBeans = baseInfo.getBaseInfo().getCookstyle();
        // With a null or empty list no adapter is set and the grid stays empty. toggleCookStyle is
        // reached only from adapter buttons, so its adapter call cannot meet a null adapter.
        if (amenitieBeans != null && amenitieBeans.size() > 0) {
            cookStyleAdapter = new CookStyleAdapter(this, getActivity(), R.layout.item_private_custom_time, amenitieBeans);
            cookStyleGrid.setAdapter(cookStyleAdapter);
        }
    }

    /**
     * Adds the style if it is absent and removes it if present, then rebinds every button so the
     * highlight follows the list.
     */
    void toggleCookStyle(AmenitieBean amenitieBean) {
        if (selectedCookStyles.contains(amenitieBean)) {
            selectedCookStyles.remove(amenitieBean);
        } else {
            selectedCookStyles.add(amenitieBean);
        }
        cookStyleAdapter.notifyDataSetChanged();
    }


    @Override
    public void next() {
        // At least one style is required; the free text alone is not enough to pass.
        if (selectedCookStyles.size() == 0) {
            ToastUtils.showToast(MyApplication.getInstance(), "请选择饭局类型", Toast.LENGTH_SHORT);
        } else {
            if (listener != null) {
                listener.onCookStylesSelected(selectedCookStyles, otherEditText.getText().toString().trim());
            }
        }
    }

    public interface OnCookStyleSelectedListener {
        public void onCookStylesSelected(ArrayList<AmenitieBean> selectedCookStyles, String otherCookStyles);
    }
}
