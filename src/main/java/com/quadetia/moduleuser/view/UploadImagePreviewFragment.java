/*
 * Shows the non-empty upload images in a full-screen pager, starting at a chosen index, and lets
 * the user replace the image on the current page from the camera or the gallery. newInstance
 * filters the list and stores the start index, onCreateView builds the pager once and reuses its
 * cached root view, and page changes keep currentIndex and the "n/total" title in step. A picked
 * replacement is written in onActivityResult into the model at currentIndex and reported to the
 * host through Listener.onReSelect. The back icon and the back key both ask the host to leave
 * through switchUploadFragment, and onAttach requires the host context to implement Listener.
 */
package com.quadetia.moduleuser.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnPageChange;
import butterknife.Unbinder;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.hl.base.third.glide.GlideApp;
import com.hl.base.uitls.BackHandlerHelper;
import com.hl.base.uitls.ImageUtils;
import com.hl.base.uitls.file.AppFileUtil;
import com.hl.base.uitls.file.FileUtil;
import com.hl.base.widget.ViewPagerFixed;
import com.hl.base.widget.WidgetUtils;
import com.quadetia.modulecommon.adapter.BillImageAdapter;
import com.quadetia.modulecommon.config.PermissionFragment;
import com.quadetia.modulecommon.model.UploadImageModel;
import com.quadetia.modulecommon.widget.dialog.MultipleOptionDialog;
import com.quadetia.moduleuser.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Describe : 图片预览Fragment
 */
public class UploadImagePreviewFragment extends PermissionFragment
        implements BackHandlerHelper.FragmentBackHandler {

    /**
     * 图片预览管理控件
     */
    @BindView(R.id.vpfImagePager)
    ViewPagerFixed vpfImagePager;
    /**
     * actionBar相关控件和布局
     */
    @BindView(R.id.clActionBarLayout)
    ConstraintLayout clActionBarLayout;
    @BindView(R.id.ivGoBack)
    ImageView ivGoBack;
    @BindView(R.id.tvActionBarTitle)
    TextView tvActionBarTitle;
    /**
     * 页面数据
     */
    private Listener mListener;
    /**
     * Holds only the non-empty models copied by setUploadList, so indexes sent to the host refer
     * to this filtered list; a caller list [A, empty, B] becomes [A, B] here, making B index 1.
     */
    private List<UploadImageModel> uploadList;
    /**
     * Window width in pixels, read once in onCreate; it is the fit-to-width base for the zoom
     * scale.
     */
    private int layoutWidth;
    /**
     * Zero-based page in view; it is set before the view exists, updated by onPageSelected, and
     * chooses which model a replacement overwrites.
     */
    private int currentIndex;
    private BillImageAdapter billImageAdapter;
    /**
     * Target file for a camera capture, created when the camera option is tapped and read back in
     * onActivityResult.
     */
    private File cameraFile;
    private Unbinder unbinder;
    private MultipleOptionDialog multipleOptionDialog;
    private static final int REQUEST_CODE_IMAGE_PICK = 1;
    private static final int REQUEST_CODE_CAMERA = 2;

    /**
     * setUploadList runs first and drops empty models, so currentIndex must index the filtered
     * list, not the caller's.
     */
    public static UploadImagePreviewFragment newInstance(
            List<UploadImageModel> uploadImageModels, int currentIndex) {
        UploadImagePreviewFragment fragment = new UploadImagePreviewFragment();
        fragment.setUploadList(uploadImageModels);
        fragment.setCurrentIndex(currentIndex);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Fails at attach time so later mListener calls always have a host to reach.
        if (context instanceof Listener) {
            mListener = (Listener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement Listener");
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取窗口宽度
        Point layoutPoint = WidgetUtils.getWindowPoint();
        layoutWidth = layoutPoint.x;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView survives view recreation, so inflating and pager setup happen only on the first
        // call; later calls only rebind the views.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_upload_image_preview, container, false);
            //初始化绑定ButterKnife
            unbinder = ButterKnife.bind(this, rootView);
            //初始化设置actionBar
            clActionBarLayout.setBackgroundColor(Color.BLACK);
            tvActionBarTitle.setTextColor(Color.WHITE);
            // The title is one-based: currentIndex 0 with three images shows "1/3".
            tvActionBarTitle.setText((currentIndex + 1) + "/" + uploadList.size());
            ivGoBack.setColorFilter(Color.WHITE);
            //加载ViewPager
            billImageAdapter = new BillImageAdapter(context, uploadList);
            vpfImagePager.setAdapter(billImageAdapter);
            vpfImagePager.setCurrentItem(currentIndex);
        } else {
            unbinder = ButterKnife.bind(this, rootView);
        }
        // A cached rootView can still belong to the previous container, and returning it while
        // attached would fail when it is added again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On being shown again, a fresh adapter picks up any paths changed in uploadList and the
        // pager returns to currentIndex.
        if (!hidden) {
            //刷新数据
            billImageAdapter = new BillImageAdapter(context, uploadList);
            vpfImagePager.setAdapter(billImageAdapter);
            vpfImagePager.setCurrentItem(currentIndex);
            tvActionBarTitle.setText((currentIndex + 1) + "/" + uploadList.size());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public boolean onBackPressed() {
        if (mListener != null) {
            mListener.switchUploadFragment();
            return true;
        } else {
            return false;
        }
    }

    @OnClick({R.id.ivGoBack, R.id.tvReSelectImage})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivGoBack:
                mListener.switchUploadFragment();
                break;
            case R.id.tvReSelectImage:
                alertSelectTypeDialog();
            default:
                break;
        }
    }

    @OnPageChange(R.id.vpfImagePager)
    void onPageSelected(int position) {
        tvActionBarTitle.setText((position + 1) + "/" + uploadList.size());
        currentIndex = position;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_IMAGE_PICK:
                if (resultCode == Activity.RESULT_OK) {
                    // The gallery result is turned into a file path, stored on the model at
                    // currentIndex, and that index is passed to the host.
                    Uri uri = data.getData();
                    String path = FileUtil.parseUriToStringPath(context, uri);
                    uploadList.get(currentIndex).setAbsolutePath(path);
                    //通知主页
                    mListener.onReSelect(currentIndex);
                }
                break;
            case REQUEST_CODE_CAMERA:
                if (resultCode == Activity.RESULT_OK) {
                    if (cameraFile.exists()) {
                        //读取第三方相机拍摄的图片路径
                        String path = cameraFile.getAbsolutePath();
                        uploadList.get(currentIndex).setAbsolutePath(path);
                        //通知主页
                        mListener.onReSelect(currentIndex);
                    }
                }
                //刷新媒体库(相册)
                Uri cameraUri = Uri.fromFile(cameraFile);
                Intent intentBc = new Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, cameraUri);
                context.sendBroadcast(intentBc);
                break;
            default:
                break;
        }
    }

    /**
     * 通知大图刷新
     *
     * @param position 图片索引
     * @param bean     图片数据
     */
    private void refreshViewPager(final int position, final UploadImageModel bean) {
        // The page view is found by its tag, e.g. "item2" for the third page, so this depends on
        // the adapter tagging its views that way.
        final SubsamplingScaleImageView mImageView =
                vpfImagePager.findViewWithTag("item" + position);
        //加载图片
        GlideApp.with(context)
                .downloadOnly()
                .load(bean.getPath())
                .into(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(File resource, Transition<? super File> transition) {
                        BitmapFactory.Options opts = new BitmapFactory.Options();
                        // A bounds-only decode fills outWidth and outHeight without loading
                        // pixels.
                        opts.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(resource.getPath(), opts);
                        // A 90 or 270 degree rotation swaps width and height so the scale uses the
                        // displayed width: 3000x4000 stored at 90 degrees counts as 4000 wide.
                        if (ImageUtils.readPictureDegree(resource.getAbsolutePath()) % 180 != 0) {
                            int s = opts.outWidth;
                            opts.outWidth = opts.outHeight;
                            opts.outHeight = s;
                        }
                        // Fits the image to the window width: layoutWidth 1080 and width 2160 give
                        // 0.5, so maximum and double-tap zoom become 1.5.
                        float scale = layoutWidth * 1.0f / opts.outWidth;
                        mImageView.setImage(ImageSource.uri(resource.getAbsolutePath()),
                                new ImageViewState(scale, new PointF(0, 0),
                                        ImageUtils.readPictureDegree(
                                                resource.getAbsolutePath())));
                        //设置图片最大最小缩放比例
                        mImageView.setMinScale(scale);
                        mImageView.setMaxScale(scale * 3);
                        //重置缩放并设置双击放大比例
                        mImageView.resetScaleAndCenter();
                        mImageView.setDoubleTapZoomScale(scale * 3);
                    }
                });
    }

    /**
     * 用户弹框提示用户选择图片来源
     */
    private void alertSelectTypeDialog() {
        // The dialog is built once and shown again on later taps.
        if (multipleOptionDialog == null) {
            multipleOptionDialog = new MultipleOptionDialog.Builder(context)
                    .addButton("相机", (dialog, which) -> {
                        dialog.dismiss();
                        // A new file per capture means the result reads the file that was just
                        // requested.
                        cameraFile = AppFileUtil.createCameraFile();
                        openCamera(REQUEST_CODE_CAMERA, cameraFile);
                    })
                    .addButton("图库", (dialog, which) -> {
                        dialog.dismiss();
                        openAlbum(REQUEST_CODE_IMAGE_PICK);
                    })
                    .addCancelButton("取消", (dialog, which) -> dialog.dismiss())
                    .create();
        }

        multipleOptionDialog.show();
    }

    public void setUploadList(List<UploadImageModel> uploadList) {
        // Always builds a new list, but it holds the same model objects, so setAbsolutePath
        // changes are seen by the caller's models too.
        this.uploadList = new ArrayList<>();
        for (UploadImageModel model : uploadList) {
            if (!model.isEmpty()) {
                this.uploadList.add(model);
            }
        }
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    /**
     * The host implements this to leave the preview and to learn which filtered-list index got a
     * new path.
     */
    public interface Listener {
        void switchUploadFragment();

        void onReSelect(int position);
    }

}
