/*
 * Shows the details of one quotation the current user made on a cargo. It takes the cargo summary
 * and its list position from the launching intent, then fetches the full detail from the server.
 * It fills in the price, route, cargo and cargo-owner views, and geocodes both route ends so it
 * can show the straight-line distance. Cancel and change actions go through the presenter, which
 * is given this activity as its view. The cancelBidSuccess and changeSuccess view callbacks then
 * set a result code carrying the list position and finish. The detail response and the geocoded
 * points are stored in fields that later callbacks and clicks read.
 */
package com.quadetia.moduleQuotation.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.hl.base.BaeActivity;
import com.hl.base.config.BaseApplication;
import com.hl.base.config.CurrentUser;
import com.hl.base.network.ApiRequestManager;
import com.hl.base.network.ResultMapConsumer;
import com.hl.base.network.utils.ApiTaskExceptionUtil;
import com.hl.base.third.rxjava.DaggerDisposablesComponent;
import com.hl.base.uitls.PixAndDpCast;
import com.hl.base.uitls.ToastUtil;
import com.hl.base.widget.WidgetUtils;
import com.quadetia.moduleQuotation.R;
import com.quadetia.moduleQuotation.network.QuotationServiceConfig;
import com.quadetia.moduleQuotation.network.model.QuotationCargo;
import com.quadetia.moduleQuotation.network.model.QuotationCargoExtend;
import com.quadetia.moduleQuotation.network.model.QuotationDetailResponse;
import com.quadetia.moduleQuotation.network.model.QuotationInfo;
import com.quadetia.moduleQuotation.presenter.IQuotationListPresenter;
import com.quadetia.moduleQuotation.presenter.QuotationListBiz;
import com.quadetia.moduleamap.model.DrawMarkModel;
import com.quadetia.moduleamap.view.ShowAMapActivity;
import com.quadetia.modulecommon.network.model.Cargo;
import com.quadetia.modulecommon.network.model.CargoDetailExtend;
import com.quadetia.modulecommon.network.model.CargoOwnerResponse;
import com.quadetia.modulecommon.network.model.QuotationResponse;
import com.quadetia.modulecommon.utils.LocationUtils;
import com.quadetia.modulecommon.widget.citypicker.bean.SelectLocation;
import com.quadetia.modulecommon.widget.dialog.DoubleOptionDialog;
import com.quadetia.modulecommon.widget.dialog.InputTextDialog;
import com.quadetia.modulecommon.widget.dialog.ProgressDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import org.apmem.tools.layouts.FlowLayout;

import java.util.List;

/**
 * Implements the quotation list view interface so that QuotationListBiz can drive this screen. It
 * also listens for AMap geocode results so it can compute the route distance.
 */
public class QuotationDetailActivity extends BaeActivity implements IQuotationListView, GeocodeSearch.OnGeocodeSearchListener {

    /**
     * Intent extra keys: the serialized QuotationCargo and its list position come in, and the
     * position goes back out in the result.
     */
    public static final String ARGS_NAME_QUOTATION_CARGO = "QuotationDetailActivity.ARGS_NAME_QUOTATION_CARGO";
    public static final String ARGS_NAME_QUOTATION_POSITION = "QuotationDetailActivity.ARGS_NAME_QUOTATION_POSITION";

    /**
     * Extra key for the new price, written only into the result of a successful change.
     */
    public static final String ARGS_NAME_QUOTATION_PRICE = "QuotationDetailActivity.ARGS_NAME_QUOTATION_PRICE";


    @BindView(R.id.tvActionBarTitle)
    TextView tvActionBarTitle;

    @BindView(R.id.tvChangeQuote)
    TextView tvChangeQuote;
    @BindView(R.id.tvCancelQuote)
    TextView tvCancelQuote;
    @BindView(R.id.ivRightIcon)
    ImageView ivRightIcon;

    @BindView(R.id.tvTotalQuotationNum)
    TextView tvTotalQuotationNum;

    @BindView(R.id.tvQuoteUnitPrice)
    TextView tvQuoteUnitPrice;
    @BindView(R.id.tvQuoteVehicleNum)
    TextView tvQuoteVehicleNum;
    @BindView(R.id.tvQuoteTotalPrice)
    TextView tvQuoteTotalPrice;

    @BindView(R.id.llQuoteEditLayout)
    LinearLayout llQuoteEditLayout;

    @BindView(R.id.tvTotalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.tvUnitPrice)
    TextView tvUnitPrice;

    @BindView(R.id.tvStartLocation)
    TextView tvStartLocation;
    @BindView(R.id.ivArrow)
    ImageView ivArrow;
    @BindView(R.id.tvEndLocation)
    TextView tvEndLocation;
    @BindView(R.id.tvDistance)
    TextView tvDistance;

    @BindView(R.id.tvCargoInfo)
    TextView tvCargoInfo;
    @BindView(R.id.tvCargoName)
    TextView tvCargoName;
    @BindView(R.id.tvLoadPartDate)
    TextView tvLoadPartDate;
    @BindView(R.id.tvCreateTime)
    TextView tvCreateTime;
    @BindView(R.id.tvPaymentWay)
    TextView tvPaymentWay;
    @BindView(R.id.tvRemarkInfo)
    TextView tvRemarkInfo;

    @BindView(R.id.tvCustomerName)
    TextView tvCustomerName;
    @BindView(R.id.tvCustomerPhone)
    TextView tvCustomerPhone;
    @BindView(R.id.tvPaymentTime)
    TextView tvPaymentTime;
    @BindView(R.id.tvTotalDealNumber)
    TextView tvTotalDealNumber;
    @BindView(R.id.tvTotalSendNumber)
    TextView tvTotalSendNumber;
    @BindView(R.id.tvDealProbability)
    TextView tvDealProbability;

    /**
     * Built in onCreate with this activity as its view; cancel and change requests go through it.
     */
    private IQuotationListPresenter iQuotationListPresenter;

    /**
     * Read from the intent in onCreate and dereferenced there at once, so the launching intent
     * must supply it.
     */
    private QuotationCargo<QuotationCargoExtend> quotationCargo;

    /**
     * Position of the quotation in the caller's list, or -1 when the extra is missing; it is
     * echoed back unchanged in both results.
     */
    private int indexPosition;


    /**
     * Result codes telling the caller whether the quotation at the returned position was cancelled
     * or repriced.
     */
    public static final int RESULT_CODE_CANCEL_QUOTE = 51;
    public static final int RESULT_CODE_CHANGE_QUOTE = 52;

    /**
     * progressDialog covers cancel and change actions, while requestDataProgressDialog covers only
     * the initial detail load.
     */
    private ProgressDialog progressDialog, requestDataProgressDialog;

    /**
     * Kept in a field because the text watcher and show listener reach the dialog's button and
     * input through it after create() returns.
     */
    private InputTextDialog changeDialog;

    private GeocodeSearch geocodeSearch;
    /**
     * Route ends built in onNext; onGeocodeSearched compares a result's query name with start's
     * full name to tell the two results apart.
     */
    private SelectLocation start;
    private SelectLocation end;
    /**
     * Filled separately as each geocode result arrives, in either order; the distance is computed
     * only once both are set.
     */
    private LatLonPoint startPoint;
    private LatLonPoint endPoint;
    private CurrentUser currentUser;
    /**
     * Null until the detail request succeeds; the location-layout click checks it before opening
     * the map.
     */
    private QuotationDetailResponse quotationDetailResponse;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_quotation_detail);
        // Injection has to happen before addDisposable uses the disposables container.
        DaggerDisposablesComponent.create().inject(this);
        ButterKnife.bind(this);

        // The geocoder and its listener are set up before the request starts, because onNext
        // issues geocode queries on it.
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        Intent intent = getIntent();
        quotationCargo = (QuotationCargo) intent.getSerializableExtra(ARGS_NAME_QUOTATION_CARGO);
        indexPosition = intent.getIntExtra(ARGS_NAME_QUOTATION_POSITION, -1);
        currentUser = BaseApplication.getInstance().getCurrentUser();

        // The two null arguments are passed straight to the presenter constructor; this activity
        // acts as both the context and the view.
        iQuotationListPresenter = new QuotationListBiz(this, null, null, this);

        // For buy-now cargo, the change button is hidden and cancel is styled as the filled
        // primary button. Otherwise cancel uses blue text on the window background.
        tvChangeQuote.setVisibility(quotationCargo.getAllowBuyNow() ? View.GONE : View.VISIBLE);
        tvCancelQuote.setTextColor(quotationCargo.getAllowBuyNow() ? Color.parseColor("#ffffffff") : getResources().getColor(R.color.commonTextBlue));
        tvCancelQuote.setBackgroundResource(quotationCargo.getAllowBuyNow() ? R.color.commonBgBlue : R.color.windowBackground);
        // The edit bar with cancel and change shows only while the quotation is still in the
        // unconfirmed state.
        llQuoteEditLayout.setVisibility(quotationCargo.getQuotation().getState() == QuotationResponse.QUOTATION_STATE_UNCONFIRM ? View.VISIBLE : View.GONE);
        tvActionBarTitle.setText("报价详情");

        progressDialog = new ProgressDialog.Builder(this).create();
        requestDataProgressDialog = new ProgressDialog.Builder(this).create();
        Observable<QuotationDetailResponse> observable = ApiRequestManager.getInstance().createService(QuotationServiceConfig.class)
                .getQuotationDetail(quotationCargo.getCargoId(), quotationCargo.getQuotation().getQuotationId(), quotationCargo.getIsBigCargo())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    requestDataProgressDialog.show();
                })
                .observeOn(Schedulers.io())
                .map(new ResultMapConsumer<>(new QuotationDetailResponse()));
        DisposableObserver<QuotationDetailResponse> disposableObserver = new DisposableObserver<QuotationDetailResponse>() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onNext(QuotationDetailResponse responseBody) {
                // Dismissed first so the dialog closes even if binding the views below throws.
                requestDataProgressDialog.dismissImmediately();
                quotationDetailResponse = responseBody;
                Cargo cargo = responseBody.getCargo();
                // Two asynchronous geocode queries, one for each route end; both results come back
                // through onGeocodeSearched.
                start = new SelectLocation(cargo.getFrom());
                end = new SelectLocation(cargo.getTo());
                GeocodeQuery startQuery = new GeocodeQuery(start.getFullName(), start.getCode());
                GeocodeQuery endQuery = new GeocodeQuery(end.getFullName(), end.getCode());
                geocodeSearch.getFromLocationNameAsyn(startQuery);
                geocodeSearch.getFromLocationNameAsyn(endQuery);


                JSONObject data = responseBody.getQuotationInfo();
                int color = getResources().getColor(R.color.commonRed);
                // getColor returns an ARGB int, and toHexString drops leading zeros. For an opaque
                // color such as 0xFFE53935 it gives "ffe53935", and substring(2, 8) keeps
                // "e53935", the RGB part needed by the font tag.
                String colorStr = Integer.toHexString(color).substring(2, 8);
                tvTotalQuotationNum.setText(Html.fromHtml("已有" + "<font color='#" + colorStr + "'>" + data.getString("quotationTotal") + "</font>" + "位车主报价"));

                QuotationInfo currentQuotationInfo = data.getObject("currentQuotationInfo", QuotationInfo.class);

                tvQuoteUnitPrice.setText(Html.fromHtml("<font color='#888888'>单　价:　</font>" +
                        "<font color='#101010'>" + currentQuotationInfo.getPrice() + "元/" + cargo.getUnitName() + "</font>"));
                // Total is the quoted unit price times the extend's number. For example, price
                // "120" and number 3 gives the float 360.0, shown as "360.0元".
                tvQuoteTotalPrice.setText(Html.fromHtml("<font color='#888888'>总　价:　</font>" +
                        "<font color='#101010'>" + Float.valueOf(currentQuotationInfo.getPrice()) * currentQuotationInfo.getExtend().getFloat("number") + "元" + "</font>"));
                tvQuoteVehicleNum.setText(Html.fromHtml("<font color='#888888'>车牌号:　</font>" +
                        "<font color='#101010'>" + currentQuotationInfo.getVehicleNo() + "</font>"));


                // Buy-now cargo shows its fixed buy-now price and amount; other cargo shows the
                // workout price and the quote amount as reference values.
                String loadType = cargo.getAllowBuyNow() ? "一口价单价:　" : "参考价单价:　";
                String loadValue = (cargo.getAllowBuyNow() ? cargo.getBuyNow() : cargo.getWorkoutPrice()) + "元/" + cargo.getUnitName();
                tvUnitPrice.setText(Html.fromHtml("<font color='#888888'>" + loadType + "</font>" +
                        "<font color='#101010'>" + loadValue + "</font>"));
                String totalType = cargo.getAllowBuyNow() ? "一口价总价:　" : "参考总单价:　";
                String totalValue = cargo.getAllowBuyNow() ? quotationDetailResponse.getBuynowAmount() : quotationDetailResponse.getQuoteAmount();
                tvTotalPrice.setText(Html.fromHtml("<font color='#888888'>" + totalType +
                        "</font>" + "<font color='#101010'>" + totalValue + "元" + "</font>"));

                // Put the arrow and destination on new lines when both names don't fit in one row
                TextPaint textPaint = tvStartLocation.getPaint();
                String startName = LocationUtils.getLocationName(cargo.getFrom());
                String endName = LocationUtils.getLocationName(cargo.getTo());
                // Width available to the route names is the screen width minus 95dp. On a 1080 px
                // wide screen at density 3, that is 1080 - 285 = 795 px.
                int maxWidth = WidgetUtils.getWindowPoint().x -
                        PixAndDpCast.dip2px(QuotationDetailActivity.this, 95);

                FlowLayout.LayoutParams arrowLayoutParams = (FlowLayout.LayoutParams) ivArrow.getLayoutParams();
                FlowLayout.LayoutParams endlayoutParams = (FlowLayout.LayoutParams) tvEndLocation.getLayoutParams();

                // Measured with the start view's paint for both names. When they overflow, the
                // arrow and destination each start a new FlowLayout row, and rotating the arrow 90
                // degrees makes it point down toward the destination.
                if (textPaint.measureText(startName) + textPaint.measureText(endName) > maxWidth) {
                    arrowLayoutParams.setNewLine(true);
                    endlayoutParams.setNewLine(true);
                    ivArrow.setRotation(90f);
                } else {
                    arrowLayoutParams.setNewLine(false);
                    endlayoutParams.setNewLine(false);
                    ivArrow.setRotation(0f);
                }

                tvStartLocation.setText(startName);
                tvEndLocation.setText(endName);
                tvCargoInfo.setText(cargo.getWeight() + "吨/" + cargo.getVolume() + "方" + "/" + cargo.getVehicleLengthName() + "/" + cargo.getVehicleTypeName() + "/" + cargo.getPackagingTypeName());
                tvCargoName.setText(cargo.getCargoName());
                CargoDetailExtend cargoDetailExtend = (CargoDetailExtend) cargo.getExtend();
                // A load time part of 1 is labelled morning; any other value is labelled
                // afternoon.
                tvLoadPartDate.setText(cargoDetailExtend.getLoadTimeFmt() + (cargo.getLoadTimePart() == 1 ? " 上午" : " 下午"));
                tvPaymentWay.setText(cargoDetailExtend.getPaymentMethod());
                tvCreateTime.setText(cargoDetailExtend.getOnlineTimeFmt());
                tvRemarkInfo.setText(cargo.getNote());

                CargoOwnerResponse cargoOwnerResponse = responseBody.getCargoOwnerCountTotal();
                tvCustomerName.setText(cargoOwnerResponse.getOrganizationName());
                String mobile = cargoOwnerResponse.getPhone();
                // Unverified users only see a masked phone number
                tvCustomerPhone.setText(currentUser.isAuth() || mobile.length() < 11 ? mobile : mobile.substring(0, 3) + "****" + mobile.substring(7, 11));
                tvPaymentTime.setText(cargoOwnerResponse.getAveragePayTimeStr());
                tvTotalDealNumber.setText(cargoOwnerResponse.getDealCount() + "笔");
                tvTotalSendNumber.setText(cargoOwnerResponse.getReleaseCount() + "笔");
                tvDealProbability.setText(cargoOwnerResponse.getDealRateStr());
            }

            @Override
            public void onError(Throwable e) {
                // The error is shown as a toast and the screen stays open with whatever the layout
                // shows by default.
                requestDataProgressDialog.dismissImmediately();
                e.printStackTrace();
                ToastUtil.showCustumeToast(QuotationDetailActivity.this, ApiTaskExceptionUtil.extractExceptionMessage(e));
            }

            @Override
            public void onComplete() {

            }
        };
        // Registered in the injected disposables container along with any observers the presenter
        // adds through the same method.
        addDisposable(disposableObserver);
        // A final switch to the main thread, because onNext and onError touch views.
        observable.observeOn(AndroidSchedulers.mainThread()).subscribe(disposableObserver);

    }

    @OnClick({R.id.ivGoBack, R.id.tvCancelQuote, R.id.tvChangeQuote, R.id.clLocationLayout, R.id.ivRightIcon})
    void onClick(View view) {
        switch (view.getId()) {
            // The right icon is bound but triggers no action.
            case R.id.ivRightIcon:
                break;
            case R.id.ivGoBack:
                finish();
                break;
            // Asks for confirmation first; the cancel request is sent and the progress dialog
            // shown only on the positive button.
            case R.id.tvCancelQuote:
                new DoubleOptionDialog.Builder(QuotationDetailActivity.this)
                        .setTitle("提示")
                        .setMessage("确定取消报价")
                        .setPositiveButton((dialog, which) -> {
                            iQuotationListPresenter.cancelQuotation(quotationCargo.getQuotation().getQuotationId(), quotationCargo.getIsBigCargo(), indexPosition);
                            progressDialog.setMessage("取消中...").show();
                        })
                        .create()
                        .show();
                break;
            case R.id.tvChangeQuote:
                changeDialog = new InputTextDialog.Builder(QuotationDetailActivity.this)
                        .setTitle("修改报价")
                        .setTextWacher(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                // The confirm button is enabled only when the text is non-empty
                                // and parses as a float. For example, "." disables it, while
                                // "12.5" enables it.
                                boolean isVaslid = true;
                                try {
                                    Float number = Float.valueOf(s.toString());
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                    isVaslid = false;
                                }

                                changeDialog.getTvPositiveBtn().setEnabled(s.length() > 0 && isVaslid);
                            }
                        })
                        .setPositiveButton((dialog, which) -> {
                            // The raw input string is sent together with the whole cargo; the
                            // outcome arrives in changeSuccess.
                            progressDialog.setMessage("修改中...").show();
                            iQuotationListPresenter.changeQuotation(changeDialog.getInputString(), quotationCargo, indexPosition);
                        })
                        .setOnShowListener(dialog -> {
                            // Each time the dialog shows, the current quoted price is prefilled,
                            // the cursor is placed at its end, and the decimal number keyboard is
                            // requested.
                            EditText editText = this.changeDialog.getEtInputText();
                            editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                            String text = quotationCargo.getQuotation().getPrice();
                            editText.setText(text);
                            editText.setSelection(text.length());
                            editText.requestFocus();
                        })
                        .create();

                changeDialog.show();
                break;
            case R.id.clLocationLayout:
                // Ignores taps until the detail has loaded, because the map needs the cargo's from
                // and to locations.
                if (quotationDetailResponse == null) {
                    break;
                }
                Intent intent = new Intent(this, ShowAMapActivity.class);
                DrawMarkModel drawMarkModel = new DrawMarkModel();
                drawMarkModel.setStartLocation(new SelectLocation(quotationDetailResponse.getCargo().getFrom()));
                drawMarkModel.setTargetLocation(new SelectLocation(quotationDetailResponse.getCargo().getTo()));
                // Start and target locations are built from the loaded cargo and passed in one
                // DrawMarkModel under a literal extra key.
                intent.putExtra("ShowAMapActivity.ARGS_LOCATIONS", drawMarkModel);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void addDisposable(DisposableObserver disposableObserver) {
        disposables.add(disposableObserver);
    }

    /**
     * On success, the caller receives indexPosition from the launching intent, not the position
     * argument. On failure, the dialog shows the failure text instead of closing the screen.
     */
    @Override
    public void cancelBidSuccess(boolean success, int position) {
        if (success) {
            progressDialog.dismissImmediately();
            Intent intent = new Intent();
            intent.putExtra(ARGS_NAME_QUOTATION_POSITION, indexPosition);
            setResult(RESULT_CODE_CANCEL_QUOTE, intent);
            finish();
        } else {
            progressDialog.dismiss("取消报价失败", 1);
        }
    }

    /**
     * Like cancelBidSuccess, except that the result also carries the new price string for the
     * caller to apply at the returned position.
     */
    @Override
    public void changeSuccess(boolean success, String newPrice, int position) {
        if (success) {
            progressDialog.dismissImmediately();
            Intent intent = new Intent();
            intent.putExtra(ARGS_NAME_QUOTATION_POSITION, indexPosition);
            intent.putExtra(ARGS_NAME_QUOTATION_PRICE, newPrice);
            setResult(RESULT_CODE_CHANGE_QUOTE, intent);
            finish();
        } else {
            progressDialog.dismiss("修改报价失败", 1);
        }
    }

    /**
     * Failed or empty geocode results are ignored, so the distance stays unset if either end
     * cannot be resolved. Only the first matching address is used.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        if (i != AMapException.CODE_AMAP_SUCCESS || geocodeResult == null) {
            return;
        }
        List<GeocodeAddress> addressList = geocodeResult.getGeocodeAddressList();
        if (addressList == null || addressList.isEmpty()) {
            return;
        }
        LatLonPoint latLonPoint = addressList.get(0).getLatLonPoint();


        String geocodeQueryName = geocodeResult.getGeocodeQuery().getLocationName();
        // Any result whose query name differs from the start's full name is taken as the end
        // point.
        if (geocodeQueryName.equals(start.getFullName())) {
            startPoint = latLonPoint;
        } else {
            endPoint = latLonPoint;
        }

        if (startPoint != null && endPoint != null) {
            LatLng start = new LatLng(startPoint.getLatitude(), startPoint.getLongitude());
            LatLng end = new LatLng(endPoint.getLatitude(), endPoint.getLongitude());
            // The line distance is in metres, and dividing by 1000 gives kilometres. %.0f then
            // rounds, so 152340 m becomes 152.34 and is shown as "152公里".
            double distance = AMapUtils.calculateLineDistance(start, end) / 1000;
            tvDistance.setText(String.format("%.0f公里", distance));
        }

    }

    /**
     * Required by the list view interface; this screen has no paging or pull-to-refresh to finish.
     */
    @Override
    public void loadMoreComplete(boolean state) {

    }

    @Override
    public void refreshComplete(boolean state) {

    }

    /**
     * Required by the geocode listener; only forward geocoding queries are issued here.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }
}
