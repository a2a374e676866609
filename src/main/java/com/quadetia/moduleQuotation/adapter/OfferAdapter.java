/*
 * RecyclerView adapter for a list of quotation cargo entries, showing either an empty-state row or
 * a bid row per item. getItemViewType picks the row kind from whether the cargo id is empty,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it. Bid rows store
 * their cargo in the tags of three clickable views so the holder's onClick can pass it, with the
 * layout position, to the caller's Listener. The constructor keeps the given list itself, so its
 * current size drives getItemCount.
 */
package com.quadetia.moduleQuotation.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hl.base.third.glide.GlideApp;
import com.hl.base.uitls.PixAndDpCast;
import com.hl.base.uitls.file.AppFileUtil;
import com.hl.base.widget.WidgetUtils;
import com.quadetia.moduleQuotation.R;
import com.quadetia.moduleQuotation.network.model.QuotationCargo;
import com.quadetia.moduleQuotation.network.model.QuotationCargoExtend;
import com.quadetia.modulecommon.network.model.QuotationResponse;
import com.quadetia.modulecommon.utils.LocationUtils;

import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

public class OfferAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type for a cargo entry with a non-empty id.
     */
    private static final int TYPE_NORMAL = 2;
    /**
     * View type for an entry whose cargo id is empty; it becomes the empty-state row.
     */
    private static final int TYPE_EMPTY = 1;
    private Context context;
    private List<QuotationCargo<QuotationCargoExtend>> cargoList;
    private Listener listener;
    /**
     * When true, empty-state rows get the search icon and text; when false they keep their
     * inflated layout.
     */
    private boolean isSearch;

    public OfferAdapter(Context mContext, List<QuotationCargo<QuotationCargoExtend>> cargoList, Listener listener) {
        // The three-argument form builds a non-search list.
        this(mContext, cargoList, listener, false);
    }


    public OfferAdapter(Context mContext, List<QuotationCargo<QuotationCargoExtend>> cargoList, Listener listener,
                        boolean isSearch) {
        this.context = mContext;
        this.cargoList = cargoList;
        this.listener = listener;
        this.isSearch = isSearch;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        // Any viewType other than TYPE_EMPTY, including -1, falls through to the bid layout.
        if (viewType == TYPE_EMPTY) {
            itemView = LayoutInflater.from(context).inflate(R.layout.adapter_bid_empty_item, parent, false);
            return new EmptyViewHolder(itemView);
        }
        itemView = LayoutInflater.from(context).inflate(R.layout.adapter_bid_item, parent, false);
        return new BillViewHolder(itemView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Empty holders outside a search match neither branch and keep their layout defaults.
        if (isSearch && holder instanceof EmptyViewHolder) {
            GlideApp.with(context)
                    .load(R.drawable.icon_search_empty)
                    .placeholder(R.drawable.image_place_holder)
                    .error(R.drawable.image_place_holder)
                    .into(((EmptyViewHolder) holder).ivEmptyIcon);
            ((EmptyViewHolder) holder).tvEmptyData.setText("暂无搜索结果");
        } else if (holder instanceof BillViewHolder) {
            // The tags set below are what onClick reads back, so they are refreshed on every bind
            // as holders are recycled.
            QuotationCargo quotationCargo = cargoList.get(position);
            ((BillViewHolder) holder).clContainerLayout.setTag(quotationCargo);
            ((BillViewHolder) holder).tvCancelBid.setTag(quotationCargo);
            ((BillViewHolder) holder).tvChangeBid.setTag(quotationCargo);
            GlideApp.with(context)
                    .load(AppFileUtil.getOSSImagePath(quotationCargo.getOrganization().getOrganizationImg()))
                    .placeholder(R.drawable.image_place_holder)
                    .error(R.drawable.image_place_holder)
                    .into(((BillViewHolder) holder).ivAvatar);
            ((BillViewHolder) holder).tvCustomerName.setText(quotationCargo.getOrganization().getOrganizationName());
            // States 1, 3, 4 and 7 have labels; any other state leaves the status text empty,
            // which also clears a label left over from a recycled row.
            String status = "";
            switch (quotationCargo.getQuotation().getState()) {
                case 1:
                    status = "待确认";
                    break;
                case 3:
                    status = "已成交";
                    break;
                case 4:
                    status = "未成交";
                    break;
                case 7:
                    status = "已驳回";
                    break;
            }
            ((BillViewHolder) holder).tvBillStatus.setText(status);
            TextPaint textPaint = ((BillViewHolder) holder).tvStartLocation.getPaint();
            String startLocationName = LocationUtils.getLocationName(quotationCargo.getFrom());
            String endLocationName = LocationUtils.getLocationName(quotationCargo.getTo());
            // Available width is the window width less 50 dp.
            int maxWidth = WidgetUtils.getWindowPoint().x - PixAndDpCast.dip2px(context, 50);
            FlowLayout.LayoutParams arrowParam = (FlowLayout.LayoutParams) ((BillViewHolder) holder).ivArrow.getLayoutParams();
            FlowLayout.LayoutParams endLocationParam = (FlowLayout.LayoutParams) ((BillViewHolder) holder).tvEndLocation.getLayoutParams();
            //判断起点地名+终点地名 > 最大展示宽度
            if (textPaint.measureText(startLocationName) + textPaint.measureText(endLocationName) > maxWidth) {
                arrowParam.setNewLine(true);
                endLocationParam.setNewLine(true);
                ((BillViewHolder) holder).ivArrow.setRotation(90);
            } else {
                arrowParam.setNewLine(false);
                endLocationParam.setNewLine(false);
                ((BillViewHolder) holder).ivArrow.setRotation(0);
            }
            ((BillViewHolder) holder).tvStartLocation.setText(startLocationName);
            ((BillViewHolder) holder).tvEndLocation.setText(endLocationName);
            ((BillViewHolder) holder).tvCargoWeight.setText(quotationCargo.getWeight() + "吨");
            ((BillViewHolder) holder).tvVolume.setText(quotationCargo.getVolume() + "方");
            ((BillViewHolder) holder).tvVehicleSize.setText(quotationCargo.getVehicleLengthName());
            ((BillViewHolder) holder).tvVehicleType.setText(quotationCargo.getVehicleTypeName());
            ((BillViewHolder) holder).tvUnitPrice.setText(String.format("单价: %.2f元/" + quotationCargo.getUnitName(), Float.valueOf(quotationCargo.getQuotation().getPrice())));
            ((BillViewHolder) holder).tvTotalPrice.setText(String.format("总价: %.2f元",
                    Float.valueOf(quotationCargo.getQuotation().getPrice()) * quotationCargo.getQuotation().getExtend().getFloat("number")));
            // Cancel and change buttons show only for an unconfirmed quotation, and change is also
            // hidden when the cargo allows buying now; other states hide both.
            if (quotationCargo.getQuotation().getState() == QuotationResponse.QUOTATION_STATE_UNCONFIRM) {
                ((BillViewHolder) holder).tvCancelBid.setVisibility(View.VISIBLE);
                ((BillViewHolder) holder).tvChangeBid.setVisibility(quotationCargo.getAllowBuyNow() ? View.GONE : View.VISIBLE);
            } else {
                ((BillViewHolder) holder).tvCancelBid.setVisibility(View.GONE);
                ((BillViewHolder) holder).tvChangeBid.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Positions outside the list return -1 instead of throwing.
        if (position >= 0 && position < cargoList.size()) {
            QuotationCargo<QuotationCargoExtend> cargo = cargoList.get(position);
            // Example: a cargo whose cargoId is null or empty gives TYPE_EMPTY (1); any non-empty
            // id gives TYPE_NORMAL (2).
            return TextUtils.isEmpty(cargo.getCargoId()) ? TYPE_EMPTY : TYPE_NORMAL;
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        // Counts every entry, including those shown as empty-state rows.
        return cargoList.size();
    }

    /**
     * Callbacks for row clicks; each method has an empty default, so a caller overrides only the
     * actions it needs.
     */
    public interface Listener {
        default void onItemClick(Context context, QuotationCargo<QuotationCargoExtend> cargo, int position) {

        }

        default void cancelBid(int quotationId, boolean isBigCargo, int position) {

        }

        default void changeBid(QuotationCargo<QuotationCargoExtend> quotationCargo, int position) {

        }
    }

    /**
     * Inner, not static, so onClick can reach the adapter's listener and context.
     */
    class BillViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.clContainerLayout)
        ConstraintLayout clContainerLayout;
        @BindView(R.id.ivAvatar)
        ImageView ivAvatar;
        @BindView(R.id.tvCustomerName)
        TextView tvCustomerName;
        @BindView(R.id.tvBillStatus)
        TextView tvBillStatus;
        @BindView(R.id.tvStartLocation)
        TextView tvStartLocation;
        @BindView(R.id.ivArrow)
        ImageView ivArrow;
        @BindView(R.id.tvEndLocation)
        TextView tvEndLocation;
        @BindView(R.id.tvCargoWeight)
        TextView tvCargoWeight;
        @BindView(R.id.tvVolume)
        TextView tvVolume;
        @BindView(R.id.tvVehicleSize)
        TextView tvVehicleSize;
        @BindView(R.id.tvVehicleType)
        TextView tvVehicleType;
        @BindView(R.id.tvUnitPrice)
        TextView tvUnitPrice;
        @BindView(R.id.tvTotalPrice)
        TextView tvTotalPrice;
        @BindView(R.id.tvCancelBid)
        TextView tvCancelBid;
        @BindView(R.id.tvChangeBid)
        TextView tvChangeBid;

        /**
         * ButterKnife.bind finds the fields and attaches the click listeners for this row.
         */
        BillViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.clContainerLayout, R.id.tvCancelBid, R.id.tvChangeBid})
        void onClick(View view) {
            int id = view.getId();
            // With no listener, clicks are ignored.
            if (listener != null) {
                if (id == R.id.clContainerLayout) {
                    // getLayoutPosition is the position in the current layout, which can lag
                    // behind pending adapter changes.
                    listener.onItemClick(context, (QuotationCargo<QuotationCargoExtend>) view.getTag(), getLayoutPosition());
                } else if (id == R.id.tvCancelBid) {
                    QuotationCargo<QuotationCargoExtend> quotationCargo = (QuotationCargo<QuotationCargoExtend>) view.getTag();
                    // The cargo comes from the tag set in onBindViewHolder; the listener gets only
                    // its quotation id and big-cargo flag.
                    listener.cancelBid(quotationCargo.getQuotation().getQuotationId(), quotationCargo.getIsBigCargo(), getLayoutPosition());
                } else if (id == R.id.tvChangeBid) {
                    QuotationCargo<QuotationCargoExtend> quotationCargo = (QuotationCargo<QuotationCargoExtend>) view.getTag();
                    listener.changeBid(quotationCargo, getLayoutPosition());
                }
            }
        }
    }

    /**
     * Holder for the empty-state row; its icon and text are set only in search mode.
     */
    class EmptyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivEmptyIcon)
        ImageView ivEmptyIcon;
        @BindView(R.id.tvEmptyData)
        TextView tvEmptyData;

        EmptyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
