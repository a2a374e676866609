/*
 * Binds a vehicle card row of VehicleAdapter to its holder. The constructor finds five views by id
 * and stores them in the holder's fields. It then attaches two listeners to the container: a
 * debouncing click listener that calls onClick and a long-click listener that calls onLongClick.
 * unbind clears the fields and both listeners, and throws if it is called again.
 */
package com.quadetia.modulecargo.releaseVehicle.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadetia.modulecargo.R;

public class VehicleAdapter$VehicleViewHolder_ViewBinding implements Unbinder {
  private VehicleAdapter.VehicleViewHolder target;

  private View clItemContainerView;

  @UiThread
  public VehicleAdapter$VehicleViewHolder_ViewBinding(
      final VehicleAdapter.VehicleViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has a different class, so a broken
    // card layout fails as soon as the holder is built.
    target.tvVehicleNumber = Utils.findRequiredViewAsType(source, R.id.tvVehicleNumber, "field 'tvVehicleNumber'", TextView.class);
    target.tvReleaseVehicle = Utils.findRequiredViewAsType(source, R.id.tvReleaseVehicle, "field 'tvReleaseVehicle'", TextView.class);
    target.flCargoNumLayout = Utils.findRequiredViewAsType(source, R.id.flCargoNumLayout, "field 'flCargoNumLayout'", FrameLayout.class);
    target.tvCargoNumber = Utils.findRequiredViewAsType(source, R.id.tvCargoNumber, "field 'tvCargoNumber'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    View view;
    // The container is not stored on the holder. It only carries the two listeners and is kept
    // here so unbind can remove them.
    view = Utils.findRequiredView(source, R.id.clItemContainer, "method 'onClick' and method 'onLongClick'");
    clItemContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This listener is not debounced. Its boolean is passed through unchanged, so the holder
    // decides whether the long press is consumed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VehicleAdapter.VehicleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVehicleNumber = null;
    target.tvReleaseVehicle = null;
    target.flCargoNumLayout = null;
    target.tvCargoNumber = null;
    target.imageView = null;

    // Both listeners have to be cleared, because each anonymous listener keeps a reference to the
    // holder.
    clItemContainerView.setOnClickListener(null);
    clItemContainerView.setOnLongClickListener(null);
    clItemContainerView = null;
  }
}
