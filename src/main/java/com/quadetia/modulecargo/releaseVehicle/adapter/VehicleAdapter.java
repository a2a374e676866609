/*
 * Shows a list of vehicles in which each item is either a vehicle card or an entry for adding a
 * vehicle; an id greater than 0 means a card. A card shows the vehicle number, styling and text
 * for released or not yet released based on status, and a badge with a count when that count is
 * positive. A click on a card calls Listener.releaseVehicle when status is 0 and previewCargo
 * otherwise. A long press calls cancelRelease only when status is 1. A click on the add entry
 * calls addNewVehicle. The adapter keeps no state of its own beyond the list reference and the
 * listener.
 */
package com.quadetia.modulecargo.releaseVehicle.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.hl.base.third.umeng.annotations.OnMobClick;
import com.quadetia.modulecargo.R;
import com.quadetia.modulecargo.network.model.releasevehicle.ReleaseVehicleReponse;

import java.util.List;

public class VehicleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getItemViewType returns one of these two values, and onCreateViewHolder uses it to choose
     * the row layout.
     */
    private static final int VIEW_TYPE_NORMAL_ITEM = 0x01;
    private static final int VIEW_TYPE_ADD_MORE_ITEM = 0x02;

    /**
     * Card callbacks receive the vehicle id as a String made from getId() and the adapter position
     * read at the moment of the click.
     */
    public interface Listener {
        /**
         * 快速发布车辆
         */
        @OnMobClick("release_vehicle")
        void releaseVehicle(String vehicleId, int position);

        /**
         * 取消发布
         */
        @OnMobClick("release_vehicle_cancel")
        void cancelRelease(String vehicleId, int position);

        /**
         * 预览货源
         */
        @OnMobClick("release_vehicle_preview_cargo")
        void previewCargo(ReleaseVehicleReponse response, int position);

        /**
         * 添加新车辆
         */
        @OnMobClick("release_vehicle_add")
        void addNewVehicle();
    }

    private Context context;
    private LayoutInflater inflater;
    /**
     * The caller's list, held by reference. Items with an id of 0 or less are drawn as the add
     * entry.
     */
    private List<ReleaseVehicleReponse> vehicleList;
    private Listener listener;


    public VehicleAdapter(Context context, List<ReleaseVehicleReponse> vehicleList, Listener listener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.vehicleList = vehicleList;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than the add-entry type gets a vehicle card.
        if (viewType != VIEW_TYPE_ADD_MORE_ITEM) {
            return new VehicleViewHolder(inflater.inflate(R.layout.adapter_release_vehicle_item, parent, false));
        } else {
            return new AddMoreViewHolder(inflater.inflate(R.layout.adapter_release_vehicle_add_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Add-entry holders fail this check, so their rows bind nothing.
        if (holder instanceof VehicleViewHolder) {
            VehicleViewHolder viewHolder = (VehicleViewHolder) holder;
            ReleaseVehicleReponse reponse = vehicleList.get(position);
            viewHolder.tvVehicleNumber.setText(reponse.getVehicleNo());
            // Only status 0 gets the not-yet-released styling; every other value, not just 1, is
            // drawn as released.
            if (reponse.getStatus() == 0) {
                viewHolder.tvReleaseVehicle.setText("点击发布");
                viewHolder.tvReleaseVehicle.setTextColor(context.getResources().getColor(R.color.commonTextBlue));
                viewHolder.tvVehicleNumber.setTextColor(Color.parseColor("#555555"));
                viewHolder.imageView.setBackgroundResource(R.drawable.border_radius_solid_3dp_e7e7e7);
            } else {
                viewHolder.tvReleaseVehicle.setText("已发布");
                viewHolder.tvReleaseVehicle.setTextColor(Color.WHITE);
                viewHolder.tvVehicleNumber.setTextColor(Color.WHITE);
                viewHolder.imageView.setBackgroundResource(R.drawable.release_vehicle_item);
            }
            int cnt = reponse.getCnt();
            if (cnt > 0) {
                viewHolder.flCargoNumLayout.setVisibility(View.VISIBLE);
                // Counts below 99 are shown as they are; 99 and higher show "99+". So 98 shows
                // "98", 99 shows "99+" and 150 shows "99+".
                String tvCargoNumberStr = cnt < 99 ? String.valueOf(cnt) : "99+";
                viewHolder.tvCargoNumber.setText(tvCargoNumberStr);
            } else {
                // INVISIBLE keeps the badge's space in the layout, so cards with and without a
                // count stay aligned.
                viewHolder.flCargoNumLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        ReleaseVehicleReponse vehicleResponse = vehicleList.get(position);
        // An id of 0 or below marks the add entry, wherever it sits in the list.
        if (vehicleResponse.getId() > 0) {
            return VIEW_TYPE_NORMAL_ITEM;
        } else {
            return VIEW_TYPE_ADD_MORE_ITEM;
        }
    }

    @Override
    public int getItemCount() {
        return vehicleList.size();
    }

    class VehicleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvVehicleNumber) TextView tvVehicleNumber;
        @BindView(R.id.tvReleaseVehicle) TextView tvReleaseVehicle;
        @BindView(R.id.flCargoNumLayout) FrameLayout flCargoNumLayout;
        @BindView(R.id.tvCargoNumber) TextView tvCargoNumber;
        @BindView(R.id.imageView) ImageView imageView;

        VehicleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.clItemContainer) void onClick(View v) {
            // With no listener the click does nothing.
            if (v.getId() == R.id.clItemContainer && listener != null) {
                ReleaseVehicleReponse reponse = vehicleList.get(getLayoutPosition());
                String vehicleId = String.valueOf(reponse.getId());
                // Status 0 asks to release the vehicle; any other status, including values other
                // than 1, opens the preview.
                if (reponse.getStatus() == 0) {
                    listener.releaseVehicle(vehicleId, getLayoutPosition());
                } else {
                    listener.previewCargo(reponse, getLayoutPosition());
                }
            }
        }

        @OnLongClick(R.id.clItemContainer) boolean onLongClick(View v) {
            ReleaseVehicleReponse reponse = vehicleList.get(getLayoutPosition());
            // Only status 1 can be cancelled. A card with, say, status 2 looks released and opens
            // the preview on click, but a long press on it does nothing.
            if (reponse.getStatus() == 1 && listener != null) {
                String vehicleId = String.valueOf(reponse.getId());
                listener.cancelRelease(vehicleId, getLayoutPosition());
            }
            // Returns true even when no callback ran, which consumes the long press so the same
            // press does not also produce a click.
            return true;
        }
    }

    class AddMoreViewHolder extends RecyclerView.ViewHolder {
        AddMoreViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The add entry ignores the item's data and only asks the listener to add a vehicle, if a
         * listener is set.
         */
        @OnClick(R.id.clItemContainer) void onClick(View v) {
            if (v.getId() == R.id.clItemContainer && listener != null) {
                listener.addNewVehicle();
            }
        }
    }
}
