/*
 * Lists vehicles by vehicle number in a RecyclerView and reports the vehicle the user taps.
 * Binding sets each row's VehicleResponse as the container's tag, and the holder's click handler
 * reads that tag and passes it to the Listener. While a highlight string is set, each occurrence
 * in the number is wrapped in a red font tag and shown as HTML.
 */
package com.quadetia.moduleQuotation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quadetia.moduleQuotation.R;
import com.quadetia.moduleQuotation.R2;
import com.quadetia.moduleQuotation.network.model.VehicleResponse;

import java.util.List;

public class QuotationVehicleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private String highLightStr;
    private Context context;
    private List<VehicleResponse> vehicles;
    private Listener listener;

    public QuotationVehicleAdapter(Context context, List<VehicleResponse> vehicles, Listener listener) {
        this.context = context;
        // The caller's list is used directly, so later changes to it show up in the count and in
        // binding.
        this.vehicles = vehicles;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FleetViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_fleet_item, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder makes only FleetViewHolder for every viewType.
        bindFleetViewHolder((FleetViewHolder) holder, position);
    }

    private void bindFleetViewHolder(FleetViewHolder holder, int position) {
        VehicleResponse model = vehicles.get(position);
        holder.llItemContainer.setTag(model);
        if (!TextUtils.isEmpty(highLightStr)) {
            int color = context.getResources().getColor(R.color.commonRed);
            // Removes the alpha pair from the ARGB hex, e.g. 0xFFE53935 gives ffe53935, then
            // e53935. It needs eight digits, so alpha must be 0x10 or more.
            String colorStr = Integer.toHexString(color).substring(2, 8);
            // Each literal, case-sensitive match is wrapped: "AB1234" with highlight "12" becomes
            // "AB<font color='#e53935'>12</font>34".
            holder.tvValue.setText(Html.fromHtml(model.getVehicle_No().replace(highLightStr, "<font color='#" + colorStr + "'>" + highLightStr + "</font>")));
        } else {
            holder.tvValue.setText(model.getVehicle_No());
        }
    }


    @Override
    public int getItemCount() {
        return vehicles.size();
    }

    public void setHighLightStr(String highLightStr) {
        // Rows show the new text only on their next bind, since nothing here requests a redraw.
        this.highLightStr = highLightStr;
    }

    /**
     * Non-static, so onClick can reach the adapter's listener field.
     */
    class FleetViewHolder extends RecyclerView.ViewHolder {
        /**
         * 值
         */
        @BindView(R2.id.tvValue)
        TextView tvValue;
        /**
         * 点击整个 行 发出通知
         */
        @BindView(R2.id.llItemContainer)
        LinearLayout llItemContainer;

        FleetViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R2.id.llItemContainer)
        void onClick(View view) {
            if (listener != null) {
                listener.onVehicleItemClick((VehicleResponse) view.getTag());
            }
        }
    }


    public interface Listener {
        void onVehicleItemClick(VehicleResponse vehicle);
    }
}
