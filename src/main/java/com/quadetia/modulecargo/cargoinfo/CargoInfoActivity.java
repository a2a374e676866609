/*
 * Shows the details of one cargo listing, identified by the id and big-cargo flag in the launching
 * intent. onCreate fetches the detail on an io thread and, back on the main thread, fills the
 * route, prices, cargo fields and owner statistics. It also fires two geocode lookups, and their
 * callbacks fill in the straight-line distance once both ends are known. The contact, follow,
 * quote and route-map clicks act only after that response is stored in cargoInfoResponse. Contact,
 * follow and quote first record an analytics event through MobclickAgentAspect; the phone call
 * also passes through PermissionRequestAspect and CallPhoneClosure, and unverified users get a
 * dialog that leads to authentication.
 */
package com.quadetia.modulecargo.cargoinfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.hl.base.config.BaseApplication;
import com.hl.base.config.CurrentUser;
import com.hl.base.network.ApiRequestManager;
import com.hl.base.network.ResultMapConsumer;
import com.hl.base.network.utils.ApiTaskExceptionUtil;
import com.hl.base.permission.PermissionRequestAspect;
import com.hl.base.permission.annotations.WithPermissionCheck;
import com.hl.base.third.rxjava.DaggerDisposablesComponent;
import com.hl.base.third.umeng.annotations.MobMapItem;
import com.hl.base.third.umeng.annotations.OnMobClick;
import com.hl.base.third.umeng.aspectj.MobclickAgentAspect;
import com.hl.base.uitls.PixAndDpCast;
import com.hl.base.uitls.ToastUtil;
import com.hl.base.widget.WidgetUtils;
import com.quadetia.moduleamap.model.DrawMarkModel;
import com.quadetia.moduleamap.view.ShowAMapActivity;
import com.quadetia.modulecargo.R;
import com.quadetia.modulecargo.R2;
import com.quadetia.modulecargo.network.CargoServiceConfig;
import com.quadetia.modulecargo.network.model.CargoDetailRequest;
import com.quadetia.modulecommon.config.PermissionActivity;
import com.quadetia.modulecommon.network.model.Cargo;
import com.quadetia.modulecommon.network.model.CargoDetailExtend;
import com.quadetia.modulecommon.network.model.CargoInfoResponse;
import com.quadetia.modulecommon.network.model.CargoOwnerResponse;
import com.quadetia.modulecommon.utils.LocationUtils;
import com.quadetia.modulecommon.widget.citypicker.bean.SelectLocation;
import com.quadetia.modulecommon.widget.dialog.DoubleOptionDialog;
import com.quadetia.modulecommon.widget.dialog.ProgressDialog;
import com.quadetia.modulecommon.widget.dialog.SingleOptionDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.lang.annotation.Annotation;

import org.apmem.tools.layouts.FlowLayout;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * The activity can be opened through ARouter by this path, and as the geocode listener it receives
 * both forward-geocode results itself.
 */
@Route(path = "/moduleCargo/cargoinfo/CargoInfoActivity")
public class CargoInfoActivity extends PermissionActivity implements GeocodeSearch.OnGeocodeSearchListener {

    @BindView(R2.id.tvActionBarTitle)
    TextView tvActionBarTitle;
    @BindView(R2.id.tvStartLocation)
    TextView tvStartLocation;
    @BindView(R2.id.tvEndLocation)
    TextView tvEndLocation;
    @BindView(R2.id.tvDistance)
    TextView tvDistance;
    @BindView(R2.id.tvCargoInfo)
    TextView tvCargoInfo;
    @BindView(R2.id.tvCargoName)
    TextView tvCargoName;
    @BindView(R2.id.tvUndealCount)
    TextView tvUndealCount;
    @BindView(R2.id.tvUnitPrice)
    TextView tvUnitPrice;
    @BindView(R2.id.tvTotalPrice)
    TextView tvTotalPrice;
    @BindView(R2.id.tvLoadPartDate)
    TextView tvLoadPartDate;
    @BindView(R2.id.tvPaymentWay)
    TextView tvPaymentWay;
    @BindView(R2.id.tvCreateTime)
    TextView tvCreateTime;
    @BindView(R2.id.tvRemarkInfo)
    TextView tvRemarkInfo;
    @BindView(R2.id.tvCustomerName)
    TextView tvCustomerName;
    @BindView(R2.id.tvCustomerPhone)
    TextView tvCustomerPhone;
    @BindView(R2.id.tvPaymentTime)
    TextView tvPaymentTime;
    @BindView(R2.id.tvTotalDealNumber)
    TextView tvTotalDealNumber;
    @BindView(R2.id.tvTotalSendNumber)
    TextView tvTotalSendNumber;
    @BindView(R2.id.tvDealProbability)
    TextView tvDealProbability;
    @BindView(R2.id.tvFollowOwner)
    TextView tvFollowOwner;
    @BindView(R2.id.tvApplyDeal)
    TextView tvApplyDeal;

    @BindView(R2.id.ivRightIcon)
    ImageView ivRightIcon;
    @BindView(R2.id.ivFollowOwner)
    ImageView ivFollowOwner;
    @BindView(R2.id.ivArrow)
    ImageView ivArrow;

    // 货源id
    public static final String ARGS_NAME_CARGO_ID = "CargoInfoActivity.ARGS_NAME_CARGO_ID";
    // 是否是大货
    public static final String ARGS_NAME_IS_BIG_CARGO = "CargoInfoActivity.ARGS_NAME_IS_BIG_CARGO";
    // 调用报价接口的请求码
    public static final int REQUEST_CODE_QUTATION = 1;

    // AspectJ 织入所用的注解缓存与连接点
    private static Annotation callPhoneAnnotation;
    /**
     * These annotations are filled by reflection the first time each tracked method runs and are
     * reused on later calls.
     */
    private static Annotation contactOwnerAnnotation;
    private static Annotation addOwnerAttentionAnnotation;
    private static Annotation requestCargoQuotationAnnotation;
    /**
     * These static join-point descriptors are built once in initJoinPoints when the class loads;
     * each call then pairs one with its runtime this, target and arguments through Factory.makeJP.
     */
    private static JoinPoint.StaticPart callPhoneStaticPart;
    private static JoinPoint.StaticPart contactOwnerStaticPart;
    private static JoinPoint.StaticPart addOwnerAttentionStaticPart;
    private static JoinPoint.StaticPart requestCargoQuotationStaticPart;

    /**
     * Created lazily by alertValidateIncomplete and then reused; only its message changes between
     * calls.
     */
    private DoubleOptionDialog validateDialog;  // 询问认证失败，是否去认证
    /**
     * Created lazily the first time a verified user is refused quotation, then reused.
     */
    private SingleOptionDialog noAuthorityDialog;

    // 当前用户
    private CurrentUser currentUser;
    // 入参
    private CargoDetailRequest cargoDetailRequest;
    // 返回值
    private CargoInfoResponse cargoInfoResponse;

    /**
     * Set from the cargo's origin and destination in onNext before the geocode queries go out, so
     * onGeocodeSearched can tell which query a result answers by comparing full names.
     */
    private SelectLocation start, end;
    /**
     * Each point stays null until its own geocode result arrives, and the distance is written only
     * when both are non-null, so whichever answer comes second triggers it.
     */
    private LatLonPoint startPoint;
    private LatLonPoint endPoint;

    /**
     * Created in onCreate with the activity as listener; queries are issued only from the detail
     * response handler.
     */
    private GeocodeSearch geocodeSearch;
    private ProgressDialog progressDialog;

    static {
        // Runs once at class load, so the static join-point parts exist before any tracked method
        // is invoked.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("CargoInfoActivity.java", CargoInfoActivity.class);
        // callPhone is described as a call join point with one String parameter, while the other
        // three are execution join points of no-argument void methods; the trailing numbers are
        // passed through as given.
        callPhoneStaticPart = factory.makeSJP("method-call",
                factory.makeMethodSig("4", "callPhone", "com.quadetia.modulecargo.cargoinfo.CargoInfoActivity",
                "java.lang.String", "phoneNumber", "", "void"), 315);
        contactOwnerStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "contactOwner", "com.quadetia.modulecargo.cargoinfo.CargoInfoActivity", "",
                "", "", "void"), 314);
        addOwnerAttentionStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "addOwnerAttention", "com.quadetia.modulecargo.cargoinfo.CargoInfoActivity",
                "", "", "", "void"), 323);
        requestCargoQuotationStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "requestCargoQuotation",
                "com.quadetia.modulecargo.cargoinfo.CargoInfoActivity", "", "", "", "void"), 355);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout and ButterKnife binding must come before any view field is touched, and the
        // injection runs before disposables is used further down.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cargo_info);
        ButterKnife.bind(this);
        DaggerDisposablesComponent.create().inject(this);
        // The user is read only here, so every later verification check on this screen uses this
        // snapshot.
        currentUser = BaseApplication.getInstance().getCurrentUser();
        cargoDetailRequest = new CargoDetailRequest();
        // A missing id gives null, and a missing flag defaults to false, which means a regular
        // cargo.
        cargoDetailRequest.setCargoId(getIntent().getStringExtra(ARGS_NAME_CARGO_ID));
        cargoDetailRequest.setIsBigCargo(getIntent().getBooleanExtra(ARGS_NAME_IS_BIG_CARGO, false));
        tvActionBarTitle.setText("货源详情");
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        // Built before the request so that doOnSubscribe can show it; onNext and onError both
        // dismiss it.
        progressDialog = new ProgressDialog.Builder(this).create();
        // The request runs on io, and the dialog shows at subscribe time, which happens here on
        // the main thread. ResultMapConsumer maps the raw result on io, and the observeOn at
        // subscription moves delivery back to main so the observer may touch views.
        Observable<CargoInfoResponse> disposableObservable = ApiRequestManager.getInstance()
                .createService(CargoServiceConfig.CargoDetailService.class)
                .getCargoDetail(cargoDetailRequest.getCargoId(), cargoDetailRequest.isIsBigCargo())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> progressDialog.show())
                .observeOn(Schedulers.io())
                .map(new ResultMapConsumer<>(new CargoInfoResponse()));

        DisposableObserver<CargoInfoResponse> disposableObserver = new DisposableObserver<CargoInfoResponse>() {
            @Override
            public void onNext(CargoInfoResponse cargoInfoResponse) {
                // Storing the response enables the click handlers, which ignore their actions
                // while this is still null.
                CargoInfoActivity.this.cargoInfoResponse = cargoInfoResponse;
                Cargo cargo = cargoInfoResponse.getCargo();
                // The remaining-quantity line appears only for big cargo with something left,
                // formatted with no decimals and with the unit name appended.
                if (cargoDetailRequest.isIsBigCargo() && cargo.getNoDealCount() > 0) {
                    tvUndealCount.setVisibility(View.VISIBLE);
                    tvUndealCount.setText(String.format("未成交量：%.0f" + cargo.getUnitName(), cargo.getNoDealCount()));
                } else {
                    tvUndealCount.setVisibility(View.GONE);
                }
                start = new SelectLocation(cargo.getFrom());
                end = new SelectLocation(cargo.getTo());
                // 获取经纬度
                GeocodeQuery startQuery = new GeocodeQuery(start.getFullName(), start.getCode());
                GeocodeQuery endQuery = new GeocodeQuery(end.getFullName(), end.getCode());
                geocodeSearch.getFromLocationNameAsyn(startQuery);
                geocodeSearch.getFromLocationNameAsyn(endQuery);

                // 一口价单价
                String explain = cargo.getAllowBuyNow() ? "一口价单价:　" : "参考价单价:　";
                String name = cargo.getAllowBuyNow() ? cargo.getBuyNow() + "元/" + cargo.getUnitName()
                        : cargo.getWorkoutPrice() + "元/" + cargo.getUnitName();
                // Html.fromHtml renders the label in grey and the value in near-black within one
                // text view.
                tvUnitPrice.setText(Html.fromHtml("<font color='"
                        + "#888888" + "'>"
                        + explain
                        + "</font>"
                        + "<font color='"
                        + "#101010" + "'>"
                        + name + "</font>"));

                // The extend object is cast to CargoDetailExtend; its quantity and formatted times
                // feed the total price, load date, payment and creation fields below.
                CargoDetailExtend cargoDetailExtend = (CargoDetailExtend) cargo.getExtend();
                // Big cargo hides the total; otherwise the total is the unit price times the
                // quantity, so a buy-now price of 50 with quantity 20 shows 1000 followed by 元.
                if (cargoDetailRequest.isIsBigCargo()) {
                    tvTotalPrice.setVisibility(View.GONE);
                } else {
                    tvTotalPrice.setVisibility(View.VISIBLE);
                    // 一口价总价
                    explain = cargo.getAllowBuyNow() ? "一口价总价:　" : "参考价总价:　";
                    String totalPrice = "元";
                    if (cargo.getAllowBuyNow()) {
                        totalPrice = (cargo.getBuyNow() * cargoDetailExtend.getNumber()) + totalPrice;
                    } else {
                        totalPrice = (cargo.getWorkoutPrice() * cargoDetailExtend.getNumber()) + totalPrice;
                    }
                    tvTotalPrice.setText(Html.fromHtml("<font color='"
                            + "#888888" + "'>"
                            + explain
                            + "</font>"
                            + "<font color='"
                            + "#101010" + "'>"
                            + totalPrice + "</font>"));
                }
                /// 处理起始位置
                TextPaint tvStartLocationPaint = tvStartLocation.getPaint();
                String startLocationName = LocationUtils.getLocationName(cargo.getFrom());
                String endLocationName = LocationUtils.getLocationName(cargo.getTo());
                // 屏幕宽度减去两个阴影边缘的pandding值
                int widthPixels = WidgetUtils.getWindowPoint().x - PixAndDpCast.dip2px(CargoInfoActivity.this, 95);

                FlowLayout.LayoutParams ivArrowLayoutParams = (FlowLayout.LayoutParams) ivArrow.getLayoutParams();
                FlowLayout.LayoutParams tvEndLocationLayoutParams = (FlowLayout.LayoutParams) tvEndLocation.getLayoutParams();
                // Both names are measured with the start label's paint. If together they exceed
                // that width, the arrow and the end label each start a new FlowLayout line and the
                // arrow turns 90 degrees; otherwise all stay on one line with the arrow unrotated.
                if (tvStartLocationPaint.measureText(startLocationName) + tvStartLocationPaint
                        .measureText(endLocationName) > widthPixels) {
                    ivArrowLayoutParams.setNewLine(true);
                    tvEndLocationLayoutParams.setNewLine(true);
                    ivArrow.setRotation(90);
                } else {
                    ivArrowLayoutParams.setNewLine(false);
                    tvEndLocationLayoutParams.setNewLine(false);
                    ivArrow.setRotation(0);
                }

                tvStartLocation.setText(startLocationName);
                tvEndLocation.setText(endLocationName);
                // 货源信息
                tvCargoInfo.setText(cargo.getWeight() + "吨/" + cargo.getVolume()
                        + "方/" + cargo.getVehicleLengthName() + "/"
                        + cargo.getVehicleTypeName() + "/" + cargo.getPackagingTypeName());

                tvCargoName.setText(cargo.getCargoName());

                // A load time part of 1 shows as morning, and every other value shows as
                // afternoon.
                tvLoadPartDate.setText(cargoDetailExtend.getLoadTimeFmt()
                        + (cargo.getLoadTimePart() == 1 ? " 上午" : " 下午"));

                tvPaymentWay.setText(cargoDetailExtend.getPaymentMethod());

                tvCreateTime.setText(cargoDetailExtend.getOnlineTimeFmt());

                tvRemarkInfo.setText(cargo.getNote());

                CargoOwnerResponse cargoOwnerCountTotal = cargoInfoResponse.getCargoOwnerCountTotal();

                tvCustomerName.setText(cargoOwnerCountTotal.getOrganizationName());

                // Verified users see the full number. Others see characters 4 to 7 masked when it
                // has at least 11 characters, so 13812345678 becomes 138****5678; a shorter number
                // shows as is, and an empty or null one leaves the view untouched.
                String phone = cargoOwnerCountTotal.getPhone();
                if (currentUser.isAuth()) {
                    tvCustomerPhone.setText(phone);
                } else {
                    if (!TextUtils.isEmpty(phone)) {
                        if (phone.length() >= 11) {
                            tvCustomerPhone.setText(phone.substring(0, 3) + "****" + phone.substring(7, 11));
                        } else {
                            tvCustomerPhone.setText(phone);
                        }
                    }
                }

                tvPaymentTime.setText(cargoOwnerCountTotal.getAveragePayTimeStr());

                tvTotalDealNumber.setText(cargoOwnerCountTotal.getDealCount() + "笔");

                tvTotalSendNumber.setText(cargoOwnerCountTotal.getReleaseCount() + "笔");

                tvDealProbability.setText(cargoOwnerCountTotal.getDealRateStr());

                // The follow state drives both the icon's selected state and its label.
                ivFollowOwner.setSelected(cargoInfoResponse.getIsAttention());

                tvFollowOwner.setText(cargoInfoResponse.getIsAttention() ? "已关注货主" : "关注货主");

                // Buy-now cargo offers to apply for the deal and other cargo offers a quote; both
                // buttons go through requestCargoQuotation.
                tvApplyDeal.setText(cargo.getAllowBuyNow() ? "申请成交" : "我要报价");
                progressDialog.dismissImmediately();
            }

            @Override
            public void onError(Throwable e) {
                // A failure closes the dialog, logs the stack trace and shows the extracted
                // message; cargoInfoResponse stays null, so the action clicks stay inert.
                progressDialog.dismissImmediately();
                e.printStackTrace();
                ToastUtil.showCustumeToast(CargoInfoActivity.this, ApiTaskExceptionUtil
                        .extractExceptionMessage(e));
            }

            @Override
            public void onComplete() {

            }
        };
        // Registered with the shared disposables before subscribing, so it is held alongside the
        // screen's other requests.
        disposables.add(disposableObserver);
        // This observeOn puts onNext and onError on the main thread after the io-thread map.
        disposableObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(disposableObserver);
    }

    /**
     * Each clicked id maps to one branch; the right icon has no action, and every action except
     * going back is skipped until the detail response is stored.
     */
    @OnClick({R2.id.ivGoBack, R2.id.ivRightIcon, R2.id.llContactOwner, R2.id.llFollowOwner, R2.id.tvApplyDeal, R2.id.clLocationLayout})
    void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivGoBack) {
            finish();
        } else if (id == R.id.ivRightIcon) {

        } else if (id == R.id.llContactOwner) {
            if (cargoInfoResponse != null) {
                contactOwner();
            }
        } else if (id == R.id.llFollowOwner) {
            if (cargoInfoResponse != null) {
                // 未关注货主
                if (!cargoInfoResponse.getIsAttention()) {
                    addOwnerAttention();
                }
            }
        } else if (id == R.id.tvApplyDeal) {
            if (cargoInfoResponse != null) {
                requestCargoQuotation();
            }
        } else if (id == R.id.clLocationLayout) {
            if (cargoInfoResponse != null) {
                // The map screen receives both endpoints, wrapped in a DrawMarkModel under its
                // argument key.
                Intent intent = new Intent(this, ShowAMapActivity.class);
                DrawMarkModel drawMarkModel = new DrawMarkModel();
                drawMarkModel.setStartLocation(new SelectLocation(cargoInfoResponse.getCargo().getFrom()));
                drawMarkModel.setTargetLocation(new SelectLocation(cargoInfoResponse.getCargo().getTo()));
                intent.putExtra("ShowAMapActivity.ARGS_LOCATIONS", drawMarkModel);
                startActivity(intent);
            }
        }
    }

    // 联系货主
    @MobMapItem(event = "dialog_owner_phone", key = "type", value = "cargoDetail")
    private void contactOwner() {
        // The analytics event is recorded before the verification check, so it is logged even for
        // users who then see the verification dialog.
        try {
            JoinPoint joinPoint = Factory.makeJP(contactOwnerStaticPart, this, this);
            MobclickAgentAspect mobclickAgentAspect = MobclickAgentAspect.aspectOf();
            Annotation mobMapItem = contactOwnerAnnotation;
            if (mobMapItem == null) {
                // The MobMapItem annotation is looked up reflectively on first use and cached in
                // the static field.
                mobMapItem = CargoInfoActivity.class.getDeclaredMethod("contactOwner").getAnnotation(MobMapItem.class);
                contactOwnerAnnotation = mobMapItem;
            }
            mobclickAgentAspect.mobItemEvent(joinPoint, (MobMapItem) mobMapItem);
            if (currentUser.isAuth()) {
                // 拨打电话，打电话需要动态权限
                String phone = cargoInfoResponse.getCargoOwnerCountTotal().getPhone();
                // For verified users the call is wrapped instead of made directly. The state array
                // holds this activity, the target, the phone number and the call join point, in
                // the order CallPhoneClosure.run unpacks them.
                JoinPoint callJoinPoint = Factory.makeJP(callPhoneStaticPart, this, this, phone);
                PermissionRequestAspect permissionRequestAspect = PermissionRequestAspect.aspectOf();
                Object[] closureState = {this, this, phone, callJoinPoint};
                ProceedingJoinPoint proceedingJoinPoint = new CallPhoneClosure(closureState)
                        .linkClosureAndJoinPoint(4112);
                Annotation permissionCheck = callPhoneAnnotation;
                if (permissionCheck == null) {
                    permissionCheck = PermissionActivity.class.getDeclaredMethod("callPhone", String.class)
                            .getAnnotation(WithPermissionCheck.class);
                    callPhoneAnnotation = permissionCheck;
                }
                // The permission aspect receives the closure-backed join point; proceeding on it
                // runs callPhoneAroundBody and so callPhone.
                permissionRequestAspect.checkPermissions(proceedingJoinPoint, (WithPermissionCheck) permissionCheck);
            } else {
                alertValidateIncomplete("认证后通过后，才能联系货主");
            }
        } catch (Throwable throwable) {
            // Any throwable, checked or not, including a reflection failure, propagates unchanged
            // through rethrow.
            throw rethrow(throwable);
        }
    }

    /**
     * CallPhoneClosure.run executes this body; only the target and the phone number are used.
     */
    static final void callPhoneAroundBody(CargoInfoActivity activity, CargoInfoActivity target, String phoneNumber,
            JoinPoint joinPoint) {
        target.callPhone(phoneNumber);
    }

    // 关注货主
    @MobMapItem(event = "follow_owner", key = "type", value = "cargoDetail")
    private void addOwnerAttention() {
        try {
            JoinPoint joinPoint = Factory.makeJP(addOwnerAttentionStaticPart, this, this);
            MobclickAgentAspect mobclickAgentAspect = MobclickAgentAspect.aspectOf();
            Annotation mobMapItem = addOwnerAttentionAnnotation;
            if (mobMapItem == null) {
                mobMapItem = CargoInfoActivity.class.getDeclaredMethod("addOwnerAttention")
                        .getAnnotation(MobMapItem.class);
                addOwnerAttentionAnnotation = mobMapItem;
            }
            mobclickAgentAspect.mobItemEvent(joinPoint, (MobMapItem) mobMapItem);
            // Follows the owner's organisation; the request and the mapping to a String result run
            // on io, and the result is delivered on the main thread.
            Observable<String> disposableObservable = ApiRequestManager.getInstance()
                    .createService(CargoServiceConfig.CargoDetailService.class)
                    .addOwnerAttention(cargoInfoResponse.getCargoOwnerCountTotal().getOrganizationId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .map(new ResultMapConsumer<>(""));
            DisposableObserver<String> disposableObserver = new DisposableObserver<String>() {
                @Override
                public void onNext(String result) {
                    // On success only the icon, the label and a toast change.
                    ivFollowOwner.setSelected(true);
                    tvFollowOwner.setText("已关注货主");
                    ToastUtil.showCustumeToast(CargoInfoActivity.this, "已关注货主");
                }

                @Override
                public void onError(Throwable e) {
                    // On error the follow views stay as they were, and the extracted message is
                    // shown.
                    e.printStackTrace();
                    ToastUtil.showCustumeToast(CargoInfoActivity.this, ApiTaskExceptionUtil
                            .extractExceptionMessage(e));
                }

                @Override
                public void onComplete() {
                }
            };
            disposables.add(disposableObserver);
            disposableObservable.observeOn(AndroidSchedulers.mainThread())
                    .subscribe(disposableObserver);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // 我要报价
    @OnMobClick("request_cargo_quotation")
    private void requestCargoQuotation() {
        try {
            JoinPoint joinPoint = Factory.makeJP(requestCargoQuotationStaticPart, this, this);
            MobclickAgentAspect mobclickAgentAspect = MobclickAgentAspect.aspectOf();
            Annotation onMobClick = requestCargoQuotationAnnotation;
            if (onMobClick == null) {
                onMobClick = CargoInfoActivity.class.getDeclaredMethod("requestCargoQuotation")
                        .getAnnotation(OnMobClick.class);
                requestCargoQuotationAnnotation = onMobClick;
            }
            // This method records its event through mobEvent with OnMobClick, and the event is
            // logged even when the checks below stop the action.
            mobclickAgentAspect.mobEvent(joinPoint, (OnMobClick) onMobClick);
            // With no response stored, a toast is shown and nothing opens.
            if (cargoInfoResponse == null) {
                ToastUtil.showCustumeToast(CargoInfoActivity.this, "未获取到有效货源信息");
                return;
            }
            if (currentUser.isAuth()) {
                // A show-content type of 0 shows the refusal dialog. Any other value opens the
                // quotation screen with the whole response and waits for a result under
                // REQUEST_CODE_QUTATION.
                if (cargoInfoResponse.getShowContentType() == 0) {
                    if (noAuthorityDialog == null) {
                        noAuthorityDialog = new SingleOptionDialog.Builder(this)
                                .setTitle("提示")
                                .setMessage("抱歉，货主设定了报价对象，您无法对当前货源报价。如有疑问请咨询客服，电话：400-0000-000")
                                .create();
                    }
                    noAuthorityDialog.show();
                } else {
                    ARouter.getInstance().build("/moduleQuotation/view/CargoQuotationActivity")
                            .withSerializable("CargoQuotationActivity.ARGS_NAME_CARGO_INFO", cargoInfoResponse)
                            .navigation(this, REQUEST_CODE_QUTATION);
                }
            } else {
                alertValidateIncomplete("认证通过后，才能报价");
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful quotation closes this screen and passes RESULT_OK back to the screen that
        // opened it; any other result keeps this screen open.
        if (requestCode == REQUEST_CODE_QUTATION && resultCode == RESULT_OK) {
            // 成功报价
            setResult(RESULT_OK);
            finish();
        }
    }

    // 提示认证失败弹窗
    private void alertValidateIncomplete(String message) {
        // The dialog is built once, with its positive button routing to the authentication screen;
        // later calls only swap the message.
        if (validateDialog == null) {
            validateDialog = new DoubleOptionDialog.Builder(this)
                    .setNegativeButton("取消")
                    .setPositiveButton("去认证", (dialog, x) -> ARouter.getInstance()
                            .build("/moduleUser/view/AuthenticateActivity")
                            .navigation())
                    .create();
        }
        validateDialog.setMessage(message);
        validateDialog.show();
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        // Empty or missing results are dropped, which leaves that endpoint unset and the distance
        // blank.
        if (geocodeResult == null || geocodeResult.getGeocodeAddressList() == null
                || geocodeResult.getGeocodeAddressList().isEmpty()) {
            return;
        }
        // 获取第一项就可以
        GeocodeAddress geocodeAddress = geocodeResult.getGeocodeAddressList().get(0);
        LatLonPoint latLonPoint = geocodeAddress.getLatLonPoint();
        // Results are told apart by the query's location name: a match with the start's full name
        // sets startPoint, and any other name sets endPoint.
        if (geocodeResult.getGeocodeQuery().getLocationName().equals(start.getFullName())) {
            startPoint = latLonPoint;
        } else {
            endPoint = latLonPoint;
        }
        if (startPoint != null && endPoint != null) {
            // calculateLineDistance returns metres, which are divided by 1000 and printed with no
            // decimals, so 123456 m shows as 123公里.
            float v = AMapUtils.calculateLineDistance(new LatLng(startPoint.getLatitude(),
                    startPoint.getLongitude()), new LatLng(endPoint.getLatitude(), endPoint.getLongitude())) / 1000f;
            tvDistance.setText(String.format("%.0f公里", v));
        }
    }

    /**
     * Only forward geocoding is requested on this screen, so this callback has nothing to handle.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    // 以非受检方式重新抛出织入代码中的异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to the inferred T lets checked throwables escape without being
        // declared. The RuntimeException return type never returns a value; it only lets callers
        // write throw rethrow(...).
        throw (T) thrown;
    }
}
