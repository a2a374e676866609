/*
 * Feeds a RecyclerView a vertical timeline of waybill states, using two row layouts.
 * getItemViewType picks the image row for an item whose happen-time text is empty and the plain
 * row otherwise. onCreateViewHolder inflates the matching layout, and onBindViewHolder dispatches
 * on the holder's class. Both binders share the timeline styling: the first item is green and blue
 * and labelled as in progress, and later items are gray. The list and colors come from the
 * constructor, while the receipt images and waybill number are pushed in later through
 * setBackImgMap and setWaybillNum, which must happen before the rows that read them are bound.
 */
package com.quadetia.modulebill.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hl.base.third.glide.GlideApp;
import com.hl.base.uitls.PixAndDpCast;
import com.hl.base.uitls.file.AppFileUtil;
import com.hl.base.widget.WidgetUtils;
import com.quadetia.modulebill.R;
import com.quadetia.modulebill.network.model.BillStateBackImage;
import com.quadetia.modulebill.network.model.BillStateItem;

import java.util.ArrayList;
import java.util.List;

/**
 *     desc   :运单状态的adapter
 */

public class BillStateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list read by position. It is kept as the same reference the caller passed in.
     */
    private List<BillStateItem> itemList;
    private LayoutInflater inflater;
    private Context context;

    /**
     * Dot tint colors: green for the first row, gray for every later row.
     */
    private int greenPoint, grayPoint;
    private int textBlueColor, textBlackColor, textGrayColor;

    private BillStateBackImage backImgMap;//回单的图片

    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder.
     */
    private final static int ITEM_TYPE_NORMAL = 1;
    private final static int ITEM_TYPE_IMAGE = 2;


    /**
     * Height applied to each image row's llImageLayout when its holder is created.
     */
    private int height;

    private String waybillNum;

    public BillStateAdapter(Context context, List<BillStateItem> list) {

        this.context = context;
        this.itemList = list;
        inflater = LayoutInflater.from(context);

        greenPoint = Color.parseColor("#ff15bc83");
        grayPoint = Color.parseColor("#ffdddddd");

        textBlueColor = context.getResources().getColor(R.color.commonTextBlue);
        textBlackColor = Color.parseColor("#ff222222");
        textGrayColor = Color.parseColor("#ffbdbdbd");

        // One third of the window width left after subtracting 82.5dp, scaled by 3/4 to give a 4:3
        // slot. Example: a 1080 px window where 82.5dp is 247 px gives (1080 - 247) / 3 = 277.67,
        // times 3/4 = 208.25, truncated to 208.
        height = (int) ((WidgetUtils.getWindowPoint().x - PixAndDpCast.dip2px(context, 82.5f)) / 3f / 4f * 3f);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Only ITEM_TYPE_IMAGE gets the image layout. Any other viewType falls through to the
        // plain row.
        if (viewType == ITEM_TYPE_IMAGE) {
            return new BillImageViewHolder(inflater.inflate(R.layout.adapter_bill_state_image_item, parent, false));
        }
        viewHolder = new BillStateViewHolder(inflater.inflate(R.layout.adapter_bill_state_item, parent, false));

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class, not the view type. Any holder that is not a plain row is
        // cast to the image row.
        if (holder instanceof BillStateViewHolder) {
            bindBillStateViewHolder((BillStateViewHolder) holder, position);
        } else {
            bindBillImageViewHolder((BillImageViewHolder) holder, position);
        }
    }

    private void bindBillStateViewHolder(BillStateViewHolder holder, int position) {
        BillStateItem item = itemList.get(position);

        // Highlights the first row and replaces its time with an in-progress label. The else
        // branch restores each of these settings because holders are recycled between positions.
        if (position == 0) {
            //第一条状态
            holder.ivImageTop.setVisibility(View.INVISIBLE);
            holder.rivCircle.setColorFilter(greenPoint);

            holder.tvBillState.setTextColor(textBlueColor);
            holder.tvContentTime.setTextColor(textBlueColor);
            holder.tvContentTime.setText("处理中");
        } else {
            //其他状态
            holder.ivImageTop.setVisibility(View.VISIBLE);
            holder.rivCircle.setColorFilter(grayPoint);
            holder.tvBillState.setTextColor(textBlackColor);
            holder.tvContentTime.setTextColor(textGrayColor);
            holder.tvContentTime.setText(item.getHappenTimeText());
        }

        // The bottom connector is hidden on the last row so the line stops at the final dot. With
        // a single item, both connectors are hidden.
        holder.ivImageBottom.setVisibility(position == itemList.size() - 1 ? View.INVISIBLE : View.VISIBLE);

        holder.tvBillState.setText(item.getWaybillActionText());

        if(item.getWaybillState() == 10) {
            //状态为10时显示运单号
            holder.tvAddress.setText("运单号：" + waybillNum);
        } else if(item.getExtend() != null && item.getExtend().size() != 0) {
            // applyAddress wins over shipmentAddress. If both are empty, the view is set to an
            // empty string rather than keeping a recycled row's text.
            String address = "";
            if(!TextUtils.isEmpty(item.getExtend().getString("applyAddress"))) {
                address = "收货地：" + item.getExtend().getString("applyAddress");
            } else if(!TextUtils.isEmpty(item.getExtend().getString("shipmentAddress"))) {
                address = "发货地：" + item.getExtend().getString("shipmentAddress");
            }
            holder.tvAddress.setText(address);
        } else {
            holder.tvAddress.setText("");
        }
    }

    /**
     * Applies the same timeline styling as the plain row, then fills up to three image slots from
     * backImgMap. It does not touch ivImageBottom.
     */
    private void bindBillImageViewHolder(BillImageViewHolder holder, int position) {
        BillStateItem item = itemList.get(position);

        if (position == 0) {
            //第一条状态
            holder.ivImageTop.setVisibility(View.INVISIBLE);
            holder.rivCircle.setColorFilter(greenPoint);

            holder.tvBillState.setTextColor(textBlueColor);
            holder.tvContentTime.setTextColor(textBlueColor);
            holder.tvContentTime.setText("处理中");
        } else {
            //其他状态
            holder.ivImageTop.setVisibility(View.VISIBLE);
            holder.rivCircle.setColorFilter(grayPoint);
            holder.tvBillState.setTextColor(textBlackColor);
            holder.tvContentTime.setTextColor(textGrayColor);
            holder.tvContentTime.setText(item.getHappenTimeText());
        }

        holder.tvBillState.setText(item.getWaybillActionText());

        // count is both the index of the next free slot and the number of images loaded so far.
        int count = 0;
        List<ImageView> ivList = new ArrayList<>();
        ivList.add(holder.ivImage1);
        ivList.add(holder.ivImage2);
        ivList.add(holder.ivImage3);

        // backImgMap must be set before an image row binds. Empty URLs are skipped and the next
        // slot is filled, so images pack to the left. Only three slots exist, so non-empty URLs
        // after the third are not shown.
        for (String url : backImgMap.getBackImgUrlList()) {
            if(!TextUtils.isEmpty(url)) {
                if (count >= ivList.size()) {
                    break;
                }
                ImageView iv = ivList.get(count);
                // Each URL is turned into a path by AppFileUtil.getOSSImagePath and
                // center-cropped. The placeholder shows while loading and on failure.
                GlideApp.with(context)
                .load(AppFileUtil.getOSSImagePath((url)))
                .centerCrop()
                .error(R.drawable.image_place_holder)
                .placeholder(R.drawable.image_place_holder)
                .into(iv);
                count++;
            }

        }
    }

    @Override
    public int getItemViewType(int position) {
        BillStateItem item = itemList.get(position);
        // An empty happen-time text marks an image row, so such items show images instead of a
        // time.
        if (TextUtils.isEmpty(item.getHappenTimeText())) {
            return ITEM_TYPE_IMAGE;
        }
        return ITEM_TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    //运单状态item
    class BillStateViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivImageTop)
        ImageView ivImageTop;
        @BindView(R.id.rivCircle)
        ImageView rivCircle;
        @BindView(R.id.ivImageBottom)
        ImageView ivImageBottom;
        @BindView(R.id.tvBillState)
        TextView tvBillState;
        @BindView(R.id.tvContentTime)
        TextView tvContentTime;
        @BindView(R.id.tvAddress)
        TextView tvAddress;

        BillStateViewHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
        }
    }

    //回单的item
    class BillImageViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivImageTop)
        ImageView ivImageTop;
        @BindView(R.id.rivCircle)
        ImageView rivCircle;
        @BindView(R.id.ivImageBottom)
        ImageView ivImageBottom;
        @BindView(R.id.tvBillState)
        TextView tvBillState;
        @BindView(R.id.tvContentTime)
        TextView tvContentTime;

        @BindView(R.id.llImageLayout)
        LinearLayout llImageLayout;
        @BindView(R.id.ivImage1)
        ImageView ivImage1;
        @BindView(R.id.ivImage2)
        ImageView ivImage2;
        @BindView(R.id.ivImage3)
        ImageView ivImage3;

        BillImageViewHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
            // Sizes the image strip to the height computed in the adapter's constructor. This runs
            // once per holder, since holders are reused.
            llImageLayout.getLayoutParams().height = height;
        }
    }

    public void setBackImgMap(BillStateBackImage backImgMap) {
        this.backImgMap = backImgMap;
    }

    public void setWaybillNum(String waybillNum) {
        this.waybillNum = waybillNum;
    }
}
