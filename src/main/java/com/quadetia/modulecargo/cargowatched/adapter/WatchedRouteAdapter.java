package com.quadetia.modulecargo.cargowatched.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.hl.base.third.umeng.annotations.OnMobClick;
import com.hl.base.uitls.recyclerview.SlideItemViewHolder;
import com.quadetia.modulecargo.R;
import com.quadetia.modulecargo.cargowatched.model.RouteItem;
import com.quadetia.modulecargo.dao.WatchedRouteDao;
import com.quadetia.moduledatabase.greendao.entity.WatchedRouteEntity;
import com.loopeer.itemtouchhelperextension.ItemTouchHelperExtension;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists a header row and route rows from one list, and shows per route how many cargo
 * entries were added since that route was last opened.
 */
public class WatchedRouteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<RouteItem> routeItemList;
    private Context context;
    private Listener listener;
    private ItemTouchHelperExtension itemTouchHelperExtension;
    /**
     * Cache of stored entities keyed by getAtteId, filled on first bind so the database is read
     * once per route while the adapter lives; the click handler relies on the entry being
     * present.
     */
    private Map<String, WatchedRouteEntity> map;

    public WatchedRouteAdapter(Context context, List<RouteItem> routeItemList, ItemTouchHelperExtension itemTouchHelperExtension, Listener listener) {
        this.context = context;
        this.routeItemList = routeItemList;
        this.listener = listener;
        this.itemTouchHelperExtension = itemTouchHelperExtension;
        this.map = new HashMap<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // view type 1 is the header row
        if (viewType != 1){
            // Every view type other than 1, including the -1 from an out-of-range position, gets a
            // route row.
            return new RouteViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_route_item,parent,false));
        }else{
            return new HeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_route_header,parent,false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header rows have nothing to bind; their only behaviour is the click handler.
        if (holder instanceof RouteViewHolder){
            bindRouteViewHolder((RouteViewHolder) holder,position);
        }
    }

    private void bindRouteViewHolder(RouteViewHolder holder, int position) {
        RouteItem routeItem = routeItemList.get(position);
        // The item is stored on both clickable views so the click handlers can read it without
        // indexing the list again.
        holder.clItemContainer.setTag(routeItem);
        holder.tvDelete.setTag(routeItem);

        int cargoCount = routeItem.getCargoCount();
        holder.tvCargoNumber.setText("货源数 : "+ cargoCount);
        holder.tvStartLocation.setText(routeItem.getAtteFromName());
        holder.tvTargetLocation.setText(routeItem.getAtteToName());

        // A route never stored before gets a fresh entity with a baseline of 0, so all of its
        // cargo counts as new until it is first clicked.
        WatchedRouteEntity entity;
        if (map.containsKey(routeItem.getAtteId())){
            entity = map.get(routeItem.getAtteId());
        }else {
            entity = WatchedRouteDao.queryByRouteId(routeItem.getAtteId());
            if (entity == null){
                entity = new WatchedRouteEntity();
                entity.setLastTotalCargoNum(0);
                entity.setRouteId(routeItem.getAtteId());
            }
            map.put(routeItem.getAtteId(), entity);
        }

        // The badge shows growth since the stored baseline, e.g. 120 now against 15 stored gives
        // 105, shown as "99+"; zero or a drop hides the badge.
        int tempNum = cargoCount - entity.getLastTotalCargoNum();
        if (tempNum > 0){
            holder.tvNumberCount.setText(tempNum > 99 ? "99+" : String.valueOf(tempNum));
            holder.flNumberLayout.setVisibility(View.VISIBLE);
        }else {
            holder.flNumberLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Guards positions outside the list, returning -1 instead of throwing.
        if (position > -1 && position < routeItemList.size())
            return routeItemList.get(position).getItemType();
        return -1;
    }

    @Override
    public int getItemCount() {
        return routeItemList.size();
    }

    public interface Listener{
        void addRote();
        void onRouteClick(RouteItem routeItem, int position);
        /**
         * This callback is reported under the "delete_watch_route" event, since both the long
         * press and the delete button route through it.
         */
        @OnMobClick(value = "delete_watch_route")
        void onRouteLongClick(RouteItem routeItem, int position);
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder{

        HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        @OnClick(R.id.tvAddNewAttention)
        void onClick(View view){
            if (listener != null)
                listener.addRote();
        }
    }

    class RouteViewHolder extends SlideItemViewHolder {

        @BindView(R.id.clItemContainer)
        ConstraintLayout clItemContainer;
        @BindView(R.id.tvStartLocation)
        TextView tvStartLocation;
        @BindView(R.id.tvTargetLocation)
        TextView tvTargetLocation;
        @BindView(R.id.tvCargoNumber)
        TextView tvCargoNumber;
        @BindView(R.id.tvNumberCount)
        TextView tvNumberCount;
        @BindView(R.id.flNumberLayout)
        FrameLayout flNumberLayout;
        @BindView(R.id.tvDelete)
        TextView tvDelete;

        RouteViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            // Tells the slide holder which view moves and which view is uncovered as the swipe
            // menu.
            this.contentView = this.clItemContainer;
            this.menuView = tvDelete;
        }

        @OnClick({R.id.clItemContainer,R.id.tvDelete})
        void onClick(View view){
            int id = view.getId();
            // Any open swipe menu is closed before a click is handled.
            if (itemTouchHelperExtension != null)
                itemTouchHelperExtension.closeOpened();
            if (id == R.id.clItemContainer){
                if (listener != null){
                    RouteItem routeItem = (RouteItem) view.getTag();

                    // The entity comes from the cache filled during bind, which always runs before
                    // the row can be clicked.
                    WatchedRouteEntity entity = map.get(routeItem.getAtteId());
                    // Saving the current count as the baseline clears the badge the next time this
                    // row is bound.
                    entity.setLastTotalCargoNum(routeItem.getCargoCount());

                    WatchedRouteDao.updateOrReplace(entity);
                    listener.onRouteClick(routeItem,getLayoutPosition());
                }
            }else if(id == R.id.tvDelete){
                if (listener != null)
                    listener.onRouteLongClick((RouteItem) view.getTag(),getLayoutPosition());
            }
        }

        @OnLongClick(R.id.clItemContainer)
        boolean onLongClick(View view){
            if (itemTouchHelperExtension != null)
                itemTouchHelperExtension.closeOpened();
            if (listener != null)
                listener.onRouteLongClick((RouteItem) view.getTag(),getLayoutPosition());
            // Returning true consumes the long press so no ordinary click follows it.
            return true;
        }
    }

}
