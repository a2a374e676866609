package com.quadetia.moduleQuotation.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hl.base.BaeActivity;
import com.hl.base.config.BaseApplication;
import com.hl.base.third.rxjava.DaggerDisposablesComponent;
import com.hl.base.uitls.ToastUtil;
import com.quadetia.moduleQuotation.R;
import com.quadetia.moduleQuotation.network.model.DriverResponse;
import com.quadetia.moduleQuotation.network.model.VehicleResponse;
import com.quadetia.moduleQuotation.presenter.CargoQuotationBiz;
import com.quadetia.moduleQuotation.presenter.ICargoQuotationPresenter;
import com.quadetia.modulecommon.network.model.Cargo;
import com.quadetia.modulecommon.network.model.CargoDetailExtend;
import com.quadetia.modulecommon.network.model.CargoInfoResponse;
import com.quadetia.modulecommon.network.model.QuotationAccountResponse;
import com.quadetia.modulecommon.view.ContractActivity;
import com.quadetia.modulecommon.widget.dialog.MultipleOptionDialog;
import com.quadetia.modulecommon.widget.dialog.ProgressDialog;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 货源报价：以个人或车队账户，选择车辆（自动匹配司机）、司机，填写承运量和单价/总价，同意协议后提交；
 * 一口价货源按一口价申请成交。报价成功返回 RESULT_OK。
 */
@Route(path = "/moduleQuotation/view/CargoQuotationActivity")
public class CargoQuotationActivity extends BaeActivity implements ICargoQuotationView {

    public static final String ARGS_NAME_CARGO_INFO = "CargoQuotationActivity.ARGS_NAME_CARGO_INFO";
    public static final String ARGS_NAME_RESULT_DATA = "CargoQuotationActivity.ARGS_NAME_RESULT_DATA";

    public static final int REQUEST_CODE_FLEET = 1;
    public static final int REQUEST_CODE_DRIVER = 2;
    public static final int REQUEST_CODE_VEHICLE = 3;

    TextView tvActionBarTitle;
    TextView tvQuotationType;
    ImageView ivQuotationType;
    TextView tvFleetName;
    ImageView ivFleetName;
    TextView tvAccount;
    TextView tvDriver;
    TextView tvPlateNumber;
    ConstraintLayout clContractNumber;
    ImageView ivContractNumber;
    TextView tvContractUnit;
    EditText etContractNumber;
    TextView tvQuotationUnit;
    EditText etQuotationPerUnit;
    EditText etQuotationTotal;
    TextView tvQuotationConfirm;
    ImageView ivIconSelectAgreement;

    private CargoInfoResponse cargoInfo;
    private Cargo<CargoDetailExtend> cargo;
    private ICargoQuotationPresenter iCargoQuotationPresenter;
    private ProgressDialog progressDialog;

    private List<QuotationAccountResponse> accountList;
    private QuotationAccountResponse account;
    private VehicleResponse vehicle;
    private DriverResponse driver;
    /**
     * 单价、总价互相计算时置位，避免两个输入框的监听互相触发
     */
    private boolean isComputingPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cargo_quotation);
        DaggerDisposablesComponent.create().inject(this);
        ButterKnife.bind(this);

        cargoInfo = (CargoInfoResponse) getIntent().getSerializableExtra(ARGS_NAME_CARGO_INFO);
        cargo = cargoInfo.getCargo();
        iCargoQuotationPresenter = new CargoQuotationBiz(cargoInfo, this);
        progressDialog = new ProgressDialog.Builder(this).create();

        tvActionBarTitle.setText(cargo.getAllowBuyNow() ? "申请成交" : "我要报价");
        tvAccount.setText(cargoInfo.getCurrentUserName());
        // 货主设定的报价对象：仅个人、仅车队，或两者皆可（可切换）
        boolean isFleetOnly = cargoInfo.getShowContentType() == CargoInfoResponse.SHOWCONTENT_TYPE_FLEET_ONLY;
        ivQuotationType.setVisibility(cargoInfo.getShowContentType() == CargoInfoResponse.SHOWCONTENT_TYPE_ALL ? View.VISIBLE : View.GONE);
        selectQuotationType(isFleetOnly);

        // 大件货源可填写承运量，其他货源按货源数量报价
        tvContractUnit.setText(cargo.getUnitName());
        tvQuotationUnit.setText("元/" + cargo.getUnitName());
        ivContractNumber.setVisibility(cargoInfo.getIsBigCargo() ? View.VISIBLE : View.GONE);
        etContractNumber.setEnabled(cargoInfo.getIsBigCargo());
        etContractNumber.setText(formatNumber(cargoInfo.getIsBigCargo() ? cargo.getNoDealCount() : cargo.getExtend().getNumber()));
        // 一口价货源按一口价成交，单价不可修改
        if (cargo.getAllowBuyNow()) {
            etQuotationPerUnit.setText(formatNumber(cargo.getBuyNow()));
            etQuotationPerUnit.setEnabled(false);
            etQuotationTotal.setEnabled(false);
        }
    }

    private void selectQuotationType(boolean isFleet) {
        tvQuotationType.setText(isFleet ? "车队报价" : "个人报价");
        accountList = isFleet ? cargoInfo.getOther_account() : cargoInfo.getMy_account();
        if (accountList == null) {
            accountList = new ArrayList<>();
        }
        account = accountList.isEmpty() ? null : accountList.get(0);
        tvFleetName.setText(account == null ? "" : account.getOrganization_name());
        ivFleetName.setVisibility(accountList.size() > 1 ? View.VISIBLE : View.GONE);
    }

    void afterContractNumberTextChanged(Editable s) {
        if (etQuotationPerUnit != null) {
            afterUnitPriceTextChanged(etQuotationPerUnit.getText());
        }
    }

    void afterUnitPriceTextChanged(Editable s) {
        if (isComputingPrice || etQuotationTotal == null) {
            return;
        }
        isComputingPrice = true;
        float unitPrice = parse(s.toString());
        float number = parse(etContractNumber.getText().toString());
        etQuotationTotal.setText(unitPrice > 0 && number > 0 ? formatNumber(unitPrice * number) : "");
        isComputingPrice = false;
    }

    void afterTotalPriceTextChanged(Editable s) {
        if (isComputingPrice) {
            return;
        }
        isComputingPrice = true;
        float totalPrice = parse(s.toString());
        float number = parse(etContractNumber.getText().toString());
        etQuotationPerUnit.setText(totalPrice > 0 && number > 0 ? String.format("%.2f", totalPrice / number) : "");
        isComputingPrice = false;
    }

    void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ivGoBack) {
            finish();
        } else if (id == R.id.llQuotationType) {
            if (cargoInfo.getShowContentType() == CargoInfoResponse.SHOWCONTENT_TYPE_ALL) {
                new MultipleOptionDialog.Builder(this)
                        .addButton("个人报价", (dialog, which) -> {
                            dialog.dismiss();
                            selectQuotationType(false);
                        })
                        .addButton("车队报价", (dialog, which) -> {
                            dialog.dismiss();
                            selectQuotationType(true);
                        })
                        .addCancelButton("取消", (dialog, which) -> dialog.dismiss())
                        .create()
                        .show();
            }
        } else if (id == R.id.llFleetName) {
            Intent intent = new Intent(this, FleetSelectActivity.class);
            intent.putExtra(FleetSelectActivity.ARGS_NAME_FLEET_LIST, (Serializable) accountList);
            startActivityForResult(intent, REQUEST_CODE_FLEET);
        } else if (id == R.id.llPlateNumber) {
            Intent intent = new Intent(this, VehicleSelectActivity.class);
            intent.putExtra(VehicleSelectActivity.ARGS_NAME_CARGO_ID, cargo.getCargoId());
            intent.putExtra(VehicleSelectActivity.ARGS_NAME_IS_BIG_CARGO, cargoInfo.getIsBigCargo());
            intent.putExtra(VehicleSelectActivity.ARGS_NAME_VEHICLE_TYPE, cargoInfo.getQuotationVehicleType());
            intent.putExtra(VehicleSelectActivity.ARGS_NAME_ORGANIZATION_ID, String.valueOf(BaseApplication.getInstance().getCurrentUser().getOrganizationId()));
            startActivityForResult(intent, REQUEST_CODE_VEHICLE);
        } else if (id == R.id.llDriver) {
            Intent intent = new Intent(this, DriverSelectActivity.class);
            intent.putExtra(DriverSelectActivity.ARGS_NAME_CARGO_ID, cargo.getCargoId());
            intent.putExtra(DriverSelectActivity.ARGS_NAME_IS_BIG_CARGO, cargoInfo.getIsBigCargo());
            intent.putExtra(DriverSelectActivity.ARGS_NAME_VEHICLE_TYPE, cargoInfo.getQuotationVehicleType());
            startActivityForResult(intent, REQUEST_CODE_DRIVER);
        } else if (id == R.id.iconSelectAgreement_iv) {
            ivIconSelectAgreement.setSelected(!ivIconSelectAgreement.isSelected());
        } else if (id == R.id.userAgreement_tv) {
            startActivity(new Intent(this, ContractActivity.class));
        } else if (id == R.id.tvQuotationConfirm) {
            commitQuotation();
        }
    }

    private void commitQuotation() {
        float unitPrice = parse(etQuotationPerUnit.getText().toString());
        float number = parse(etContractNumber.getText().toString());
        String error = null;
        if (account == null) {
            error = "请选择报价账户";
        } else if (vehicle == null) {
            error = "请选择车辆";
        } else if (driver == null) {
            error = "请选择司机";
        } else if (number <= 0) {
            error = "请输入承运量";
        } else if (unitPrice <= 0) {
            error = "请输入报价";
        } else if (!ivIconSelectAgreement.isSelected()) {
            error = "请阅读并同意报价协议";
        }
        if (error != null) {
            ToastUtil.showCustumeToast(this, error);
            return;
        }
        Map<String, String> body = new HashMap<>();
        body.put("cargoId", cargo.getCargoId());
        body.put("isBigCargo", String.valueOf(cargoInfo.getIsBigCargo()));
        body.put("organizationId", account.getOrganization_id());
        body.put("organizationName", account.getOrganization_name());
        body.put("quotationVehicleId", vehicle.getVehicle_id());
        body.put("vehicleNo", vehicle.getVehicle_No());
        body.put("vehicleType", vehicle.getV_type());
        body.put("driverId", driver.getDriverId());
        body.put("isOfferToPrincipal", "false");
        body.put("number", formatNumber(number));
        body.put(cargoInfo.getIsBigCargo() ? "quotationAmount" : "quoteAmount", formatNumber(unitPrice));
        progressDialog.setMessage("提交中...").show();
        iCargoQuotationPresenter.commitQuotation(body);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        Serializable result = data.getSerializableExtra(ARGS_NAME_RESULT_DATA);
        if (requestCode == REQUEST_CODE_FLEET) {
            account = (QuotationAccountResponse) result;
            tvFleetName.setText(account.getOrganization_name());
        } else if (requestCode == REQUEST_CODE_VEHICLE) {
            vehicle = (VehicleResponse) result;
            tvPlateNumber.setText(vehicle.getVehicle_No());
            // 根据所选车辆匹配司机
            iCargoQuotationPresenter.requestMatchDriver(vehicle.getVehicle_id());
        } else if (requestCode == REQUEST_CODE_DRIVER) {
            matchDriverSuccess((DriverResponse) result);
        }
    }

    @Override
    public void matchDriverSuccess(DriverResponse driverResponse) {
        if (driverResponse != null) {
            driver = driverResponse;
            tvDriver.setText(driverResponse.getName());
        }
    }

    @Override
    public void notifySuccess() {
        progressDialog.dismissImmediately();
        ToastUtil.showCustumeToast(this, "报价成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void notifyFailed(String error) {
        progressDialog.dismissImmediately();
        ToastUtil.showCustumeToast(this, error);
    }

    @Override
    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    private static float parse(String text) {
        try {
            return TextUtils.isEmpty(text) ? 0 : Float.parseFloat(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String formatNumber(float number) {
        return number == (long) number ? String.valueOf((long) number) : String.format("%.2f", number);
    }
}
