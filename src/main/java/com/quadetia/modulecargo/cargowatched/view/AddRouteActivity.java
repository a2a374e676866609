/*
 * Screen for adding a watched route. The user picks a start and a destination through one shared
 * city-selector dialog, then confirm sends the chosen region codes to the server. A flag set
 * before the dialog opens tells the selection callback which of the two locations to replace and
 * which label to update. On confirm each location is flattened into province, city and district
 * codes plus a level. On success the screen returns RESULT_OK and closes; on failure it shows a
 * toast and stays open.
 */
package com.quadetia.modulecargo.cargowatched.view;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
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
import com.quadetia.modulecommon.widget.citypicker.CitySelectorDialogFragment;
import com.quadetia.modulecommon.widget.citypicker.bean.SelectLocation;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * <pre>
 * 新增关注路线
 * </pre>
 */
public class AddRouteActivity extends BaeActivity implements CitySelectorDialogFragment.DialogCallback {

  @BindView(R2.id.tvActionBarTitle) TextView tvActionBarTitle;
  @BindView(R2.id.tvStartLocation) TextView tvStartLocation;
  @BindView(R2.id.tvTargetLocation) TextView tvTargetLocation;
  private FragmentManager fragmentManager;
  private CitySelectorDialogFragment citySelectorDialogFragment;
  private SelectLocation startLocation; //出发地
  private SelectLocation targetLocation; //目的地
  /**
   * Set in onClick just before the dialog opens and read by selectConfirm, so it must be assigned
   * before showCitySelectDialog runs.
   */
  private boolean isStartLocation; //标记是否是出发地,false时目的地

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_add_route);
    ButterKnife.bind(this);
    DaggerDisposablesComponent.create().inject(this);
    startLocation = new SelectLocation();
    // Only the destination is built with a key argument; the start uses the no-argument
    // constructor.
    targetLocation = new SelectLocation("HISTORY_FOLLOW_ROUTE_TARGET");
    tvActionBarTitle.setText("添加关注路线");
  }

  @OnClick({R2.id.ivGoBack, R2.id.llStarLocationLayout, R2.id.llTargetLocationLayout,
      R2.id.tvConfirm})
  void onClick(View view) {
    int id = view.getId();
    if (id == R.id.ivGoBack) {
      finish();
    } else if (id == R.id.llStarLocationLayout) {
      isStartLocation = true;
      showCitySelectDialog(startLocation, true);
    } else if (id == R.id.llTargetLocationLayout) {
      isStartLocation = false;
      showCitySelectDialog(targetLocation, false);
    } else if (id == R.id.tvConfirm) {
      // Level 0 means nothing has been chosen for that end, and both ends need a selection.
      if (startLocation.getCurrentLevel() == 0 || targetLocation.getCurrentLevel() == 0) {
        ToastUtil.showCustumeToast(this, "添加路线不能为空");
        return;
      }

      Map<String, String> map = new HashMap<>();
      // Example: a start at level 3 with an empty district code and city code C puts C under
      // attentionFromDistrict and drops level to 2. Falling through, it puts C under
      // attentionFromCity and the province code under attentionFromProvince, then sends level 2.
      int level = startLocation.getCurrentLevel();
      // 各级别依次贯穿,区/市编码为空时退回上一级并降低级别
      switch (startLocation.getCurrentLevel()) {
        case 3:
          String districtCode = startLocation.getDistrict().getCode();
          if (TextUtils.isEmpty(districtCode)) {
            districtCode = startLocation.getCity().getCode();
            level--;
          }
          map.put("attentionFromDistrict", districtCode);
        case 2:
          String cityCode = startLocation.getCity().getCode();
          if (TextUtils.isEmpty(cityCode)) {
            cityCode = startLocation.getProvince().getCode();
            level--;
          }
          map.put("attentionFromCity", cityCode);
        case 1:
          map.put("attentionFromProvince", startLocation.getProvince().getCode());
      }
      map.put("attentionFromLevel", String.valueOf(level));

      // The destination uses the same fall-through logic, with its own level counter and
      // attentionTo keys.
      int targetLevel = targetLocation.getCurrentLevel();
      switch (targetLocation.getCurrentLevel()) {
        case 3:
          String districtCode = targetLocation.getDistrict().getCode();
          if (TextUtils.isEmpty(districtCode)) {
            districtCode = targetLocation.getCity().getCode();
            targetLevel--;
          }
          map.put("attentionToDistrict", districtCode);
        case 2:
          String cityCode = targetLocation.getCity().getCode();
          if (TextUtils.isEmpty(cityCode)) {
            cityCode = targetLocation.getProvince().getCode();
            targetLevel--;
          }
          map.put("attentionToCity", cityCode);
        case 1:
          map.put("attentionToProvince", targetLocation.getProvince().getCode());
      }
      map.put("attentionToLevel", String.valueOf(targetLevel));


      // The request and result mapping run on io; callbacks are moved to the main thread at
      // subscribe, so finish and the toast run on the UI thread.
      Observable<String> observable = ApiRequestManager.getInstance()
          .createService(CargoServiceConfig.RouteListService.class)
          .addAttentionRoute(map)
          .subscribeOn(Schedulers.io())
          .observeOn(Schedulers.io())
          .map(new ResultMapConsumer<String>(""));

      DisposableObserver observer = new DisposableObserver<String>() {
        @Override
        public void onNext(String result) {
          // RESULT_OK tells the caller a route was added before this screen closes.
          setResult(RESULT_OK);
          finish();
        }

        @Override
        public void onError(Throwable e) {
          e.printStackTrace();
          ToastUtil.showCustumeToast(AddRouteActivity.this, ApiTaskExceptionUtil.extractExceptionMessage(e));
        }

        @Override
        public void onComplete() {

        }
      };
      disposables.add(observer);
      observable.observeOn(AndroidSchedulers.mainThread()).subscribe(observer);

    }
  }


  /**
   * The dialog fragment is created once and reused. Later calls only swap in the location to edit
   * and the coordinate flag before showing it again.
   */
  private void showCitySelectDialog(SelectLocation selectLocation, boolean coordinate) {
    if (fragmentManager == null) {
      fragmentManager = getSupportFragmentManager();
    }
    if (citySelectorDialogFragment == null) {
      citySelectorDialogFragment = CitySelectorDialogFragment.newInstance(this,
          selectLocation,
          coordinate, 2, this);
    } else {
      citySelectorDialogFragment.setSelectLocation(selectLocation);
      citySelectorDialogFragment.setCoordinate(coordinate);
    }
    citySelectorDialogFragment.show(fragmentManager, "CitySelectorDialogFragment");
  }

  @Override
  public void onDismiss() {

  }

  @Override
  public void selectConfirm(SelectLocation selectLocation) {
    // The whole location object is replaced by the one the dialog returns, so the confirm step
    // reads the dialog's selection directly.
    if (isStartLocation) {
      this.startLocation = selectLocation;
      tvStartLocation.setText(selectLocation.getFullName());
    } else {
      this.targetLocation = selectLocation;
      tvTargetLocation.setText(selectLocation.getFullName());
    }
  }
}
