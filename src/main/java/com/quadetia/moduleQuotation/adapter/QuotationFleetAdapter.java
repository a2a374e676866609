/*
 * Lists fleet accounts by organization name in a RecyclerView and reports the account the user
 * taps. Binding puts each row's QuotationAccountResponse on the container as its tag, and the
 * holder's click handler reads it back and passes it to the Listener. A non-empty highlight string
 * is wrapped in a red font tag wherever it appears in the name, and the result is rendered as
 * HTML.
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
import com.quadetia.modulecommon.network.model.QuotationAccountResponse;

import java.util.List;

public class QuotationFleetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private String highLightStr;
    private Context context;
    private List<QuotationAccountResponse> fleetAccount;
    private Listener listener;

    public QuotationFleetAdapter(Context context, List<QuotationAccountResponse> fleetAccount, Listener listener) {
        this.context = context;
        // The list is stored by reference, so the count and each bind read the caller's current
        // contents.
        this.fleetAccount = fleetAccount;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FleetViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_fleet_item, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only FleetViewHolder, ignoring
        // viewType.
        bindFleetViewHolder((FleetViewHolder) holder, position);
    }

    private void bindFleetViewHolder(FleetViewHolder holder, int position) {
        QuotationAccountResponse fleet = fleetAccount.get(position);
        holder.llItemContainer.setTag(fleet);
        holder.llItemContainer.setTag(fleet);
        if (!TextUtils.isEmpty(highLightStr)) {
            int color = context.getResources().getColor(R.color.commonRed);
            // Strips the alpha pair from the ARGB hex, e.g. 0xFFE53935 becomes ffe53935 and then
            // e53935. This relies on eight digits, so alpha must be 0x10 or more.
            String colorStr = Integer.toHexString(color).substring(2, 8);
            // Every literal, case-sensitive match is wrapped: "North Fleet" with highlight "Fleet"
            // becomes "North <font color='#e53935'>Fleet</font>".
            holder.tvValue.setText(Html.fromHtml(fleet.getOrganization_name().replace(highLightStr, "<font color='#" + colorStr + "'>" + highLightStr + "</font>")));
        } else {
            holder.tvValue.setText(fleet.getOrganization_name());
        }
    }


    @Override
    public int getItemCount() {
        return fleetAccount.size();
    }

    public void setHighLightStr(String highLightStr) {
        // Takes effect only when rows are next bound, because nothing here triggers a redraw.
        this.highLightStr = highLightStr;
    }


    /**
     * Non-static, so onClick can use the adapter's listener field.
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
                // The cast holds because bind tags the container with the account at that
                // position.
                listener.onFleetItemClick((QuotationAccountResponse) view.getTag());
            }
        }
    }


    public interface Listener {
        void onFleetItemClick(QuotationAccountResponse fleet);
    }
}
