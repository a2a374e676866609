/*
 * Connects ContractActivity's annotated fields and click handler to its views. The constructor
 * looks up the title text and web view and routes clicks on the go-back view to onClick, and
 * unbind undoes each step. unbind works once; a second call throws because the target is already
 * cleared.
 */
package com.quadetia.modulecommon.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadetia.modulecommon.R;

public class ContractActivity_ViewBinding implements Unbinder {
  private ContractActivity target;

  private View view2131492965;

  @UiThread
  public ContractActivity_ViewBinding(ContractActivity target) {
    // Searches the activity's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContractActivity_ViewBinding(final ContractActivity target, View source) {
    this.target = target;

    View view;
    target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tvActionBarTitle, "field 'tvActionBarTitle'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview_iv, "field 'webview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.ivGoBack, "method 'onClick'");
    view2131492965 = view;
    // Filters rapid repeat clicks before passing the view on to onClick.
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
    ContractActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvActionBarTitle = null;
    target.webview = null;

    // Removing the listener drops its reference to the activity.
    view2131492965.setOnClickListener(null);
    view2131492965 = null;
  }
}
