/*
 * Wraps a DatePicker and a 24-hour TimePicker, inflated from a layout, that both start at the
 * current date and time. Each picker's change listener copies its values into the mYear to mMin
 * fields. getTimeCalendar writes those fields back into the shared calendar and returns that same
 * instance, so each call also changes any Calendar it returned before.
 */
package com.hl.quadetia.controls;

import android.content.Context;
import android.widget.DatePicker;
import android.widget.DatePicker.OnDateChangedListener;
import android.widget.FrameLayout;
import android.widget.TimePicker;
import android.widget.TimePicker.OnTimeChangedListener;

import com.hl.quadetia.R;

import java.util.Calendar;

public class DateTimePicker extends FrameLayout {
	/**
	 * Supplies the starting values and is reused as the object returned by getTimeCalendar.
	 */
	private Calendar calendar = Calendar.getInstance();

	private int mYear;
	private int mMonth;
	private int mDate;
	private int mHour;
	private int mMin;


	private TimePicker mTimePicker;
	private DatePicker mDateSpinner;

	public DateTimePicker(Context context) {
		super(context);
		inflate(context, R.layout.date_picker_dialog, this);

		mYear = calendar.get(Calendar.YEAR);
		// Zero-based like Calendar.MONTH, which matches the monthOfYear value the DatePicker
		// reports.
		mMonth = calendar.get(Calendar.MONTH);
		mDate = calendar.get(Calendar.DAY_OF_MONTH);
		mHour = calendar.get(Calendar.HOUR_OF_DAY);
		mMin = calendar.get(Calendar.MINUTE);

		mDateSpinner = (DatePicker) findViewById(R.id.datePicker);
		mDateSpinner.setClickable(false);
		mDateSpinner.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);

		mDateSpinner.init(calendar.get(Calendar.YEAR), calendar
				.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
				new OnDateChangedListener() {
					public void onDateChanged(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						mYear = year;
						mMonth = monthOfYear;
						mDate = dayOfMonth;
					}
				});

		mTimePicker = (TimePicker) findViewById(R.id.timePicker);

		mTimePicker.setIs24HourView(true);

		mTimePicker.setOnTimeChangedListener(new OnTimeChangedListener(){

			public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
				mHour = hourOfDay;
				mMin = minute;
			}
		});
	}
	
	public Calendar getTimeCalendar(){
		Calendar curTime = null;
		if(calendar != null){
			// set touches only these five fields, so seconds and milliseconds keep the values from
			// construction time.
			calendar.set(mYear, mMonth, mDate, mHour, mMin);
			curTime = calendar;
		}
		return curTime;
	}
}
