/*
 * Shows a list of uploaded images as pages in a pager, each page holding a zoomable image view.
 * For each page, instantiateItem inflates a layout, downloads the image file through Glide and
 * reads only its dimensions. It then sets the starting and minimum zoom so that the image width
 * fills the window width, and allows up to three times that zoom. The list passed in is used
 * directly, so getCount and every page lookup read its current contents.
 */
package com.quadetia.modulecommon.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.hl.base.third.glide.GlideApp;
import com.hl.base.uitls.ImageUtils;
import com.hl.base.widget.WidgetUtils;
import com.quadetia.modulecommon.R;
import com.quadetia.modulecommon.model.UploadImageModel;

import java.io.File;
import java.util.List;

/**
 * 浏览状态
 */
public class BillImageAdapter extends PagerAdapter {


    /**
     * Prefix for each page's image view tag; position 3 gives "item3".
     */
    public static final String TAG = "item";
    private List<UploadImageModel> uploadList;

    private Context context;
    private LayoutInflater inflater;
    private int layoutWidth;

    public BillImageAdapter(Context context, List<UploadImageModel> uploadList) {
        this.uploadList = uploadList;
        this.context = context;
        inflater = LayoutInflater.from(context);
        // The window width is read once here, and every page scales against this value.
        layoutWidth = WidgetUtils.getWindowPoint().x;
    }


    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        View itemView = inflater.inflate(R.layout.adapter_bill_image_item, container, false);
        final SubsamplingScaleImageView scaleImageView = itemView.findViewById(R.id.sciSubScaleImage);
        // The custom minimum scale type lets setMinScale below decide the smallest zoom instead of
        // a fit rule.
        scaleImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM);

        // The position must be below uploadList.size(), which getCount reports to the pager.
        UploadImageModel uploadImageModel = uploadList.get(position);
        GlideApp.with(context).downloadOnly().load(uploadImageModel.getPath())
                .error(R.drawable.image_place_holder)
                .into(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(File file, Transition<? super File> transition) {
                        // With inJustDecodeBounds set, decodeFile only fills outWidth and
                        // outHeight and loads no pixels.
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(file.getPath(), options);

                        //因为exif等问题旋转，需要交换宽高
                        if (ImageUtils.readPictureDegree(file.getAbsolutePath()) % 180 != 0) {
                            // A 90 or 270 degree rotation shows the stored height as the on-screen
                            // width, so the two are swapped before scaling; a 3000x4000 file
                            // rotated 90 is treated as 4000 wide.
                            int width = options.outWidth;
                            options.outWidth=options.outHeight;
                            options.outHeight=width;
                        }

                        // The scale makes the image's width match the window's; a 2160-wide image
                        // on a 1080-wide window gives 1080 / 2160 = 0.5.
                        float scale = layoutWidth * 1.0f / options.outWidth;

                        //适应屏幕宽度
                        scaleImageView.setImage(
                                ImageSource.uri(file.getAbsolutePath()),
                                new ImageViewState(
                                        scale,
                                        new PointF(0, 0),
                                        ImageUtils.readPictureDegree(file.getAbsolutePath()))
                        );

                        //最小为原始缩放
                        scaleImageView.setMinScale( scale);
                        //最大为原始缩放的3倍
                        scaleImageView.setMaxScale( 3 * scale);
                        // Called after the limits are set, so the view moves to the new minimum
                        // scale, which equals the fit-to-width scale, and centers the image.
                        scaleImageView.resetScaleAndCenter();
                        // Double tap zooms to the same value as the maximum scale.
                        scaleImageView.setDoubleTapZoomScale(3 * scale);
                    }
                });

        scaleImageView.setTag(TAG + position);

        // The inflated view itself is returned as the page key, which is why isViewFromObject
        // compares by equals and destroyItem casts the key back to a View.
        container.addView(itemView, 0);
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view.equals(object);
    }

    @Override
    public int getCount() {
        return uploadList.size();
    }


}
