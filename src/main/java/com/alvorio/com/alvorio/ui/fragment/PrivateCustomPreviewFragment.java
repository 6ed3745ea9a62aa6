/*
 * Read-only summary of a private-custom request before it is sent: area, selected dates with meal
 * times, head count, price range, cook styles and remark. The request and the base info with its
 * time points come in as serializable arguments. onCreateView finds the views and fills them from
 * the request. pageType, read from the host activity, decides whether areas come from the request
 * or the host intent and whether cook styles show.
 */
package com.alvorio.com.alvorio.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.AmenitieBean;
import com.alvorio.com.alvorio.bean.NewPrivateCustomBaseInfoBaseBean;
import com.alvorio.com.alvorio.bean.NewPrivateCustomSendDataBean;
import com.alvorio.com.alvorio.ui.activity.NewPrivateCustomActivity;
import com.alvorio.com.alvorio.utils.AppUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class PrivateCustomPreviewFragment extends BaseNextFragment {
    private NewPrivateCustomBaseInfoBaseBean.NewPrivateCustomBaseInfoBean baseInfo;
    private NewPrivateCustomSendDataBean sendData;
    private TextView areaValueTv, timeValueTv,
            personNumValueTv, priceValueTv,
            cookStyleValueTv, remarkValueTv, cookStyleKeyTv;
    /**
     * Cached by getTimeLabels and indexed by formatSelectedDates, so the labels must be built
     * before any lookup.
     */
    private ArrayList<String[]> timePoints;
    /**
     * Status from NewPrivateCustomActivity: 0 uses the request's own areas and shows cook styles;
     * 2 may take a district from the host intent.
     */
    private int pageType;

    public static PrivateCustomPreviewFragment newInstance(NewPrivateCustomSendDataBean sendData, NewPrivateCustomBaseInfoBaseBean.NewPrivateCustomBaseInfoBean baseInfo) {
        PrivateCustomPreviewFragment fragment = new PrivateCustomPreviewFragment();
        Bundle args = new Bundle();
        args.putSerializable("orderInfo", sendData);
        args.putSerializable("baseInfo", baseInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sendData = (NewPrivateCustomSendDataBean) getArguments().getSerializable("orderInfo");
        baseInfo = (NewPrivateCustomBaseInfoBaseBean.NewPrivateCustomBaseInfoBean) getArguments().getSerializable("baseInfo");
    }

    @android.support.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_private_custom_preview, null);
        initViews(rootView);
        fillPreview(sendData);
        return rootView;
    }

    private void initViews(View rootView) {
        // The host must be a NewPrivateCustomActivity, or this cast throws ClassCastException.
        pageType = ((NewPrivateCustomActivity) getActivity()).getPcStatus();
        areaValueTv = (TextView) rootView.findViewById(R.id.tv_area_value);
        timeValueTv = (TextView) rootView.findViewById(R.id.tv_time_value);
        personNumValueTv = (TextView) rootView.findViewById(R.id.tv_person_num_value);
        priceValueTv = (TextView) rootView.findViewById(R.id.tv_price_value);
        cookStyleValueTv = (TextView) rootView.findViewById(R.id.tv_cookstyle_value);
        remarkValueTv = (TextView) rootView.findViewById(R.id.tv_remark_value);
        cookStyleKeyTv = (TextView) rootView.findViewById(R.id.tv_cookstyle_key);
    }

    private void fillPreview(NewPrivateCustomSendDataBean sendData) {
        // With no request every field keeps the text from the layout.
        if (sendData != null) {
            ArrayList<String> areaList = getAreas();
            areaValueTv.setText(joinAreas(areaList));
            timeValueTv.setText(formatSelectedDates());
            // Head count gets the person suffix, for example 4 shows 4人.
            personNumValueTv.setText(sendData.getOrderCount() + "人");
            // Price shows as min-max per person, for example 100 and 200 give 100-200元／人.
            priceValueTv.setText(new StringBuffer().append(sendData.getMinPrice()).append("-").append(sendData.getMaxPrice()).append("元／人"));
            if (pageType == 0) {
                cookStyleValueTv.setText(joinCookStyles(sendData.getCookStyles()));
            } else {
                // Any non-zero status hides both the cook style label and its value.
                cookStyleKeyTv.setVisibility(View.GONE);
                cookStyleValueTv.setVisibility(View.GONE);
            }
            remarkValueTv.setText(sendData.getDescription());
        }
    }

    private ArrayList<String> getAreas() {
        return pageType == 0 ? sendData.getAreaSelects() : getDistrictList();
    }

    private ArrayList<String> getDistrictList() {
        ArrayList<String> districtList = new ArrayList<>();
        // Only status 2 with a non-empty district extra uses that district; every other case shows
        // the placeholder 待定.
        if (2 == pageType && !TextUtils.isEmpty(getActivity().getIntent().getStringExtra("district"))) {
            districtList.add(getActivity().getIntent().getStringExtra("district"));
        } else {
            districtList.add("待定");
        }
        return districtList;
    }

    private String joinAreas(ArrayList<String> areas) {
        StringBuffer sb = new StringBuffer();
        if (areas != null && areas.size() > 0) {
            for (String area : areas) {
                sb.append(area).append("、");
            }
            // Drops the trailing separator: [A, B] builds A、B、 and becomes A、B; the separator is
            // one character, so deleting one is enough.
            sb.delete(sb.length() - 1, sb.length());
        } else {
            // A null or empty list shows the placeholder instead.
            sb.append("待定");
        }
        return sb.toString();
    }

    private ArrayList<String> getTimeLabels() {
        timePoints = baseInfo.getTime().getTimePoint();
        ArrayList<String> timeLabels = new ArrayList<>();
        if (timePoints != null && timePoints.size() > 0) {
            for (String[] timePoint : baseInfo.getTime().getTimePoint()) {
                // Element 1 of each time point is the label stored as a selected date's value;
                // element 0 is the text shown in the summary.
                timeLabels.add(timePoint[1]);
            }
        }
        return timeLabels;
    }

    private String formatSelectedDates() {
        StringBuffer sb = new StringBuffer();
        // LinkedHashMap keeps insertion order, so dates appear in the order they were added.
        LinkedHashMap<CalendarDay, String> selectedDates = sendData.getSelectCalendars();
        if (selectedDates != null && selectedDates.size() > 0) {
            ArrayList<String> timeLabels = getTimeLabels();
            for (Map.Entry<CalendarDay, String> item : selectedDates.entrySet()) {
                // Each value is found in the labels to pick its time point: with points [[Lunch,
                // L], [Dinner, D]] a value D gives index 1, so 03.15 Dinner is appended.
                sb.append(AppUtils.formatDate(item.getKey().getDate(), "MM.dd ")).append(timePoints.get(timeLabels.indexOf(item.getValue()))[0]).append("、");
            }
            // Trims the trailing separator; with no selected dates the result is an empty string.
            sb.delete(sb.length() - 1, sb.length());
        }
        return sb.toString();
    }

    private String joinCookStyles(ArrayList<AmenitieBean> cookStyles) {
        StringBuilder sb = new StringBuilder();
        if (cookStyles != null && cookStyles.size() > 0) {
            for (AmenitieBean cookStyle : cookStyles) {
                sb.append(cookStyle.getName()).append("、");
            }
            // Same trimming as joinAreas, but a null or empty list yields an empty string rather
            // than a placeholder.
            sb.delete(sb.length() - 1, sb.length());
        }
        return sb.toString();
    }

    @Override
    public void next() {

    }
}
