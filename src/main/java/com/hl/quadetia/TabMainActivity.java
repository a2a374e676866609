/*
 * Runs a three-tab screen where tapping a tab button swaps its matching fragment into one shared
 * body container. onCreate sets up the layout and dialogs, collects the tab buttons, then builds
 * the fragment list and passes it with the buttons to an inner adapter. The adapter shows the
 * first fragment and gives each button a click listener. The listeners and onActivityResult share
 * currIndex: the listeners update it on each switch, and onActivityResult reads it to find the
 * visible fragment to refresh.
 */
package com.hl.quadetia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.hl.quadetia.common.ValidateTimerTask;
import com.hl.quadetia.common.ValidateTimerTask.IValidateListener;
import com.camera.utils.MyDialog;
import com.camera.utils.MyProgressBar;
import com.hl.quadetia.controls.MyAlertDialog;
import com.hl.quadetia.httpkit.Contant;
import com.lidroid.xutils.ViewUtils;
import com.quadetia.moduleuser.account.LoginActivity;
import com.quadetia.moduleuser.view.AuthenticateActivity;

import java.util.ArrayList;
import java.util.List;

public class TabMainActivity extends FragmentActivity
{
	final String TAG = "TabMainActivity";
	Context mContext;
	MyDialog mProgressDialog;
	MyAlertDialog mAlertDialog;

	FrameLayout lay_body;
	// Tab 按钮
	private LinearLayout[] tabs = new LinearLayout[3];

	// 各 Tab 对应的 Fragment
	ArrayList<Fragment> fragmentsList;
	/**
	 * Index into both tabs and fragmentsList; starting at 0 means the first tab is selected and
	 * the first fragment is shown.
	 */
	int currIndex = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.tabs_main);

		ViewUtils.inject(this);

		mContext = this;
		mProgressDialog = MyProgressBar.createLoadingDialog(mContext, "正在加载");
		mAlertDialog = new MyAlertDialog(TabMainActivity.this).builder();
		mAlertDialog.setShowPosBtn(false);

		lay_body = (FrameLayout) findViewById(R.id.lay_body);

		// Must run before InitViewPager, because the adapter registers listeners on the tabs
		// entries, which would still be null otherwise.
		InitTextView();

		InitViewPager();
	}

	/**
	 * A stored value that is missing (-1) or at most 1009 becomes 1009; for example, 1012 is
	 * returned unchanged.
	 */
	private int getHtmlVersionCode() {
		SharedPreferences preferences = mContext.getSharedPreferences("quadetia", Activity.MODE_PRIVATE);
		int HtmlVersion = preferences.getInt("HtmlVersion", -1);
		// 不低于内置版本 1009
		if (HtmlVersion <= 1009)
			HtmlVersion = 1009;
		return HtmlVersion;

	}

	/**
	 * 初始化 Tab 按钮
	 */
	private void InitTextView()
	{
		tabs[0] = (LinearLayout) findViewById(R.id.lay_cargo_resource);
		tabs[1] = (LinearLayout) findViewById(R.id.lay_specialline);
		tabs[2] = (LinearLayout) findViewById(R.id.lay_myself);

		// currIndex is still 0 here, so the first tab starts selected.
		tabs[currIndex].setSelected(true);
	}

	/**
	 * 初始化各 Tab 的 Fragment
	 */
	private void InitViewPager()
	{
		fragmentsList = new ArrayList<Fragment>();
		Fragment cargoResourceFragment = CargoResourceFragment.newInstance("货源", null);
		Fragment specialLineFragment = PipeLineCargoListFragment.newInstance("专线", null);
		Fragment mySelfFragment = MyFragment.newInstance("我的", null);

		// The order of adds sets each tab's index, so fragment i belongs to tabs[i];
		// onActivityResult relies on MyFragment sitting at index 2.
		fragmentsList.add(cargoResourceFragment);
		fragmentsList.add(specialLineFragment);
		fragmentsList.add(mySelfFragment);

		/* 普通TAB */
		new FragmentTabAdapter(fragmentsList, R.id.lay_body, tabs);
	}

	protected void checkValidateState()
	{
		// Only unRegister acts, opening AuthenticateActivity with request code 1001; the other
		// callbacks do nothing.
		ValidateTimerTask task = new ValidateTimerTask(mContext, false, new IValidateListener() {

			@Override
			public void onWaitValidate() {

			}

			@Override
			public void onValidated() {

			}

			@Override
			public void onException(String str) {

			}

			@Override
			public void unRegister() {
				Intent certificationIntent = new Intent();
				// mContext was set to this in onCreate, so the cast below holds.
				certificationIntent.setClass(mContext, AuthenticateActivity.class);
				((TabMainActivity) mContext).startActivityForResult(certificationIntent,
						1001);
			}

			@Override
			public void onValidateFailed() {

			}

			@Override
			public void onDeny() {

			}
		});
		// run() is called directly, so the task runs once on the calling thread rather than being
		// scheduled.
		task.run();
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v)
		{
			switch (v.getId())
			{

			}
		}
	};

	public LinearLayout getMultiSelectPipeLinesView()
	{
		LinearLayout lay_newPipelineSource = (LinearLayout) findViewById(R.id.lay_newPipelineSource);
		return lay_newPipelineSource;
	}

	/**
	 * Starts cls under request code 1000, adding extras only when bundle is non-null.
	 */
	public void RedirctForResult(Class<LoginActivity> cls, TabMainActivity ctx, Bundle bundle)
	{
		Intent intent = new Intent();

		if (bundle != null)
		{
			intent.putExtras(bundle);
		}
		intent.setClass(this, cls);

		startActivityForResult(intent, 1000);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Only resultCode is checked, not requestCode; the visible fragment must implement
		// WebViewBridgeCallbacks or the cast throws.
		if (resultCode == Contant.RESULT_REFRESH) {
			Fragment fragment = fragmentsList.get(currIndex);
			WebViewBridgeCallbacks fragmentCallbacks = (WebViewBridgeCallbacks) fragment;
			fragmentCallbacks.refresh();
		}

		// Expects data to be non-null and carry closeUrl; the URL goes to the fragment at index 2
		// whichever tab is visible.
		if (resultCode == 303) {
			MyFragment fragment = (MyFragment) fragmentsList.get(2);
			String closeUrl = data.getStringExtra("closeUrl");
			fragment.routeCloseCallback(closeUrl);
		}
	}

	private class FragmentTabAdapter
	{
		private List<Fragment> fragments; // 一个tab页面对应一个Fragment
		private int fragmentContainer; // Fragment容器组件

		public FragmentTabAdapter(List<Fragment> fragments, int fragmentContentId, LinearLayout[] tabs)
		{
			this.fragments = fragments;
			fragmentContainer = fragmentContentId;
			// Shows fragment 0, in step with currIndex starting at 0.
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.replace(fragmentContentId, fragments.get(0));
			ft.commit();

			int length = tabs.length;
			for (int i = 0; i < length; i++) {
				tabs[i].setOnClickListener(new MyOnClickListener(i));
			}

		}

		public class MyOnClickListener implements View.OnClickListener
		{
			private int index = 0;

			public MyOnClickListener(int i)
			{
				index = i;
			}

			@Override
			public void onClick(View v)
			{
				// Tapping the tab already shown does nothing, so the current fragment is not
				// replaced with itself.
				if (currIndex == index)
					return;

				Fragment fragment = fragments.get(index);
				FragmentTransaction ft = obtainFragmentTransaction(index);

				ft.replace(fragmentContainer, fragment);
				ft.commit();

				// Deselects the old tab before currIndex is updated, because at this point it
				// still holds the previous index.
				tabs[currIndex].setSelected(false);

				// 设置当前点击的Tab所选中
				tabs[index].setSelected(true);

				currIndex = index;
			}

			/**
			 * Begins a new transaction from the support fragment manager; index plays no part in
			 * it.
			 */
			private FragmentTransaction obtainFragmentTransaction(int index)
			{

				FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

				return ft;
			}
		}
	}
}
