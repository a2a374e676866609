/*
 * Renders a search filter list from SearchConditionItem rows of three kinds: a customer name
 * input, section headings and selectable condition chips. The user's choices are written into a
 * shared CargoIndexRequest, which getCargoIndexRequest hands back. Chips are grouped by data types
 * 1 to 4. Tapping a chip clears the selection on every item of its type, refreshes the previously
 * selected chip's view from its data, marks the new chip and sets the matching request field. The
 * adapter remembers the last selected chip view per type, updated during binding, so a tap can
 * deselect the old chip without a full rebind.
 */
package com.quadetia.modulecargo.cargoindex.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.hl.base.uitls.PixAndDpCast;
import com.quadetia.modulecargo.R;
import com.quadetia.modulecargo.cargoindex.model.SearchConditionItem;
import com.quadetia.modulecargo.cargoindex.model.SearchData;
import com.quadetia.modulecargo.network.model.CargoIndexRequest;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<SearchConditionItem> itemList;
    private CargoIndexRequest cargoIndexRequest;

    /**
     * Text sizes already converted to pixels, so binding applies them with COMPLEX_UNIT_PX.
     */
    private float normalSize;
    private float smallSize;

    private SimpleDateFormat simpleDateFormat;

    //记录选中状态
    private TextView tvSelectLoadPart;
    /**
     * Together with tvSelectLoadPart, these hold the last selected chip view for data types 1 to 4
     * in that order; each stays null until a chip of its type is bound as selected or is tapped.
     */
    private TextView tvSelectLoadDate;
    private TextView tvSelectVehicleLength;
    private TextView tvSelectVehicleType;

    public SearchAdapter(Context context, List<SearchConditionItem> itemList, CargoIndexRequest cargoIndexRequest) {
        this.itemList = itemList;
        this.context = context;
        this.cargoIndexRequest = cargoIndexRequest;
        normalSize = PixAndDpCast.dip2px(context, 13);
        smallSize = PixAndDpCast.dip2px(context, 10);
        simpleDateFormat = new SimpleDateFormat("yyyy-mm-dd");
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // View type 0 is the name input, 1 a heading, and 2 or any other value a condition chip;
        // the code comes from each item's getType.
        switch (i) {
            case 0:
                return new CustomerNameViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_search_customer_name_item, viewGroup, false));
            case 1:
                return new TextItemViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_search_text_item, viewGroup, false));
            case 2:
            default:
                return new ConditionItemViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_search_condition_item, viewGroup, false));
        }
    }

    @Override

    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        // CustomerNameViewHolder has no bind step, so its EditText keeps whatever text it already
        // holds.
        if (viewHolder instanceof TextItemViewHolder) {
            bindTextItemViewHolder((TextItemViewHolder) viewHolder, i);
        } else if (viewHolder instanceof ConditionItemViewHolder) {
            bindConditionItemViewHolder((ConditionItemViewHolder) viewHolder, i);
        }

    }

    /**
     * 绑定text类型
     *
     * @param viewHolder
     * @param position
     */
    private void bindTextItemViewHolder(TextItemViewHolder viewHolder, int position) {
        SearchConditionItem searchConditionItem = itemList.get(position);
        // Heading rows must carry a String as data, or this cast fails.
        String data = (String) searchConditionItem.getData();
        viewHolder.tvConditionTypeName.setText(data);
    }

    /**
     * 绑定item数据
     *
     * @param viewHolder
     * @param position
     */
    private void bindConditionItemViewHolder(ConditionItemViewHolder viewHolder, int position) {
        SearchConditionItem searchConditionItem = itemList.get(position);
        SearchData searchData = (SearchData) searchConditionItem.getData();
        // The tag lets onClick find this chip's SearchData, and lets a later tap restore this
        // view's state from it.
        viewHolder.tvConditionName.setTag(searchData);
        String s = searchData.getName();
        // Names longer than five characters get the small size: a six-character name uses
        // smallSize, a five-character one normalSize.
        viewHolder.tvConditionName.setText(s);

        //根据字数改变字体大小
        viewHolder.tvConditionName.setTextSize(TypedValue.COMPLEX_UNIT_PX, s.length() > 5 ? smallSize : normalSize);
        //绑定选中状态
        viewHolder.tvConditionName.setSelected(searchData.isSelect());

        //记录选中的状态
        if (searchData.isSelect()) {
            // Binding a selected chip records its view as the current one for its type, so the
            // next tap on that type can deselect it; types outside 1 to 4 are not tracked.
            int dataType = searchData.getDataType();
            switch (dataType) {
                case 1:
                    tvSelectLoadPart = viewHolder.tvConditionName;
                    break;
                case 2:
                    tvSelectLoadDate = viewHolder.tvConditionName;
                    break;
                case 3:
                    tvSelectVehicleLength = viewHolder.tvConditionName;
                    break;
                case 4:
                    tvSelectVehicleType = viewHolder.tvConditionName;
                    break;
            }
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Each item's type code drives the switch in onCreateViewHolder.
        return itemList.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    private void clearSelection(int dataType) {
        // Only the data is changed here; onClick then turns off the remembered chip's view by
        // reading back this now-false flag.
        for (SearchConditionItem item : itemList) {
            if (item.getData() instanceof SearchData && ((SearchData) item.getData()).getDataType() == dataType) {
                ((SearchData) item.getData()).setSelect(false);
            }
        }
    }


    /**
     * 数据holder
     */
    class ConditionItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvConditionName) TextView tvConditionName;

        ConditionItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.tvConditionName)
        void onClick(View v) {
            // The clear runs before the switch so that the remembered chip's SearchData already
            // reads false when its view is reset below.
            SearchData searchData = (SearchData) v.getTag();
            int dataType = searchData.getDataType();
            clearSelection(dataType);
            switch (dataType) {
                case 1:
                    if (tvSelectLoadPart != null) {
                        tvSelectLoadPart.setSelected(((SearchData) tvSelectLoadPart.getTag()).isSelect());
                    }
                    // The 不限 option sets the field to null, so the request carries no filter for
                    // it; any other chip sends its own id.
                    cargoIndexRequest.setLoadTimePart(searchData.getName().equals("不限") ? null : searchData.getId());
                    tvSelectLoadPart = (TextView) v;
                    break;
                case 2:
                    if (tvSelectLoadDate != null) {
                        tvSelectLoadDate.setSelected(((SearchData) tvSelectLoadDate.getTag()).isSelect());
                    }
                    // The chip name is prefixed with the current year and a hyphen, then parsed
                    // and reformatted with simpleDateFormat. The 不限 option skips parsing and sets
                    // null. A ParseException is only printed, which leaves the request's previous
                    // load date in place while the chip is still marked selected.
                    int year = Calendar.getInstance().get(Calendar.YEAR);
                    String s = year + "-" + searchData.getName();
                    try {
                        cargoIndexRequest.setLoadTimeDate(searchData.getName().equals("不限") ? null : simpleDateFormat.format(simpleDateFormat.parse(s)));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    tvSelectLoadDate = (TextView) v;
                    break;
                case 3:
                    if (tvSelectVehicleLength != null) {
                        tvSelectVehicleLength.setSelected(((SearchData) tvSelectVehicleLength.getTag()).isSelect());
                    }
                    cargoIndexRequest.setVehicleLengthId(searchData.getName().equals("不限") ? null : searchData.getId());
                    tvSelectVehicleLength = (TextView) v;
                    break;
                case 4:
                    if (tvSelectVehicleType != null) {
                        tvSelectVehicleType.setSelected(((SearchData) tvSelectVehicleType.getTag()).isSelect());
                    }
                    cargoIndexRequest.setVehicleTypeId(searchData.getName().equals("不限") ? null : searchData.getId());
                    tvSelectVehicleType = (TextView) v;
                    break;
            }
            //标记选中
            searchData.setSelect(true);
            v.setSelected(true);
        }
    }

    /**
     * 类型标签
     */
    class TextItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvConditionTypeName) TextView tvConditionTypeName;

        TextItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 客户名holder
     */
    class CustomerNameViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.etCustomerName) EditText etCustomerName;

        CustomerNameViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Runs after every edit, so the request's owner name tracks the field's text, including an
         * empty string once the field is cleared.
         */
        @OnTextChanged(value = R.id.etCustomerName, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
        void afterTextChanged(Editable s) {
            cargoIndexRequest.setCargoOwnerName(s.toString());
        }
    }

    /**
     * 获取检索条件
     *
     * @return
     */
    public CargoIndexRequest getCargoIndexRequest() {
        // Returns the same request object that was passed to the constructor, now carrying
        // whatever filters the taps and edits have set.
        return cargoIndexRequest;
    }
}
