/*
 * Shows a grid of meal time slots for one date and returns the ones the user picks. The slots come
 * from a string-array resource. When the "date" extra equals today, the earlier slots are dropped
 * using an index computed from the current clock. The result echoes the date and says whether any
 * time was picked.
 */
package com.alvorio.com.alvorio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.adapter.CreateDinnerTimeItemAdapter;
import com.alvorio.com.alvorio.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 添加饭局时间页
 * 
 * @title: CreateDinnerAddItemTimeActivity
 * @package com.alvorio.com.alvorio.activity
 */
public class CreateDinnerAddItemTimeActivity extends BaseActivity {
	private CreateDinnerTimeItemAdapter createDinnerTimeItemAdapter;
	private GridView timeGv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reuses the facilities layout, so the time grid is the view with id facilitie_gv.
		setContentView(R.layout.activity_create_dinner_add_facilitie);
		initView();
	}

	private void initView() {
		((TextView) findViewById(R.id.title)).setText("选择时间");
		timeGv = (GridView) findViewById(R.id.facilitie_gv);
		List<String> selects = Arrays.asList(getResources().getStringArray(R.array.dinner_time_arr));
		// The slot list is trimmed only when the "date" extra equals today formatted as
		// yyyy-MM-dd. Other dates show every slot.
		if (Utils.getCurrentDataFormat("yyyy-MM-dd").equals(getIntent().getStringExtra("date"))) {
			int index = getCurrentTimeIndex();
			// At -1 no adapter is built, so a later click takes addTime's else branch and finishes
			// without setting a result.
			if (index == -1) {
				return;
			}
			selects = selects.subList(index, selects.size());
		}
		createDinnerTimeItemAdapter = new CreateDinnerTimeItemAdapter(getBaseContext(), selects, getIntent().getStringArrayListExtra(
						"dates"), getIntent().getIntExtra("currentType", 0));
		timeGv.setAdapter(createDinnerTimeItemAdapter);
	}

	/**
	 * 得到当前时间的索引
	 * 
	 * @return
	 */
	private int getCurrentTimeIndex() {
		// Works from the current time, rounded up one hour past the half hour. For example, 13:10
		// gives (13-11)*2+7 = 11, and 12:40 becomes hh 13, giving (13-11)*2+6 = 10. Any rounded
		// hour above 20 returns -1.
		int index = -1;
		int hh = Integer.valueOf(Utils.getCurrentDataFormat("HH"));
		int mm = Integer.valueOf(Utils.getCurrentDataFormat("mm"));
		if (mm > 30) {
			hh += 1;
		}
		if (mm > 30 && hh > 20 || mm <= 30 && hh > 20) {
			return index;
		} else if (mm > 30 && hh < 8 || mm <= 30 && hh < 9) {
			index = 0;
		} else {
			if (mm > 30) {
				// 当前时间大于30分
				index = (hh - 11) * 2 + 6;
			} else {
				index = (hh - 11) * 2 + 7;
			}
		}
		return index;
	}

	public void onClick(View view) {
		addTime();
	}

	private void addTime() {
		if (createDinnerTimeItemAdapter != null) {
			// A null or empty selection still returns RESULT_OK, with isAdd false.
			ArrayList<String> selectTimes = createDinnerTimeItemAdapter.getAddTimes();
			if (selectTimes == null || selectTimes.size() <= 0) {
				returnResult(false, selectTimes);
			} else {
				returnResult(true, selectTimes);
			}
		} else {
			finish();
		}
	}

	/**
	 * 返回数据
	 * 
	 * @param isAdd
	 *            是否添加时间
	 * @param dates
	 *            添加的时间
	 */
	private void returnResult(boolean isAdd, ArrayList<String> dates) {
		// Sends back the same "date" extra it received, so the caller knows which day the "dates"
		// list belongs to.
		Intent intent = new Intent();
		intent.putExtra("date", getIntent().getStringExtra("date"));
		intent.putExtra("isAdd", isAdd);
		intent.putStringArrayListExtra("dates", dates);
		setResult(RESULT_OK, intent);
		finish();
	}
}
