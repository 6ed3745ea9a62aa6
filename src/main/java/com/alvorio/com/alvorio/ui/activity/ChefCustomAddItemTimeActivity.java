package com.alvorio.com.alvorio.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.ui.adapter.FacilitieNameAdapter;
import com.alvorio.com.alvorio.utils.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Half-hour slots of one day ("date") for the chef's open times or a dinner's times. "dates" are
 * the slots already chosen; "dinnerTimes" are slots taken by other dinners and not offered.
 * Returns "isAdd", "date" and "dates".
 */
public class ChefCustomAddItemTimeActivity extends BaseSwipeBackActivity {

    private FacilitieNameAdapter timeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_dinner_add_facilitie);
        ((TextView) findViewById(R.id.title)).setText("选择时间");
        GridView timeGrid = (GridView) findViewById(R.id.facilitie_gv);
        List<String> timeList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.dinner_time_arr)));
        // today only offers the slots still ahead
        if (AppUtils.getCurrentTime("yyyy-MM-dd").equals(getIntent().getStringExtra("date"))) {
            String now = AppUtils.getCurrentTime("HH:mm");
            while (timeList.size() > 0 && timeList.get(0).compareTo(now) <= 0) {
                timeList.remove(0);
            }
        }
        ArrayList<String> taken = getIntent().getStringArrayListExtra("dinnerTimes");
        if (taken != null) {
            timeList.removeAll(taken);
        }
        timeAdapter = new FacilitieNameAdapter(getBaseContext(), timeList, getIntent().getStringArrayListExtra("dates"), 0);
        timeGrid.setAdapter(timeAdapter);
    }

    public void onClick(View view) {
        ArrayList<String> selectedTime = timeAdapter.getSelectedItems();
        Intent intent = new Intent();
        intent.putExtra("date", getIntent().getStringExtra("date"));
        intent.putExtra("isAdd", selectedTime.size() > 0);
        intent.putStringArrayListExtra("dates", selectedTime);
        setResult(RESULT_OK, intent);
        finish();
    }
}
