/*
 * Connects QuotationSearchActivity's views to its fields and handlers, and disconnects them again
 * in unbind. The constructor finds each required view by id under a root view, stores it in the
 * activity's field, and wires its events back to the activity. It also keeps its own reference to
 * each view that got a listener, so unbind can detach those listeners. unbind works once per
 * instance: it clears target first, so a second call fails.
 */
package com.quadetia.moduleQuotation.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadetia.moduleQuotation.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class QuotationSearchActivity_ViewBinding implements Unbinder {

  private QuotationSearchActivity target;

  private View etSearchView;
  private View ivIconClearView;
  private View tvRightBtnView;

  @UiThread
  public QuotationSearchActivity_ViewBinding(QuotationSearchActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuotationSearchActivity_ViewBinding(final QuotationSearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.etSearch, "field 'etSearch' and method 'onEditorAction'");
    target.etSearch = Utils.castView(view, R.id.etSearch, "field 'etSearch'", EditText.class);
    // Kept separately from target.etSearch because unbind nulls the activity field before it
    // removes this listener.
    etSearchView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The activity's return value is passed straight back, so it decides whether the editor
        // event is consumed.
        return target.onEditorAction(p0, p1, p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivIconClear, "field 'ivIconClear' and method 'onClick'");
    target.ivIconClear = Utils.castView(view, R.id.ivIconClear, "field 'ivIconClear'", ImageView.class);
    ivIconClearView = view;
    // The debouncing listener ignores further clicks that arrive in quick succession, so one tap
    // calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.incompleteBillRecyclerView = Utils.findRequiredViewAsType(source, R.id.xrvIncompleteBill, "field 'incompleteBillRecyclerView'", RecyclerView.class);
    // tvRightBtn has no field in the activity, only a click handler, so this binding keeps the
    // only reference to it.
    view = Utils.findRequiredView(source, R.id.tvRightBtn, "method 'onClick'");
    tvRightBtnView = view;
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
    QuotationSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before any other step makes a repeated unbind reach the exception rather than
    // touch views a second time.
    this.target = null;

    target.etSearch = null;
    target.ivIconClear = null;
    target.refreshLayout = null;
    target.incompleteBillRecyclerView = null;

    ((TextView) etSearchView).setOnEditorActionListener(null);
    etSearchView = null;
    ivIconClearView.setOnClickListener(null);
    ivIconClearView = null;
    tvRightBtnView.setOnClickListener(null);
    tvRightBtnView = null;
  }
}
