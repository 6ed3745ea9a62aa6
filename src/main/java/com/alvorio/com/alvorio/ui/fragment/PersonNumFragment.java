/*
 * Shows a step where the user sets a head count with minus and plus buttons and a price range on a
 * two-cursor seekbar. The seekbar's marks come from a comma-separated string in the base info, and
 * PriceCursorListener keeps minPrice and maxPrice current as the cursors move. The count starts at
 * 4 and stays between 2 and 999, because the button that would cross a bound is disabled. next
 * runs when called directly or on a PcEvent of type 1, and sends the count and price range to the
 * host activity.
 */
package com.alvorio.com.alvorio.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.NewPrivateCustomBaseInfoBaseBean;
import com.alvorio.com.alvorio.bean.PcEvent;
import com.alvorio.com.alvorio.widget.NewRangeSeekbar;

import de.greenrobot.event.EventBus;

public class PersonNumFragment extends BaseNextFragment implements View.OnClickListener {
    private Button minusButton;
    private Button addButton;
    private TextView personNumText;
    private NewRangeSeekbar priceSeekbar;

    private OnPersonNumSelectedListener listener;
    private NewPrivateCustomBaseInfoBaseBean.NewPrivateCustomBaseInfoBean baseInfo;
    private View rootView;
    /**
     * minPrice and maxPrice are package-visible so that PriceCursorListener can overwrite them.
     * They start as the first and last marks.
     */
    String minPrice;
    String maxPrice;
    private String[] priceMarks;
    private int defaultTwoPrice;
    private int personNum=4;

    public static PersonNumFragment newInstance(NewPrivateCustomBaseInfoBaseBean.NewPrivateCustomBaseInfoBean baseInfo) {
        PersonNumFragment selectPeopleNumDialogFragment = new PersonNumFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("baseInfo", baseInfo);
        selectPeopleNumDialogFragment.setArguments(bundle);
        return selectPeopleNumDialogFragment;
    }

    @Override
    public void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        baseInfo = (NewPrivateCustomBaseInfoBaseBean.NewPrivateCustomBaseInfoBean) getArguments().getSerializable("baseInfo");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            listener = (OnPersonNumSelectedListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + "must implements StartBaseInfoListener");
        }
    }

    @android.support.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_privatecustom_selectnum, null);
            initViews(rootView);
            bindListeners(rootView);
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

    public void onEventMainThread(PcEvent event) {
        if (event.getEventType() == 1) {
            next();
        }
    }

    private void initViews(View rootView) {
        defaultTwoPrice = baseInfo.getBaseInfo().getDefaultTwoPrice();
        // The defaults are split on commas: a value of "100,200,300" gives three marks, with
        // minPrice "100" and maxPrice "300" until a cursor moves.
        priceMarks = baseInfo.getBaseInfo().getDefaultPrice().split(",");

        personNumText = (TextView) rootView.findViewById(R.id.pc_person_num_tv);
        priceSeekbar = (NewRangeSeekbar) rootView.findViewById(R.id.pc_price_seekbar);
        minusButton = (Button) rootView.findViewById(R.id.pc_person_minus_btn);
        addButton = (Button) rootView.findViewById(R.id.pc_person_add_btn);
        priceSeekbar.setTextMarks(priceMarks);
        maxPrice = priceMarks[priceMarks.length - 1];
        minPrice = priceMarks[0];

    }

    private void bindListeners(View rootView) {
        minusButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        priceSeekbar.setOnCursorChangeListener(new PriceCursorListener(this));
    }

    @Override
    public void next() {
        if (listener != null) {
            // Sends the count as text, then the min and max price marks, and an empty string as
            // the last argument.
            listener.onPersonNumSelected(personNum + "", minPrice, maxPrice, "");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pc_person_minus_btn:
                // Only the minus button itself stops the count going lower. Starting from 4, two
                // presses reach 2, where minus is disabled.
                personNum--;
                addButton.setEnabled(true);
                personNumText.setText(personNum + "");
                if (personNum == 2) {
                    // At a count of 2, the left cursor is raised to the defaultTwoPrice index
                    // whenever it sits below it, so the minimum price cannot stay under that mark.
                    if (priceSeekbar.getLeftCursorIndex() < defaultTwoPrice) {
                        priceSeekbar.setLeftSelection(defaultTwoPrice);
                    }
                    priceSeekbar.setmClickLeftNoEditTerm(3);

                    minusButton.setEnabled(false);
                }
                break;
            case R.id.pc_person_add_btn:
                // Each increment re-enables minus and passes -1 to the seekbar. Reaching 999
                // disables plus, and one press of minus enables it again.
                personNum++;
                personNumText.setText(personNum + "");
                priceSeekbar.setmClickLeftNoEditTerm(-1);
                minusButton.setEnabled(true);
                if (personNum == 999) {
                    addButton.setEnabled(false);
                }
                break;
            default:
                break;
        }
    }

    public interface OnPersonNumSelectedListener {
        public void onPersonNumSelected(String personsNum, String datas, String tags, String otherRequests);
    }
}
