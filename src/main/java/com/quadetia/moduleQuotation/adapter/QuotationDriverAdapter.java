/*
 * Lists drivers by name in a RecyclerView and reports the driver the user taps. Binding stores
 * each row's DriverResponse as the container's tag, and the holder's click handler reads that tag
 * back and hands it to the Listener. When a highlight string is set, each occurrence of it in the
 * name is wrapped in a red font tag and rendered as HTML.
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
import com.quadetia.moduleQuotation.network.model.DriverResponse;

import java.util.List;

public class QuotationDriverAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private String highLightStr;
    private Context context;
    private List<DriverResponse> drivers;
    private Listener listener;

    public QuotationDriverAdapter(Context context, List<DriverResponse> drivers, Listener listener) {
        this.context = context;
        // The caller's list is kept by reference, so getItemCount and binding see later changes to
        // it.
        this.drivers = drivers;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FleetViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_fleet_item, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder builds only FleetViewHolder, whatever viewType
        // is.
        bindFleetViewHolder((FleetViewHolder) holder, position);
    }

    private void bindFleetViewHolder(FleetViewHolder holder, int position) {
        DriverResponse model = drivers.get(position);
        holder.llItemContainer.setTag(model);
        if (!TextUtils.isEmpty(highLightStr)) {
            int color = context.getResources().getColor(R.color.commonRed);
            // Drops the alpha pair from the ARGB hex, e.g. 0xFFE53935 gives ffe53935, then e53935.
            // This needs all eight digits, so alpha must be 0x10 or more.
            String colorStr = Integer.toHexString(color).substring(2, 8);
            // The replace is literal and case-sensitive and covers every match: "Driver 12" with
            // highlight "12" becomes "Driver <font color='#e53935'>12</font>".
            holder.tvValue.setText(Html.fromHtml(model.getName().replace(highLightStr, "<font color='#" + colorStr + "'>" + highLightStr + "</font>")));
        } else {
            holder.tvValue.setText(model.getName());
        }
    }


    @Override
    public int getItemCount() {
        return drivers.size();
    }

    public void setHighLightStr(String highLightStr) {
        // Rows pick this up on their next bind, since nothing here asks the list to redraw.
        this.highLightStr = highLightStr;
    }


    /**
     * Non-static, so onClick can read the adapter's listener field.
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
                listener.onDriverItemClick((DriverResponse) view.getTag());
            }
        }
    }


    public interface Listener {
        void onDriverItemClick(DriverResponse driver);
    }
}
