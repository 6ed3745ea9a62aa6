/*
 * Shows a grid of time slots taken from a string-array resource and returns the chosen ones to the
 * caller. initViews trims the list in two passes. When the intent's "date" is today, it drops the
 * slots before getCurrentTimeIndex. When "beginTime" is set, it then drops the slots before the
 * one matching that time. FacilitieNameAdapter receives the trimmed list with the "dates" and
 * "currentType" extras. onClick passes the adapter's selection to finishWithResult, which echoes
 * the incoming date back to the caller.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.ui.adapter.FacilitieNameAdapter;
import com.alvorio.com.alvorio.utils.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CreateDinnerAddItemTimeActivity extends BaseSwipeBackActivity{

    private GridView timeGrid;
    private FacilitieNameAdapter timeAdapter;
    private String beginTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_dinner_add_facilitie);
        initViews();
    }

    private void initViews() {
        ((TextView)findViewById(R.id.title)).setText("选择时间");
        timeGrid = (GridView)findViewById(R.id.facilitie_gv);
        List<String> timeList = Arrays.asList(getResources().getStringArray(R.array.dinner_time_arr));
        String today = AppUtils.getCurrentTime("yyyy-MM-dd");
        // The current-time trim applies only when the requested date equals today; on any other
        // date every slot stays.
        if(today.equals(getIntent().getStringExtra("date"))){
            int index = getCurrentTimeIndex();
            // No slot is left today, so the method returns before an adapter exists; timeAdapter
            // stays null and submitSelection then just finishes without a result.
            if(index == -1){
                return;
            }
            timeList = timeList.subList(index, timeList.size());
        }
        beginTime = getIntent().getStringExtra("beginTime");
        // temp is the list after the today trim, so the begin index found below is relative to
        // that shorter list.
        List<String> temp = timeList;
        if(!TextUtils.isEmpty(beginTime)){
            timeList = timeList.subList(getBeginTimeIndex(temp), temp.size());
        }
        timeAdapter = new FacilitieNameAdapter(getBaseContext(), timeList, getIntent().getStringArrayListExtra("dates"), getIntent().getIntExtra("currentType", 0));
        timeGrid.setAdapter(timeAdapter);
    }

    /**
     * Cuts beginTime at its last colon, splits on spaces and takes the second token, so "X
     * 18:30:00" gives "18:30". It returns 0 when no slot matches, which keeps the whole list. It
     * needs at least one colon and one space in beginTime, otherwise substring or the array access
     * throws.
     */
    private int getBeginTimeIndex(List<String> temp) {
        String dateTime = beginTime.substring(0, beginTime.lastIndexOf(":"));
        String[] dateTimeArr = dateTime.split(" ");
        String time = dateTimeArr[1];
        int index = 0;
        int size = temp.size();
        for(int i=0;i<size;i++){
            if(time.equals(temp.get(i))){
                index = i;
                break;
            }
        }
        return index;
    }

    // Index of the first time slot still selectable today, or -1 when it is too late
    private int getCurrentTimeIndex() {
        int index = -1;
        int currentHour = Integer.valueOf(AppUtils.getCurrentTime("HH"));
        int currentMin = Integer.valueOf(AppUtils.getCurrentTime("mm"));
        // A minute past the half hour rounds up to the next hour, so 14:45 is treated as hour 15
        // and 14:10 stays hour 14.
        if(currentMin > 30){
            currentHour++;
        }
        // After rounding, any hour above 20 keeps index at -1; for example 20:40 becomes hour 21
        // and yields -1.
        if(!((currentMin>30 && currentHour>20) || (currentMin<=30 && currentHour>20))){
            // Hours before the morning bound give index 0, for example 8:20 (hour 8 with minutes
            // at most 30). Otherwise 14:45 gives (15-11)*2+6 = 14 and 14:10 gives (14-11)*2+7 =
            // 13.
            if(!((currentMin>30 && currentHour<8) || (currentMin<=30 && currentHour<9))){
                if(currentMin > 30){
                    index = (currentHour-11)*2+6;
                }else{
                    index = (currentHour-11)*2+7;
                }
            }else{
                index = 0;
            }
        }

        return index;
    }

    public void onClick(View view){
        submitSelection();
    }

    /**
     * A non-empty selection returns isAdd true; an empty or null selection still returns
     * RESULT_OK, but with isAdd false.
     */
    private void submitSelection(){
        if(timeAdapter != null){
            ArrayList<String> selectedTime = timeAdapter.getSelectedItems();
            if(selectedTime != null && selectedTime.size()>0){
                finishWithResult(true, selectedTime);
            }else{
                finishWithResult(false, selectedTime);
            }
        }else{
            finish();
        }
    }

    private void finishWithResult(boolean isAdd, ArrayList<String> selectedTime) {
        Intent intent = new Intent();
        intent.putExtra("date", getIntent().getStringExtra("date"));
        intent.putExtra("isAdd", isAdd);
        intent.putStringArrayListExtra("dates", selectedTime);
        setResult(RESULT_OK, intent);
        finish();
    }
}
