/*
 * Shows a loading dialog, refreshes the current user's flags from the server and saves them under
 * USER_INFO in the UserConfig_pref preferences, then fetches the certification data submitted last
 * time. When that answer reaches the main thread, setView puts either AutheningFragment, for a
 * user whose state is authing or auth, or UploadImageFragment, backed by a seven-slot image list,
 * into flFragmentHolder. The upload and preview fragments call back through their Listener
 * interfaces to swap which of the two is visible, and both are handed the same uploadList. If
 * either request fails, the dialog closes and the activity ends.
 */
package com.quadetia.moduleuser.view;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hl.base.BaeActivity;
import com.hl.base.config.BaseApplication;
import com.hl.base.config.CurrentUser;
import com.hl.base.network.ApiRequestManager;
import com.hl.base.network.ResultMapConsumer;
import com.hl.base.network.utils.ApiTaskExceptionUtil;
import com.hl.base.third.rxjava.DaggerDisposablesComponent;
import com.quadetia.modulecommon.model.UploadImageModel;
import com.quadetia.modulecommon.widget.dialog.ProgressDialog;
import com.quadetia.moduleuser.R;
import com.quadetia.moduleuser.bean.response.AuthenRespVO;
import com.quadetia.moduleuser.network.UserServiceConfig;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 根据用户的状态展示上传界面/认证中界面
 */
@Route(path = "/moduleUser/view/AuthenticateActivity")
public class AuthenticateActivity extends BaeActivity implements
		UploadImageFragment.Listener,
		UploadImagePreviewFragment.Listener,
		AutheningFragment.Listener{

	@BindView(R.id.flFragmentHolder)
	FrameLayout flFragmentHolder;
	/**
	 * authenRespVO为上次用户填写的认证资料
	 */
	private AuthenRespVO authenRespVO;
	/**
	 * Created in setView only when the user is neither authing nor auth; the switch methods hide
	 * or show it, so they assume that branch ran.
	 */
	private UploadImageFragment uploadImageFragment;
	/**
	 * Created by the first switchPreviewFragment call and reused on later switches.
	 */
	private UploadImagePreviewFragment uploadImagePreviewFragment;
	/**
	 * Assigned only in setView, so the switch callbacks depend on setView having run before the
	 * upload page can call them.
	 */
	private FragmentManager fragmentManager;

	/**
	 * Shown in onCreate and closed by whichever outcome ends the loading: success in
	 * getAuthenInfo, or an error from either request.
	 */
	ProgressDialog progressDialog;

	/**
	 * Seven slots in fixed order, index 0 for getIdcardImg through 6 for getPermitLicenseImg; the
	 * same list reference is passed to the upload and preview fragments.
	 */
	private List<UploadImageModel> uploadList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_authenticate);
		ButterKnife.bind(this);
		// Fragments restored from saved state lack their arguments; setView adds the pages again
		// once the certification answer is back.
		removeRestoredFragments(savedInstanceState);
		DaggerDisposablesComponent.create().inject(this);
		progressDialog = new ProgressDialog.Builder(this).create();
		progressDialog.setCancelable(true);
		progressDialog.setMessage("加载中...").show();
		// Starts the two-step load; getAuthenInfo is called only from a successful refresh.
		refreshUserInfo();
	}

	/**
	 * Listener callback that closes the whole screen.
	 */
	@Override
	public void finishActivity() {
		this.finish();
	}

	@Override
	public void switchPreviewFragment(int index) {
		// Counts the empty slots before index so the preview position skips them: with index 3 and
		// slots 0 and 2 empty, decrese ends at 2 and the preview opens at 1.
		int decrese = 0;
		for (int i = 0; i < uploadList.size(); i++) {
			UploadImageModel model = uploadList.get(i);
			if (index > i) {
				if(model.isEmpty()) {
					decrese++;
				}
			} else {
				break;
			}
		}

		if (uploadImagePreviewFragment == null) {
			uploadImagePreviewFragment = UploadImagePreviewFragment.newInstance(uploadList, index-decrese);
		} else {
			// An existing preview is given the current list and index instead of being recreated.
			uploadImagePreviewFragment.setUploadList(uploadList);
			uploadImagePreviewFragment.setCurrentIndex(index-decrese);
		}
		//切换fragment
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.hide(uploadImageFragment);

		// The preview is added on first use and only shown afterwards, so repeated switches never
		// put a second copy into flFragmentHolder.
		if (fragmentManager.getFragments().contains(uploadImagePreviewFragment)) {
			transaction.show(uploadImagePreviewFragment);
		} else {
			transaction.add(R.id.flFragmentHolder, uploadImagePreviewFragment);
		}
		// Allowing state loss keeps a switch made after the state was saved from throwing; such a
		// change may not survive recreation.
		transaction.commitAllowingStateLoss();
	}

	@Override
	public void switchUploadFragment() {
		//切换fragment
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// Assumes the preview exists, which holds only after switchPreviewFragment has run.
		transaction.hide(uploadImagePreviewFragment);
		transaction.show(uploadImageFragment);
		transaction.commitAllowingStateLoss();
	}

    @Override
    public void onReSelect(int index) {
        // The index is ignored; re-selecting always returns to the upload page, with both
        // fragments kept.
        switchUploadFragment();
    }

	/**
	 * 刷新认证信息
	 */
	final private void refreshUserInfo(){
		String order = "";
		// Every step here runs on io threads, so onNext runs off the main thread; the UI work
		// happens in getAuthenInfo after it moves to the main thread.
		ApiRequestManager.getInstance().createService(UserServiceConfig.class)
		.refreshUserInfo()
		.subscribeOn(Schedulers.io())
		.observeOn(Schedulers.io())
		.map(new ResultMapConsumer<>(order))
		.observeOn(Schedulers.io())
		.subscribe(new DefaultObserver<String>() {
			@Override
			public void onNext(String response) {
				CurrentUser user = BaseApplication.getInstance().getCurrentUser();
				// With no current user the response is dropped and getAuthenInfo is not called.
				if(user != null) {
					JSONObject jsonObject = JSON.parseObject(response, JSONObject.class);
					user.setIsValiDatePhone(jsonObject.getBoolean("isValiDatePhone"));
					user.setIsBindPhone(jsonObject.getBoolean("isBindPhone"));
					user.setIsInitAccount(jsonObject.getBoolean("isInitAccount"));
					user.setAuth_state_o(jsonObject.getInteger("auth_state_o"));
					user.setAuth_state_u(jsonObject.getInteger("auth_state_u"));
					// Stores the whole updated user as JSON; apply writes asynchronously, so the
					// file may briefly lag the in-memory user.
					SharedPreferences sharedPreferences = AuthenticateActivity.this.getSharedPreferences("UserConfig_pref", MODE_PRIVATE);
					SharedPreferences.Editor editor =  sharedPreferences.edit();
					editor.putString("USER_INFO", JSON.toJSONString(user));
					editor.apply();
					getAuthenInfo();
				}
			}

			@Override
			public void onError(Throwable e) {
				e.printStackTrace();
				// 通知失败了
				progressDialog.dismissImmediately();
				finish();
			}

			@Override
			public void onComplete() {

			}
		});

	}

	/**
	 * 用户认证信息
	 */
	private void getAuthenInfo() {
        Observable<AuthenRespVO> realTimeInfoObservable = ApiRequestManager.getInstance()
                .createService(UserServiceConfig.class)
                .userRealTimeInfo()
                .subscribeOn(Schedulers.io())
				.observeOn(Schedulers.io())
				.map(new ResultMapConsumer<>(new AuthenRespVO()));
		DisposableObserver<AuthenRespVO> disposableObserver = new DisposableObserver<AuthenRespVO>() {
			@Override
			public void onNext(AuthenRespVO authenRespVO) {
				// Stored first because setView reads authenRespVO to fill the slots or to build
				// AutheningFragment.
				setAuthenRespVO(authenRespVO);
				setView();
				progressDialog.dismissImmediately();
			}

			@Override
			public void onError(Throwable e) {
				e.printStackTrace();
				// 通知失败了
				progressDialog.setOnDismissListener(dialog -> AuthenticateActivity.this.finish());
				progressDialog.dismiss(ApiTaskExceptionUtil.extractExceptionMessage(e), 1);
			}

			@Override
			public void onComplete() {
			}
		};
		disposables.add(disposableObserver);
        // Results move to the main thread here, so onNext and onError can change fragments and the
        // dialog.
        realTimeInfoObservable
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(disposableObserver);
    }

	/**
	 * 设置页面视图
	 */
	final void setView() {
		// Same object whose flags refreshUserInfo has just updated.
		CurrentUser user = BaseApplication.getInstance().getCurrentUser();
		fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// A user in the authing or auth state sees only AutheningFragment, and no upload list is
		// built.
		if(user.isAuthing()||user.isAuth()) {
            //展示认证中的界面
            AutheningFragment autheningFragment = AutheningFragment.newInstance(authenRespVO);
            transaction.add(R.id.flFragmentHolder, autheningFragment);
        }else{
			if (uploadList == null) {
				uploadList = new ArrayList<>();
			}
            // Slots are created only while fewer than seven exist; with a full list, the existing
            // uploadImageFragment is reused without a new instance.
            if (uploadList.size()<7) {
				// Without earlier data all seven slots start empty, and the fragment gets a new,
				// empty AuthenRespVO rather than null.
				if (authenRespVO == null) {
					for (int i = uploadList.size(); i < 7; i++) {
						uploadList.add(new UploadImageModel());
					}
					uploadImageFragment = UploadImageFragment.newInstance(uploadList, new AuthenRespVO());

				} else {
					// 给图片赋值
					for (int i = uploadList.size(); i < 7; i++) {
						UploadImageModel uploadImageModel = new UploadImageModel();
						if (i == 0 && authenRespVO.getIdcardImg() != null) {
							uploadImageModel.setOssPath(authenRespVO.getIdcardImg());
						} else if (i == 1 && authenRespVO.getDriverLicenseImg() != null) {
							uploadImageModel.setOssPath(authenRespVO.getDriverLicenseImg());
						} else if (i == 2 && authenRespVO.getPhoto() != null) {
							uploadImageModel.setOssPath(authenRespVO.getPhoto());
						} else if (i == 3 && authenRespVO.getQualificationLicenseImg() != null) {
							uploadImageModel.setOssPath(authenRespVO.getQualificationLicenseImg());
						} else if (i == 4 && authenRespVO.getTransportImg() != null) {
							uploadImageModel.setOssPath(authenRespVO.getTransportImg());
						} else if (i == 5 && authenRespVO.getDrivingImg() != null) {
							uploadImageModel.setOssPath(authenRespVO.getDrivingImg());
						} else if (i == 6 && authenRespVO.getPermitLicenseImg() != null) {
							uploadImageModel.setOssPath(authenRespVO.getPermitLicenseImg());
						}
						uploadList.add(uploadImageModel);
					}
					uploadImageFragment = UploadImageFragment.newInstance(uploadList, authenRespVO);
				}
			}
			transaction.add(R.id.flFragmentHolder, uploadImageFragment);
		}
		// This runs from a network callback that may arrive after the state was saved, when a
		// plain commit would throw.
		transaction.commitAllowingStateLoss();
    }

	public void setAuthenRespVO(AuthenRespVO authenRespVO) {
		this.authenRespVO = authenRespVO;
	}
}
