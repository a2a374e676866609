/*
 * Supplies the rows of a province, city or district list and tracks which row is highlighted. The
 * current tab picks which part of the shared SelectLocation is the highlight. onBindViewHolder
 * compares each row's code with it and remembers the highlighted TextView. A row click moves the
 * selected state from the remembered view to the tapped one and passes the row's location, read
 * from the view tag, to the required ItemClickListener. setSelectLocation alone does not recompute
 * the highlight; setCurrentTab does.
 */
package com.quadetia.modulecommon.widget.citypicker;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quadetia.modulecommon.R;
import com.quadetia.modulecommon.R2;
import com.quadetia.modulecommon.widget.citypicker.bean.AbstractLocation;
import com.quadetia.modulecommon.widget.citypicker.bean.SelectLocation;

import java.util.List;

public class CityAdapter extends RecyclerView.Adapter<CityAdapter.LocationViewHolder> {

    /**
     * Values for currentTab; any other value, including the initial 0, leaves currentHighLight
     * unchanged in setCurrentHighLight.
     */
    public static final int CURRENT_TAB_PROVINCE = 1;
    public static final int CURRENT_TAB_CITY = 2;
    public static final int CURRENT_TAB_DISTRICT = 3;


    private List<AbstractLocation> locationList;
    private Context context;
    private float fontNormalSize;
    private float fontSmallSize;
    /**
     * The view last shown as selected, set during bind or click, so that the next click can clear
     * its selected state.
     */
    private TextView currentTextView;
    /**
     * 当前数据所在tab
     */
    private int currentTab;
    private ItemClickListener itemClickListener;

    /**
     * 当前界面的选中状态，用来控制该item高亮
     */
    private SelectLocation selectLocation;
    private AbstractLocation currentHighLight;

    /**
     * A null listener throws. The list and selection are kept by reference, so later changes to
     * them show on the next bind.
     */
    CityAdapter(Context context, List<AbstractLocation> obtainList, SelectLocation select, ItemClickListener clickListener) {
        this.context = context;
        this.locationList = obtainList;
        this.selectLocation = select;
        this.fontNormalSize = context.getResources().getDimension(R.dimen.dialog_location_font_normal_size);
        this.fontSmallSize = context.getResources().getDimension(R.dimen.dialog_location_font_small_size);
        if (clickListener == null) {
            throw new RuntimeException(context.toString() + "must implement CityAdapter.ItemClickListener !");
        }
        itemClickListener = clickListener;
        // currentTab is still 0 here, so this sets no highlight and selectLocation is not read;
        // the first setCurrentTab call sets it.
        setCurrentHighLight();
    }

    @Override
    public LocationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LocationViewHolder(LayoutInflater.from(context).inflate(R.layout.common_adapter_viewholer_location, parent, false));
    }

    @Override
    public void onBindViewHolder(LocationViewHolder holder, int position) {
        AbstractLocation abstractLocation = locationList.get(position);
        // The tag carries the location to onClick, which reads it back instead of looking up a
        // position.
        holder.tvLocationData.setTag(abstractLocation);
        String name = abstractLocation.getName();
        if (TextUtils.isEmpty(name)) {
            holder.tvLocationData.setText("不限");
        } else {
            holder.tvLocationData.setText(name);
        }
        // Names of five or more characters use the smaller font. For example, a 4-character name
        // gets fontNormalSize and a 5-character one gets fontSmallSize. An empty name, shown as
        // the placeholder text, uses the normal size.
        if (TextUtils.isEmpty(name) || name.length() < 5) {
            holder.tvLocationData.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontNormalSize);
        } else {
            holder.tvLocationData.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSmallSize);
        }
        // Rows match the highlight by code, so getCode must be non-null for every row while a
        // highlight is set. The else branch matters because recycled rows may still carry an
        // earlier selected state.
        if (currentHighLight != null && abstractLocation.getCode().equals(currentHighLight.getCode())) {
            holder.tvLocationData.setSelected(true);
            currentTextView = holder.tvLocationData;
        } else {
            holder.tvLocationData.setSelected(false);
        }
    }

    @Override
    public int getItemCount() {
        return locationList.size();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        setCurrentHighLight();
    }

    /**
     * Reads selectLocation, so it must be non-null whenever currentTab is 1, 2 or 3.
     */
    private void setCurrentHighLight() {
        switch (currentTab) {
            case CURRENT_TAB_PROVINCE:
                currentHighLight = selectLocation.getProvince();
                break;
            case CURRENT_TAB_CITY:
                currentHighLight = selectLocation.getCity();
                break;
            case CURRENT_TAB_DISTRICT:
                currentHighLight = selectLocation.getDistrict();
                break;
        }
    }

    class LocationViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.locationData_tv)
        TextView tvLocationData;

        LocationViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        @OnClick(R2.id.locationData_tv)
        void onClick(View view) {
            // The location comes from the tag set in onBindViewHolder.
            AbstractLocation abstractLocation = (AbstractLocation)view.getTag();
            view.setSelected(true);
            if (currentTextView != null) {
                currentTextView.setSelected(false);
            }
            currentTextView = (TextView) view;
            if (itemClickListener != null) {
                itemClickListener.onItemClick(abstractLocation);
            }
        }
    }


    public interface ItemClickListener {
        void onItemClick(AbstractLocation locationModel);
    }

    /**
     * Only replaces the reference; the highlight and the bound rows stay as they are until
     * setCurrentTab and a rebind.
     */
    public void setSelectLocation(SelectLocation selectLocation) {
        this.selectLocation = selectLocation;
    }
}
