package com.quadetia.modulebill.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.hl.base.BaeActivity;
import com.quadetia.modulebill.R;
import com.quadetia.modulecommon.model.UploadImageModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传回单：三张回单照片的上传页与预览页之间切换；上传成功后把新的回单（逗号分隔的 OSS 路径）
 * 以 ARGS_NAME_UPLOAD_BILL_LIST 返回。
 */
public class UploadBillActivity extends BaeActivity implements UploadBillFragment.Listener, UploadBillPreviewFragment.Listener {

    public static final String ARGS_NAME_UPLOAD_BILL_LIST = "UploadBillActivity.ARGS_NAME_UPLOAD_BILL_LIST";

    public static final String ARGS_NAME_WAY_BILL_ID = "UploadBillActivity.ARGS_NAME_WAY_BILL_ID";

    private UploadBillFragment uploadBillFragment;
    private UploadBillPreviewFragment uploadBillPreviewFragment;
    private FragmentManager fragmentManager;
    private List<UploadImageModel> uploadList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_bill);

        // 已有的回单放进前几个位置，其余位置留空
        String backImg = getIntent().getStringExtra(ARGS_NAME_UPLOAD_BILL_LIST);
        String[] ossPaths = TextUtils.isEmpty(backImg) ? new String[0] : backImg.split(",");
        uploadList = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            UploadImageModel uploadImageModel = new UploadImageModel();
            if (i < ossPaths.length) {
                uploadImageModel.setOssPath(ossPaths[i]);
            }
            uploadList.add(uploadImageModel);
        }

        uploadBillFragment = UploadBillFragment.newInstance(uploadList, getIntent().getIntExtra(ARGS_NAME_WAY_BILL_ID, 0));
        fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().replace(R.id.flFragmentHolder, uploadBillFragment).commitNowAllowingStateLoss();
    }

    @Override
    public void switchPreviewFragment(int index) {
        // 预览只含非空的图片，位置要减去前面的空位
        int decrease = 0;
        for (int i = 0; i < index; i++) {
            if (uploadList.get(i).isEmpty()) {
                decrease++;
            }
        }
        if (uploadBillPreviewFragment == null) {
            uploadBillPreviewFragment = UploadBillPreviewFragment.newInstance(uploadList, index - decrease);
        } else {
            uploadBillPreviewFragment.setUploadList(uploadList);
            uploadBillPreviewFragment.setCurrentIndex(index - decrease);
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.hide(uploadBillFragment);
        if (fragmentManager.getFragments().contains(uploadBillPreviewFragment)) {
            transaction.show(uploadBillPreviewFragment);
        } else {
            transaction.add(R.id.flFragmentHolder, uploadBillPreviewFragment);
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void switchUploadFragment() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.hide(uploadBillPreviewFragment);
        transaction.show(uploadBillFragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onUploadComplete(String backImg) {
        Intent intent = new Intent();
        intent.putExtra(ARGS_NAME_UPLOAD_BILL_LIST, backImg);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void finishActivity() {
        finish();
    }
}
