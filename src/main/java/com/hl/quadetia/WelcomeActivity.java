/*
 * Shows a three-page swipeable intro with a row of indicator dots, one per page, all built in code
 * in onCreate. When the ViewPager reports a selected page, setCurDot disables that page's dot and
 * re-enables the previous one, so the enabled flags of the dots track the current page. The button
 * on the last page stores in the "quadetia" preferences that the intro has been seen, starts
 * TabMainActivity and finishes this activity.
 */
package com.hl.quadetia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;

import com.hl.quadetia.adapter.ViewPagerAdapter;
import com.hl.quadetia.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("CommitPrefEdits")
public class WelcomeActivity extends Activity implements OnClickListener,
		OnPageChangeListener {

	/**
	 * Must equal the number of pages added in onCreate (three): setCurView and setCurDot bound
	 * positions by this, while the dots array is sized from pageViews.
	 */
	private static final int Pic_length = 3;

	private ViewPager viewPager;
	private ViewPagerAdapter vpAdapter;


	private List<View> pageViews;
	private ViewGroup viewPoints;
	private ViewGroup viewPictures;
	private ImageView[] dots;

	/**
	 * Index of the dot that is currently disabled; it starts at 0 for the first page.
	 */
	private int currentIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LayoutInflater inflater = getLayoutInflater();

		pageViews = new ArrayList<View>();
		// The third page is inflated on its own so its button can be wired before the page is
		// added last.
		View thirdView = inflater.inflate(R.layout.welcome03, null);
		Button enterBtnButton = (Button) thirdView.findViewById(R.id.button1);
		enterBtnButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SharedPreferences mSharedPreferences = getSharedPreferences("quadetia", MODE_PRIVATE);
				SharedPreferences.Editor edt = mSharedPreferences.edit();
				edt.putBoolean("isFirstLogin", false);
				// commit writes synchronously, so the flag is saved before the next activity
				// starts.
				edt.commit();
				Intent intent = new Intent(WelcomeActivity.this, TabMainActivity.class);
				startActivity(intent);
				// Finishing removes the intro from the back stack, so Back from the main screen
				// does not return here.
				finish();
			}
		});
		pageViews.add(inflater.inflate(R.layout.welcome01, null));
		pageViews.add(inflater.inflate(R.layout.welcome02, null));
		pageViews.add(thirdView);
		dots = new ImageView[pageViews.size()];
		viewPictures = (ViewGroup) inflater.inflate(
				R.layout.welcome, null);
		viewPager = (ViewPager) viewPictures.findViewById(R.id.viewpager);
		viewPoints = (ViewGroup) viewPictures.findViewById(R.id.viewPoints);

		for (int i = 0; i < pageViews.size(); i++) {
			ImageView imageView = new ImageView(this);
			// A 12dp square dot converted to pixels for the current screen density.
			int width = DisplayUtil.dip2px(getApplicationContext(), 12);
			imageView.setLayoutParams(new LayoutParams(width, width));
			imageView.setPadding(5, 0, 5, 0);
			dots[i] = imageView;
			dots[i].setImageDrawable(getResources().getDrawable(
					R.drawable.welcome_dot_selector));
			viewPoints.addView(dots[i]);
		}

		vpAdapter = new ViewPagerAdapter(pageViews);

		viewPager.setAdapter(vpAdapter);
		viewPager.setOnPageChangeListener(this);

		currentIndex = 0;
		// The first page is shown initially, so its dot is disabled before any page event arrives.
		dots[currentIndex].setEnabled(false);
		setContentView(viewPictures);

	}


	private void setCurView(int position) {
		if (position < 0 || position >= Pic_length) {
			return;
		}

		viewPager.setCurrentItem(position);
	}

	private void setCurDot(int positon) {
		if (positon < 0 || positon > Pic_length - 1 || currentIndex == positon) {
			return;
		}
		dots[positon].setEnabled(false);
		dots[currentIndex].setEnabled(true);

		currentIndex = positon;
	}

	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
		// The pager has already moved, so only the dots need updating.
		setCurDot(arg0);
	}

	@Override
	public void onClick(View v) {
		// Expects the clicked view to carry an Integer page index as its tag, then moves both the
		// pager and the dots to that page.
		int position = (Integer) v.getTag();
		setCurView(position);
		setCurDot(position);
	}


}
