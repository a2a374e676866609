/*
 * RecyclerView adapter that shows a list of BillResponse items as bill cards, or shows an item as
 * a placeholder row when it has no cargo. getItemViewType picks the row kind from each item, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder fills in the card: addresses,
 * weight and volume, vehicle and packaging names, prices, deal time, and which action button the
 * waybill state allows. Taps on the card or its buttons go back to the caller through Listener
 * with the row position, so the caller looks the item up in the same list it passed in.
 */
package com.quadetia.modulebill.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hl.base.third.glide.GlideApp;
import com.hl.base.third.umeng.annotations.MobMapItem;
import com.hl.base.uitls.PixAndDpCast;
import com.hl.base.widget.WidgetUtils;
import com.quadetia.modulebill.R;
import com.quadetia.modulebill.network.model.BillResponse;
import com.quadetia.modulebill.network.model.WayBillResponse;

import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

public class BillAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row kinds returned by getItemViewType; a position outside the list gets -1 instead.
     */
    private final static int TYPE_EMPTY = 1;
    private final static int TYPE_NORMAL = 2;

    private Context context;
    /**
     * Held by reference, so changes made by the caller show only after the caller notifies the
     * adapter.
     */
    private List<BillResponse> shippingList;
    private Listener listener;
    /**
     * When true, empty rows get the search-empty icon and text. When false, onBindViewHolder
     * leaves empty rows exactly as the layout inflated them.
     */
    private boolean isSearch;

    public BillAdapter(Context context, List<BillResponse> shippingList, Listener listener) {
        this(context, shippingList, listener, false);
    }

    public BillAdapter(Context context, List<BillResponse> shippingList, Listener listener, boolean isSearch) {
        this.context = context;
        this.shippingList = shippingList;
        this.listener = listener;
        this.isSearch = isSearch;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than TYPE_EMPTY, including the -1 from getItemViewType, gets the bill
        // card layout.
        if (viewType != TYPE_EMPTY) {
            return new BillViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_bill_item, parent, false));
        } else {
            return new EmptyViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_bill_empty_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Empty rows are filled in only in search mode; a non-search empty row keeps whatever its
        // layout defines.
        if (isSearch && holder instanceof EmptyViewHolder) {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
            GlideApp.with(context).load(R.drawable.icon_search_empty)
                    .placeholder(R.drawable.image_place_holder).error(R.drawable.image_place_holder)
                    .into(emptyViewHolder.ivEmptyIcon);
            emptyViewHolder.tvEmptyData.setText("暂无搜索结果");
        } else if (holder instanceof BillViewHolder) {
            BillResponse billResponse = shippingList.get(position);
            BillViewHolder billViewHolder = (BillViewHolder) holder;
            GlideApp.with(context).load(billResponse.getHeadImg())
                    .placeholder(R.drawable.image_place_holder).error(R.drawable.image_place_holder)
                    .into(billViewHolder.ivAvatar);
            // Only cards reach this branch, and getItemViewType gives a card only to items whose
            // cargo is non-null.
            billViewHolder.tvCustomerName.setText(billResponse.getCargo().getOrganization().getOrganizationName());
            billViewHolder.tvBillStatus.setText(billResponse.getWaybillStatus());

            // Measures both addresses with the start-location paint to decide whether the route
            // fits on one line. totalWidth is the window width minus 60 dp converted to pixels.
            TextPaint textPaint = billViewHolder.tvStartLocation.getPaint();
            int totalWidth = WidgetUtils.getWindowPoint().x - PixAndDpCast.dip2px(context, 60f);

            FlowLayout.LayoutParams ivArrowLayoutParams = (FlowLayout.LayoutParams) billViewHolder.ivArrow.getLayoutParams();
            FlowLayout.LayoutParams tvEndLocationLayoutParams = (FlowLayout.LayoutParams) billViewHolder.tvEndLocation.getLayoutParams();

            float textWidth = textPaint.measureText(billResponse.getFromAddress()) + textPaint.measureText(billResponse.getToAddress());
            // Example: with totalWidth at 900 px and addresses measuring 500 and 450 px, 950 >
            // 900, so the arrow and the end address each start a new FlowLayout line and the arrow
            // turns 90 degrees. At 400 and 450 px, all three stay on one line with the arrow at 0.
            if (textWidth > totalWidth) {
                ivArrowLayoutParams.setNewLine(true);
                tvEndLocationLayoutParams.setNewLine(true);
                billViewHolder.ivArrow.setRotation(90);
            } else {
                // Both branches set every flag, because rows are recycled and would otherwise keep
                // the previous item's layout.
                ivArrowLayoutParams.setNewLine(false);
                tvEndLocationLayoutParams.setNewLine(false);
                billViewHolder.ivArrow.setRotation(0);
            }
            billViewHolder.tvStartLocation.setText(billResponse.getFromAddress());
            billViewHolder.tvEndLocation.setText(billResponse.getToAddress());

            // A weight of zero or less hides both the text and its icon image1; a positive weight
            // is shown with a unit suffix.
            if (billResponse.getRealWeight() > 0) {
                billViewHolder.tvCargoWeight.setText(billResponse.getRealWeight() + "吨");
                billViewHolder.tvCargoWeight.setVisibility(View.VISIBLE);
                billViewHolder.image1.setVisibility(View.VISIBLE);
            } else {
                billViewHolder.tvCargoWeight.setVisibility(View.GONE);
                billViewHolder.image1.setVisibility(View.GONE);
            }

            // Same rule for volume and its icon image2.
            if (billResponse.getRealVolume() > 0) {
                billViewHolder.tvCargoVolume.setText(billResponse.getRealVolume() + "方");
                billViewHolder.tvCargoVolume.setVisibility(View.VISIBLE);
                billViewHolder.image2.setVisibility(View.VISIBLE);
            } else {
                billViewHolder.tvCargoVolume.setVisibility(View.GONE);
                billViewHolder.image2.setVisibility(View.GONE);
            }

            billViewHolder.tvVehicleSize.setText(billResponse.getCargo().getVehicleLengthName());
            billViewHolder.tvVehicleType.setText(billResponse.getCargo().getVehicleTypeName());
            billViewHolder.tvPackageType.setText(billResponse.getCargo().getPackagingTypeName());
            // The cargo unit from the response is joined onto the format pattern after the slash,
            // and the real price fills the %s.
            billViewHolder.tvUnitPrice.setText(String.format("单价: %s元/" + billResponse.getCargoUnit(), billResponse.getRealPrice()));
            billViewHolder.tvTotalPrice.setText(String.format("总价: %s元", billResponse.getTotalPrice()));
            billViewHolder.tvDealDate.setText("成交时间: " + billResponse.getWaybillDealTime());

            // The waybill state picks at most one action button. States 1 and 3 show departure
            // before shipment starts and the receipt request after it; 4 and 6 show upload; 7 and
            // 9 show comment; any other state shows none. Every branch sets all four visibilities,
            // so a recycled card never keeps a button from its previous item.
            WayBillResponse wayBillResponse = billResponse.getWaybill();
            switch (wayBillResponse.getState()) {
                case 1:
                case 3:
                    if (wayBillResponse.getIfStartShipment()) {
                        billViewHolder.tvDeparture.setVisibility(View.GONE);
                        billViewHolder.tvApplyGoodsReceipt.setVisibility(View.VISIBLE);
                    } else {
                        billViewHolder.tvDeparture.setVisibility(View.VISIBLE);
                        billViewHolder.tvApplyGoodsReceipt.setVisibility(View.GONE);
                    }
                    billViewHolder.tvUploadBill.setVisibility(View.GONE);
                    billViewHolder.tvComment.setVisibility(View.GONE);
                    break;
                case 4:
                case 6:
                    billViewHolder.tvDeparture.setVisibility(View.GONE);
                    billViewHolder.tvApplyGoodsReceipt.setVisibility(View.GONE);
                    billViewHolder.tvUploadBill.setVisibility(View.VISIBLE);
                    billViewHolder.tvComment.setVisibility(View.GONE);
                    break;
                case 7:
                case 9:
                    billViewHolder.tvDeparture.setVisibility(View.GONE);
                    billViewHolder.tvApplyGoodsReceipt.setVisibility(View.GONE);
                    billViewHolder.tvUploadBill.setVisibility(View.GONE);
                    billViewHolder.tvComment.setVisibility(View.VISIBLE);
                    break;
                default:
                    billViewHolder.tvDeparture.setVisibility(View.GONE);
                    billViewHolder.tvApplyGoodsReceipt.setVisibility(View.GONE);
                    billViewHolder.tvUploadBill.setVisibility(View.GONE);
                    billViewHolder.tvComment.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    public int getItemViewType(int pos) {
        // Positions outside the list return -1, which onCreateViewHolder treats as a bill card.
        if (pos >= 0 && pos < shippingList.size()) {
            BillResponse billResponse = shippingList.get(pos);
            // An item without cargo is shown with the empty layout instead of a card.
            if (billResponse.getCargo() == null) {
                return TYPE_EMPTY;
            } else {
                return TYPE_NORMAL;
            }
        } else {
            return -1;
        }
    }

    @Override
    public int getItemCount() {
        // Counts every item, including those shown as empty rows.
        return shippingList.size();
    }

    /**
     * ButterKnife.bind fills ivEmptyIcon and tvEmptyData from the inflated row.
     */
    class EmptyViewHolder extends RecyclerView.ViewHolder {

        EmptyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @BindView(R.id.ivEmptyIcon)
        ImageView ivEmptyIcon;
        @BindView(R.id.tvEmptyData)
        TextView tvEmptyData;
    }

    /**
     * Inner rather than static, so onClick can reach the adapter's listener field.
     */
    class BillViewHolder extends RecyclerView.ViewHolder {

        BillViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * One handler serves the row container and the four action buttons. It dispatches on view
         * id and does nothing when listener is null. getLayoutPosition gives the position as
         * currently laid out, which the listener uses to index the list.
         */
        @OnClick({R.id.clContainerLayout, R.id.tvDeparture, R.id.tvUploadBill, R.id.tvApplyGoodsReceipt, R.id.tvComment})
        void onClick(View view) {
            int id = view.getId();
            if (listener != null) {
                if (id == R.id.clContainerLayout) {
                    listener.onItemClick(getLayoutPosition());
                } else if (id == R.id.tvDeparture) {
                    listener.onDepartureClick(getLayoutPosition());
                } else if (id == R.id.tvUploadBill) {
                    listener.onUploadBill(getLayoutPosition());
                } else if (id == R.id.tvApplyGoodsReceipt) {
                    listener.onApplyGoodsReceiptClick(getLayoutPosition());
                } else if (id == R.id.tvComment) {
                    listener.onCommentClick(getLayoutPosition());
                }
            }
        }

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
        @BindView(R.id.image1)
        ImageView image1;
        @BindView(R.id.tvCargoVolume)
        TextView tvCargoVolume;
        @BindView(R.id.image2)
        ImageView image2;
        @BindView(R.id.tvPackageType)
        TextView tvPackageType;
        @BindView(R.id.tvVehicleSize)
        TextView tvVehicleSize;
        @BindView(R.id.tvVehicleType)
        TextView tvVehicleType;
        @BindView(R.id.tvUnitPrice)
        TextView tvUnitPrice;
        @BindView(R.id.tvTotalPrice)
        TextView tvTotalPrice;
        @BindView(R.id.tvDealDate)
        TextView tvDealDate;
        @BindView(R.id.tvDeparture)
        TextView tvDeparture;
        @BindView(R.id.tvUploadBill)
        TextView tvUploadBill;
        @BindView(R.id.tvComment)
        TextView tvComment;
        @BindView(R.id.tvApplyGoodsReceipt)
        TextView tvApplyGoodsReceipt;
    }

    /**
     * Callbacks for taps on a bill card, each given the row's layout position. Three of them carry
     * MobMapItem annotations that name an event with key type and value bill_list.
     */
    public interface Listener {
        void onItemClick(int position);

        @MobMapItem(event = "bill_departure_tap", key = "type", value = "bill_list")
        void onDepartureClick(int position);

        @MobMapItem(event = "bill_upload_tap", key = "type", value = "bill_list")
        void onUploadBill(int position);

        @MobMapItem(event = "bill_apply_receive_tap", key = "type", value = "bill_list")
        void onApplyGoodsReceiptClick(int position);

        void onCommentClick(int position);
    }
}
