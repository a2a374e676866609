package com.quadetia.modulebill.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.amap.api.location.AMapLocation;
import com.hl.base.config.BaseApplication;
import com.hl.base.config.OSSInfo;
import com.hl.base.network.ApiRequestManager;
import com.hl.base.network.ResultMapConsumer;
import com.hl.base.network.model.OSSImageUploadModel;
import com.hl.base.network.task.OssUploadHelper;
import com.hl.base.network.task.ProgressModel;
import com.hl.base.network.task.UploadListener;
import com.hl.base.third.rxjava.DaggerDisposablesComponent;
import com.hl.base.uitls.PixAndDpCast;
import com.hl.base.uitls.ToastUtil;
import com.hl.base.uitls.file.AppFileUtil;
import com.hl.base.uitls.file.FileUtil;
import com.hl.base.widget.WidgetUtils;
import com.quadetia.modulebill.R;
import com.quadetia.modulebill.adapter.UploadBillAdapter;
import com.quadetia.modulebill.network.BillServiceConfig;
import com.quadetia.modulebill.network.model.BillImage;
import com.quadetia.modulecommon.config.PermissionFragment;
import com.quadetia.modulecommon.model.UploadImageModel;
import com.quadetia.modulecommon.widget.dialog.MultipleOptionDialog;
import com.quadetia.modulecommon.widget.dialog.ProgressDialog;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 回单照片的上传页：三个位置各放一张照片（相机或图库），新选的照片先传到 OSS，再把三个 OSS 路径和当前
 * 位置提交给运单。
 */
public class UploadBillFragment extends PermissionFragment implements UploadBillAdapter.Listener {

    private static final int REQUEST_CODE_IMAGE_PICK = 1;
    private static final int REQUEST_CODE_CAMERA = 2;

    @BindView(R.id.tvActionBarTitle)
    TextView tvActionBarTitle;
    @BindView(R.id.rvUploadBill)
    RecyclerView rvUploadBill;

    private Unbinder unbinder;
    private Listener listener;
    private List<UploadImageModel> uploadList;
    private int waybillId;
    private UploadBillAdapter uploadBillAdapter;
    private int currentIndex;
    private File cameraFile;
    private MultipleOptionDialog multipleOptionDialog;
    private ProgressDialog progressDialog;

    public static UploadBillFragment newInstance(List<UploadImageModel> uploadList, int waybillId) {
        UploadBillFragment fragment = new UploadBillFragment();
        fragment.uploadList = uploadList;
        fragment.waybillId = waybillId;
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Listener) {
            listener = (Listener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement Listener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaggerDisposablesComponent.create().inject(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_upload_bill, container, false);
            unbinder = ButterKnife.bind(this, rootView);
            progressDialog = new ProgressDialog.Builder(context).create();
            tvActionBarTitle.setText("上传回单");

            // 每个位置宽为屏宽减去左右边距，高为宽的一半
            int height = (WidgetUtils.getWindowPoint().x - PixAndDpCast.dip2px(context, 30)) / 2;
            rvUploadBill.setLayoutManager(new LinearLayoutManager(context));
            uploadBillAdapter = new UploadBillAdapter(context, uploadList, height, this);
            rvUploadBill.setAdapter(uploadBillAdapter);
        } else {
            unbinder = ButterKnife.bind(this, rootView);
        }
        parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    /**
     * 从预览页回来时显示预览中替换的照片
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            uploadBillAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        listener = null;
    }

    @OnClick({R.id.ivGoBack, R.id.tvCommit})
    void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ivGoBack) {
            if (listener != null) {
                listener.finishActivity();
            }
        } else if (id == R.id.tvCommit) {
            commitBillImage();
        }
    }

    @Override
    public void selectImage(int position) {
        currentIndex = position;
        if (multipleOptionDialog == null) {
            multipleOptionDialog = new MultipleOptionDialog.Builder(context)
                    .addButton("相机", (dialog, which) -> {
                        dialog.dismiss();
                        cameraFile = AppFileUtil.createCameraFile();
                        openCamera(REQUEST_CODE_CAMERA, cameraFile);
                    })
                    .addButton("图库", (dialog, which) -> {
                        dialog.dismiss();
                        openAlbum(REQUEST_CODE_IMAGE_PICK);
                    })
                    .addCancelButton("取消", (dialog, which) -> {
                        dialog.dismiss();
                    })
                    .create();
        }
        multipleOptionDialog.show();
    }

    @Override
    public void previewImage(int position) {
        if (listener != null) {
            listener.switchPreviewFragment(position);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_IMAGE_PICK:
                if (resultCode == Activity.RESULT_OK) {
                    uploadList.get(currentIndex).setAbsolutePath(FileUtil.parseUriToStringPath(context, data.getData()));
                    uploadBillAdapter.notifyItemChanged(currentIndex);
                }
                break;
            case REQUEST_CODE_CAMERA:
                if (resultCode == Activity.RESULT_OK && cameraFile.exists()) {
                    uploadList.get(currentIndex).setAbsolutePath(cameraFile.getAbsolutePath());
                    uploadBillAdapter.notifyItemChanged(currentIndex);
                }
                // 刷新到相册
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(cameraFile)));
                break;
        }
    }

    /**
     * 上传新选的照片，再提交回单
     */
    private void commitBillImage() {
        String userId = String.valueOf(BaseApplication.getInstance().getCurrentUser().getUserId());
        List<OSSImageUploadModel> imageList = new ArrayList<>();
        List<String> ossPaths = new ArrayList<>();
        for (UploadImageModel uploadImageModel : uploadList) {
            String ossPath = uploadImageModel.getOssPath();
            if (!TextUtils.isEmpty(uploadImageModel.getAbsolutePath())) {
                ossPath = OSSInfo.OBJECT_NAME_BILL_IMAGE + File.separator + AppFileUtil.getMD5FileName(userId + uploadImageModel.getAbsolutePath());
                imageList.add(new OSSImageUploadModel(OSSInfo.OBJECT_NAME_BILL_IMAGE, uploadImageModel.getAbsolutePath()));
            }
            if (!TextUtils.isEmpty(ossPath)) {
                ossPaths.add(ossPath);
            }
        }
        if (ossPaths.isEmpty()) {
            ToastUtil.showCustumeToast(context, "请上传回单");
            return;
        }

        BillImage billImage = new BillImage();
        billImage.setBackImgUrl1(ossPaths.get(0));
        billImage.setBackImgUrl2(ossPaths.size() > 1 ? ossPaths.get(1) : null);
        billImage.setBackImgUrl3(ossPaths.size() > 2 ? ossPaths.get(2) : null);
        AMapLocation location = BaseApplication.getInstance().getCurrentLocation();
        if (location != null) {
            billImage.setLng(String.valueOf(location.getLongitude()));
            billImage.setLat(String.valueOf(location.getLatitude()));
        }
        Map<String, String> params = JSON.parseObject(JSON.toJSONString(billImage), new TypeReference<Map<String, String>>() {
        });
        params.put("waybillId", String.valueOf(waybillId));
        String backImg = TextUtils.join(",", ossPaths);

        Observable<Object> observable = ApiRequestManager.getInstance().createService(BillServiceConfig.class)
                .uploadBillImage(params)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new ResultMapConsumer<>(new Object()));
        disposables.add(OssUploadHelper.getInstance().upload(imageList, observable, new UploadListener() {
            @Override
            public void beforeUpload() {
                progressDialog.setMessage("正在上传图片...").show();
            }

            @Override
            public void uploadError(String msg) {
                progressDialog.dismissImmediately();
                ToastUtil.showCustumeToast(context, msg);
            }

            @Override
            public void uploadComplete() {
                progressDialog.dismissImmediately();
                ToastUtil.showCustumeToast(context, "上传成功");
                if (listener != null) {
                    listener.onUploadComplete(backImg);
                }
            }

            @Override
            public void updateProgress(ProgressModel progressModel) {

            }
        }));
    }

    public interface Listener {
        void switchPreviewFragment(int index);

        void onUploadComplete(String backImg);

        void finishActivity();
    }
}
