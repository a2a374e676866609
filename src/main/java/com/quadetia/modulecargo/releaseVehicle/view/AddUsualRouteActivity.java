package com.quadetia.modulecargo.releaseVehicle.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hl.base.BaeActivity;
import com.hl.base.network.ApiRequestManager;
import com.hl.base.network.ResultMapConsumer;
import com.hl.base.network.utils.ApiTaskExceptionUtil;
import com.hl.base.third.rxjava.DaggerDisposablesComponent;
import com.hl.base.uitls.ToastUtil;
import com.quadetia.modulecargo.R;
import com.quadetia.modulecargo.R2;
import com.quadetia.modulecargo.network.CargoServiceConfig;
import com.quadetia.modulecargo.releaseVehicle.model.UsualRoute;
import com.quadetia.modulecommon.widget.citypicker.CitySelectorDialogFragment;
import com.quadetia.modulecommon.widget.citypicker.bean.SelectLocation;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * <pre>
 * 新增或修改常跑路线：带着 AddRouteActivity.ARGS_ROUTE 打开时修改该路线，并把改后的路线带回。
 * </pre>
 */
public class AddUsualRouteActivity extends BaeActivity implements CitySelectorDialogFragment.DialogCallback {

  @BindView(R2.id.tvActionBarTitle) TextView tvActionBarTitle;
  @BindView(R2.id.tvStartLocation) TextView tvStartLocation;
  @BindView(R2.id.tvTargetLocation) TextView tvTargetLocation;
  private FragmentManager fragmentManager;
  private CitySelectorDialogFragment citySelectorDialogFragment;
  private UsualRoute route; //修改的路线，新增时为 null
  private SelectLocation startLocation; //出发地
  private SelectLocation targetLocation; //目的地
  private boolean isStartLocation; //标记是否是出发地,false时目的地

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_add_route);
    ButterKnife.bind(this);
    DaggerDisposablesComponent.create().inject(this);
    route = (UsualRoute) getIntent().getSerializableExtra("AddRouteActivity.ARGS_ROUTE");
    if (route == null) {
      startLocation = new SelectLocation();
      targetLocation = new SelectLocation("HISTORY_RELEASE_VEHICLE_ROUTE_TARGET");
      tvActionBarTitle.setText("添加常跑路线");
    } else {
      startLocation = route.getStartLocation();
      targetLocation = route.getTargetLocation();
      tvStartLocation.setText(startLocation.getFullName());
      tvTargetLocation.setText(targetLocation.getFullName());
      tvActionBarTitle.setText("修改常跑路线");
    }
  }

  @OnClick({R2.id.ivGoBack, R2.id.llStarLocationLayout, R2.id.llTargetLocationLayout,
      R2.id.tvConfirm})
  void onClick(View view) {
    int id = view.getId();
    if (id == R.id.ivGoBack) {
      finish();
    } else if (id == R.id.llStarLocationLayout) {
      isStartLocation = true;
      showCitySelectDialog(startLocation);
    } else if (id == R.id.llTargetLocationLayout) {
      isStartLocation = false;
      showCitySelectDialog(targetLocation);
    } else if (id == R.id.tvConfirm) {
      if (startLocation.getCurrentLevel() == 0 || targetLocation.getCurrentLevel() == 0) {
        ToastUtil.showCustumeToast(this, "添加路线不能为空");
        return;
      }
      CargoServiceConfig.ReleaseVehicleService service = ApiRequestManager.getInstance()
          .createService(CargoServiceConfig.ReleaseVehicleService.class);
      Observable<Object> observable = (route == null
          ? service.addNewLine(startLocation.getCode(), targetLocation.getCode())
          : service.updateRoute(startLocation.getCode(), targetLocation.getCode(), route.getRouteId()))
          .subscribeOn(Schedulers.io())
          .observeOn(Schedulers.io())
          .map(new ResultMapConsumer<>(new Object()));

      DisposableObserver observer = new DisposableObserver<Object>() {
        @Override
        public void onNext(Object result) {
          // 修改时带回改后的路线，新增时由发布空车页重新加载列表
          Intent data = new Intent();
          if (route != null) {
            route.setStartLocation(startLocation);
            route.setTargetLocation(targetLocation);
            data.putExtra("AddRouteActivity.ARGS_ROUTE", route);
          }
          setResult(RESULT_OK, data);
          finish();
        }

        @Override
        public void onError(Throwable e) {
          e.printStackTrace();
          ToastUtil.showCustumeToast(AddUsualRouteActivity.this, ApiTaskExceptionUtil.extractExceptionMessage(e));
        }

        @Override
        public void onComplete() {

        }
      };
      disposables.add(observer);
      observable.observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }
  }

  private void showCitySelectDialog(SelectLocation selectLocation) {
    if (fragmentManager == null) {
      fragmentManager = getSupportFragmentManager();
    }
    if (citySelectorDialogFragment == null) {
      citySelectorDialogFragment = CitySelectorDialogFragment.newInstance(this,
          selectLocation, false, 2, this);
    } else {
      citySelectorDialogFragment.setSelectLocation(selectLocation);
    }
    citySelectorDialogFragment.show(fragmentManager, "CitySelectorDialogFragment");
  }

  @Override
  public void onDismiss() {

  }

  @Override
  public void selectConfirm(SelectLocation selectLocation) {
    if (isStartLocation) {
      this.startLocation = selectLocation;
      tvStartLocation.setText(selectLocation.getFullName());
    } else {
      this.targetLocation = selectLocation;
      tvTargetLocation.setText(selectLocation.getFullName());
    }
  }
}
