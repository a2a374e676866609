/*
 * Shows the details of one waybill and runs the actions the user may take on it. onCreate reads
 * the waybill id and list state from the launching intent and asks the presenter to load the
 * details. onRefreshComplete then fills the route, fee adjustment, prepayment, payment, cargo,
 * owner and price sections and picks the action buttons. Button taps are confirmed through dialogs
 * and forwarded to the presenter, whose callbacks set a result code on the shared backIntent and
 * then either finish or reload. Alongside this, AMap geocoding turns the route endpoints into a
 * straight-line distance, and one-shot positioning supplies the current address shown in the
 * departure and receipt dialogs.
 */
package com.quadetia.modulebill.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.Html;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.hl.base.third.rxjava.DaggerDisposablesComponent;
import com.hl.base.third.umeng.annotations.MobMapItem;
import com.hl.base.uitls.PixAndDpCast;
import com.hl.base.uitls.ToastUtil;
import com.hl.base.widget.WidgetUtils;
import com.quadetia.moduleamap.annotations.CurrentLocationChange;
import com.quadetia.moduleamap.model.DrawMarkModel;
import com.quadetia.moduleamap.view.ShowAMapActivity;
import com.quadetia.modulebill.R;
import com.quadetia.modulebill.model.MultiplePayMentModel;
import com.quadetia.modulebill.network.model.PaymentAdjustResponse;
import com.quadetia.modulebill.network.model.PaymentInfo;
import com.quadetia.modulebill.network.model.PaymentResponse;
import com.quadetia.modulebill.network.model.WayBillDetailResponse;
import com.quadetia.modulebill.network.model.WayBillResponse;
import com.quadetia.modulebill.presenter.BillDetailBiz;
import com.quadetia.modulebill.presenter.IBillDetailPresenter;
import com.quadetia.modulecommon.config.PermissionActivity;
import com.quadetia.modulecommon.network.model.Cargo;
import com.quadetia.modulecommon.utils.LocationUtils;
import com.quadetia.modulecommon.view.ContractActivity;
import com.quadetia.modulecommon.widget.citypicker.bean.SelectLocation;
import com.quadetia.modulecommon.widget.dialog.DoubleOptionDialog;
import com.quadetia.modulecommon.widget.dialog.LocationSelectDialog;
import com.quadetia.modulecommon.widget.dialog.ProgressDialog;
import com.quadetia.modulecommon.widget.dialog.SingleOptionDialog;

import io.reactivex.observers.DisposableObserver;

import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

/**
 * Implements the location, presenter-view and geocode callback interfaces itself, so AMap fixes,
 * presenter results and geocode results all arrive on this activity and update its fields and
 * views directly.
 */
public class BillDetailActivity extends PermissionActivity implements AMapLocationListener, IBillDetailView, GeocodeSearch.OnGeocodeSearchListener {

    /**
     * Intent extra key for the waybill id; a missing extra makes the id 0, and that 0 is still
     * passed to the load request and to every presenter action.
     */
    public static final String ARGS_NAME_WAY_BILL_ID = "BillDetailActivity.ARGS_NAME_WAY_BILL_ID";

    /**
     * Intent extra key for the state the list was opened with; a missing extra becomes 10, and
     * only the value -1 makes setControlLayout show the action panel.
     */
    public static final String ARGS_NAME_WAY_BILL_STATE = "BillDetailActivity.ARGS_NAME_WAY_BILL_STATE";


    public static final int RESULT_CODE_REMOVE_BILL = 1000; //移除订单

    public static final int RESULT_CODE_CHANGE_BILL = 1001; //更新订单列表

    public static final int REQUEST_CODE_COMMENT_OWNER = 1; //评价货主

    public static final int REQUEST_CODE_UPLOAD_BILL = 2; //上传回单

    /**
     * Key under which each successful refresh stores the latest detail in backIntent, so any
     * result code set later carries the freshest data back.
     */
    public static final String RESULT_EXTRA_NAME_WAY_BILL = "BillDetailActivity.RESULT_EXTRA_NAME_WAY_BILL";

    /**
     * Read once in onCreate and used as the key for the load request and for every presenter
     * action.
     */
    private int wayBillId;

    /**
     * Decides only whether the control panel is shown; the buttons inside it are chosen from the
     * loaded waybill's own state.
     */
    private int billState;

    private IBillDetailPresenter iBillDetailPresenter;

    private LayoutInflater inflater;

    /**
     * Stays null until the first successful refresh; the state button and the route area check for
     * null, while the other click handlers read it directly.
     */
    private WayBillDetailResponse detailResponse;

    /**
     * 运距计算
     */
    private GeocodeSearch geocodeSearch;
    /**
     * Rebuilt from the cargo origin and destination on each successful refresh; onGeocodeSearched
     * compares each query's name with start's full name to tell the two results apart.
     */
    private SelectLocation start, end;
    /**
     * Filled by two independent async geocode callbacks that may arrive in either order; the
     * distance is written only once both are non-null.
     */
    private LatLonPoint startPoint, endPoint;

    /**
     * 获取当前位址
     */
    public AMapLocationClient locationClient = null;
    /**
     * Created lazily in onGPSCheckFinish and reused on later starts.
     */
    public AMapLocationClientOption locationOption = null;
    /**
     * Province, city and district joined from the latest successful fix; it stays null until the
     * first fix arrives and is shown in the departure and receipt dialogs.
     */
    private String coordinateAddress;


    /**
     * 结果返回界面
     */
    private Intent backIntent;
    /**
     * Shown before the first load and dismissed at the start of onRefreshComplete, whether the
     * load succeeded or not.
     */
    private ProgressDialog progressDialog;

    @BindView(R.id.tvActionBarTitle)
    TextView tvActionBarTitle;

    @BindView(R.id.tvRightBtn)
    TextView tvRightBtn;

    @BindView(R.id.tvBillState)
    TextView tvBillState;

    @BindView(R.id.tvTotalPrePayPrice)
    TextView tvTotalPrePayPrice;

    @BindView(R.id.tvPrePaymentTitle)
    TextView tvPrePaymentTitle;

    @BindView(R.id.ivPrePaymentTop)
    ImageView ivPrePaymentTop;

    @BindView(R.id.ivPrePaymentBottom)
    ImageView ivPrePaymentBottom;

    @BindView(R.id.llPrePaymentInfoLayout)
    LinearLayout llPrePaymentInfoLayout;

    @BindView(R.id.tvStartLocation)
    TextView tvStartLocation;

    @BindView(R.id.tvDistance)
    TextView tvDistance;

    @BindView(R.id.tvEndLocation)
    TextView tvEndLocation;

    @BindView(R.id.ivArrow)
    ImageView ivArrow;

    @BindView(R.id.tvPaymentTitle)
    TextView tvPaymentTitle;

    @BindView(R.id.ivPaymentTop)
    ImageView ivPaymentTop;

    @BindView(R.id.ivPaymentBottom)
    ImageView ivPaymentBottom;

    @BindView(R.id.tvTotalReceivePrice)
    TextView tvTotalReceivePrice;

    @BindView(R.id.llPaymentInfoLayout)
    LinearLayout llPaymentInfoLayout;

    @BindView(R.id.llControlLayout)
    LinearLayout llControlLayout;

    @BindView(R.id.tvRejectCompensation)
    TextView tvRejectCompensation;

    @BindView(R.id.tvAgreeCompensation)
    TextView tvAgreeCompensation;

    @BindView(R.id.tvCancelDeal)
    TextView tvCancelDeal;

    @BindView(R.id.tvApplyReceive)
    TextView tvApplyReceive;

    @BindView(R.id.tvDeparture)
    TextView tvDeparture;

    @BindView(R.id.tvRejectBill)
    TextView tvRejectBill;

    @BindView(R.id.tvConfirmBill)
    TextView tvConfirmBill;

    @BindView(R.id.tvUploadBill)
    TextView tvUploadBill;

    @BindView(R.id.tvComment)
    TextView tvComment;

    @BindView(R.id.tvCargoInfo)
    TextView tvCargoInfo;

    @BindView(R.id.tvCargoName)
    TextView tvCargoName;

    @BindView(R.id.tvLoadPartDate)
    TextView tvLoadPartDate;

    @BindView(R.id.tvOwnerName)
    TextView tvOwnerName;

    @BindView(R.id.tvPhone)
    TextView tvPhone;

    @BindView(R.id.tvBillNumber)
    TextView tvBillNumber;

    @BindView(R.id.tvContract)
    TextView tvContract;

    @BindView(R.id.tvDriver)
    TextView tvDriver;

    @BindView(R.id.tvReceiver)
    TextView tvReceiver;

    @BindView(R.id.ivIconAgreement)
    ImageView ivIconAgreement;

    @BindView(R.id.tvQuotation)
    TextView tvQuotation;

    @BindView(R.id.tvVehicleNum)
    TextView tvVehicleNum;

    @BindView(R.id.tvFinalUnitPrice)
    TextView tvFinalUnitPrice;

    @BindView(R.id.tvFinalTotalPrice)
    TextView tvFinalTotalPrice;

    @BindView(R.id.tvCurrentTotalPrice)
    TextView tvCurrentTotalPrice;

    @BindView(R.id.tvChangeTransportFee)
    TextView tvChangeTransportFee;

    @BindView(R.id.tvChangeReason)
    TextView tvChangeReason;

    @BindView(R.id.llTransportFeeLayout)
    LinearLayout llTransportFeeLayout;

    @BindView(R.id.tvRequestStatus)
    TextView tvRequestStatus;


    @Override
    @SuppressLint("SetTextI18n")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_detail);
        // Injection runs before the presenter is created, so the disposables container exists
        // before addDisposable can be called.
        DaggerDisposablesComponent.create().inject(this);
        ButterKnife.bind(this);


        tvActionBarTitle.setText("运单详情");
        // The right-hand action bar button opens the waybill state screen (see onClick).
        tvRightBtn.setText("运单状态");

        wayBillId = getIntent().getIntExtra(ARGS_NAME_WAY_BILL_ID, 0);
        billState = getIntent().getIntExtra(ARGS_NAME_WAY_BILL_STATE, 10);

        // detailResponse is still null when it is handed to the presenter here; loaded data
        // reaches the view later through onRefreshComplete.
        iBillDetailPresenter = new BillDetailBiz(this, detailResponse, this);

        progressDialog = new ProgressDialog.Builder(this).create();
        // The dialog is shown before the request starts, so it covers the whole load until
        // onRefreshComplete dismisses it.
        progressDialog.show();
        iBillDetailPresenter.refreshDetailData(wayBillId);

        // Created once and reused for every setResult call, so each refresh's putExtra replaces
        // the detail it carries.
        backIntent = new Intent();

        // The geocoder is ready before any refresh result can arrive, because the load completes
        // asynchronously and onRefreshComplete uses it.
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs each time the screen becomes visible, so the GPS check and the one-shot
        // positioning that follows repeat on every return to this screen.
        checkGPSStatus();
    }


    @Override
    protected void onDestroy() {
        // The client exists only if positioning has started at least once, so the null check skips
        // teardown when onGPSCheckFinish never ran.
        if (null != locationClient) {
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void addDisposable(DisposableObserver observer) {
        // Collects the presenter's observers in the injected container so that their subscriptions
        // are held together with this activity.
        disposables.add(observer);
    }


    @Override
    public void onRefreshComplete(boolean state, WayBillDetailResponse response) {
        // Dismissed first so that a failed load, which skips every other step below, still removes
        // the dialog.
        progressDialog.dismissImmediately();
        //获取数据成功
        if (state) {
            // From here on the click handlers and uploadBill read this field, so it is stored
            // before any view or button is set up.
            detailResponse = response;

            start = new SelectLocation(detailResponse.getCargo().getFrom());
            end = new SelectLocation(detailResponse.getCargo().getTo());


            // Both queries run at once with the location's full name and code; onGeocodeSearched
            // pairs each result back by that full name.
            GeocodeQuery geocodeStartQuery = new GeocodeQuery(start.getFullName(), start.getCode());
            GeocodeQuery geocodeEndQuery = new GeocodeQuery(end.getFullName(), end.getCode());
            geocodeSearch.getFromLocationNameAsyn(geocodeStartQuery);
            geocodeSearch.getFromLocationNameAsyn(geocodeEndQuery);

            //添加运单状态
            tvBillState.setText(detailResponse.getStateName());

            //获取运费调整
            PaymentAdjustResponse paymentAdjustResponse = detailResponse.getWaybillAdjustment();
            // With no adjustment the whole fee-change block is hidden, and the detail texts below
            // are left unset.
            if (paymentAdjustResponse == null) {
                llTransportFeeLayout.setVisibility(View.GONE);
            } else {

                llTransportFeeLayout.setVisibility(View.VISIBLE);

                //修改运费
                tvChangeTransportFee.setText(Html.fromHtml("<font color='#888888'>修改运费: </font>" +
                        paymentAdjustResponse.getAdjustmentAmount()));

                //现成交总价
                if (detailResponse.getIsShowPrice()) {
                    tvCurrentTotalPrice.setVisibility(View.VISIBLE);
                    // The new total is shown only when the response allows prices to be shown; the
                    // changed amount, reason and status lines are shown either way.
                    tvCurrentTotalPrice.setText(Html.fromHtml("<font color='#888888'>现成交总价: </font>" +
                            "￥" + detailResponse.getTheDealPrice()));
                } else {
                    tvCurrentTotalPrice.setVisibility(View.GONE);
                }

                //原因
                tvChangeReason.setText(Html.fromHtml("<font color='#888888'>原因: </font>" +
                        detailResponse.getWaybill().getClaimsNote()));

                //状态
                tvRequestStatus.setText(Html.fromHtml("<font color='#888888'>状态: </font>" +
                        iBillDetailPresenter.getPriceAdjustState(paymentAdjustResponse)));
            }

            //获取预付
            List<PaymentResponse> paymentList = detailResponse.getPrepaymentDetails();

            // A null list and an empty list are treated alike: all five prepayment views are
            // hidden.
            if (paymentList == null || paymentList.size() == 0) {
                tvPrePaymentTitle.setVisibility(View.GONE);
                ivPrePaymentTop.setVisibility(View.GONE);
                tvTotalPrePayPrice.setVisibility(View.GONE);
                llPrePaymentInfoLayout.setVisibility(View.GONE);
                ivPrePaymentBottom.setVisibility(View.GONE);
            } else {
                tvPrePaymentTitle.setVisibility(View.VISIBLE);
                ivPrePaymentTop.setVisibility(View.VISIBLE);
                tvTotalPrePayPrice.setVisibility(View.VISIBLE);
                // toHexString of an opaque ARGB colour gives eight hex digits, e.g. 0xFF2196F3
                // gives "ff2196f3", and substring(2, 8) keeps "2196f3", the RGB part that the HTML
                // font tag expects.
                String color = Integer.toHexString(getResources().getColor(R.color.commonTextBlue));
                tvTotalPrePayPrice.setText(Html.fromHtml("预付总计：" +
                        "<font color='#" + color.substring(2, 8) + "'>￥" +
                        String.valueOf(detailResponse.getWaybillPrepayment().getPrepayment()) + "</font>"));
                llPrePaymentInfoLayout.setVisibility(View.VISIBLE);

                // Cleared first so that the reload after a state change does not add a second set
                // of items under the first.
                llPrePaymentInfoLayout.removeAllViews();
                int size = detailResponse.getPrepaymentDetails().size();
                for (int i = 0; i < size; i++) {
                    MultiplePayMentModel model = new MultiplePayMentModel(detailResponse.getPrepaymentDetails().get(i));
                    // Passing size - 1 as the last index hides the link icon on the final item
                    // only; with three items, indexes 0 and 1 show it and index 2 does not.
                    llPrePaymentInfoLayout.addView(addPaymentItem(model, i, size - 1));
                }

                ivPrePaymentBottom.setVisibility(View.VISIBLE);

            }

            //获取支付
            PaymentInfo paymentInfo = detailResponse.getSwaybillPayOrder();

            if (paymentInfo == null) {
                tvPaymentTitle.setVisibility(View.GONE);
                ivPaymentTop.setVisibility(View.GONE);
                tvTotalReceivePrice.setVisibility(View.GONE);
                llPaymentInfoLayout.setVisibility(View.GONE);
                ivPaymentBottom.setVisibility(View.GONE);
            } else {
                tvPaymentTitle.setVisibility(View.VISIBLE);
                ivPaymentTop.setVisibility(View.VISIBLE);
                tvTotalReceivePrice.setVisibility(View.VISIBLE);
                String color = Integer.toHexString(getResources().getColor(R.color.commonTextBlue));
                tvTotalReceivePrice.setText(Html.fromHtml("签收支付总计：" +
                        "<font color='#" + color.substring(2, 8) + "'>￥" + String.valueOf(paymentInfo.getPayAmonut()) + "</font>"));
                llPaymentInfoLayout.setVisibility(View.VISIBLE);

                // Cleared for the same reason as the prepayment list, because each state change
                // triggers a reload.
                llPaymentInfoLayout.removeAllViews();

                PaymentInfo payInfo = detailResponse.getSwaybillPayOrder();
                // Pay type 7 builds one item per entry of the pay order list; any other type
                // builds a single item from the pay order itself.
                if (payInfo.getPayType() == 7) { //组合支付
                    int size = detailResponse.getWaybillPayOrderLists().size();
                    for (int i = 0; i < size; i++) {
                        MultiplePayMentModel model = new MultiplePayMentModel(detailResponse.getWaybillPayOrderLists().get(i));
                        llPaymentInfoLayout.addView(addPaymentItem(model, i, size - 1));
                    }
                } else {
                    MultiplePayMentModel model = new MultiplePayMentModel(payInfo);
                    // Index 0 with max index 0 numbers the only item "1" and hides its link icon.
                    llPaymentInfoLayout.addView(addPaymentItem(model, 0, 0));
                }

                ivPaymentBottom.setVisibility(View.VISIBLE);

            }

            //获取货源
            Cargo cargo = detailResponse.getCargo();

            /**
             * 运单位置
             */
            TextPaint paint = tvStartLocation.getPaint();
            // The text widths are measured with the start view's paint, so both names are sized in
            // the same font.
            String startText = LocationUtils.getLocationName(cargo.getFrom());
            String endText = LocationUtils.getLocationName(cargo.getTo());
            float startLength = paint.measureText(startText);
            float endLength = paint.measureText(endText);
            // Example: on a 1080 px wide screen at density 3, 95 dp is 285 px, giving a limit of
            // 795 px.
            int maxWidth = WidgetUtils.getWindowPoint().x - PixAndDpCast.dip2px(this, 95); //满屏宽度减去箭头宽度

            FlowLayout.LayoutParams arrowParam = (FlowLayout.LayoutParams) ivArrow.getLayoutParams();
            FlowLayout.LayoutParams endParam = (FlowLayout.LayoutParams) tvEndLocation.getLayoutParams();

            // With the 795 px limit, widths of 420 and 400 px (820 in total) move the arrow and
            // destination to new lines and turn the arrow 90 degrees to point down; 300 and 400 px
            // keep everything on one line with the arrow pointing right.
            if (startLength + endLength > maxWidth) {
                arrowParam.setNewLine(true);
                endParam.setNewLine(true);
                ivArrow.setRotation(90);
            } else {
                arrowParam.setNewLine(false);
                endParam.setNewLine(false);
                ivArrow.setRotation(0);
            }
            tvStartLocation.setText(LocationUtils.getLocationName(cargo.getFrom()));
            tvEndLocation.setText(LocationUtils.getLocationName(cargo.getTo()));
            /**
             * 货物相关信息
             */
            StringBuilder weightStr = new StringBuilder();
            // Weight and volume are added only when present. For example, weight "30" with an
            // empty volume gives "30吨/" followed by vehicle length, vehicle type and packaging
            // separated by "/".
            if (!TextUtils.isEmpty(detailResponse.getWaybill().getRealWeight())) {
                weightStr.append(detailResponse.getWaybill().getRealWeight());
                weightStr.append("吨/");
            }
            if (!TextUtils.isEmpty(detailResponse.getWaybill().getRealVolume())) {
                weightStr.append(detailResponse.getWaybill().getRealVolume());
                weightStr.append("方/");
            }
            weightStr.append(cargo.getVehicleLengthName())
                    .append("/").append(cargo.getVehicleTypeName()).append("/")
                    .append(cargo.getPackagingTypeName());
            tvCargoInfo.setText(weightStr);

            tvCargoName.setText(cargo.getCargoName());

            tvLoadPartDate.setText(detailResponse.getLoadingTime() + " " + detailResponse.getLoadTimePart());

            /**
             * 货主信息
             */
            tvOwnerName.setText(cargo.getOrganization().getOrganizationName());
            tvPhone.setText(detailResponse.getCargoOwner().getPhone());


            /**
             * 运单信息
             */
            tvBillNumber.setText(detailResponse.getWaybill().getWaybillNumber());
            tvContract.setText(detailResponse.getWaybill().getContractNumber());
            tvDriver.setText(detailResponse.getDriverUser().getFullname());
            // When the payee or quote user is null the text is not set, so the view keeps whatever
            // it showed before.
            if (detailResponse.getPayeeUser() != null) {
                tvReceiver.setText(detailResponse.getPayeeUser().getFullName()); //并不是签收人
            }
            if (detailResponse.getQuoteUser() != null) {
                tvQuotation.setText(detailResponse.getQuoteUser().getFullName());
            }
            tvVehicleNum.setText(detailResponse.getVehicle().getVehicleNo());

            /**
             * 显示最终总价
             */
            String finalUnitStr = detailResponse.getWaybill().getRealPrice();
            if (TextUtils.isEmpty(finalUnitStr)) {
                finalUnitStr = detailResponse.getQuotation().getPrice();
            }
            tvFinalUnitPrice.setText(finalUnitStr + "元/" + detailResponse.getCargo().getUnitName());
            tvFinalTotalPrice.setText(detailResponse.getTotalPrice() + "元");

            /**
             * 控制控制面板
             */
            setControlLayout(detailResponse);

            /**
             * 刷新货源数据
             */
            backIntent.putExtra(RESULT_EXTRA_NAME_WAY_BILL, detailResponse);
        }
    }

    @Override
    public void onCancelDeal() {
        ToastUtil.showCustumeToast(this, "取消成功");
        // The remove code tells the caller to drop this waybill from its list before the screen
        // closes.
        setResult(RESULT_CODE_REMOVE_BILL, backIntent);
        finish();
    }

    @Override
    public void onBillStateChange(String message) {
        //刷新数据的状态
        setResult(RESULT_CODE_CHANGE_BILL, backIntent);
        /**
         * 刷新数据, 状态改变
         */
        iBillDetailPresenter.refreshDetailData(wayBillId);
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.showCustumeToast(this, message);
        }

    }

    @Override
    public void showToast(String message) {
        ToastUtil.showCustumeToast(this, message);
    }

    @OnClick({R.id.ivGoBack, R.id.tvRightBtn, R.id.tvRejectCompensation, R.id.tvAgreeCompensation,
            R.id.tvCancelDeal, R.id.tvDeparture, R.id.tvApplyReceive, R.id.tvComment, R.id.tvRejectBill,
            R.id.tvConfirmBill, R.id.tvUploadBill, R.id.clLocationLayout, R.id.ivIconAgreement,
            R.id.llAgreementLayout})
    void onClick(View view) {
        // One handler serves every bound click id. Each action button first asks for confirmation
        // and only the dialog's positive button calls the presenter.
        int id = view.getId();
        if (id == R.id.ivGoBack) {
            finish();
        } else if (id == R.id.tvRightBtn) {
            if (detailResponse != null) {
                WayBillResponse billResponse = detailResponse.getWaybill();
                // The state screen is opened only for a loaded waybill with a positive id, so taps
                // before the first load do nothing.
                if (billResponse != null && billResponse.getWaybillId() > 0) {
                    Intent intent = new Intent(this, BillStateActivity.class);
                    intent.putExtra("BillStateActivity.WAY_BILL_ID", billResponse.getWaybillId());
                    startActivity(intent);
                }
            }
        } else if (id == R.id.tvRejectCompensation) { //驳回修改运费
            // Confirming the rejection calls the presenter, whose result comes back through
            // onBillStateChange.
            new DoubleOptionDialog.Builder(this)
                    .setMessage("是否确认驳回修改运费")
                    .setNegativeButton("暂时不")
                    .setPositiveButton("确定", (dialog, which) -> {
                        iBillDetailPresenter.rejectCompensation(wayBillId);
                    })
                    .create()
                    .show();
        } else if (id == R.id.tvAgreeCompensation) { //同意修改运费
            new DoubleOptionDialog.Builder(this)
                    .setMessage("同意修改运费？")
                    .setNegativeButton("暂时不")
                    .setPositiveButton("确定", (dialog, which) -> {
                        iBillDetailPresenter.agreeBillCompensation(wayBillId);
                    })
                    .create()
                    .show();

        } else if (id == R.id.tvCancelDeal) { //取消交易
            new DoubleOptionDialog.Builder(this)
                    .setTitle("取消交易")
                    .setMessage("取消交易会降低你的成交率，仍然决定取消此比交易？")
                    .setNegativeButton("暂时不")
                    .setPositiveButton("确定", (dialog, which) -> {
                        iBillDetailPresenter.cancelDeal(wayBillId);
                    })
                    .create()
                    .show();
        } else if (id == R.id.tvDeparture) { //离厂
            //协议是否选中
            if (ivIconAgreement.isSelected()) {
                // The dialog receives both the current positioning address and the loading
                // address, and the selection the user makes is passed to the presenter together
                // with the waybill id.
                LocationSelectDialog locationSelectDialog = new LocationSelectDialog.Builder(this)
                        .setType(1)
                        .setAddress(coordinateAddress, detailResponse.getFromAddress())
                        .setPositiveButton((dialog, which) -> {
                            iBillDetailPresenter.departure(wayBillId, ((LocationSelectDialog) dialog).getSelectType());
                        }).create();
                locationSelectDialog.setAddress(coordinateAddress, detailResponse.getFromAddress());
                locationSelectDialog.show();
            } else {
                new SingleOptionDialog.Builder(this)
                        .setMessage("请勾选并同意《拉货宝平台运输电子协议》")
                        .setPositiveButton("我知道了")
                        .create()
                        .show();
            }


        } else if (id == R.id.tvApplyReceive) { //申请签收
            // Receipt works the same way as departure but uses the unloading address and type 2,
            // and it does not require the agreement to be selected.
            LocationSelectDialog locationSelectDialog = new LocationSelectDialog.Builder(this)
                    .setType(2)
                    .setAddress(coordinateAddress, detailResponse.getToAddress())
                    .setPositiveButton((dialog, which) -> {
                        iBillDetailPresenter.applyReceive(wayBillId, ((LocationSelectDialog) dialog).getSelectType());
                    }).create();

            locationSelectDialog.setAddress(coordinateAddress, detailResponse.getToAddress());
            locationSelectDialog.show();
        } else if (id == R.id.tvComment) { //评价货主
            // Started for a result so that onActivityResult can mark the waybill for removal once
            // the comment succeeds.
            Intent intent = new Intent(this, CommentActivity.class);
            intent.putExtra("CommentActivity.ARGS_NAME_CARGO_ID", detailResponse.getCargo().getCargoId());
            intent.putExtra("CommentActivity.ARGS_NAME_WAY_BILL_ID", wayBillId);
            startActivityForResult(intent, REQUEST_CODE_COMMENT_OWNER);
        } else if (id == R.id.tvRejectBill) {
            new DoubleOptionDialog.Builder(this)
                    .setMessage("驳回运单？")
                    .setNegativeButton("暂时不")
                    .setPositiveButton("确定", (dialog, which) -> {
                        iBillDetailPresenter.rejectBill(wayBillId);
                    })
                    .create()
                    .show();
        } else if (id == R.id.tvConfirmBill) {
            new DoubleOptionDialog.Builder(this)
                    .setMessage("确认运单？")
                    .setNegativeButton("暂时不")
                    .setPositiveButton("确定", (dialog, which) -> {
                        iBillDetailPresenter.confirmBill(wayBillId);
                    })
                    .create()
                    .show();
        } else if (id == R.id.tvUploadBill) {
            uploadBill();
        } else if (id == R.id.clLocationLayout && detailResponse != null) {//点击地址
            Intent locationIntent = new Intent(this, ShowAMapActivity.class);
            DrawMarkModel model = new DrawMarkModel();
            model.setStartLocation(new SelectLocation(detailResponse.getCargo().getFrom()));
            model.setTargetLocation(new SelectLocation(detailResponse.getCargo().getTo()));
            locationIntent.putExtra("ShowAMapActivity.ARGS_LOCATIONS", model);
            startActivity(locationIntent);
        } else if (id == R.id.ivIconAgreement) {//点击选中协议
            ivIconAgreement.setSelected(!ivIconAgreement.isSelected());
        } else if (id == R.id.llAgreementLayout) {//点击查看协议
            Intent agrrementIntent = new Intent(this, ContractActivity.class);
            agrrementIntent.putExtra("ContractActivity.EXTRA_WAYBILL_ID", wayBillId);
            startActivity(agrrementIntent);
        }
    }

    /**
     * Reads the existing receipt images and the waybill id from the loaded detail and passes them
     * to the upload screen. It is started without a result, so an upload does not change this
     * screen's result code.
     */
    @MobMapItem(event = "bill_upload_tap", key = "type", value = "bill_detail")
    private void uploadBill() {
        Intent intent = new Intent(this, UploadBillActivity.class);
        intent.putExtra("UploadBillActivity.ARGS_NAME_UPLOAD_BILL_LIST", detailResponse.getWaybill().getBackImg());
        intent.putExtra("UploadBillActivity.ARGS_NAME_WAY_BILL_ID", detailResponse.getWaybill().getWaybillId());
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the comment request is handled; a successful comment sets the remove code and
        // leaves the screen open.
        switch (requestCode) {
            case REQUEST_CODE_COMMENT_OWNER:
                if (resultCode == Activity.RESULT_OK) {
                    setResult(RESULT_CODE_REMOVE_BILL, backIntent);
                }
                break;
        }
    }

    /**
     * Overrides the base class hook. Each call makes a new single-shot position request, whose
     * result arrives in onLocationChanged.
     */
    @Override
    protected void onGPSCheckFinish() {
        super.onGPSCheckFinish();
        /**
         * 开始定位，获取详细地址信息
         */
        // 初始化定位
        if (locationClient == null) {
            // Built only once and kept in the field, so later GPS checks reuse the same client and
            // options.
            locationClient = new AMapLocationClient(getApplicationContext());
            //设置定位回调监听
            locationClient.setLocationListener(this);
            //初始化AMapLocationClientOption对象
            locationOption = new AMapLocationClientOption();
            // 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

            // With once-location the client reports a single fix; once-location-latest asks for
            // the most recent fix in that single report.
            locationOption.setOnceLocation(true);
            locationOption.setOnceLocationLatest(true);
            //给定位客户端对象设置定位参数
            locationClient.setLocationOption(locationOption);
        }

        // 停止上一次定位后重新开始定位
        locationClient.stopLocation();
        locationClient.startLocation();
    }


    /**
     * 添加预付/支付条目布局
     */
    private View addPaymentItem(MultiplePayMentModel payModel, int currentIndex, int maxIndex) {
        // The inflater is created on first use and then reused for every item of both lists.
        if (inflater == null) {
            inflater = LayoutInflater.from(this);
        }
        // The prepayment layout is used only to build the layout params; nothing is attached here,
        // and the caller adds the view to whichever list it belongs to.
        ConstraintLayout paymentItem = (ConstraintLayout) inflater.inflate(R.layout.bill_detail_payment_item_layout, llPrePaymentInfoLayout, false);

        TextView icon = paymentItem.findViewById(R.id.tvIcon);
        // Items are numbered from 1, so index 0 shows "1".
        icon.setText(String.valueOf(currentIndex + 1));


        TextView title = paymentItem.findViewById(R.id.tvPaymentTitle);

        title.setText(payModel.getTypeName() + "　" + "￥" + payModel.getPayment());


        TextView tvCardNumber = paymentItem.findViewById(R.id.tvCardNumber);
        // An empty or null extra number hides the line entirely instead of showing a blank row.
        if (TextUtils.isEmpty(payModel.getAdditionNumber())) {
            /**
             * 银行卡卡号为空，隐藏
             */
            tvCardNumber.setVisibility(View.GONE);
        } else {
            tvCardNumber.setVisibility(View.VISIBLE);
            tvCardNumber.setText(payModel.getAdditionNumber());
        }

        ImageView ivLink = paymentItem.findViewById(R.id.ivLink);
        if (currentIndex == maxIndex) {
            // INVISIBLE rather than GONE keeps the icon's space, so the last item keeps the same
            // layout as the items above it.
            ivLink.setVisibility(View.INVISIBLE);
        } else {
            ivLink.setVisibility(View.VISIBLE);
        }

        return paymentItem;
    }


    /**
     * 设置控制面板
     */
    private void setControlLayout(WayBillDetailResponse responseDetail) {
        // Every button is hidden first so that buttons from a previous refresh do not stay
        // visible, and then only those that fit the current state are shown again.
        if (billState == -1) {
            llControlLayout.setVisibility(View.VISIBLE);
            /**
             * 强制置为隐藏掉
             */
            tvRejectCompensation.setVisibility(View.GONE);
            tvAgreeCompensation.setVisibility(View.GONE);
            tvCancelDeal.setVisibility(View.GONE);
            tvApplyReceive.setVisibility(View.GONE);
            tvDeparture.setVisibility(View.GONE);
            ivIconAgreement.setVisibility(View.GONE);
            tvRejectBill.setVisibility(View.GONE);
            tvConfirmBill.setVisibility(View.GONE);
            tvUploadBill.setVisibility(View.GONE);
            tvComment.setVisibility(View.GONE);
            /**
             * 获取调整价格详情
             */
            PaymentAdjustResponse adjustResponse = responseDetail.getWaybillAdjustment();
            // The reject and agree pair appears only when an adjustment exists with status -1,
            // independent of the waybill state switch below.
            if (adjustResponse != null && adjustResponse.getStatus() == -1) {
                tvRejectCompensation.setVisibility(View.VISIBLE);
                tvAgreeCompensation.setVisibility(View.VISIBLE);
            }
            /**
             * 运单状态
             */
            switch (responseDetail.getWaybill().getState()) {
                case 1:
                    tvCancelDeal.setVisibility(View.VISIBLE);
                    // Once shipment has started, receipt replaces departure; before that,
                    // departure is shown together with the agreement checkbox it needs. State 3
                    // makes the same choice but without the cancel button.
                    if (responseDetail.getWaybill().getIfStartShipment()) {
                        tvApplyReceive.setVisibility(View.VISIBLE);
                    } else {
                        tvDeparture.setVisibility(View.VISIBLE);
                        ivIconAgreement.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                    tvRejectBill.setVisibility(View.VISIBLE);
                    tvConfirmBill.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    if (responseDetail.getWaybill().getIfStartShipment()) {
                        tvApplyReceive.setVisibility(View.VISIBLE);
                    } else {
                        tvDeparture.setVisibility(View.VISIBLE);
                        ivIconAgreement.setVisibility(View.VISIBLE);
                    }
                    break;
                case 4:
                case 6:
                    tvUploadBill.setVisibility(View.VISIBLE);
                    break;
                case 7:
                case 9:
                    tvComment.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            llControlLayout.setVisibility(View.GONE);
        }
    }


    /**
     * 获取当前位置回调（为了获取当前地址）
     */
    @Override
    @CurrentLocationChange
    public void onLocationChanged(AMapLocation amapLocation) {
        // Error code 0 marks a successful fix; on failure coordinateAddress keeps its previous
        // value, which may still be null.
        if (amapLocation.getErrorCode() == 0) {
            //省份 + 城市 + 城区
            coordinateAddress = amapLocation.getProvince() + amapLocation.getCity() + amapLocation.getDistrict();
        } else {
            //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息，详见错误码表。
            ToastUtil.showCustumeToast(this, "定位失败：" + "location Error, ErrCode:"
                    + amapLocation.getErrorCode() + ", errInfo:" + amapLocation.getErrorInfo());
        }

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        // Only the first geocode match is used; a failed or empty search leaves the distance unset.
        if (i != 1000 || geocodeResult.getGeocodeAddressList() == null || geocodeResult.getGeocodeAddressList().isEmpty()) {
            return;
        }
        GeocodeAddress geocodeAddress = geocodeResult.getGeocodeAddressList().get(0);
        LatLonPoint latLonPoint = geocodeAddress.getLatLonPoint();

        // A result whose query name matches the start location's full name fills startPoint; every
        // other result fills endPoint.
        if (geocodeResult.getGeocodeQuery().getLocationName().equals(start.getFullName()))
            startPoint = latLonPoint;
        else
            endPoint = latLonPoint;

        /**
         * 计算两地相距多少公里
         */
        if (startPoint != null && endPoint != null) {
            float dis = AMapUtils.calculateLineDistance(new LatLng(startPoint.getLatitude(), startPoint.getLongitude()),
                    new LatLng(endPoint.getLatitude(), endPoint.getLongitude())) / 1000;
            tvDistance.setText(String.format("%.0f公里", dis));
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }
}
