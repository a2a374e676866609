package com.quadetia.modulebill.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadetia.modulebill.R;

/**
 * Binds the upload page's title and slot list and routes back and commit clicks to the fragment.
 */
public class UploadBillFragment_ViewBinding implements Unbinder {
  private UploadBillFragment target;

  private View ivGoBackView;

  private View tvCommitView;

  @UiThread
  public UploadBillFragment_ViewBinding(final UploadBillFragment target, View source) {
    this.target = target;

    View view;
    target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tvActionBarTitle, "field 'tvActionBarTitle'", TextView.class);
    target.rvUploadBill = Utils.findRequiredViewAsType(source, R.id.rvUploadBill, "field 'rvUploadBill'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivGoBack, "method 'onClick'");
    ivGoBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCommit, "method 'onClick'");
    tvCommitView = view;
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
    UploadBillFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvActionBarTitle = null;
    target.rvUploadBill = null;

    ivGoBackView.setOnClickListener(null);
    ivGoBackView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
