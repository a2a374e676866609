/*
 * Shows the pipeline cargo list as a local HTML page in a WebView and keeps native select, cancel
 * and search controls in step with it through WebViewBridge. Taps on native controls are forwarded
 * to the page as actionResult messages. The page reports item selection and cancellation back
 * through the PipeLineCargoListListener methods, which show or hide the activity's shared bottom
 * bar. The select and cancel buttons are toggled as a pair, one visible and one gone, by both the
 * click handler and those listener methods.
 */
package com.hl.quadetia;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hl.quadetia.httpkit.Contant;
import com.hl.quadetia.httpkit.FileHelper;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.IOException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PipeLineCargoListFragment extends Fragment implements
		WebViewBridgeCallbacks,WebViewBridge.PipeLineCargoListListener{

	@ViewInject(R.id.wv_pipeline)
	WebView wv_pipeline;
	
	@ViewInject(R.id.txt_select_pipeline)
	TextView txt_select_pipeline;
	
	@ViewInject(R.id.txt_pipeline_list_select)
	TextView txtSelect;	
	
	@ViewInject(R.id.txt_selectCancel)
	private TextView txtSelectCancel;
	
	private LinearLayout lay_newPipelineSource;

	Context mContext;
	WebViewBridge bridge;

	public static PipeLineCargoListFragment newInstance(String json,
			Map<String, Object> params) {

		PipeLineCargoListFragment newFragment = new PipeLineCargoListFragment();
		Bundle args = new Bundle();
		newFragment.setArguments(args);
		return newFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mContext = this.getActivity();
		// Inflated without a parent, so layout params on the root element are not resolved against
		// a container.
		View mainView = LayoutInflater.from(getActivity()).inflate(
				R.layout.cargo_pipeline_listview, null);
		ViewUtils.inject(this, mainView);
		txtSelect.setOnClickListener(clickListener);
		txtSelectCancel.setOnClickListener(clickListener);
		bridge = new WebViewBridge(wv_pipeline);
		// Registers this fragment so the page's select, cancel and create-item events reach
		// onItemSelect, onItemCancel and onCreatePipieItem.
		bridge.setOnPipeLineCargoListListener(this);
		
		try {
			String url = "file://"
					+ FileHelper.getAppHtmlStorageFolder(mContext)
					+ "/pipeline-list.html";
			wv_pipeline.loadUrl(url);
		} catch (IOException e) {
			e.printStackTrace();
		}

		// The host must be TabMainActivity or the cast throws. The bar it returns is shared with
		// MyFragment, which hands the same view to its bridge.
		TabMainActivity tabMain = (TabMainActivity)mContext;	
		lay_newPipelineSource = tabMain.getMultiSelectPipeLinesView();
		bridge.setBottomButton(lay_newPipelineSource);
		txt_select_pipeline.setOnClickListener(clickListener);

		return mainView;
	}

	@Override
	public void refresh() {
		// A reload starts the page over and drops any flag set by onCreatePipieItem. The native
		// select and cancel buttons keep their current visibility.
		if (wv_pipeline != null) {
			wv_pipeline.reload();
		}

	}
	
	private OnClickListener clickListener = new OnClickListener() {
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.lay_search:
				Intent intentSearch = new Intent();
				// The activity, not this fragment, starts the dialog, so the result arrives in
				// TabMainActivity's onActivityResult under REQUEST_CARGO_SEARCH.
				intentSearch.setClass(mContext,SearchingPipelineDialogActivty.class);
				((TabMainActivity) mContext).startActivityForResult(intentSearch,
							Contant.REQUEST_CARGO_SEARCH);
				break;
			case R.id.txt_select_pipeline:
				try {
					JSONObject jsonObject = new JSONObject();
					// Lets the page run its own pipeline search; no native view changes.
					jsonObject.put("actionResult", "search_pipeline");
					bridge.sendToReceive(jsonObject);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case R.id.txt_pipeline_list_select:
				// The buttons swap before the message is built, so the native state changes even
				// if the JSON step throws.
				txtSelect.setVisibility(View.GONE);
				txtSelectCancel.setVisibility(View.VISIBLE);
				try {
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("actionResult", "pipeline_list_select_onclick");
					bridge.sendToReceive(jsonObject);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case R.id.txt_selectCancel:
				txtSelect.setVisibility(View.VISIBLE);
				txtSelectCancel.setVisibility(View.GONE);
				try {
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("actionResult", "pipeline_list_cancel_onclick");
					bridge.sendToReceive(jsonObject);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			}
		}
	};


	/*开始多选*/
	protected void performMultipleSelect() {
        // Also reached from onItemSelect, so the page can start multiple selection without the
        // native select button being tapped.
        lay_newPipelineSource.setVisibility(View.VISIBLE);
        txtSelectCancel.setVisibility(View.VISIBLE);
        txtSelect.setVisibility(View.GONE);
	}
	
	/*取消多选*/
	public void  cancelMultipleSelect() {
        lay_newPipelineSource.setVisibility(View.GONE);
        txtSelectCancel.setVisibility(View.GONE);
        txtSelect.setVisibility(View.VISIBLE);
	}

	@Override
	public void onItemSelect(String data) {
		this.performMultipleSelect();
	}

	@Override
	public void onItemCancel(String data) {
		this.cancelMultipleSelect();
		
	}

	@Override
	public void onCreatePipieItem() {
		// Evaluates a script that sets the page-global createNewPipieItem to true. The value lasts
		// only until the page next loads.
		String url = "javascript:createNewPipieItem=true";
		wv_pipeline.loadUrl(url);
	}

}
