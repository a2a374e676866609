/*
 * Lets a driver fill in a certification form made of seven image slots, five expiry dates, a
 * vehicle number and a real-person check, then submit it all for review. The caller supplies the
 * slot list and stored auth data through newInstance, and setAuthenRespVO seeds verifyRequestVO,
 * which the verification flow and commitAuthData later overwrite. Tapping a slot either opens the
 * camera or album, whose result arrives in onActivityResult keyed by currentIndex, or asks the
 * host Listener to preview it. The ID-card slot instead fetches a token, runs RPVerify, then
 * checks the result. commitAuthData validates the form, writes keys for new local images and hands
 * the uploads plus the submit call to OssUploadHelper.
 */
package com.quadetia.moduleuser.view;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.security.realidentity.RPEventListener;
import com.alibaba.security.realidentity.RPResult;
import com.alibaba.security.realidentity.RPVerify;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonObject;
import com.hl.base.config.BaseApplication;
import com.hl.base.config.CurrentUser;
import com.hl.base.network.ApiRequestManager;
import com.hl.base.network.LHBResultMapConsumer;
import com.hl.base.network.ResultMapConsumer;
import com.hl.base.network.model.OSSImageUploadModel;
import com.hl.base.network.task.OssUploadHelper;
import com.hl.base.network.task.ProgressModel;
import com.hl.base.network.task.UploadListener;
import com.hl.base.network.utils.ApiTaskExceptionUtil;
import com.hl.base.third.glide.GlideApp;
import com.hl.base.third.rxjava.DaggerDisposablesComponent;
import com.hl.base.uitls.PixAndDpCast;
import com.hl.base.uitls.ToastUtil;
import com.hl.base.uitls.file.AppFileUtil;
import com.hl.base.uitls.file.FileUtil;
import com.hl.base.widget.WidgetUtils;
import com.quadetia.modulecommon.config.PermissionFragment;
import com.quadetia.modulecommon.model.UploadImageModel;
import com.quadetia.modulecommon.widget.dialog.MultipleOptionDialog;
import com.quadetia.modulecommon.widget.dialog.ProgressDialog;
import com.quadetia.modulecommon.widget.dialog.SingleOptionDialog;
import com.quadetia.moduleuser.R;
import com.quadetia.moduleuser.bean.request.VerifyRequestVO;
import com.quadetia.moduleuser.bean.response.AuthenRespVO;
import com.quadetia.moduleuser.bean.response.VerifyResultResponseVO;
import com.quadetia.moduleuser.bean.response.VerifyTokenResponseVO;
import com.quadetia.moduleuser.network.UserServiceConfig;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class UploadImageFragment extends PermissionFragment {
    /**
     * Request codes passed to openAlbum and openCamera; onActivityResult switches on them to know
     * whether the new image comes from a returned URI or from cameraFile.
     */
    private final static int REQUEST_CODE_IMAGE_PICK = 1;
    private final static int REQUEST_CODE_CAMERA = 2;

    @BindView(R.id.ivIdCard)
    ImageView ivIdCard;
    @BindView(R.id.ivDriverLicense)
    ImageView ivDriverLicense;
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.ivQualificationLicense)
    ImageView ivQualificationLicense;
    @BindView(R.id.ivRoadTransport)
    ImageView
            ivRoadTransport;
    @BindView(R.id.ivDrivingLicense)
    ImageView ivDrivingLicense;
    @BindView(R.id.ivRoadPermission)
    ImageView ivRoadPermission;
    @BindView(R.id.tvActionBarTitle)
    TextView tvActionBarTitle;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvCarNumber)
    EditText tvCarNumber;
    @BindView(R.id.tvIdCard)
    TextView tvIdCard;
    @BindView(R.id.tvExpireData)
    TextView
            tvExpireData;
    @BindView(R.id.tvTravelData)
    TextView tvTravelData;
    @BindView(R.id.tvEmploymentData)
    TextView
            tvEmploymentData;

    @BindView(R.id.tvRoadData)
    TextView tvRoadData;
    @BindView(R.id.tvRoadTransportData)
    TextView tvRoadTransportData;

    /**
     * Slots are read by index and mapped to views in setImage(int): 0 ivIdCard, 1 ivDriverLicense,
     * 2 ivAvatar, 3 ivQualificationLicense, 4 ivRoadTransport, 5 ivDrivingLicense, 6
     * ivRoadPermission. commitAuthData reads indices 0 to 6, so the list must hold at least seven
     * entries.
     */
    private List<UploadImageModel> uploadList;
    private AuthenRespVO authenRespVO;

    private Unbinder unbinder;
    /**
     * Slot that the next album, camera or verification result is written into; clickImage, or
     * onClick for the ID card, sets it before the external step starts, and the result handlers
     * read it back when that step returns.
     */
    private int currentIndex;
    private Calendar calendar;// 用来装日期的
    private DatePickerDialog datePickerDialog;// 日期选择器
    /**
     * Year, month and day hold the latest picked date; month starts zero-based from Calendar.MONTH
     * but is stored one-based after a pick, because the picker callback adds one before assigning
     * it.
     */
    private int Year;
    private int month;
    private int day;
    private int type = 0;// 标记请求日期的类型，1：驾照到期时间，2：行驶证到期时间,3:从业资格证到期时间,4:道路运输许可证到期时间,5:道路运输证到期时间

    /**
     * Shared by all three network flows; each flow shows it with its own message and closes it on
     * both success and error.
     */
    ProgressDialog progressDialog;
    private MultipleOptionDialog multipleOptionDialog;
    /**
     * Target file of the most recent camera launch, replaced each time the camera option is
     * chosen.
     */
    private File cameraFile;
    /**
     * Request body assembled from three sources: stored auth data in setAuthenRespVO, verification
     * results in checkAliRPResult, and form values plus new image keys in commitAuthData.
     */
    private VerifyRequestVO verifyRequestVO;
    Listener listener;

    /**
     * setUploadList and setAuthenRespVO must both run before the view is created, since
     * onCreateView reads uploadList and authenRespVO, and commitAuthData relies on the
     * verifyRequestVO built by setAuthenRespVO.
     */
    public static UploadImageFragment newInstance(List<UploadImageModel> uploadList, AuthenRespVO authenRespVO) {
        UploadImageFragment uploadImageFragment = new UploadImageFragment();
        uploadImageFragment.setUploadList(uploadList);
        uploadImageFragment.setAuthenRespVO(authenRespVO);
        return uploadImageFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement Listener; any other context fails immediately with a
        // RuntimeException at attach time.
        if (context instanceof Listener) {
            listener = (Listener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement Listener");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws every slot from uploadList each time the fragment returns to the foreground, so
        // entries changed while it was in the background are shown.
        for (int i = 0; i < uploadList.size(); i++) {
            setImage(i);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaggerDisposablesComponent.create().inject(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated rootView is kept and reused, so binding, the text setup and the date picker
        // are created only on the first onCreateView call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_upload_image, container, false);
            unbinder = ButterKnife.bind(this, rootView);
            progressDialog = new ProgressDialog.Builder(context).create();

            // Name and ID number start from the stored auth data and are later replaced by the
            // verification result.
            tvActionBarTitle.setText("申请认证");
            tvUserName.setText(authenRespVO.getFullname());
            tvIdCard.setText(authenRespVO.getIdcard());
            tvExpireData.setText(authenRespVO.getDriverLicenseExpireTime());
            tvTravelData.setText(authenRespVO.getDrivingExpireTime());
            tvEmploymentData.setText(authenRespVO.getQualificationLicenseExpireTime());
            tvRoadData.setText(authenRespVO.getPermitLicenseExpireTime());
            tvCarNumber.setText(authenRespVO.getVehicleNo());
            tvRoadTransportData.setText(authenRespVO.getTransportEndDate());

            //代码控制(保证不同分辨率下看到的大小一致)
            int width = (int) ((WidgetUtils.getWindowPoint().x - PixAndDpCast.dip2px(context,
                    40)) * 11.0F / 17.0F / 2);
            // width is (screen width minus 40dp) × 11 / 17 / 2, truncated to int; for example a
            // 1080px screen at density 3 gives (1080 − 120) × 11 / 17 / 2 ≈ 310px. Only these four
            // slots get this height; the other three keep their layout height.
            ivIdCard.getLayoutParams().height = width;
            ivDriverLicense.getLayoutParams().height = width;
            ivAvatar.getLayoutParams().height = width;
            ivQualificationLicense.getLayoutParams().height = width;

            for (int i = 0; i < uploadList.size(); i++) {
                setImage(i);
            }
            // 初始化DatePickerDialog对象
            calendar = Calendar.getInstance();
            Year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
            // One dialog serves all five date fields; the type value that onClick sets just before
            // show() decides which TextView receives the picked date.
            datePickerDialog = new DatePickerDialog(context, (view, year, monthOfYear,
                                                              dayOfMonth) -> {
                String date;
                // The picker reports a zero-based month, so one is added; parts are not
                // zero-padded, so monthOfYear 2 and dayOfMonth 5 give "<year>-3-5".
                int month = monthOfYear + 1;
                date = year + "-" + month + "-" + dayOfMonth;
                if (type == 1) {
                    tvExpireData.setText(date);
                } else if (type == 2) {
                    tvTravelData.setText(date);

                } else if (type == 3) {
                    tvEmploymentData.setText(date);

                } else if (type == 4) {
                    tvRoadData.setText(date);

                } else if (type == 5) {
                    tvRoadTransportData.setText(date);

                }
                // The lambda's local month shadows the field, hence this.month; these stored
                // values are not passed back to the dialog, which keeps its own selection.
                Year = year;
                this.month = month;
                day = dayOfMonth;
            }, Year, month, day);
        }
        // A View can have only one parent, so the cached rootView is removed from its previous
        // container; otherwise the caller's attempt to attach it again would throw
        // IllegalStateException.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings and drops the host reference; unbinder stays null if
        // onCreateView never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (listener != null) {
            listener = null;
        }
    }

    @OnClick({R.id.ivGoBack, R.id.tvCommit, R.id.ivIdCard, R.id.ivDriverLicense, R.id.ivAvatar,
            R.id.ivQualificationLicense, R.id.ivDrivingLicense, R.id.ivRoadPermission,
            R.id.tvExpireData, R.id.tvEmploymentData, R.id.tvRoadData, R.id.tvTravelData,
            R.id.ivRoadTransport, R.id.tvRoadTransportData})
    void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivGoBack) {
            if (listener != null) {
                listener.finishActivity();
            }
        } else if (id == R.id.tvCommit) {
            commitAuthData();
        } else if (id == R.id.ivIdCard) {
            // The ID-card slot bypasses clickImage and never opens the chooser or the preview; its
            // image comes only from verification. Index 0 is set first because checkAliRPResult
            // writes into slot currentIndex.
            currentIndex = 0;
            requestAliRP();
        } else if (id == R.id.ivDriverLicense) {
            clickImage(1);
        } else if (id == R.id.ivAvatar) {
            clickImage(2);
        } else if (id == R.id.ivQualificationLicense) {
            clickImage(3);
        } else if (id == R.id.ivRoadTransport) {
            clickImage(4);
        } else if (id == R.id.ivDrivingLicense) {
            clickImage(5);
        } else if (id == R.id.ivRoadPermission) {
            clickImage(6);
        } else if (id == R.id.tvExpireData) {
            // type must be set before show(), because the shared dialog callback reads it only
            // when the user confirms a date.
            type = 1;
            datePickerDialog.show();
        } else if (id == R.id.tvTravelData) {
            type = 2;
            datePickerDialog.show();
        } else if (id == R.id.tvEmploymentData) {
            type = 3;
            datePickerDialog.show();
        } else if (id == R.id.tvRoadData) {
            type = 4;
            datePickerDialog.show();
        } else if (id == R.id.tvRoadTransportData) {
            type = 5;
            datePickerDialog.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_IMAGE_PICK:
                if (resultCode == Activity.RESULT_OK) {
                    // currentIndex was set by clickImage before the chooser opened, so the
                    // converted file path lands in the tapped slot; a cancelled pick leaves the
                    // slot unchanged.
                    Uri selectedImage = data.getData();

                    String path = FileUtil.parseUriToStringPath(context, selectedImage);

                    uploadList.get(currentIndex).setAbsolutePath(path);
                    setImage(currentIndex);
                }
                break;
            case REQUEST_CODE_CAMERA:
                if (resultCode == Activity.RESULT_OK) {
                    // cameraFile was created when the camera option was chosen; the path is stored
                    // only if the capture actually produced a file.
                    if (cameraFile.exists()) {
                        String path = cameraFile.getAbsolutePath();
                        uploadList.get(currentIndex).setAbsolutePath(path);
                        setImage(currentIndex);
                    }
                }
                // 相机胶卷刷新照片（否则在划出相册就找不到刚拍的照片了）
                Uri localUri = Uri.fromFile(cameraFile);
                Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, localUri);
                context.sendBroadcast(localIntent);
                break;
        }
    }

    /**
     * 设置图片，统一入口
     *
     * @param index
     */
    private void setImage(int index) {
        // Indices outside 0 to 6 match no case and draw nothing, but get(index) still requires the
        // index to fall inside the list.
        UploadImageModel uploadImageModel = uploadList.get(index);
        switch (index) {
            case 0:
                setImage(uploadImageModel, ivIdCard);
                break;
            case 1:
                setImage(uploadImageModel, ivDriverLicense);
                break;
            case 2:
                setImage(uploadImageModel, ivAvatar);
                break;
            case 3:
                setImage(uploadImageModel, ivQualificationLicense);
                break;
            case 4:
                setImage(uploadImageModel, ivRoadTransport);
                break;
            case 5:
                setImage(uploadImageModel, ivDrivingLicense);
                break;
            case 6:
                setImage(uploadImageModel, ivRoadPermission);
                break;

        }
    }

    private void setImage(UploadImageModel uploadImageModel, ImageView imageView) {
        // An empty slot shows the camera icon as a prompt. Otherwise Glide loads getPath() as a
        // bitmap, uses the placeholder both while loading and on failure, and rounds the corners
        // by 4dp converted to pixels for the current density.
        if (uploadImageModel.isEmpty()) {
            imageView.setImageResource(R.drawable.icon_camera);
        } else {
            GlideApp.with(context)
                    .asBitmap()
                    .load(uploadImageModel.getPath())
                    .placeholder(R.drawable.image_place_holder)
                    .error(R.drawable.image_place_holder)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(PixAndDpCast.dip2px
                            (context, 4))))
                    .into(imageView);
        }
    }

    private void clickImage(int index) {
        UploadImageModel uploadImageModel = uploadList.get(index);
        currentIndex = index;
        // An empty slot opens the camera or album chooser; a filled one asks the host to preview
        // that slot instead.
        if (uploadImageModel.isEmpty()) {
            showImageSelectDialog();
        } else {
            if (listener != null) {
                listener.switchPreviewFragment(index);
            }
        }
    }

    private void showImageSelectDialog() {
        // The chooser is built once and reused; each button dismisses it before launching its
        // intent.
        if (multipleOptionDialog == null) {
            multipleOptionDialog = new MultipleOptionDialog.Builder(context)
                    .addButton("相机", (dialog, which) -> {
                        dialog.dismiss();
                        // A new file for each capture means onActivityResult reads the file of the
                        // latest camera launch rather than an earlier one.
                        cameraFile = AppFileUtil.createCameraFile();
                        openCamera(REQUEST_CODE_CAMERA, cameraFile);
                    })
                    .addButton("图库", (dialog, which) -> {
                        dialog.dismiss();
                        openAlbum(REQUEST_CODE_IMAGE_PICK);
                    })
                    .addCancelButton("取消",(dialog, which) -> {
                        dialog.dismiss();
                    })
                    .create();
        }
        multipleOptionDialog.show();
    }

    /**
     * 请求阿里人脸识别
     */
    private void requestAliRP() {
        // Fetches a verification token and hands it to RPVerify. The progress dialog opens on the
        // main thread at subscription, LHBResultMapConsumer unwraps the response on an io thread,
        // and the result returns to the main thread. AutoDispose ends the subscription with the
        // fragment's lifecycle.
        ApiRequestManager.getInstance().createService(UserServiceConfig.class)
                .requestVerifyToken("lhb-RPBasic")
                .subscribeOn(Schedulers.io())// 网络请求在子线程
                .observeOn(AndroidSchedulers.mainThread())// 结果处理在UI线程
                .doOnSubscribe(disposable -> {//订阅开始）
                    progressDialog.setMessage("初始化实人认证...").show();
                }).observeOn(Schedulers.io())
                .map(new LHBResultMapConsumer<VerifyTokenResponseVO>(new VerifyTokenResponseVO()))
                .observeOn(AndroidSchedulers.mainThread())// 结果处理在UI线程
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new DisposableObserver<VerifyTokenResponseVO>() {
                    @Override
                    public void onNext(VerifyTokenResponseVO vo) {
                        progressDialog.dismissImmediately();
                        RPVerify.start(UploadImageFragment.this.context,
                                vo.getVerifyToken(), new RPEventListener() {
                                    @Override
                                    public void onFinish(RPResult audit, String msg, String biz) {
                                        //检测结果回调
                                        if (audit == RPResult.AUDIT_PASS) {
                                            checkAliRPResult(vo.getBizId());
                                        }
                                    }
                                });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure closes the progress dialog and shows a long-duration message
                        // extracted from the exception.
                        e.printStackTrace();
                        progressDialog.dismiss(ApiTaskExceptionUtil.extractExceptionMessage(e),
                                Toast.LENGTH_LONG);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 检测阿里人脸识别结果是否有效
     */
    private void checkAliRPResult(String bizId) {
        // Follows the same thread and lifecycle pattern as requestAliRP, sending the bizId
        // together with the same fixed string used in the token request.
        ApiRequestManager.getInstance().createService(UserServiceConfig.class)
                .checkAliRPResult(bizId, "lhb-RPBasic")
                .subscribeOn(Schedulers.io())// 网络请求在子线程
                .observeOn(AndroidSchedulers.mainThread())// 结果处理在UI线程
                .doOnSubscribe(disposable -> {//订阅开始）
                    progressDialog.setMessage("获取认证信息...").show();
                }).observeOn(Schedulers.io())
                .map(new LHBResultMapConsumer<VerifyResultResponseVO>(new VerifyResultResponseVO()))
                .observeOn(AndroidSchedulers.mainThread())// 结果处理在UI线程
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new DisposableObserver<VerifyResultResponseVO>() {
                    @Override
                    public void onNext(VerifyResultResponseVO vo) {
                        // Storing the front ID image URL as the slot's OSS path lets the slot-0
                        // check in commitAuthData pass. Name and ID number go into both the plain
                        // and the OCR fields, and the plain ones are required by the first check
                        // in commitAuthData.
                        uploadList.get(currentIndex).setOssPath(vo.getIdCardFrontImageUrl());
                        setImage(currentIndex);
                        verifyRequestVO.setUserName(vo.getName());
                        verifyRequestVO.setUserNameOCR(vo.getName());
                        verifyRequestVO.setUserID(vo.getIdCardNo());
                        verifyRequestVO.setUserIDOCR(vo.getIdCardNo());
                        verifyRequestVO.setImgUrlOfIDFront(vo.getIdCardFrontImageUrl());
                        verifyRequestVO.setFaceImageUrl(vo.getFaceImageUrl());
                        tvUserName.setText(vo.getName());
                        tvIdCard.setText(vo.getIdCardNo());
                        progressDialog.dismissImmediately();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // On failure every verified field is cleared, including the values seeded
                        // by setAuthenRespVO, so commitAuthData refuses to submit until
                        // verification succeeds again.
                        verifyRequestVO.setUserName(null);
                        verifyRequestVO.setUserNameOCR(null);
                        verifyRequestVO.setUserID(null);
                        verifyRequestVO.setUserIDOCR(null);
                        verifyRequestVO.setImgUrlOfIDFront(null);
                        verifyRequestVO.setFaceImageUrl(null);
                        tvUserName.setText(null);
                        tvIdCard.setText(null);
                        progressDialog.dismiss(ApiTaskExceptionUtil.extractExceptionMessage(e),
                                Toast.LENGTH_LONG);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 提交审核
     */
    private void commitAuthData() {
        // Checks run in order and stop at the first failure with a toast. The verification fields
        // come first; slots 0 to 2 pass with either a local path or an OSS path, and slots 3 to 5
        // pass with a non-empty getPath(). Slot 6 and the date fields are not checked here.
        if (TextUtils.isEmpty(verifyRequestVO.getUserName())
                || TextUtils.isEmpty(verifyRequestVO.getUserID())
                || TextUtils.isEmpty(verifyRequestVO.getImgUrlOfIDFront())
                || TextUtils.isEmpty(verifyRequestVO.getFaceImageUrl())) {
            ToastUtil.showCustumeToast(context, "请进行实人认证");
            return;
        }
        if (TextUtils.isEmpty(uploadList.get(0).getAbsolutePath())
                && TextUtils.isEmpty(uploadList.get(0).getOssPath())) {
            ToastUtil.showCustumeToast(context, "请上传身份证正面");
            return;
        }
        if (TextUtils.isEmpty(uploadList.get(1).getAbsolutePath())
                && TextUtils.isEmpty(uploadList.get(1).getOssPath())) {
            ToastUtil.showCustumeToast(context, "请上传驾驶证");
            return;
        }
        if (TextUtils.isEmpty(uploadList.get(2).getAbsolutePath())
                && TextUtils.isEmpty(uploadList.get(2).getOssPath())) {
            ToastUtil.showCustumeToast(context, "请上传头像");
            return;
        }
        if (TextUtils.isEmpty(uploadList.get(3).getPath())) {
            ToastUtil.showCustumeToast(context, "请上传从业资格证");
            return;
        }
        if (TextUtils.isEmpty(uploadList.get(4).getPath())) {
            ToastUtil.showCustumeToast(context, "请上传道路运输证");
            return;
        }
        if (TextUtils.isEmpty(uploadList.get(5).getPath())) {
            ToastUtil.showCustumeToast(context, "请上传行驶证");
            return;
        }
        if (TextUtils.isEmpty(tvCarNumber.getText().toString())) {
            ToastUtil.showCustumeToast(context, "请填写车牌号");
            return;
        }
        // Dates are copied as displayed text, so an untouched field sends the stored value shown
        // at startup, or an empty string if there was none.
        verifyRequestVO.setLicenseExpireTime(tvExpireData.getText().toString());//驾驶证到期时间
        verifyRequestVO.setQualificationLicenseExpireTime(tvEmploymentData.getText()
                .toString());//从业资格证到期时间
        verifyRequestVO.setTransportEndDate(tvRoadTransportData.getText().toString());//道路运输证有效期
        verifyRequestVO.setVehicleNo(tvCarNumber.getText().toString().trim());//车牌号码
        verifyRequestVO.setDrivingExpireTime(tvTravelData.getText().toString());//行驶证到期时间
        verifyRequestVO.setPermitLicenseExpireTime(tvRoadData.getText().toString());//道路运输许可证到期时间

        // Only slots 1 to 6 holding a local file are uploaded. Each key is the folder name,
        // File.separator, then the name AppFileUtil.getMD5FileName derives from the user id joined
        // to the local path. That key replaces the seeded value in verifyRequestVO. Slots with
        // only an OSS path keep the value from setAuthenRespVO. Slot 0 is never uploaded here
        // because its URL comes from verification.
        String userId = String.valueOf(BaseApplication.getInstance().getCurrentUser().getUserId());
        List<OSSImageUploadModel> imageList = new ArrayList<>();
        if (!TextUtils.isEmpty(uploadList.get(1).getAbsolutePath())) {//驾驶证
            String key = "driverLicenseNew" + File.separator + AppFileUtil.getMD5FileName(userId +
                    uploadList.get(1).getAbsolutePath());
            verifyRequestVO.setImgUrlOfDriverLicense(key);
            imageList.add(new OSSImageUploadModel("driverLicenseNew", uploadList.get(1).getAbsolutePath()));
        }
        if (!TextUtils.isEmpty(uploadList.get(2).getAbsolutePath())) {//头像
            String key = "user-image" + File.separator + AppFileUtil.getMD5FileName(userId +
                    uploadList.get(2).getAbsolutePath());
            verifyRequestVO.setImgUrlOfPhoto(key);
            imageList.add(new OSSImageUploadModel("user-image", uploadList.get(2).getAbsolutePath()));
        }
        if (!TextUtils.isEmpty(uploadList.get(3).getAbsolutePath())) {//从业资格证
            String key = "qulificationCertPicNew" + File.separator + AppFileUtil.getMD5FileName(userId +
                    uploadList.get(3).getAbsolutePath());
            verifyRequestVO.setImgUrlOfQualificationLicense(key);
            imageList.add(new OSSImageUploadModel("qulificationCertPicNew", uploadList.get(3).getAbsolutePath()));
        }
        if (!TextUtils.isEmpty(uploadList.get(4).getAbsolutePath())) {//道路运输证
            String key = "roadTransPicNew" + File.separator + AppFileUtil.getMD5FileName(userId +
                    uploadList.get(4).getAbsolutePath());
            verifyRequestVO.setTransportImg(key);
            imageList.add(new OSSImageUploadModel("roadTransPicNew", uploadList.get(4).getAbsolutePath()));
        }
        if (!TextUtils.isEmpty(uploadList.get(5).getAbsolutePath())) {//行驶证
            String key = "vehicleLicenseNew" + File.separator + AppFileUtil.getMD5FileName(userId +
                    uploadList.get(5).getAbsolutePath());
            verifyRequestVO.setDrivingImg(key);
            imageList.add(new OSSImageUploadModel("vehicleLicenseNew", uploadList.get(5).getAbsolutePath()));
        }
        if (!TextUtils.isEmpty(uploadList.get(6).getAbsolutePath())) {//道路运输许可证
            String key = "roadTransCertPicNew" + File.separator + AppFileUtil.getMD5FileName(userId +
                    uploadList.get(6).getAbsolutePath());
            verifyRequestVO.setPermitLicenseImg(key);
            imageList.add(new OSSImageUploadModel("roadTransCertPicNew", uploadList.get(6).getAbsolutePath()));
        }

        // The submit call is built here but not subscribed; it goes to OssUploadHelper together
        // with the image list, and the UploadListener callbacks drive the progress dialog and the
        // success flow.
        Observable<Object> observable = ApiRequestManager.getInstance().createService
                (UserServiceConfig.class)
                .commitAuthData(verifyRequestVO)
                .subscribeOn(Schedulers.io())// 网络请求在子线程
                .observeOn(Schedulers.io())
                .map(new ResultMapConsumer<>(new Object()));
        DisposableObserver disposableObserver = OssUploadHelper.getInstance().upload(imageList,
                observable, new UploadListener() {
                    @Override
                    public void beforeUpload() {
                        progressDialog.setMessage("正在上传图片...").show();
                    }

                    @Override
                    public void uploadError(String msg) {
                        // On error the dialog closes at once and the helper's message is shown as
                        // a toast; verifyRequestVO keeps the keys already written, so a retry
                        // rebuilds them from the same paths.
                        progressDialog.dismissImmediately();
                        ToastUtil.showCustumeToast(context, msg);
                    }

                    @Override
                    public void uploadComplete() {
                        progressDialog.dismissImmediately();

                        // On success the in-memory user's two auth states are set to 3, and local
                        // receivers of "AUTHEN_ACTION" get validateState as JSON text,
                        // {"validateState":"3"}, produced by JsonObject.toString. The activity
                        // finishes only after the user confirms the dialog.
                        CurrentUser currentUser = BaseApplication.getInstance().getCurrentUser();
                        currentUser.setAuth_state_o(3);
                        currentUser.setAuth_state_u(3);
                        //实名成功后添加广播传值
                        Intent intent = new Intent("AUTHEN_ACTION");
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("validateState","3");
                        intent.putExtra("validateState", jsonObject + "");
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                        new SingleOptionDialog.Builder(context)
                                .setTitle("提交成功")
                                .setMessage("您的实名资料已提交成功正在审核,请耐心等待")
                                .setPositiveButton("我知道了", (dialog, which) -> {
                                    dialog.dismiss();
                                    listener.finishActivity();
                                }).create().show();
                    }

                    @Override
                    public void updateProgress(ProgressModel progressModel) {

                    }
                });
        // Adding the observer to disposables lets the upload chain be disposed together with the
        // fragment's other subscriptions.
        disposables.add(disposableObserver);
    }

    public void setUploadList(List<UploadImageModel> uploadList) {
        // Keeps the caller's list itself, so album, camera and verification results written into
        // its entries are visible to whoever holds that list.
        this.uploadList = uploadList;
    }

    public void setAuthenRespVO(AuthenRespVO authenRespVO) {
        // Also builds a new verifyRequestVO seeded from every stored field, so a resubmission
        // without changes sends the previous images and dates; name and ID number go into both the
        // plain and the OCR fields.
        this.authenRespVO = authenRespVO;
        verifyRequestVO = new VerifyRequestVO();
        verifyRequestVO.setUserName(authenRespVO.getFullname());
        verifyRequestVO.setUserID(authenRespVO.getIdcard());
        verifyRequestVO.setUserNameOCR(authenRespVO.getFullname());
        verifyRequestVO.setUserIDOCR(authenRespVO.getIdcard());
        verifyRequestVO.setImgUrlOfIDFront(authenRespVO.getIdcardImg());
        verifyRequestVO.setImgUrlOfDriverLicense(authenRespVO.getDriverLicenseImg());
        verifyRequestVO.setLicenseExpireTime(authenRespVO.getLicenseExpireTime());
        verifyRequestVO.setImgUrlOfPhoto(authenRespVO.getPhoto());
        verifyRequestVO.setImgUrlOfQualificationLicense(authenRespVO.getQualificationLicenseImg());
        verifyRequestVO.setQualificationLicenseExpireTime(authenRespVO
                .getQualificationLicenseExpireTime());
        verifyRequestVO.setVehicleNo(authenRespVO.getVehicleNo());
        verifyRequestVO.setDrivingImg(authenRespVO.getDrivingImg());
        verifyRequestVO.setDrivingExpireTime(authenRespVO.getDrivingExpireTime());
        //道路运输证字段
        verifyRequestVO.setTransportImg(authenRespVO.getTransportImg());
        verifyRequestVO.setTransportEndDate(authenRespVO.getTransportEndDate());
        verifyRequestVO.setPermitLicenseImg(authenRespVO.getPermitLicenseImg());
        verifyRequestVO.setPermitLicenseExpireTime(authenRespVO.getPermitLicenseExpireTime());
    }

    /**
     * Host callbacks: switchPreviewFragment receives the index of a filled slot, and
     * finishActivity runs on back navigation and after the user confirms a successful submit.
     */
    public interface Listener {
        void switchPreviewFragment(int index);

        void finishActivity();
    }

}
