/*
 * Binds the title text view and WebView into UserAgreementActivity's fields and sends back-arrow
 * clicks to its onClick, then clears them in unbind. The constructor needs every id present under
 * the source view; unbind nulls the fields, detaches the click listener and throws if called a
 * second time.
 */
package com.quadetia.moduleuser.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadetia.moduleuser.R;

public class UserAgreementActivity_ViewBinding implements Unbinder {
  private UserAgreementActivity target;

  private View view2131493078;

  @UiThread
  public UserAgreementActivity_ViewBinding(UserAgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserAgreementActivity_ViewBinding(final UserAgreementActivity target, View source) {
    this.target = target;

    View view;
    target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tvActionBarTitle, "field 'tvActionBarTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView_wb, "field 'webView'", WebView.class);
    // ivGoBack has no field on the activity, only a click handler, so this binding keeps the sole
    // reference to the view in order to detach its listener in unbind.
    view = Utils.findRequiredView(source, R.id.ivGoBack, "method 'onClick'");
    view2131493078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAgreementActivity target = this.target;
    // A second unbind finds target already null and throws, so cleanup runs at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvActionBarTitle = null;
    target.webView = null;

    // The saved view reference is needed here because the activity holds no field for the back
    // arrow.
    view2131493078.setOnClickListener(null);
    view2131493078 = null;
  }
}
