/*
 * Connects VehicleSelectActivity's search box, refresh layout, list and two buttons to the
 * activity's fields and handlers, and removes those links in unbind. The search box gets both an
 * editor-action listener and a text watcher, so each edit and each keyboard action reaches the
 * activity. Each view that receives a listener is also kept in a field here, so unbind can detach
 * the listener after the activity's fields are cleared. unbind can succeed only once, because it
 * clears target first.
 */
package com.quadetia.moduleQuotation.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadetia.moduleQuotation.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class VehicleSelectActivity_ViewBinding implements Unbinder {

  private VehicleSelectActivity target;

  private View etSearchView;
  /**
   * The same watcher instance has to be passed to removeTextChangedListener, so it is kept rather
   * than created inline.
   */
  private TextWatcher etSearchTextWatcher;
  private View tvRightBtnView;
  private View ivIconClearView;

  @UiThread
  public VehicleSelectActivity_ViewBinding(VehicleSelectActivity target) {
    // Looks views up under the decor view, so the content view must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VehicleSelectActivity_ViewBinding(final VehicleSelectActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.etSearch, "field 'etSearch', method 'onEditorAction', and method 'afterTextChanged'");
    target.etSearch = Utils.castView(view, R.id.etSearch, "field 'etSearch'", EditText.class);
    etSearchView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.onEditorAction(p0, p1, p2);
      }
    });
    // Only afterTextChanged is forwarded; the other two callbacks do nothing, so the activity sees
    // the text once it is final.
    etSearchTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etSearchTextWatcher);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.rvFleetList = Utils.findRequiredViewAsType(source, R.id.rvFleetList, "field 'rvFleetList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvRightBtn, "method 'onClick'");
    tvRightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // In this screen ivIconClear has no activity field, only a click handler, so its only
    // reference is kept here.
    view = Utils.findRequiredView(source, R.id.ivIconClear, "method 'onClick'");
    ivIconClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VehicleSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind throws at the null check instead of running
    // the cleanup twice.
    this.target = null;

    target.etSearch = null;
    target.refreshLayout = null;
    target.rvFleetList = null;

    ((TextView) etSearchView).setOnEditorActionListener(null);
    ((TextView) etSearchView).removeTextChangedListener(etSearchTextWatcher);
    // Cleared only after removal, because removeTextChangedListener needs the same instance that
    // was added.
    etSearchTextWatcher = null;
    etSearchView = null;
    tvRightBtnView.setOnClickListener(null);
    tvRightBtnView = null;
    ivIconClearView.setOnClickListener(null);
    ivIconClearView = null;
  }
}
