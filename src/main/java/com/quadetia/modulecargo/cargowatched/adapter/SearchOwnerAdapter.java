/*
 * Shows cargo-owner search results in a RecyclerView, one row per SearchCargoOwnerResponse, with
 * the search text marked red inside each organization name. onBindViewHolder fills a row and
 * stores its model on the follow button's tag. The holder's click handler reads the model back and
 * notifies the hosting context through Listener, but only for owners not yet followed. The
 * highlight string is shared by all rows and can be swapped with setHighLightStr.
 */
package com.quadetia.modulecargo.cargowatched.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hl.base.third.glide.GlideApp;
import com.hl.base.uitls.PixAndDpCast;
import com.hl.base.uitls.file.AppFileUtil;
import com.quadetia.modulecargo.R;
import com.quadetia.modulecargo.network.model.SearchCargoOwnerResponse;

import java.util.List;

public class SearchOwnerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<SearchCargoOwnerResponse> list;
    private String highLightStr;
    private Listener listener;
    private int followColor;
    private int unFollowColor;

    /**
     * The context must implement Listener, or the cast throws ClassCastException. Both state
     * colors are read once here instead of on every bind.
     */
    public SearchOwnerAdapter(Context context, List<SearchCargoOwnerResponse> list, String highLightStr) {
        this.context = context;
        this.list = list;
        this.highLightStr = highLightStr;
        listener = (Listener) context;

        // followColor (black) marks the followed state; unFollowColor (blue) marks the follow
        // prompt.
        followColor = context.getResources().getColor(R.color.commonTextBlack);
        unFollowColor = context.getResources().getColor(R.color.commonTextBlue);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new OwnerViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.adapter_search_owner_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OwnerViewHolder viewHolder = (OwnerViewHolder) holder;

        SearchCargoOwnerResponse responseModel = list.get(position);

        // Holders are recycled, so the tag is reset on every bind. Without this, a tap could
        // report the model of a row that scrolled away.
        viewHolder.llFollow.setTag(responseModel);

        //加载头像
        GlideApp.with(context)
                .load(AppFileUtil.getOSSImagePath(responseModel.getAvatar()))
                .placeholder(R.drawable.image_place_holder)
                .error(R.drawable.image_place_holder)
                .into(viewHolder.ivAvatar);

        // A null or empty search string shows the name unchanged.
        if (TextUtils.isEmpty(highLightStr)) {
            viewHolder.tvOwnerName.setText(responseModel.getOrganizationName());
        } else {

            // toHexString gives ARGB as eight hex digits, and substring(2, 8) drops the alpha. For
            // example, 0xFFE53935 becomes "ffe53935", then "e53935".
            String colorStr = Integer.toHexString(context.getResources()
                    .getColor(R.color.commonRed)).substring(2, 8);

            String replaceStr = "<font color='#" + colorStr + "'>" + highLightStr + "</font>";

            // replace marks every exact, case-sensitive match. For example, "Fast Cargo Co" with
            // highlight "Cargo" becomes "Fast <font color='#e53935'>Cargo</font> Co" before Html
            // parses it.
            viewHolder.tvOwnerName.setText(Html.fromHtml(responseModel.getOrganizationName()
                    .replace(highLightStr, replaceStr)));
        }
        // For a cnt of 5, the row shows "5条新货源".
        viewHolder.tvNewCargoNumber.setText(responseModel.getCnt() + "条新货源");

        // Type 1 is the followed state: it gets a follow icon, a grey background, "已关注" and the
        // black color. Any other type shows the follow prompt.
        GlideApp.with(context)
                .load(responseModel.getType() == 1 ? R.drawable.icon_follow2 : R.drawable.icon_plus2)
                .placeholder(R.drawable.image_place_holder)
                .error(R.drawable.image_place_holder)
                .into(viewHolder.ivIconState);

        viewHolder.llFollow.setBackgroundResource(responseModel.getType() == 1 ?
                R.drawable.border_radius_round_solid_f8f8f8 : R.drawable.border_radius_round_solid_e3e8fd);

        viewHolder.tvFollowOwner.setText(responseModel.getType() == 1 ? "已关注" : "关注");
        viewHolder.tvFollowOwner.setTextColor(responseModel.getType() == 1 ? followColor : unFollowColor);
    }

    @Override
    public int getItemCount() {
        // The count follows the list passed to the constructor.
        return list.size();
    }

    /**
     * Affects only rows bound after this call. Visible rows keep their old highlight until the
     * adapter is notified.
     */
    public void setHighLightStr(String highLightStr) {
        this.highLightStr = highLightStr;
    }

    class OwnerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivAvatar)
        ImageView ivAvatar;
        @BindView(R.id.tvOwnerName)
        TextView tvOwnerName;
        @BindView(R.id.tvNewCargoNumber)
        TextView tvNewCargoNumber;
        @BindView(R.id.llFollow)
        LinearLayout llFollow;
        @BindView(R.id.ivIconState)
        ImageView ivIconState;
        @BindView(R.id.tvFollowOwner)
        TextView tvFollowOwner;

        OwnerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The button width is fixed at the measured width of "已关注" plus 38dp. The row
            // therefore keeps one width whether it shows "已关注" or the shorter "关注".
            llFollow.getLayoutParams().width = (int) tvFollowOwner.getPaint().measureText("已关注")
                    + PixAndDpCast.dip2px(context, 38.0F);
        }

        @OnClick(R.id.llFollow)
        void onClick(View view) {
            SearchCargoOwnerResponse responseModel = (SearchCargoOwnerResponse) view.getTag();
            // Only type 0 reaches the listener, so a followed owner's button does nothing. The
            // position passed is the holder's current layout position.
            if (listener != null && responseModel.getType() == 0) {
                listener.onOwnerItemClick(responseModel, getLayoutPosition());
            }
        }
    }

    /**
     * Implemented by the context given to the constructor. It receives the tapped owner and its
     * row position.
     */
    public interface Listener {
        void onOwnerItemClick(SearchCargoOwnerResponse responseModel, int position);
    }
}
