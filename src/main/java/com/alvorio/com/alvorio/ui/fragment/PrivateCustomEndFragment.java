/*
 * Waiting screen for a submitted private-custom order: it counts down from the order's creation
 * time to its deal time and fills a circular progress wheel as time passes. The order arrives as a
 * serializable argument set by newInstance and is read in onCreate. When AppUtils.isBeforeNow is
 * true for the deal time the countdown starts, and per-minute and end listeners update the wheel
 * and switch to the end state, where tapping the cup asks the activity for the consult dialog.
 */
package com.alvorio.com.alvorio.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.NewPrivateCustomOrderInfoBean;
import com.alvorio.com.alvorio.utils.AppUtils;
import com.alvorio.com.alvorio.widget.CircleProgressWheel;

public class PrivateCustomEndFragment extends BaseFragment2 {
    private NewPrivateCustomOrderInfoBean orderInfo;
    private CountdownView countdownView;
    private ImageView cupImage;
    private TextView contentText;
    /**
     * Package-private so CountdownIntervalListener can move it each minute.
     */
    CircleProgressWheel progressWheel;

    public static PrivateCustomEndFragment newInstance(NewPrivateCustomOrderInfoBean orderInfo) {
        PrivateCustomEndFragment fragment = new PrivateCustomEndFragment();
        Bundle args = new Bundle();
        args.putSerializable("orderInfo", orderInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the fragment to come from newInstance; without arguments getArguments returns
        // null.
        orderInfo = (NewPrivateCustomOrderInfoBean) getArguments().getSerializable("orderInfo");
    }

    @android.support.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_privatecustom_end, null);
        initViews(rootView);
        setupCountdown();
        return rootView;
    }

    private void initViews(View rootView) {
        // Changes the host activity's bottom and top bars, so the host layout must contain both
        // ids.
        getActivity().findViewById(R.id.lin_bottom).setVisibility(View.INVISIBLE);
        getActivity().findViewById(R.id.top_rel).setVisibility(View.VISIBLE);
        cupImage = (ImageView) rootView.findViewById(R.id.cup_img);
        contentText = (TextView) rootView.findViewById(R.id.tv_content);
        progressWheel = (CircleProgressWheel) rootView.findViewById(R.id.progressBarTwo);
        countdownView = (CountdownView) rootView.findViewById(R.id.cv_time);
    }

    private void setupCountdown() {
        if (AppUtils.isBeforeNow(orderInfo.getCrmDealTime(), "yyyy-MM-dd HH:mm:ss")) {
            // The total spans creation to deal time and the elapsed value runs from creation to
            // now, both in milliseconds as CountdownView.start takes them.
            long totalMillis = AppUtils.getTimeDifference(orderInfo.getCreatetime(), orderInfo.getCrmDealTime(), "yyyy-MM-dd HH:mm:ss");
            long currentTime = AppUtils.getElapsedSince(orderInfo.getCreatetime(), "yyyy-MM-dd HH:mm:ss");
            startCountdown(totalMillis, currentTime);
        } else {
            showEndState();
        }
    }

    private void startCountdown(long totalMillis, long currentTime) {
        countdownView.setOnCountdownIntervalListener(60 * 1000L, new CountdownIntervalListener(this, totalMillis));
        countdownView.setOnCountdownEndListener(new CountdownEndListener(this));
        // Example: total 7200000 and elapsed 1800000 start the timer at 5400000 ms, set the wheel
        // to 25 and put 2 hours into the text.
        countdownView.start(totalMillis - currentTime);
        progressWheel.setProgressByPercent((int) (Double.valueOf(currentTime) / totalMillis * 100));
        // A literal replace, not String.format, so the string resource must contain the exact
        // marker %1$.
        contentText.setText(getResources().getString(R.string.pc_time).replace("%1$", ((int) (totalMillis / 3600000)) + ""));
    }

    /**
     * Reached directly when no countdown starts and from CountdownEndListener when it finishes; it
     * fixes the wheel at 100 and makes the cup clickable.
     */
    final void showEndState() {
        progressWheel.setProgressByPercent(100);
        cupImage.setImageResource(R.drawable.pc_success_phone);
        contentText.setText(R.string.pc_end);
        cupImage.setOnClickListener(new ConfirmClickListener(this));
    }
}
