/*
 * Binds the six view fields of a SearchOwnerAdapter row holder from the row's item view and routes
 * clicks on llFollow to the holder's onClick. unbind() clears the fields and the listener, and it
 * may run only once. ButterKnife.bind in the holder's constructor creates this binding, so the
 * lookups run once per holder, not once per bind.
 */
package com.quadetia.modulecargo.cargowatched.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadetia.modulecargo.R;

public class SearchOwnerAdapter$OwnerViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder until unbind, then null.
   */
  private SearchOwnerAdapter.OwnerViewHolder target;

  /**
   * Keeps llFollow so unbind can detach its click listener.
   */
  private View view2131493015;

  @UiThread
  public SearchOwnerAdapter$OwnerViewHolder_ViewBinding(final SearchOwnerAdapter.OwnerViewHolder target, View source) {
    this.target = target;

    View view;
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvOwnerName = Utils.findRequiredViewAsType(source, R.id.tvOwnerName, "field 'tvOwnerName'", TextView.class);
    target.tvNewCargoNumber = Utils.findRequiredViewAsType(source, R.id.tvNewCargoNumber, "field 'tvNewCargoNumber'", TextView.class);
    // llFollow is both a field and the only click target in the row.
    view = Utils.findRequiredView(source, R.id.llFollow, "field 'llFollow' and method 'onClick'");
    target.llFollow = Utils.castView(view, R.id.llFollow, "field 'llFollow'", LinearLayout.class);
    view2131493015 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The holder's onClick reads the row model from the view's tag, which onBindViewHolder
        // refreshes on each bind.
        target.onClick(v);
      }
    });
    target.ivIconState = Utils.findRequiredViewAsType(source, R.id.ivIconState, "field 'ivIconState'", ImageView.class);
    target.tvFollowOwner = Utils.findRequiredViewAsType(source, R.id.tvFollowOwner, "field 'tvFollowOwner'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchOwnerAdapter.OwnerViewHolder target = this.target;
    // A second unbind throws here rather than acting on a cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvOwnerName = null;
    target.tvNewCargoNumber = null;
    target.llFollow = null;
    target.ivIconState = null;
    target.tvFollowOwner = null;

    // Removing the listener releases the holder captured by the anonymous listener.
    view2131493015.setOnClickListener(null);
    view2131493015 = null;
  }
}
