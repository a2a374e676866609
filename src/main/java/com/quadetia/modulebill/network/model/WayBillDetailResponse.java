/*
 * Body of getDriverShippingDetail. It gathers what the detail request returns for one waybill:
 * owner, driver, vehicle and quotation; the waybill record; the prepayment total and per-item
 * prepayments; the fee adjustment; addresses, cargo and loading time; and the payment orders.
 * Payments come in two shapes, a single swaybillPayOrder and a list waybillPayOrderLists. Each
 * PaymentInfo or PaymentResponse becomes a display row through one of MultiplePayMentModel's
 * constructors. Prices and the adjustment amount are strings while the prepayment total is a
 * float, so sums need parsing. The class implements Serializable, so Java serialization succeeds
 * only if every non-null nested object is serializable too.
 */
package com.quadetia.modulebill.network.model;

import com.hl.base.model.UserInfoBean;
import com.quadetia.modulecommon.network.model.Cargo;
import com.quadetia.modulecommon.network.model.CargoOwnerResponse;
import com.quadetia.modulecommon.network.model.QuotationResponse;

import java.io.Serializable;
import java.util.List;

public class WayBillDetailResponse implements Serializable{

    private CargoOwnerResponse cargoOwner;
    private WayBillDriver driverUser;
    private WayBillVehicle vehicle;
    private QuotationResponse quotation;

    private WayBillResponse waybill;
    /**
     * Holds only the total prepayment; the per-item breakdown is prepaymentDetails.
     */
    private WaybillPrepayment waybillPrepayment;//预付款信息

    private UserInfoBean quoteUser;

    /**
     * Each entry becomes one MultiplePayMentModel row through the PaymentResponse constructor. The
     * row is labelled by typeId and shows the remark as the card number for oil cards and ETC
     * cards.
     */
    private List<PaymentResponse> prepaymentDetails;//预付款明细列表

    /**
     * Two separate price strings; nothing here derives one from the other, so each is shown as the
     * server sends it.
     */
    private String theDealPrice;//交易总造价

    private String totalPrice;//交易总价



    private String fromAddress;//起始地
    private String toAddress;//到达地
    private Cargo cargo;//货物类

    private String stateName;//状态展示名字

    private PaymentAdjustResponse waybillAdjustment;//费用调整

    private String adjustmentAmount;//调整金额

    /**
     * Date and time-of-day part arrive as separate strings; nothing here combines or parses them.
     */
    private String loadingTime;//取货日期

    private String loadTimePart;//取货时间段


    /**
     * Defaults to false when never set. The accessors are getIsShowPrice and setIsShowPrice rather
     * than isShowPrice.
     */
    private boolean isShowPrice;//是否显示运费
    /**
     * Nothing here ties the single record to the list; either may be null, so readers check both.
     */
    private PaymentInfo swaybillPayOrder;//单次支付记录
    private List<PaymentInfo> waybillPayOrderLists;//多次支付记录


    private UserInfoBean payeeUser;//运单付款人

    public Cargo getCargo() {
        return cargo;
    }

    public void setCargo(Cargo cargo) {
        this.cargo = cargo;
    }

    public List<PaymentResponse> getPrepaymentDetails() {
        return prepaymentDetails;
    }

    public void setPrepaymentDetails(List<PaymentResponse> prepaymentDetails) {
        this.prepaymentDetails = prepaymentDetails;
    }

    public String getAdjustmentAmount() {
        return adjustmentAmount;
    }

    public void setAdjustmentAmount(String adjustmentAmount) {
        this.adjustmentAmount = adjustmentAmount;
    }

    public String getTheDealPrice() {
        return theDealPrice;
    }

    public void setTheDealPrice(String theDealPrice) {
        this.theDealPrice = theDealPrice;
    }

    public WayBillResponse getWaybill() {
        return waybill;
    }

    public void setWaybill(WayBillResponse waybill) {
        this.waybill = waybill;
    }

    public PaymentAdjustResponse getWaybillAdjustment() {
        return waybillAdjustment;
    }

    public void setWaybillAdjustment(PaymentAdjustResponse waybillAdjustment) {
        this.waybillAdjustment = waybillAdjustment;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public WaybillPrepayment getWaybillPrepayment() {
        return waybillPrepayment;
    }

    public void setWaybillPrepayment(WaybillPrepayment waybillPrepayment) {
        this.waybillPrepayment = waybillPrepayment;
    }

    public String getLoadingTime() {
        return loadingTime;
    }

    public void setLoadingTime(String loadingTime) {
        this.loadingTime = loadingTime;
    }

    public String getLoadTimePart() {
        return loadTimePart;
    }

    public void setLoadTimePart(String loadTimePart) {
        this.loadTimePart = loadTimePart;
    }

    public CargoOwnerResponse getCargoOwner() {
        return cargoOwner;
    }

    public void setCargoOwner(CargoOwnerResponse cargoOwner) {
        this.cargoOwner = cargoOwner;
    }

    public WayBillDriver getDriverUser() {
        return driverUser;
    }

    public void setDriverUser(WayBillDriver driverUser) {
        this.driverUser = driverUser;
    }

    public WayBillVehicle getVehicle() {
        return vehicle;
    }

    public void setVehicle(WayBillVehicle vehicle) {
        this.vehicle = vehicle;
    }

    public QuotationResponse getQuotation() {
        return quotation;
    }

    public void setQuotation(QuotationResponse quotation) {
        this.quotation = quotation;
    }

    public String getFromAddress() {
        return fromAddress;
    }

    public void setFromAddress(String fromAddress) {
        this.fromAddress = fromAddress;
    }

    public String getToAddress() {
        return toAddress;
    }

    public void setToAddress(String toAddress) {
        this.toAddress = toAddress;
    }

    public boolean getIsShowPrice() {
        return isShowPrice;
    }

    public void setIsShowPrice(boolean showPrice) {
        isShowPrice = showPrice;
    }

    public PaymentInfo getSwaybillPayOrder() {
        return swaybillPayOrder;
    }

    public void setSwaybillPayOrder(PaymentInfo swaybillPayOrder) {
        this.swaybillPayOrder = swaybillPayOrder;
    }

    public List<PaymentInfo> getWaybillPayOrderLists() {
        return waybillPayOrderLists;
    }

    public void setWaybillPayOrderLists(List<PaymentInfo> waybillPayOrderLists) {
        this.waybillPayOrderLists = waybillPayOrderLists;
    }

    public UserInfoBean getPayeeUser() {
        return payeeUser;
    }

    public void setPayeeUser(UserInfoBean payeeUser) {
        this.payeeUser = payeeUser;
    }

    public UserInfoBean getQuoteUser() {
        return quoteUser;
    }

    public void setQuoteUser(UserInfoBean quoteUser) {
        this.quoteUser = quoteUser;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }
}
