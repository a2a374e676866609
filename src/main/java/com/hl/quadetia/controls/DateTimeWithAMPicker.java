/*
 * Shows a seven-entry date wheel centred on a reference day, plus a wheel with two half-day
 * labels. Turning the date wheel shifts the reference calendar by the number of steps moved,
 * rebuilds the labels around the new day and snaps the wheel back to the middle entry. Changes go
 * out through two callbacks. The half-day listener fires directly when the second wheel turns.
 * After a date change the date listener is told, and the half-day listener only if a date listener
 * is also set.
 */
package com.hl.quadetia.controls;

import android.content.Context;
import android.text.format.DateFormat;
import android.widget.FrameLayout;
import android.widget.NumberPicker;
import android.widget.NumberPicker.OnValueChangeListener;

import com.hl.quadetia.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateTimeWithAMPicker extends FrameLayout {

	private final NumberPicker mDateSpinner;
	private final NumberPicker mHalfDaySpinner;

	/**
	 * Holds labels for three days before the reference day, the reference day itself at index 3,
	 * and three days after.
	 */
	private String[] mDateDisplayValues = new String[7];

	/**
	 * Half-day wheel values 0 and 1 map to these two labels, in order.
	 */
	private String[] halfValues = { "上午", "下午" };

	private Calendar mDateOriCalendar = Calendar.getInstance();
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH);

	private OnDateTimeChangedListener mOnDateTimeChangedListener;
	private OnAMPMChangedListener mOnAmPmChangeLister;

	private OnValueChangeListener mOnDateChangedListener = new OnValueChangeListener() {
		public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
			sdf.format(mDateOriCalendar.getTime());
			// The wheel is reset to index 3 after every change, so oldVal is normally 3; moving to
			// index 5 adds two days.
			mDateOriCalendar.add(Calendar.DATE, newVal - oldVal);
			sdf.format(mDateOriCalendar.getTime());
			updateDateControl();
			onDateTimeChanged();
		}
	};

	private OnValueChangeListener mOnAMChangedListener = new OnValueChangeListener() {

		public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
			if (mOnAmPmChangeLister != null) {
				mOnAmPmChangeLister.onDateTimeChanged(picker, newVal);
			}
		}
	};

	public DateTimeWithAMPicker(Context context) {
		super(context);
		inflate(context, R.layout.date_halfday_dialog, this);

		mDateSpinner = (NumberPicker) findViewById(R.id.np_date);
		mDateSpinner.setClickable(false);
		mDateSpinner.setMinValue(0);
		mDateSpinner.setMaxValue(6);

		mDateSpinner.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		mDateSpinner.setOnValueChangedListener(mOnDateChangedListener);

		mHalfDaySpinner = (NumberPicker) findViewById(R.id.np_halfday);
		mHalfDaySpinner.setClickable(false);
		mHalfDaySpinner.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		mHalfDaySpinner.setDisplayedValues(halfValues);
		mHalfDaySpinner.setMinValue(0);
		mHalfDaySpinner.setMaxValue(halfValues.length - 1);
		mHalfDaySpinner.setOnValueChangedListener(mOnAMChangedListener);
	}

	public DateTimeWithAMPicker(Context context, Calendar calendar, int part) {
		this(context);
		mDateOriCalendar = Calendar.getInstance();
		// Copies only the time value, so later additions never change the caller's Calendar.
		mDateOriCalendar.setTimeInMillis(calendar.getTimeInMillis());
		updateDateControl();
		// part is one-based: part 1 selects the first label (value 0) and part 2 selects the
		// second.
		mHalfDaySpinner.setValue(part - 1);
	}

	private void updateDateControl() {

		sdf.format(mDateOriCalendar.getTime());
		Calendar tempCal = Calendar.getInstance();
		tempCal.setTimeInMillis(mDateOriCalendar.getTimeInMillis());
		// The loop adds a day before formatting each entry, so starting four days back makes entry
		// 0 three days before and entry 3 the reference day.
		tempCal.add(Calendar.DAY_OF_YEAR, -4);
		sdf.format(tempCal.getTime());
		mDateSpinner.setDisplayedValues(null);
		for (int i = 0; i < 7; ++i) {
			tempCal.add(Calendar.DAY_OF_YEAR, 1);
			// Month/day followed by the full weekday name, formatted in the default locale.
			mDateDisplayValues[i] = (String) DateFormat.format(
					"MM/dd EEEE", tempCal);
		}
		sdf.format(tempCal.getTime());

		mDateSpinner.setDisplayedValues(mDateDisplayValues);
		// Re-centres on the reference day; NumberPicker.setValue does not fire the value-change
		// listener, so this does not loop.
		mDateSpinner.setValue(3);
		mDateSpinner.invalidate();
	}

	public interface OnDateTimeChangedListener {
		void onDateTimeChanged(DateTimeWithAMPicker view, int year,
				int monthOfYear, int dayOfMonth);
	}

	/**
	 * Despite the method name, newVal is the half-day index (0 or 1).
	 */
	public interface OnAMPMChangedListener {
		void onDateTimeChanged(NumberPicker picker, int newVal);
	}

	public void setOnDateTimeChangedListener(OnDateTimeChangedListener callback) {
		mOnDateTimeChangedListener = callback;
	}

	public void setAMChangedLister(OnAMPMChangedListener callback) {
		mOnAmPmChangeLister = callback;
	}

	private void onDateTimeChanged() {
		if (mOnDateTimeChangedListener != null) {
			mOnDateTimeChangedListener.onDateTimeChanged(this,
					mDateOriCalendar.get(Calendar.YEAR),
					mDateOriCalendar.get(Calendar.MONTH),
					mDateOriCalendar.get(Calendar.DAY_OF_MONTH));

			if (mOnAmPmChangeLister != null) {
				mOnAmPmChangeLister.onDateTimeChanged(mHalfDaySpinner, mHalfDaySpinner.getValue());
			}
		}
	}
}
