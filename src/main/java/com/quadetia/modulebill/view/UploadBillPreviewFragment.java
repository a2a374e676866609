/*
 * Shows the non-empty images of an upload list in a swipeable pager with an "n/total" title, and
 * lets the user replace the image on the current page from the camera or the gallery. newInstance
 * filters and stores the list and start index, onCreateView builds the pager once, and page
 * changes keep currentIndex in step with the visible page. The re-select dialog sends openCamera
 * or openAlbum through PermissionRequestAspect by way of closure objects. onActivityResult writes
 * the picked or captured path into the current model, and refreshViewPager reloads that page. Back
 * presses and the back arrow hand control to the host Listener.
 */
package com.quadetia.modulebill.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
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
import com.hl.base.permission.PermissionRequestAspect;
import com.hl.base.permission.annotations.WithPermissionCheck;
import com.hl.base.third.glide.GlideApp;
import com.hl.base.uitls.BackHandlerHelper;
import com.hl.base.uitls.ImageUtils;
import com.hl.base.uitls.file.AppFileUtil;
import com.hl.base.uitls.file.FileUtil;
import com.hl.base.widget.ViewPagerFixed;
import com.hl.base.widget.WidgetUtils;
import com.quadetia.modulebill.R;
import com.quadetia.modulebill.R2;
import com.quadetia.modulecommon.adapter.BillImageAdapter;
import com.quadetia.modulecommon.config.PermissionFragment;
import com.quadetia.modulecommon.model.UploadImageModel;
import com.quadetia.modulecommon.widget.dialog.MultipleOptionDialog;

import java.io.File;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class UploadBillPreviewFragment extends PermissionFragment implements BackHandlerHelper.FragmentBackHandler {

    @BindView(R2.id.clActionBarLayout)
    ConstraintLayout clActionBarLayout;
    @BindView(R2.id.ivGoBack)
    ImageView ivGoBack;
    @BindView(R2.id.tvActionBarTitle)
    TextView tvActionBarTitle;
    @BindView(R2.id.vpfImagePager)
    ViewPagerFixed vpfImagePager;
    /**
     * Binding returned by ButterKnife; released in onDestroy.
     */
    private Unbinder unbinder;
    private Listener mListener;

    /**
     * Filtered list built by setUploadList; it holds the same model objects as the caller's list,
     * so path changes made here are visible to the caller.
     */
    private List<UploadImageModel> uploadList;
    private BillImageAdapter billImageAdapter;
    /**
     * Index of the visible page; onActivityResult replaces the model at this index.
     */
    private int currentIndex;
    /**
     * Window width in pixels, read once in onCreate; refreshViewPager scales images so their width
     * fits it.
     */
    private int layoutWidth;

    /**
     * File the camera writes into; it is set before the camera is launched so onActivityResult can
     * read it afterwards.
     */
    private File cameraFile;
    private static final int REQUEST_CODE_CAMERA = 2;
    private static final int REQUEST_CODE_IMAGE_PICK = 1;
    /**
     * Built on the first re-select tap and reused for later taps.
     */
    private MultipleOptionDialog multipleOptionDialog;

    // Woven join point data for the permission-checked openAlbum / openCamera calls
    private static Annotation openAlbumAnnotation;
    private static Annotation openCameraAnnotation;
    /**
     * Static parts describing the openAlbum(int) and openCamera(int, File) calls; the static
     * initializer fills them so they exist before any dialog button builds a join point from them.
     */
    private static JoinPoint.StaticPart openAlbumStaticPart;
    private static JoinPoint.StaticPart openCameraStaticPart;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("UploadBillPreviewFragment.java", UploadBillPreviewFragment.class);
        openAlbumStaticPart = factory.makeSJP("method-call",
                factory.makeMethodSig("4", "openAlbum", "com.quadetia.modulebill.view.UploadBillPreviewFragment", "int",
                        "requestCode", "", "void"), 247);
        openCameraStaticPart = factory.makeSJP("method-call",
                factory.makeMethodSig("4", "openCamera", "com.quadetia.modulebill.view.UploadBillPreviewFragment",
                        "int:java.io.File", "requestCode:cameraFile", "", "void"), 243);
    }

    /**
     * The list must be non-null. Empty models are dropped, so initPosition indexes the filtered
     * list, not the one passed in.
     */
    public static UploadBillPreviewFragment newInstance(List<UploadImageModel> uploadList, int initPosition) {
        UploadBillPreviewFragment fragment = new UploadBillPreviewFragment();
        fragment.setUploadList(uploadList);
        fragment.setCurrentIndex(initPosition);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // context is an inherited field, later used by the adapter, Glide, the dialog and the
        // media-scan broadcast.
        this.context = context;
        // Fails at once when the host cannot receive switchUploadFragment callbacks.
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
        layoutWidth = WidgetUtils.getWindowPoint().x;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is inflated and configured only once; later calls just re-bind the cached
        // rootView, so the existing pager and adapter stay in place.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_upload_bill_preview, container, false);

            unbinder = ButterKnife.bind(this, rootView);

            clActionBarLayout.setBackgroundColor(Color.BLACK);
            tvActionBarTitle.setTextColor(Color.WHITE);
            // The title is one-based: currentIndex 0 with 3 images shows "1/3". uploadList must
            // already be set by newInstance.
            tvActionBarTitle.setText((currentIndex + 1) + "/" + uploadList.size());
            ivGoBack.setColorFilter(Color.WHITE);

            billImageAdapter = new BillImageAdapter(context, uploadList);
            vpfImagePager.setAdapter(billImageAdapter);
            vpfImagePager.setCurrentItem(currentIndex);
        } else {
            unbinder = ButterKnife.bind(this, rootView);
        }

        // A view can have only one parent, so a reused rootView is detached from its old container
        // before it is returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    /**
     * 重新初始化
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment becomes visible again, a new adapter is built from uploadList so
        // replaced images show, and the pager returns to currentIndex.
        if (!hidden) {
            billImageAdapter = new BillImageAdapter(context, uploadList);
            vpfImagePager.setAdapter(billImageAdapter);
            vpfImagePager.setCurrentItem(currentIndex);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that onBackPressed returns false once the fragment is detached.
        mListener = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null if onCreateView never ran.
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public boolean onBackPressed() {
        // Returning true reports that this fragment consumed the back press.
        if (mListener != null) {
            mListener.switchUploadFragment();
            return true;
        }
        return false;
    }

    @OnClick({R2.id.ivGoBack, R2.id.tvReSelectImage})
    void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.ivGoBack) {
            mListener.switchUploadFragment();
        } else if (viewId == R.id.tvReSelectImage) {
            alertSelectTypeDialog();
        }
    }

    @OnPageChange(R2.id.vpfImagePager)
    void onPageSelected(int position) {
        tvActionBarTitle.setText((position + 1) + "/" + uploadList.size());
        // Kept so that a later camera or gallery result replaces the model on this page.
        currentIndex = position;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Gallery pick: FileUtil turns the returned Uri into a file path, which is stored in
            // the current model.
            case REQUEST_CODE_IMAGE_PICK: {
                if (resultCode == Activity.RESULT_OK) {

                    Uri uri = data.getData();
                    String RealPath = FileUtil.parseUriToStringPath(context, uri);

                    UploadImageModel uploadImageModel = uploadList.get(currentIndex);
                    uploadImageModel.setAbsolutePath(RealPath);

                    refreshViewPager(currentIndex, uploadImageModel);
                }
                break;
            }
            // Camera: the image was written straight into cameraFile, so its path is used only if
            // the file now exists.
            case REQUEST_CODE_CAMERA: {
                if (resultCode == Activity.RESULT_OK) {
                    if (cameraFile.exists()) {

                        String RealPath = cameraFile.getAbsolutePath();
                        UploadImageModel uploadImageModel = uploadList.get(currentIndex);
                        uploadImageModel.setAbsolutePath(RealPath);

                        refreshViewPager(currentIndex, uploadImageModel);
                    }
                }

                // 刷新到相册
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(cameraFile);
                intent.setData(uri);
                context.sendBroadcast(intent);

                break;
            }
            default:
                break;
        }
    }

    /**
     * Finds the page view by its "item" + position tag and lets Glide fetch the model's path to a
     * local file. It then shows that file with a scale that fits the image width to the window.
     */
    private void refreshViewPager(int currentPosition, UploadImageModel uploadImageModel) {

        // findViewWithTag returns null when no attached page carries this tag, so the tag format
        // must match the one the adapter assigns.
        SubsamplingScaleImageView currentImageView = vpfImagePager.findViewWithTag("item" + currentPosition);
        GlideApp.with(context)
                .downloadOnly()
                .load(uploadImageModel.getPath())
                .into(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(final File resource, Transition<? super File> glideAnimation) {

                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // Reads only the image dimensions into options; no bitmap is decoded.
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(resource.getPath(), options);

                        int degree = ImageUtils.readPictureDegree(resource.getAbsolutePath());
                        // For 90 or 270 degree rotations, width and height are swapped so the
                        // scale uses the width as it is displayed.
                        if (degree % 180 != 0) {
                            int height = options.outWidth;
                            options.outWidth = options.outHeight;
                            options.outHeight = height;
                        }
                        // Scale that makes the image width fill the window. For example, a 1080 px
                        // window and a 4000x3000 photo rotated 90 degrees give 1080 / 3000 = 0.36,
                        // with a maximum and double-tap scale of 1.08.
                        float imageCenterWidth = layoutWidth * 1.0f / options.outWidth;
                        // The initial state applies that scale, a top-left origin and the file's
                        // rotation.
                        currentImageView.setImage(ImageSource.uri(resource.getAbsolutePath()),
                                new ImageViewState(imageCenterWidth, new PointF(0, 0), ImageUtils.readPictureDegree(resource.getAbsolutePath())));
                        currentImageView.setMinScale(imageCenterWidth);
                        currentImageView.setMaxScale(imageCenterWidth * 3);
                        currentImageView.resetScaleAndCenter();
                        currentImageView.setDoubleTapZoomScale(imageCenterWidth * 3);
                    }
                });
    }

    /**
     * 选择 图片上传方式 的弹框
     */
    private void alertSelectTypeDialog() {
        if (multipleOptionDialog == null) {
            multipleOptionDialog = new MultipleOptionDialog.Builder(context)
                    .addButton("相机", (dialog, which) -> {
                        try {
                            dialog.dismiss();
                            cameraFile = AppFileUtil.createCameraFile();
                            File file = cameraFile;
                            JoinPoint joinPoint = Factory.makeJP(openCameraStaticPart, this, this,
                                    Conversions.intObject(REQUEST_CODE_CAMERA), file);
                            PermissionRequestAspect aspect = PermissionRequestAspect.aspectOf();
                            Object[] closureState = {this, this, Conversions.intObject(REQUEST_CODE_CAMERA), file, joinPoint};
                            ProceedingJoinPoint proceedingJoinPoint = new UploadBillPreviewFragment$AjcClosure3(closureState)
                                    .linkClosureAndJoinPoint(4112);
                            // The WithPermissionCheck annotation is read by reflection from
                            // PermissionFragment.openCamera on first use and then cached in the
                            // static field.
                            Annotation annotation = openCameraAnnotation;
                            if (annotation == null) {
                                annotation = PermissionFragment.class.getDeclaredMethod("openCamera", int.class, File.class)
                                        .getAnnotation(WithPermissionCheck.class);
                                openCameraAnnotation = annotation;
                            }
                            aspect.checkPermissions(proceedingJoinPoint, (WithPermissionCheck) annotation);
                        } catch (Throwable throwable) {
                            throw sneakyThrow(throwable);
                        }
                    })
                    .addButton("图库", (dialog, which) -> {
                        try {
                            dialog.dismiss();
                            JoinPoint joinPoint = Factory.makeJP(openAlbumStaticPart, this, this,
                                    Conversions.intObject(REQUEST_CODE_IMAGE_PICK));
                            PermissionRequestAspect aspect = PermissionRequestAspect.aspectOf();
                            Object[] closureState = {this, this, Conversions.intObject(REQUEST_CODE_IMAGE_PICK), joinPoint};
                            ProceedingJoinPoint proceedingJoinPoint = new UploadBillPreviewFragment$AjcClosure1(closureState)
                                    .linkClosureAndJoinPoint(4112);
                            Annotation annotation = openAlbumAnnotation;
                            if (annotation == null) {
                                annotation = PermissionFragment.class.getDeclaredMethod("openAlbum", int.class)
                                        .getAnnotation(WithPermissionCheck.class);
                                openAlbumAnnotation = annotation;
                            }
                            aspect.checkPermissions(proceedingJoinPoint, (WithPermissionCheck) annotation);
                        } catch (Throwable throwable) {
                            throw sneakyThrow(throwable);
                        }
                    })
                    .addCancelButton("取消", (dialog, which) -> {
                        dialog.dismiss();
                    })
                    .create();
        }
        multipleOptionDialog.show();
    }

    /**
     * Called from AjcClosure3.run once the aspect proceeds; it forwards to the inherited
     * openCamera of target.
     */
    static final void openCameraBody(UploadBillPreviewFragment fragment, UploadBillPreviewFragment target,
            int requestCode, File file, JoinPoint joinPoint) {
        target.openCamera(requestCode, file);
    }

    /**
     * Called from AjcClosure1.run once the aspect proceeds; it forwards to target.openAlbum.
     */
    static final void openAlbumBody(UploadBillPreviewFragment fragment, UploadBillPreviewFragment target,
            int requestCode, JoinPoint joinPoint) {
        target.openAlbum(requestCode);
    }

    /**
     * Builds a fresh list that keeps, in order, only the models whose isEmpty() is false.
     */
    public void setUploadList(List<UploadImageModel> list) {
        uploadList = new ArrayList<>();
        for (UploadImageModel uploadImageModel : list) {
            if (!uploadImageModel.isEmpty())
                uploadList.add(uploadImageModel);
        }
    }

    /**
     * Not bounds-checked; it must be a valid index into the filtered list before onCreateView
     * runs.
     */
    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    // Rethrows any throwable unchecked so it can leave a lambda
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Callback the host activity must implement; it is invoked on a back press and on the back
     * arrow.
     */
    public interface Listener {
        void switchUploadFragment();
    }
}
