/*
 * Feeds a RecyclerView from a list of CargoItem, choosing per position between a cargo card and an
 * empty placeholder. Items whose cargo id is null or empty get the placeholder layout; all others
 * get the full card. Only cargo cards are filled in, with route, payment, load time, goods,
 * vehicle and customer fields, plus the organization avatar loaded through Glide. Each card stores
 * its CargoItem as the tag of the container and of the phone icon. The holder's onClick reads the
 * item back from the clicked view and passes it to the AdapterListener.
 */
package com.quadetia.modulecargo.cargoindex.adapter;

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
import com.hl.base.third.umeng.annotations.MobMapItem;
import com.hl.base.uitls.PixAndDpCast;
import com.hl.base.uitls.file.AppFileUtil;
import com.hl.base.widget.WidgetUtils;
import com.quadetia.modulecargo.R;
import com.quadetia.modulecargo.cargoindex.model.CargoItem;
import com.quadetia.modulecargo.network.model.CargoIndexExtend;
import com.quadetia.modulecommon.utils.LocationUtils;

import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

public class CargoIndexAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType; any other value, including -1 for an
     * out-of-range position, falls to the cargo card in onCreateViewHolder.
     */
    private static final int TYPE_EMPTY = 1;
    private static final int TYPE_NORMAL = 2;

    private AdapterListener adapterListener;
    /**
     * Stored as passed in; getItemCount and getItemViewType read its current size, so whoever
     * changes the list must notify the adapter.
     */
    private List<CargoItem> cargoItemList;
    private Context context;

    public CargoIndexAdapter(Context context, List<CargoItem> cargoItemList, AdapterListener adapterListener) {
        this.context = context;
        this.cargoItemList = cargoItemList;
        this.adapterListener = adapterListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case TYPE_NORMAL:
            default:
                // Sharing the branch with default makes the cargo card the fallback for unknown
                // view types.
                return new CargoViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_cargo_index_item, viewGroup, false));
            case TYPE_EMPTY:
                return new EmptyViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_cargo_empty_item, viewGroup, false));

        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Placeholder holders show no item data, so binding is skipped for them.
        if (viewHolder instanceof CargoViewHolder) {
            CargoItem cargoItem = cargoItemList.get(i);
            bindCargoViewHolder((CargoViewHolder) viewHolder, cargoItem);
        }
    }

    /**
     * 绑定货源item
     * @param cargoViewHolder
     * @param cargoItem
     */
    private void bindCargoViewHolder(CargoViewHolder cargoViewHolder, CargoItem cargoItem) {
        // The tags carry the item to onClick; holders are recycled, so they are reset on every
        // bind and a click reports the item currently shown.
        cargoViewHolder.clItemContainer.setTag(cargoItem);
        cargoViewHolder.ivPhoneDialog.setTag(cargoItem);

        TextPaint paint = cargoViewHolder.tvStartLocation.getPaint();
        String fromLoc = LocationUtils.getLocationName(cargoItem.getFrom());
        String toLoc = LocationUtils.getLocationName(cargoItem.getTo());
        // The wrap limit is the window width minus 80dp; for example, a 1080px window with 80dp
        // converting to 240px gives a limit of 840px for both names together.
        int windowX = WidgetUtils.getWindowPoint().x;
        int textLayoutMinLimit = windowX - PixAndDpCast.dip2px(context, 80);

        // The arrow and the end label sit in a FlowLayout, where setNewLine on their params pushes
        // each onto its own line.
        FlowLayout.LayoutParams ivLayoutParam = (FlowLayout.LayoutParams) cargoViewHolder.ivArrow.getLayoutParams();
        FlowLayout.LayoutParams endParams = (FlowLayout.LayoutParams) cargoViewHolder.tvEndLocation.getLayoutParams();

        //测量超出后换行
        if (paint.measureText(fromLoc) + paint.measureText(toLoc) > textLayoutMinLimit) {
            // When the two measured names exceed the limit, the arrow and end label each start a
            // new line and the arrow is turned 90 degrees.
            ivLayoutParam.setNewLine(true);
            endParams.setNewLine(true);
            cargoViewHolder.ivArrow.setRotation(90);
        } else {
            // All three are reset in this branch because a recycled holder may still carry the
            // wrapped state of its previous item.
            cargoViewHolder.ivArrow.setRotation(0);
            ivLayoutParam.setNewLine(false);
            endParams.setNewLine(false);
        }

        cargoViewHolder.tvStartLocation.setText(fromLoc);
        cargoViewHolder.tvEndLocation.setText(toLoc);

        // The extend object is cast without a check, so every cargo item bound here must carry a
        // CargoIndexExtend.
        CargoIndexExtend extend = (CargoIndexExtend) cargoItem.getExtend();
        cargoViewHolder.tvPaidWay.setText(extend.getPaymentMethod());
        cargoViewHolder.tvCargoDate.setText(cargoItem.getLoadTimeFmt());
        // A load time part of 1 gives the 上午 prefix; every other value, not only 2, gives 下午.
        cargoViewHolder.tvCargoTime.setText(new StringBuilder().append(cargoItem.getLoadTimePart() == 1 ? "上午" : "下午").append("装货").toString());
        cargoViewHolder.tvCargoName.setText(cargoItem.getCargoName());
        cargoViewHolder.tvCargoWeight.setText(cargoItem.getWeight() + "吨");
        cargoViewHolder.tvVolume.setText(cargoItem.getVolume() + "方");
        cargoViewHolder.tvVehicleSize.setText(cargoItem.getVehicleLengthName());
        cargoViewHolder.tvVehicleType.setText(cargoItem.getVehicleTypeName());
        // getOrganization is dereferenced here and in the avatar load below without a null check.
        cargoViewHolder.tvCustomerName.setText(cargoItem.getOrganization().getOrganizationName());

        // The placeholder shows both while the image loads and when loading fails; centerInside
        // keeps the whole avatar visible.
        GlideApp.with(context).asBitmap().load(AppFileUtil.getOSSImagePath(cargoItem.getOrganization().getOrganizationImg()))
                .placeholder(R.drawable.image_place_holder).error(R.drawable.image_place_holder).centerInside()
                .into(cargoViewHolder.ivAvatar);

    }

    @Override
    public int getItemViewType(int position) {
        // Out-of-range positions return -1 instead of throwing.
        if (position < 0 || position >= cargoItemList.size()) {
            return -1;
        } else {
            CargoItem cargoItem = cargoItemList.get(position);
            // An item with a null or empty cargo id marks the empty placeholder row.
            if (TextUtils.isEmpty(cargoItem.getCargoId())) {
                return TYPE_EMPTY;
            } else {
                return TYPE_NORMAL;
            }
        }
    }

    @Override
    public int getItemCount() {
        return cargoItemList.size();
    }


    /**
     * Holds one cargo card's views, which ButterKnife.bind fills in the constructor.
     */
    class CargoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.clItemContainer) ConstraintLayout clItemContainer;
        @BindView(R.id.tvStartLocation) TextView tvStartLocation;
        @BindView(R.id.ivArrow) ImageView ivArrow;
        @BindView(R.id.tvEndLocation) TextView tvEndLocation;
        @BindView(R.id.tvPaidWay) TextView tvPaidWay;
        @BindView(R.id.tvCargoDate) TextView tvCargoDate;
        @BindView(R.id.tvCargoTime) TextView tvCargoTime;
        @BindView(R.id.tvCargoName) TextView tvCargoName;
        @BindView(R.id.tvCargoWeight) TextView tvCargoWeight;
        @BindView(R.id.tvVolume) TextView tvVolume;
        @BindView(R.id.tvVehicleSize) TextView tvVehicleSize;
        @BindView(R.id.tvVehicleType) TextView tvVehicleType;
        @BindView(R.id.tvCustomerName) TextView tvCustomerName;
        @BindView(R.id.ivAvatar) ImageView ivAvatar;
        @BindView(R.id.ivPhoneDialog) ImageView ivPhoneDialog;

        CargoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Both clickable views share this handler and are told apart by id; the tag set in
         * bindCargoViewHolder supplies the item.
         */
        @OnClick({R.id.ivPhoneDialog,R.id.clItemContainer})
        void onClick(View view){
            switch (view.getId()){
                case R.id.ivPhoneDialog:
                    if (adapterListener != null) {
                        adapterListener.dialogPhone((CargoItem) view.getTag());
                    }
                    break;
                case R.id.clItemContainer:
                    if (adapterListener != null) {
                        // getLayoutPosition gives the position as currently laid out, which can
                        // differ from the adapter position while updates are pending.
                        adapterListener.onItemClick(context, (CargoItem) view.getTag(), getLayoutPosition());
                    }
                    break;
            }
        }

    }


    /**
     * Placeholder row with no bound views; onBindViewHolder leaves it untouched.
     */
    class EmptyViewHolder extends RecyclerView.ViewHolder {


        EmptyViewHolder(View view) {
            super(view);
        }
    }


    /**
     * Callbacks to the screen that hosts the list; the listener may be null, and then clicks do
     * nothing.
     */
    public interface AdapterListener {
        /**
         * item点击事件
         *
         * @param context     上下文
         * @param cargoItem   item
         * @param itemPostion item位置
         */
        void onItemClick(Context context, CargoItem cargoItem, int itemPostion);


        /**
         * 拨打手机号弹框
         *
         * @param ownerPhone
         */
        @MobMapItem(event = "dialog_owner_phone", key = "type", value = "cargoIndex")
        void dialogPhone(CargoItem ownerPhone);
    }
}
