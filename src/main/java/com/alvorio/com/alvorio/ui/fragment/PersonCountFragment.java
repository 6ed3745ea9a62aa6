/*
 * Collects a party size from minus and plus buttons, a price range from a range seek bar, and
 * free-text taste notes, and next() hands them to the host activity. The price marks and the
 * two-person floor come from the base-info bean passed in through newInstance. PriceSeekListener
 * writes the chosen range back into startPrice and endPrice. next() also runs when an EventBus
 * PcEvent of type 1 arrives, which is why the fragment registers in onCreate and unregisters in
 * onDestroy.
 */
package com.alvorio.com.alvorio.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.NewPrivateCustomBaseInfoBaseBean;
import com.alvorio.com.alvorio.bean.PcEvent;
import com.alvorio.com.alvorio.ui.activity.NewPrivateCustomActivity;
import com.alvorio.com.alvorio.widget.NewRangeSeekbar;

import de.greenrobot.event.EventBus;

public class PersonCountFragment extends BaseNextFragment implements View.OnClickListener {

    private View rootView;

    /**
     * The party size starts at 4. minCount is the lowest value the minus button allows: 2 unless
     * status 2 reads a larger one from the intent.
     */
    private int personCount = 4;
    private int minCount = 2;
    private TextView personNumText;
    private Button minusButton, addButton;
    private NewRangeSeekbar priceSeekBar;
    private EditText otherTasteEdit;
    private String[] priceMarks;
    private PersonNumFragment.OnPersonNumSelectedListener selectListener;
    private NewPrivateCustomBaseInfoBaseBean.NewPrivateCustomBaseInfoBean baseInfo;
    /**
     * This is an index on the price seek bar, not a price; the left cursor is pushed up to it when
     * the party drops to two.
     */
    private int twoPersonPrice;
    /**
     * Default to the first and last price marks, then updated by PriceSeekListener.
     */
    String startPrice;
    String endPrice;

    /**
     * Passes the base info through the arguments bundle so it survives fragment re-creation;
     * onCreate reads it back under the same key.
     */
    public static PersonCountFragment newInstance(NewPrivateCustomBaseInfoBaseBean.NewPrivateCustomBaseInfoBean baseInfo) {
        PersonCountFragment fragment = new PersonCountFragment();
        Bundle args = new Bundle();
        args.putSerializable("baseInfo", baseInfo);
        fragment.setArguments(args);
        return fragment;
    }

    public PersonCountFragment() {
    }

    @Override
    public void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with unregister in onDestroy, so PcEvents reach this fragment only between those
        // two calls.
        EventBus.getDefault().register(this);
        baseInfo = (NewPrivateCustomBaseInfoBaseBean.NewPrivateCustomBaseInfoBean) getArguments().getSerializable("baseInfo");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host must implement PersonNumFragment.OnPersonNumSelectedListener, or attaching
            // fails with a ClassCastException.
            selectListener = (PersonNumFragment.OnPersonNumSelectedListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + "must implements StartBaseInfoListener");
        }
    }

    @Override
    public
    @android.support.annotation.Nullable
    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated and wired once; later calls detach and reuse the same view, so the entered
        // count and text stay.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_privatecustom_alvorio_selectnum, null);
            initViews(rootView);
            bindListeners(rootView);
        } else {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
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
     * EventBus delivers this on the main thread; type 1 triggers next(), and other types are
     * ignored.
     */
    public void onEventMainThread(PcEvent pcEvent) {
        switch (pcEvent.getEventType()) {
            case 1:
                next();
                break;
            default:
                break;
        }

    }

    private void initViews(View rootView) {
        twoPersonPrice = baseInfo.getBaseInfo().getDefaultTwoPrice();
        // Split on commas. For example, "0,200,500" gives startPrice "0" and endPrice "500" until
        // a cursor moves.
        priceMarks = baseInfo.getBaseInfo().getDefaultPrice().split(",");
        personNumText = (TextView) rootView.findViewById(R.id.pc_person_num_tv);
        priceSeekBar = (NewRangeSeekbar) rootView.findViewById(R.id.pc_price_seekbar);
        minusButton = (Button) rootView.findViewById(R.id.pc_person_minus_btn);
        addButton = (Button) rootView.findViewById(R.id.pc_person_add_btn);
        otherTasteEdit = (EditText) rootView.findViewById(R.id.edt_pc_other);

        priceSeekBar.setTextMarks(priceMarks);

        endPrice = priceMarks[priceMarks.length - 1];
        startPrice = priceMarks[0];

        otherTasteEdit.setText(baseInfo.getTastePreferences().getTastePreferences());
        // Casts the host to NewPrivateCustomActivity; status 2 turns on the minimum-count limit
        // and prompt.
        int pcStatus = ((NewPrivateCustomActivity) getActivity()).getPcStatus();
        if (2 == pcStatus) {
            showMinCountPrompt();
        }
    }

    private void showMinCountPrompt() {
        Intent intent = getActivity().getIntent();
        // For example, minCount 6 raises the count from 4 to 6 and disables minus. A minCount of 3
        // keeps 4, and minus disables after one tap.
        minCount = intent.getIntExtra("minCount", 2);
        if (minCount >= 4) {
            personCount = minCount;
            minusButton.setEnabled(false);
        }
        personNumText.setText("" + personCount);
        TextView promtTv = (TextView) rootView.findViewById(R.id.tv_min_count);
        String promt = getResources().getString(R.string.pc_minCount_promt);
        // Substitutes minCount textually for the "%1$" marker in the string resource instead of
        // calling String.format.
        promtTv.setText(promt.replace("%1$", "" + minCount));
    }

    private void bindListeners(View rootView) {
        minusButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        priceSeekBar.setOnCursorChangeListener(new PriceSeekListener(PersonCountFragment.this));
    }

    @Override
    public void next() {
        if (selectListener != null)
            selectListener.onPersonNumSelected("" + personCount, startPrice, endPrice,
                    otherTasteEdit.getText().toString().trim());
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pc_person_minus_btn:
                personCount -= 1;
                addButton.setEnabled(true);
                personNumText.setText("" + personCount);
                // Disabling minus on reaching minCount keeps taps from going below it.
                if (personCount == minCount) minusButton.setEnabled(false);
                // When the party reaches two and the left cursor sits below the twoPersonPrice
                // index, the cursor is moved to that index, and the same index goes to
                // setmClickLeftNoEditTerm.
                if (2 == personCount && priceSeekBar.getLeftCursorIndex() < twoPersonPrice) {
                    priceSeekBar.setLeftSelection(twoPersonPrice);
                    priceSeekBar.setmClickLeftNoEditTerm(twoPersonPrice);
                }
                break;
            case R.id.pc_person_add_btn:
                personCount += 1;
                personNumText.setText("" + personCount);
                // Passes -1 once the party grows, replacing the index set when it dropped to two.
                priceSeekBar.setmClickLeftNoEditTerm(-1);
                minusButton.setEnabled(true);
                // 15 is the ceiling; plus stays disabled until minus is tapped.
                if (personCount == 15) addButton.setEnabled(false);
                break;
            default:
                break;
        }
    }

}
