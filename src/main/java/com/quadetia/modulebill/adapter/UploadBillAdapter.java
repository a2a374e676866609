/*
 * Shows a RecyclerView of receipt upload slots, each either an empty add prompt or the picked
 * image. onBindViewHolder labels the first three slots and switches between prompt and image based
 * on UploadImageModel.isEmpty. Clicks on a slot go back through Listener with the row's layout
 * position. Row height comes from the caller and is applied to each row root when its holder is
 * created.
 */
package com.quadetia.modulebill.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.hl.base.third.glide.GlideApp;
import com.hl.base.uitls.PixAndDpCast;
import com.quadetia.modulebill.R;
import com.quadetia.modulecommon.model.UploadImageModel;

import java.util.List;

/**
 *     desc   : 上传回单的适配器
 */

public class UploadBillAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held as passed in. Each entry is one slot.
     */
    private List<UploadImageModel> uploadList;
    private Context context;
    private LayoutInflater inflater;

    private Listener listener;

    private int height;

    public UploadBillAdapter(Context context, List<UploadImageModel> uploadList, int height, Listener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.height = height;
        this.uploadList = uploadList;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UploadBillViewHolder(inflater.inflate(R.layout.adapter_upload_bill_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UploadImageModel item = uploadList.get(position);
        UploadBillViewHolder uploadBillViewHolder = (UploadBillViewHolder) holder;

        // Only positions 0, 1 and 2 get a numbered upload label. Other positions get no text set
        // here.
        switch (position) {
            case 0:
                uploadBillViewHolder.tvUploadBill.setText("点击上传(回单一)");
                break;
            case 1:
                uploadBillViewHolder.tvUploadBill.setText("点击上传(回单二)");
                break;
            case 2:
                uploadBillViewHolder.tvUploadBill.setText("点击上传(回单三)");
                break;
        }

        // An empty slot shows the icon and label and hides the image. A filled slot does the
        // reverse.
        if (item.isEmpty()) {
            uploadBillViewHolder.ivIcon.setVisibility(View.VISIBLE);
            uploadBillViewHolder.tvUploadBill.setVisibility(View.VISIBLE);
            uploadBillViewHolder.ivUploadBill.setVisibility(View.GONE);
        } else {
            uploadBillViewHolder.ivIcon.setVisibility(View.GONE);
            uploadBillViewHolder.tvUploadBill.setVisibility(View.GONE);
            uploadBillViewHolder.ivUploadBill.setVisibility(View.VISIBLE);
            // Loads the item's path as a bitmap with corners rounded by 4dp, converted to pixels
            // for this context.
            GlideApp.with(context)
                    .asBitmap()
                    .load(item.getPath())
                    .placeholder(R.drawable.image_place_holder)
                    .error(R.drawable.image_place_holder)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(PixAndDpCast.dip2px(context, 4))))
                    .into(uploadBillViewHolder.ivUploadBill);
        }

    }

    @Override
    public int getItemCount() {
        return uploadList.size();
    }

    class UploadBillViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivIcon)
        ImageView ivIcon;
        @BindView(R.id.tvUploadBill)
        TextView tvUploadBill;
        @BindView(R.id.ivUploadBill)
        ImageView ivUploadBill;


        UploadBillViewHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
            // Sets the row root height, so every slot has the height passed to the adapter's
            // constructor.
            rootView.getLayoutParams().height = height;
        }

        /**
         * A container click asks the listener to pick an image for this slot, and an image click
         * asks it to preview. getLayoutPosition gives the position as currently laid out, and both
         * clicks are ignored when the listener is null.
         */
        @OnClick({R.id.llContainerLayout, R.id.ivUploadBill})
        void onClick(View v) {
            int id = v.getId();
            if (id == R.id.llContainerLayout) {
                if (listener != null) {
                    listener.selectImage(getLayoutPosition());
                }
            } else if (id == R.id.ivUploadBill) {
                if (listener != null) {
                    listener.previewImage(getLayoutPosition());
                }
            }
        }
    }

    /**
     * Callbacks the host implements. Both receive the slot position, with 0 for the first slot.
     */
    public interface Listener {
        /**
         * 选择图片
         *
         * @param position 图片所处的位置
         */
        void selectImage(int position);

        void previewImage(int position);
    }


}
