/*
 * Lets the user search cargo owners by keyword and mark one as watched. A search submitted from
 * the keyboard runs a network request off the main thread. Its results replace the contents of the
 * shared list behind the RecyclerView adapter, with the field's text passed for highlighting, or a
 * no-result label is shown instead. Tapping a row sends an add request for that owner's
 * organization id and shows a progress dialog. On success it sets that row's type to 1 in place
 * and sets RESULT_OK for the caller, while a flag blocks a second add until the first ends.
 */
package com.quadetia.modulecargo.cargowatched.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.hl.base.BaeActivity;
import com.hl.base.network.ApiRequestManager;
import com.hl.base.network.ResultMapConsumer;
import com.hl.base.network.utils.ApiTaskExceptionUtil;
import com.hl.base.third.rxjava.DaggerDisposablesComponent;
import com.hl.base.uitls.ToastUtil;
import com.hl.base.widget.WidgetUtils;
import com.quadetia.modulecargo.R;
import com.quadetia.modulecargo.R2;
import com.quadetia.modulecargo.cargowatched.adapter.SearchOwnerAdapter;
import com.quadetia.modulecargo.network.CargoServiceConfig;
import com.quadetia.modulecargo.network.model.SearchCargoOwnerResponse;
import com.quadetia.modulecommon.widget.dialog.ProgressDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 * 搜索货主
 * </pre>
 */
public class AddCargoOwnerActivity extends BaeActivity implements SearchOwnerAdapter.Listener {
  @BindView(R2.id.etSearch) EditText etSearch;
  @BindView(R2.id.rvSearchResult) RecyclerView rvSearchResult;
  @BindView(R2.id.tvNoResult) TextView tvNoResult;
  /**
   * This is the same list instance the adapter was built with. Searches mutate it in place with
   * clear and addAll instead of replacing it, so the adapter keeps seeing the current rows.
   */
  private List<SearchCargoOwnerResponse> list;
  private SearchOwnerAdapter adapter;
  /**
   * The dialog is created lazily on the first add and reused for later ones.
   */
  private ProgressDialog progressDialog;
  /**
   * Set true when an add starts and cleared on error or completion; while it is true, row taps are
   * ignored.
   */
  private boolean isTasking; //标记异步任务是否在执行

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_add_cargo_owner);
    ButterKnife.bind(this);
    DaggerDisposablesComponent.create().inject(this);


    list = new ArrayList<>();

    rvSearchResult.setLayoutManager(new LinearLayoutManager(this));
    // The highlight string starts empty; each non-empty search result sets it to the field's
    // current text.
    adapter = new SearchOwnerAdapter(this, list, "");
    rvSearchResult.setAdapter(adapter);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

  }

  @OnClick({R2.id.ivIconClear, R2.id.tvRightBtn})
  void onClick(View view) {
    int id = view.getId();
    if (id == R.id.ivIconClear) {
      etSearch.setText("");
    } else if (id == R.id.tvRightBtn) {
      finish();
    }
  }

  @OnEditorAction({R2.id.etSearch}) boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
    // IME_ACTION_UNSPECIFIED has the same value (0) as IME_NULL, the action id passed for an Enter
    // key event, so a hardware Enter also starts a search.
    if (actionId == EditorInfo.IME_ACTION_DONE
        || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
      WidgetUtils.hideFocusKeyBroad(this);
      searchTask(view.getText().toString());
    }

    // The event counts as handled only for an Enter key event; a plain IME action arrives with a
    // null event, so this returns false and the system keeps its default handling.
    return keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER;
  }

  @Override
  public void onOwnerItemClick(SearchCargoOwnerResponse searchCargoOwnerResponse, int position) {
    // Taps made while an add is in flight are dropped, not queued.
    if (!isTasking) {
      addAttentionOwner(searchCargoOwnerResponse.getOrganizationId(), position);
    }
  }


  /**
   * The position is the adapter row updated on success; only organizationId is sent in the
   * request.
   */
  private void addAttentionOwner(int organizationId, int position) {
    isTasking = true;
    final AddCargoOwnerActivity activity = this;
    // doOnSubscribe sits below subscribeOn, so it runs on the thread that calls subscribe (the UI
    // thread, from the row click) and shows the dialog before the request starts. The
    // ResultMapConsumer mapping then runs on an io thread.
    Observable<String> observable = ApiRequestManager.getInstance()
        .createService(CargoServiceConfig.WatchedCustomerService.class)
        .addAttentionCargoOwner(organizationId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe(new Consumer<Disposable>() {
          @Override
          public void accept(@NonNull Disposable disposable) throws Exception {
            if (progressDialog == null) {
              progressDialog = new ProgressDialog.Builder(activity)
                  .setMessage("正在添加...")
                  .create();
            }
            progressDialog.show();
          }
        })
        .observeOn(Schedulers.io())
        .map(new ResultMapConsumer<String>(""));

    // On success onNext marks the row as watched and redraws only that row. The flag is cleared in
    // onComplete, which follows onNext, so no second add can start before the row has been
    // updated.
    DisposableObserver observer = new DisposableObserver<String>() {
      @Override
      public void onNext(String s) {
        synchronized (AddCargoOwnerActivity.this) {
          progressDialog.dismissImmediately();
          list.get(position).setType(1);
          adapter.notifyItemChanged(position);

          setResult(RESULT_OK);
        }
      }

      @Override
      public void onError(Throwable e) {
        e.printStackTrace();
        // The dialog is closed with the extracted error message, and clearing the flag lets the
        // user retry by tapping again.
        progressDialog.dismiss(ApiTaskExceptionUtil.extractExceptionMessage(e), 1);
        isTasking = false;
      }

      @Override
      public void onComplete() {
        isTasking = false;
      }
    };

    // Registering the observer in the inherited disposables container ties its lifetime to the
    // others held there.
    disposables.add(observer);
    observable.observeOn(AndroidSchedulers.mainThread()).subscribe(observer);

  }

  /**
   * The request and its result mapping run on io threads; only the observer callbacks are moved to
   * the main thread, which is needed because they touch views.
   */
  private void searchTask(String keyword) {
    Observable<List<SearchCargoOwnerResponse>> observable = ApiRequestManager.getInstance()
        .createService(CargoServiceConfig.WatchedCustomerService.class)
        .searchCargoOwner(keyword)
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
        .map(new ResultMapConsumer<List<SearchCargoOwnerResponse>>(new ArrayList<SearchCargoOwnerResponse>()));

    DisposableObserver observer = new DisposableObserver<List<SearchCargoOwnerResponse>>() {
      @Override
      public void onNext(List<SearchCargoOwnerResponse> searchCargoOwnerResponses) {
        // An empty result leaves the previous rows in the list but hides the RecyclerView and
        // shows the no-result label.
        if (searchCargoOwnerResponses.size() > 0) {
          list.clear();
          list.addAll(searchCargoOwnerResponses);
          // The highlight uses the field's current text, not the keyword argument; the two differ
          // if the text was edited while the request ran.
          adapter.setHighLightStr(etSearch.getText().toString());
          adapter.notifyDataSetChanged();

          tvNoResult.setVisibility(View.GONE);
          rvSearchResult.setVisibility(View.VISIBLE);
        } else {
          tvNoResult.setVisibility(View.VISIBLE);
          rvSearchResult.setVisibility(View.GONE);
        }
      }

      @Override
      public void onError(Throwable e) {
        e.printStackTrace();
        // On failure only a toast appears; the list and view visibility stay as they were.
        ToastUtil.showCustumeToast(AddCargoOwnerActivity.this, ApiTaskExceptionUtil.extractExceptionMessage(e));
      }

      @Override
      public void onComplete() {

      }
    };
    disposables.add(observer);
    observable.observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
  }
}
