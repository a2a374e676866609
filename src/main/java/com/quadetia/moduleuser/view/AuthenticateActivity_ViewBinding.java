/*
 * Looks up the activity's fragment holder by id, searching the window's decor view when no source
 * view is given, and clears that field on unbind.
 */
package com.quadetia.moduleuser.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadetia.moduleuser.R;

public class AuthenticateActivity_ViewBinding implements Unbinder {
  private AuthenticateActivity target;

  @UiThread
  public AuthenticateActivity_ViewBinding(AuthenticateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthenticateActivity_ViewBinding(AuthenticateActivity target, View source) {
    this.target = target;

    target.flFragmentHolder = Utils.findRequiredViewAsType(source, R.id.flFragmentHolder, "field 'flFragmentHolder'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthenticateActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flFragmentHolder = null;
  }
}
