/*
 * Shows a step where the user picks several dates on a calendar with one time point per date, and,
 * when the activity's status is 0, one or more districts from a bottom dialog. selectedTimes maps
 * each date to its chosen time value and is shared with CalendarDateChangeListener,
 * TimeSlotAdapter and TimeSlotClickListener. selectedDay is the date whose slots are on screen:
 * the calendar listener moves it, and the slot buttons write the entry for it. The district dialog
 * is built on its first opening and reused afterwards. next runs when called directly or on a
 * PcEvent of type 0, checks the address, the day being edited and the map, then passes the map and
 * the addresses to the host.
 */
package com.alvorio.com.alvorio.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.DistrictModel;
import com.alvorio.com.alvorio.bean.NewPrivateCustomBaseInfoBaseBean;
import com.alvorio.com.alvorio.bean.PcEvent;
import com.alvorio.com.alvorio.ui.activity.MyApplication;
import com.alvorio.com.alvorio.ui.activity.NewPrivateCustomActivity;
import com.alvorio.com.alvorio.utils.AppUtils;
import com.alvorio.com.alvorio.utils.CommonAdapter;
import com.alvorio.com.alvorio.utils.DisplayUtil;
import com.alvorio.com.alvorio.utils.ToastUtils;
import com.alvorio.com.alvorio.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import de.greenrobot.event.EventBus;

public class TimeSelectFragment extends BaseNextFragment implements View.OnClickListener {

    private ListView addressListView;
    private Button submitButton;
    private Button cancelButton;

    MaterialCalendarView calendarView;
    /**
     * Null when no date is being edited. Otherwise it is the key that the slot buttons read and
     * write in selectedTimes.
     */
    CalendarDay selectedDay;
    private NoScrollGridView timeGrid;
    private LinearLayout timeLayout;
    /**
     * A LinkedHashMap, so the dates reach the listener in the order their times were first set.
     */
    LinkedHashMap<CalendarDay, String> selectedTimes;
    ArrayList<String> selectedAddresses;
    List<DistrictModel> districts;

    private CommonAdapter<String[]> timeAdapter;
    CommonAdapter<DistrictModel> districtAdapter;

    private OnTimeSelectedListener listener;
    private NewPrivateCustomBaseInfoBaseBean.NewPrivateCustomBaseInfoBean baseInfo;
    private View rootView;
    private TextView addressText;
    private Dialog addressDialog;
    /**
     * The earliest orderable day, taken from canOrder. On this day only, TimeSlotAdapter disables
     * slots by comparing them with the canOrder time.
     */
    CalendarDay minDay;

    public static TimeSelectFragment newInstance(NewPrivateCustomBaseInfoBaseBean.NewPrivateCustomBaseInfoBean baseInfo) {
        TimeSelectFragment selectPeopleNumDialogFragment = new TimeSelectFragment();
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
            listener = (OnTimeSelectedListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + "must implements StartBaseInfoListener");
        }
    }

    @android.support.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_privatecustom_selecttime, null);
            initViews(rootView);
            bindCalendar();
            initTimeGrid();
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
        if (event.getEventType() == 0) {
            next();
        }
    }

    private void initViews(View rootView) {
        // Any status other than 0 hides the area row and retitles the page, and next then skips
        // the address check.
        if (((NewPrivateCustomActivity) getActivity()).getPcStatus() != 0) {
            rootView.findViewById(R.id.rel_pc_area).setVisibility(View.GONE);
            ((TextView) rootView.findViewById(R.id.tv_pc_time_title)).setText("选择用餐时间");
        }
        selectedTimes = new LinkedHashMap<>();
        // These bars belong to the activity's layout, so they are looked up on the activity rather
        // than on this fragment's view.
        getActivity().findViewById(R.id.lin_bottom).setVisibility(View.VISIBLE);
        getActivity().findViewById(R.id.top_rel).setVisibility(View.VISIBLE);
        addressText = (TextView) rootView.findViewById(R.id.tv_address);
        calendarView = (MaterialCalendarView) rootView.findViewById(R.id.calendarView);
        minDay = CalendarDay.from(AppUtils.parseDateTime(baseInfo.getTime().getCanOrder()));
        // Days before minDay cannot be picked on the calendar.
        calendarView.state().edit().setMinimumDate(minDay).commit();
        calendarView.setShowOtherDates(MaterialCalendarView.SHOW_OTHER_MONTHS);
        // Multiple selection lets several dates each carry their own entry in selectedTimes.
        calendarView.setSelectionMode(MaterialCalendarView.SELECTION_MODE_MULTIPLE);
        timeGrid = (NoScrollGridView) rootView.findViewById(R.id.pc_dinner_type_gv);
        timeLayout = (LinearLayout) rootView.findViewById(R.id.select_time_lin);
    }

    private void initTimeGrid() {
        // Addresses start as the single "不限" entry. confirmAddress then writes it to the label,
        // and because the dialog is still null here, nothing is dismissed.
        selectedAddresses = new ArrayList<>();
        selectedAddresses.add("不限");
        confirmAddress();
        // Keeps the part of canOrder after the first space, so a value of the form "D T" yields
        // "T", which TimeSlotAdapter compares with each slot in HH:mm:ss form.
        String time = (baseInfo.getTime().getCanOrder()).split(" ")[1];
        // Three buttons per row: the screen width, minus two default_gap20 margins and five gap_10
        // gaps, is divided by 3. With a 1080-pixel screen and gaps of 40 and 20, (1080 − 180) / 3
        // = 300.
        int itemWidth = (int) ((DisplayUtil.getScreenWidth() - (getResources().getDimensionPixelSize(R.dimen.default_gap20) * 2 + getResources().getDimensionPixelSize(R.dimen.gap_10) * 5)) / 3.0f);
        List<String[]> dataList = baseInfo.getTime().getTimePoint();
        // With no time points, timeAdapter stays null, which showTimeSlots allows for.
        if (dataList != null && dataList.size() > 0) {
            timeAdapter = new TimeSlotAdapter(this, getActivity(), R.layout.item_private_custom_time, dataList, itemWidth, time);
            timeGrid.setAdapter(timeAdapter);
        }
    }

    final void shakeView(View view) {
        Animation shake = AnimationUtils.loadAnimation(getActivity(), R.anim.button_shake);
        shake.reset();
        // setFillAfter keeps the last animation frame applied after the shake ends.
        shake.setFillAfter(true);
        view.startAnimation(shake);
    }

    private void confirmAddress() {
        if (selectedAddresses.size() > 0) {
            // One address shows as itself. Three addresses starting with A show as "A等3处". The
            // dialog closes only when at least one address is chosen.
            addressText.setText(selectedAddresses.size() > 1 ? selectedAddresses.get(0) + "等" + selectedAddresses.size() + "处" : selectedAddresses.get(0));
            if(addressDialog!=null){
                addressDialog.dismiss();
            }
        } else {
            ToastUtils.showToast(MyApplication.getInstance(), "请选择用餐地址", Toast.LENGTH_SHORT);
        }
    }

    private void bindCalendar() {
        calendarView.getSelectedDates();
        calendarView.setOnDateChangedListener(new CalendarDateChangeListener(this));
        rootView.findViewById(R.id.rel_pc_area).setOnClickListener(this);
    }

    /**
     * Called after a date is deselected. Editing moves to the last date in the calendar's selected
     * list, or, when none remain, the time panel is hidden and selectedDay cleared.
     */
    final void refreshSelectedDay() {
        if (calendarView.getSelectedDates().size() > 0) {
            showTimeSlots(calendarView.getSelectedDates().get(calendarView.getSelectedDates().size() - 1));
        } else {
            selectedDay = null;
            timeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Rebinding the slots makes each button re-read selectedTimes for the new day, and re-check
     * whether that day is minDay.
     */
    void showTimeSlots(CalendarDay selectedDay) {
        timeLayout.setVisibility(View.VISIBLE);
        this.selectedDay = selectedDay;
        if (timeAdapter != null) {
            timeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void next() {
        // The order of checks matters. The address is checked first and only when the status is 0.
        // Next comes a day still open without a time, which the toast asks the user to fill. Last,
        // at least one dated time is required.
        if (TextUtils.isEmpty(addressText.getText().toString().trim()) && ((NewPrivateCustomActivity) getActivity()).getPcStatus() == 0) {
            ToastUtils.showToast(MyApplication.getInstance(), "请选择用餐地址", Toast.LENGTH_SHORT);
        } else if (selectedDay != null && TextUtils.isEmpty(selectedTimes.get(selectedDay))) {
            ToastUtils.showToast(MyApplication.getInstance(), "请选择时间点", Toast.LENGTH_SHORT);
        } else if (selectedTimes.size() == 0) {
            ToastUtils.showToast(MyApplication.getInstance(), "请选择饭局时间", Toast.LENGTH_SHORT);
        } else {
            if (listener != null) {
                listener.onTimeSelected(selectedTimes, selectedAddresses);
            }
        }
    }

    /**
     * 重置地址信息
     */
    public void resetAddress() {
        // Does nothing until the dialog has been built. After a reset the label is empty, so next
        // asks for an address when the status is 0.
        if (districtAdapter != null) {
            addressText.setText("");
            selectedAddresses.clear();
            districtAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCancel:
                // Closes the dialog without running confirmAddress, so the label keeps its last
                // confirmed text.
                addressDialog.dismiss();
                break;
            case R.id.btnSubmit:
                confirmAddress();
                break;
            case R.id.rel_pc_area:
                showAddressDialog();
                break;
            default:
                break;
        }
    }

    private void showAddressDialog() {
        int selectedCityIndex = ((NewPrivateCustomActivity) getActivity()).getSelectedCityIndex();
        // The dialog, its views, its listeners and the adapter are created once. Later openings
        // only refill the district list.
        if (addressDialog == null) {
            addressDialog = new Dialog(getActivity(), R.style.Theme_dialog);
            addressDialog.setContentView(R.layout.new_pc_address_options);
            Window window = addressDialog.getWindow();

            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.address_anim_style);

            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(wl);
            initDialogViews();
            bindDialogListeners();
            initDistricts();
        }

        // The list is rebuilt on every opening for the activity's current city. "不限" is always
        // first with id "1", followed by that city's districts when it has any.
        districts.clear();
        districts.add(new DistrictModel("不限", "1"));
        if (baseInfo.getBaseInfo().getCity().get(selectedCityIndex).getDistrict() != null)
            districts.addAll(baseInfo.getBaseInfo().getCity().get(selectedCityIndex).getDistrict());
        districtAdapter.notifyDataSetChanged();
        addressDialog.show();
    }

    private void initDialogViews() {
        addressListView = (ListView) addressDialog.findViewById(R.id.pc_address_area_lv);
        submitButton = (Button) addressDialog.findViewById(R.id.btnSubmit);
        cancelButton = (Button) addressDialog.findViewById(R.id.btnCancel);
        TextView tv = (TextView) addressDialog.findViewById(R.id.pc_address_title_tv);
        SpannableString span = new SpannableString("用餐地址（可多选）");
        // Index 4 is where "（可多选）" begins, so only that hint is drawn at the smaller txt_14 size.
        span.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.txt_14)), 4, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(span);
    }

    private void bindDialogListeners() {
        submitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        addressListView.setOnItemClickListener(new DistrictItemClickListener(this));
    }

    private void initDistricts() {
        // The adapter wraps this same list instance, which showAddressDialog clears and refills in
        // place before notifying.
        districts = new ArrayList<>();
        initDistrictAdapter();
    }

    private void initDistrictAdapter() {
        districtAdapter = new DistrictListAdapter(this, getActivity(), R.layout.item_private_custom_dinner_address_area, districts);
        addressListView.setAdapter(districtAdapter);
    }

    public interface OnTimeSelectedListener {
        public void onTimeSelected(LinkedHashMap<CalendarDay, String> selectedTimes, ArrayList<String> selectedAddresses);
    }
}
