/*
 * Shows a list of vehicles as items the user can toggle on and off. Each item's choice lives in
 * two places: the isChoose flag on its ReleaseVehicleReponse and the presence of its vehicle id in
 * selectList, a list the caller owns. Binding copies each item's flag into selectList. A click
 * changes selectList first, then sets the flag to match and flips the text view's selected state
 * and color. The caller reads the chosen ids straight from the list it passed in.
 */
package com.quadetia.modulecargo.releaseVehicle.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quadetia.modulecargo.R;
import com.quadetia.modulecargo.network.model.releasevehicle.ReleaseVehicleReponse;

import java.util.List;

public class ReleaseVehicleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface Listener {
    }

    private Context context;
    private LayoutInflater inflater;
    private List<ReleaseVehicleReponse> allVehicleList;
    /**
     * The caller's own list, changed in place by binding and by clicks, so the caller sees the
     * current choice without any callback.
     */
    private List<String> selectList;
    private Listener listener;

    /**
     * Both lists are stored by reference, so later changes the caller makes to them are visible
     * here.
     */
    public ReleaseVehicleAdapter(Context context, List<ReleaseVehicleReponse> vehicleList, List<String> selectList, Listener listener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        allVehicleList = vehicleList;
        this.listener = listener;
        this.selectList = selectList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VehicleViewHolder(inflater.inflate(R.layout.adapter_release_vehicle_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VehicleViewHolder) {
            VehicleViewHolder viewHolder = (VehicleViewHolder) holder;
            ReleaseVehicleReponse reponse = allVehicleList.get(position);
            // The bound item is attached to the container as its tag.
            viewHolder.clItemContainer.setTag(reponse);
            viewHolder.tvVehicleNumber.setText(reponse.getVehicleNo());
            // Color and selected state come from the item's flag, so a recycled row never keeps
            // the look of the item it showed before.
            if (reponse.isIsChoose()) {
                viewHolder.tvVehicleNumber.setTextColor(context.getResources().getColor(R.color.commonTextBlue));
                viewHolder.tvVehicleNumber.setSelected(true);
            } else {
                viewHolder.tvVehicleNumber.setTextColor(Color.parseColor("#333333"));
                viewHolder.tvVehicleNumber.setSelected(false);
            }
            String vehicleId = reponse.getVehicleId();
            // Makes selectList match the flag. An item chosen with id A that is missing from the
            // list adds A; an unchosen A that is present removes it. The contains checks stop the
            // same id from being added twice.
            if (reponse.isIsChoose() && !selectList.contains(vehicleId)) {
                selectList.add(vehicleId);
            } else if (!reponse.isIsChoose() && selectList.contains(vehicleId)) {
                selectList.remove(vehicleId);
            }
        }
    }

    @Override
    public int getItemCount() {
        return allVehicleList.size();
    }

    class VehicleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.clItemContainer) LinearLayout clItemContainer;
        @BindView(R.id.tvVehicleNumber) TextView tvVehicleNumber;

        VehicleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.clItemContainer) void onClick(View v) {
            if (v.getId() == R.id.clItemContainer) {
                // getLayoutPosition picks the item that is currently under this row.
                ReleaseVehicleReponse response = allVehicleList.get(getLayoutPosition());
                String vehicleId = response.getVehicleId();
                // Toggles the id. With selectList ["A"], clicking A removes it; clicking it again
                // adds it back.
                if (selectList.contains(vehicleId)) {
                    selectList.remove(vehicleId);
                } else if (!selectList.contains(vehicleId)) {
                    selectList.add(vehicleId);
                }
                // The flag is set from list membership, so a later bind sees the same choice.
                response.setIsChoose(selectList.contains(vehicleId));
                // The view's state is flipped rather than read from the flag. It still matches
                // because the last bind set it from that same flag.
                tvVehicleNumber.setSelected(!tvVehicleNumber.isSelected());
                if (tvVehicleNumber.isSelected()) {
                    tvVehicleNumber.setTextColor(context.getResources().getColor(R.color.commonTextBlue));
                } else {
                    tvVehicleNumber.setTextColor(Color.parseColor("#333333"));
                }
            }
        }
    }
}
